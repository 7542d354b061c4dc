// Stand-in for the unidentified outside class logger.LoggerFactory (App and LoggingInterceptor use its
// ConsoleLogger); the logger writes through android.util.Log.
package logger;

import android.util.Log;

public class LoggerFactory {

    public static class ConsoleLogger {
        private static final String TAG = "ConsoleLogger";

        public void log(Object message) {
            Log.d(TAG, String.valueOf(message));
        }

        /** android.util.Log writes each line at once, so there is nothing to flush. */
        public void flush() {
        }
    }
}
