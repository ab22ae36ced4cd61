// Stand-in for RxHttp (com.github.liujingxing.rxhttp, not served): rxhttp.wrapper.exception.ParseException.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

/** A reply that came back but does not carry what was asked for; errorCode is the server's code. */
public class ParseException extends IOException {

    private final String errorCode;
    private final String requestUrl;

    public ParseException(String code, String message, Response response) {
        super(message);
        this.errorCode = code;
        this.requestUrl = response == null ? null : response.request().url().toString();
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": code=" + errorCode + " msg=" + getMessage() + " url=" + requestUrl;
    }
}
