/*
 * Stand-in for ViewBindingKTX's ViewBindingUtil (com.dylanc.viewbinding.base,
 * com.github.DylanCaiCoding.ViewBindingKTX:viewbinding-base, published only on JitPack):
 * inflateWithGeneric finds the ViewBinding class among the type arguments of the owner's
 * superclasses and calls its static inflate(LayoutInflater).
 */
package com.dylanc.viewbinding.base;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ViewBindingUtil {
    private ViewBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <VB extends ViewBinding> VB inflateWithGeneric(Object genericOwner, LayoutInflater layoutInflater) {
        Class<?> clazz = genericOwner.getClass();
        while (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                        try {
                            Method inflate = ((Class<?>) argument).getMethod("inflate", LayoutInflater.class);
                            return (VB) inflate.invoke(null, layoutInflater);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException("cannot inflate " + argument, e);
                        }
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        throw new IllegalArgumentException("no ViewBinding type argument on " + genericOwner.getClass());
    }
}
