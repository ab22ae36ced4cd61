// Stand-in for RxHttp (com.github.liujingxing.rxhttp, not served): rxhttp.wrapper.parse.SimpleParser.
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;
import rxhttp.wrapper.utils.Converter;

/** Converts the whole body into the type argument, through the request's converter. */
public class SimpleParser<T> extends AbstractParser<T> {

    protected SimpleParser() {
        super();
    }

    @Override
    public T onParse(Response response) throws IOException {
        return Converter.convert(response, mType);
    }
}
