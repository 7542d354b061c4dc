// Stands in for the unidentified interceptor.Interceptor that app/intercept/LoggingInterceptor
// implements.
package interceptor;

import chain.Chain;
import http.Http;

import java.io.IOException;

public interface Interceptor {
    Http.Response intercept(Chain chain) throws IOException;
}
