package com.syrodex.innovation.connect.view.other;

import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.ToDoBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import oa.a_2;

/**
 * Lazy initializer for the to-do box, taken from the shared ObjectBox store on first use. A single
 * instance is created at class load.
 */
public final class TodoBoxProvider extends Lambda<a_2<ToDoBean>> implements Function0<a_2<ToDoBean>> {
    public static final TodoBoxProvider INSTANCE;

    public TodoBoxProvider() {
        super(0);
    }

    @Override
    public final a_2<ToDoBean> invoke() {
        return ObjectBox.INSTANCE.getBoxStore().i(ToDoBean.class);
    }

    static {
        TodoBoxProvider provider = new TodoBoxProvider();
        INSTANCE = provider;
    }

}
