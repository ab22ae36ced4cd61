// Stand-in for RxHttp (com.github.liujingxing.rxhttp, not served): rxhttp.wrapper.parse.Parser.
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

/** Reads an OkHttp response into a T. */
public interface Parser<T> {

    T onParse(Response response) throws IOException;
}
