/*
 * Builds the Retrofit instance used for service calls, with a Gson converter and an RxJava2 call
 * adapter, on a base URL read from ConfigManagementBaseUrl. The instance lives in one static
 * field: a call with overriding true rebuilds it with a new OkHttpClient and the given timeouts, a
 * call with false returns whatever is stored, and setRetrofit clears it to null.
 */
package ir.mimelin.karaproject.serviceCaller;

import android.content.Context;
import android.util.Log;

import ir.mimelin.karaproject.config.ConfigManagementBaseUrl;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient
{
    public static ConfigManagementBaseUrl configManagementBaseUrl;
    private static Retrofit retrofit;

    public static Retrofit getRetrofit(Context context, int connectTimeOutInSeconds, int readWriteTimeOutInSeconds, boolean overriding)
    {
        // A new config reader is created and the URL checked on every call, so an empty base URL
        // throws even when overriding is false and an instance is already stored.
        configManagementBaseUrl = new ConfigManagementBaseUrl(context);
        final String baseURl = configManagementBaseUrl.getKaraBaseUrl();
        if (baseURl == null || baseURl.isEmpty())
            throw new IllegalArgumentException("Base URL cannot be null or empty");
        Log.i("baseUrlApiClient",baseURl);
        OkHttpClient client = new OkHttpClient();
        // Without overriding, the previously built instance (possibly null) is returned
        if (overriding)
        {
            client = new OkHttpClient();
            try
            {
                TLSSocketFactory tlsSocketFactory = new TLSSocketFactory();
                TLSSocketFactory.CustomTrustManager trustManagers = new TLSSocketFactory.CustomTrustManager();

                client = new OkHttpClient.Builder()
                    .sslSocketFactory(tlsSocketFactory,trustManagers)
                    .readTimeout(readWriteTimeOutInSeconds, TimeUnit.SECONDS)
                    .writeTimeout(readWriteTimeOutInSeconds, TimeUnit.SECONDS)
                    .connectTimeout(connectTimeOutInSeconds, TimeUnit.SECONDS)
                    .build();
            }
            catch (KeyManagementException e)
            {
                // If building the socket factory fails, the stack trace is printed and the plain
                // OkHttpClient from above is kept, with default timeouts instead of the ones
                // passed in.
                e.printStackTrace();
            }
            catch (NoSuchAlgorithmException e)
            {
                e.printStackTrace();
            }

            // Retrofit rejects a base URL that is not a valid HTTP URL or whose path does not end
            // in a slash.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseURl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }

    public static void setRetrofit()
    {
        retrofit = null;
    }
}
