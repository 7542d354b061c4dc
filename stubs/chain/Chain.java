// Stands in for the unidentified interceptor chain chain.Chain (app/intercept/LoggingInterceptor):
// the request being sent and the call that sends it.
package chain;

import http.Http;

public interface Chain {
    Http.Request request();

    Http.Call call();
}
