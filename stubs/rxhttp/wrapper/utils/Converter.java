// Stand-in for RxHttp (com.github.liujingxing.rxhttp, not served): rxhttp.wrapper.utils.Converter.
package rxhttp.wrapper.utils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.exception.HttpStatusCodeException;

/** Hands a response body to the converter the request was sent with. */
public final class Converter {

    private Converter() {
    }

    public static <T> T convert(Response response, Type type) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new HttpStatusCodeException(response);
        }
        IConverter converter = response.request().tag(IConverter.class);
        if (converter == null) converter = RxHttpPlugins.getConverter();
        return converter.convert(body, type, false);
    }
}
