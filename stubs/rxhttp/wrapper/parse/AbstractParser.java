// Stand-in for RxHttp (com.github.liujingxing.rxhttp, not served): rxhttp.wrapper.parse.AbstractParser.
package rxhttp.wrapper.parse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** A parser whose result type {@code mType} is the type argument a subclass gives it. */
public abstract class AbstractParser<T> implements Parser<T> {

    protected Type mType;

    protected AbstractParser() {
        Class<?> c = getClass();
        Type sup = c.getGenericSuperclass();
        // Walks up until a superclass is written with its type argument (object : X<Foo>() {}).
        while (!(sup instanceof ParameterizedType)) {
            if (!(sup instanceof Class) || sup == Object.class) {
                throw new IllegalStateException(getClass() + " has no type argument");
            }
            sup = ((Class<?>) sup).getGenericSuperclass();
        }
        mType = ((ParameterizedType) sup).getActualTypeArguments()[0];
    }
}
