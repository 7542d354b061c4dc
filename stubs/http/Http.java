// Stands in for the unidentified HTTP client type http.Http that app/intercept/LoggingInterceptor
// uses: a request, the call that runs it and the response it gives.
package http;

import java.io.IOException;

public final class Http {

    private Http() {
    }

    public static final class Request {
        public final String method;
        public final String url;

        public Request(String method, String url) {
            this.method = method;
            this.url = url;
        }

        @Override
        public String toString() {
            return method + " " + url;
        }
    }

    public interface Call {
        Response execute() throws IOException;
    }

    public static final class Response {
        public final int code;
        public final String body;

        public Response(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }
}
