// Stand-in for RxHttp (com.github.liujingxing.rxhttp, not served): rxhttp.wrapper.exception.HttpStatusCodeException.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

/** A reply whose HTTP status is not 2xx (or that has no body). */
public class HttpStatusCodeException extends IOException {

    public HttpStatusCodeException(Response response) {
        super("HTTP " + response.code() + " " + response.request().url());
        response.close();
    }
}
