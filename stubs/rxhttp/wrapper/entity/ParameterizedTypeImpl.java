// Stand-in for RxHttp (com.github.liujingxing.rxhttp, not served): rxhttp.wrapper.entity.ParameterizedTypeImpl.
package rxhttp.wrapper.entity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/** Builds generic types such as Response&lt;T&gt; at run time (through Gson's TypeToken). */
public final class ParameterizedTypeImpl {

    private ParameterizedTypeImpl() {
    }

    public static Type get(Type rawType, Type... actualTypeArguments) {
        return TypeToken.getParameterized(rawType, actualTypeArguments).getType();
    }
}
