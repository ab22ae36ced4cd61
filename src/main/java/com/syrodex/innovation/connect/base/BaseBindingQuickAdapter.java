/*
 * List adapter whose item views come from a ViewBinding class named by the subclass's second type
 * argument, not from a layout id. The constructor resolves that class's static inflate method once
 * by reflection and keeps it as a function. onCreateDefViewHolder calls that function for each new
 * holder and wraps the binding in BaseBindingHolder.
 */
package com.syrodex.innovation.connect.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.jvm.functions.Function3;

public abstract class BaseBindingQuickAdapter<T, VB extends ViewBinding>
        extends BaseQuickAdapter<T, BaseBindingQuickAdapter.BaseBindingHolder> {

    private Function3<LayoutInflater, ViewGroup, Boolean, VB> inflate;

    @Override
    public BaseBindingHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Function3<LayoutInflater, ViewGroup, Boolean, VB> inflate = this.inflate;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because the RecyclerView adds the item view itself.
        ViewBinding binding = inflate.invoke(inflater, parent, false);
        return new BaseBindingHolder(binding);
    }

    protected BaseBindingQuickAdapter() {
        // Layout id 0 is passed because onCreateDefViewHolder inflates through the binding
        // instead.
        super(0, null);
        this.inflate = bindingInflater();
    }

    @SuppressWarnings("unchecked")
    private Function3<LayoutInflater, ViewGroup, Boolean, VB> bindingInflater() {
        Class<?> type = getClass();
        // Climbs to the direct subclass of this adapter, whose generic superclass holds the real
        // type arguments; for UserAdapter extends BaseBindingQuickAdapter<User, ItemUserBinding>,
        // index 1 is ItemUserBinding, so ItemUserBinding.inflate(LayoutInflater, ViewGroup,
        // boolean) is looked up. VB must be a concrete class with that static method, or
        // construction throws IllegalStateException.
        while (type.getSuperclass() != BaseBindingQuickAdapter.class) {
            type = type.getSuperclass();
        }
        Type vb = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[1];
        try {
            Method method = ((Class<?>) vb).getMethod("inflate",
                    LayoutInflater.class, ViewGroup.class, boolean.class);
            return (inflater, parent, attach) -> {
                try {
                    return (VB) method.invoke(null, inflater, parent, attach);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            };
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class BaseBindingHolder extends BaseViewHolder {
        private final ViewBinding binding;

        public BaseBindingHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // wraps a plain item view in a binding whose root is that view
        public BaseBindingHolder(View itemView) {
            this(() -> itemView);
        }
    }
}
