/*
 * Logs each request through the platform logger and flushes it before the chain's call executes,
 * then returns that call's response unchanged.
 */
package app.intercept;

import platform.Platform;

import http.Http;

import chain.Chain;

import interceptor.Interceptor;

import java.io.IOException;

public class LoggingInterceptor implements Interceptor {
   @Override public Http.Response intercept(Chain chain) throws IOException {
      Platform.getInstance().getLogger().log(chain.request());

      Platform.getInstance().getLogger().flush();

      Http.Response response = chain.call().execute();

      return response;
   }
}
