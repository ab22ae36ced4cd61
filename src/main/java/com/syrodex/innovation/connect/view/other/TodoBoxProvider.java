package com.syrodex.innovation.connect.view.other;

import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.ToDoBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.objectbox.Box;

/**
 * Lazy initializer for the to-do box, taken from the shared ObjectBox store on first use. A single
 * instance is created at class load.
 */
public final class TodoBoxProvider extends Lambda<Box<ToDoBean>> implements Function0<Box<ToDoBean>> {
    public static final TodoBoxProvider INSTANCE;

    public TodoBoxProvider() {
        super(0);
    }

    @Override
    public final Box<ToDoBean> invoke() {
        return ObjectBox.INSTANCE.getBoxStore().boxFor(ToDoBean.class);
    }

    static {
        TodoBoxProvider provider = new TodoBoxProvider();
        INSTANCE = provider;
    }

}
