/*
 * Application class that keeps the application context in a static field for code that has no
 * Context of its own. It installs MultiDex, loads the SQLCipher native libraries, registers the
 * process lifecycle observer and initializes Platform with a cache strategy and a console logger.
 */
package ir.mimelin.karaproject.classPackage;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import cache.CacheStrategy;
import logger.LoggerFactory;
import platform.Platform;

import net.sqlcipher.database.SQLiteDatabase;

public class App extends Application {
    private static Context mContext;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SQLiteDatabase.loadLibs(mContext = getApplicationContext());


        new AppLifecycleObserver(mContext);

        Platform.initialize(new Platform.Builder(mContext)
                .setCacheStrategy(new CacheStrategy())
                .setLogger(new LoggerFactory.ConsoleLogger())
                .build());


    }
}
