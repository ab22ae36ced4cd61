// Stand-in for RxHttp (com.github.liujingxing.rxhttp, not served): rxhttp.wrapper.callback.IConverter.
package rxhttp.wrapper.callback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/** Turns a request value into a body and a response body into the asked type. */
public interface IConverter {

    <T> RequestBody convert(T value) throws IOException;

    <T> T convert(ResponseBody body, Type type, boolean needDecodeResult) throws IOException;
}
