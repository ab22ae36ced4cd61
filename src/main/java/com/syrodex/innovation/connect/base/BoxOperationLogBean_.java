package com.syrodex.innovation.connect.base;

import oa.d_2;
import oa.i_2;

import qa.b;
import qa.c;

public final class BoxOperationLogBean_ implements d_2<BoxOperationLogBean> {
    /**
     * Keep __INSTANCE first. The property fields below are constructed from it and would capture
     * null if it came after them.
     */
    public static final BoxOperationLogBean_ __INSTANCE = new BoxOperationLogBean_();
    public static final String __DB_NAME = "BoxOperationLogBean";
    public static final String __ENTITY_NAME = "BoxOperationLogBean";
    public static final b<BoxOperationLogBean> __CURSOR_FACTORY;
    public static final BoxOperationLogBeanIdGetter __ID_GETTER;
    public static final int __ENTITY_ID = 9;
    public static final Class<BoxOperationLogBean> __ENTITY_CLASS = BoxOperationLogBean.class;
    public static final i_2<BoxOperationLogBean> operationLogArray = new i_2<>(__INSTANCE, 0, 1, String.class, "operationLogArray");
    public static final i_2<BoxOperationLogBean> optTime = new i_2<>(__INSTANCE, 1, 2, Long.TYPE, "optTime");
    public static final i_2<BoxOperationLogBean> module = new i_2<>(__INSTANCE, 2, 3, String.class, "module");
    public static final i_2<BoxOperationLogBean> optType = new i_2<>(__INSTANCE, 3, 4, String.class, "optType");
    public static final i_2<BoxOperationLogBean> id = new i_2<>(__INSTANCE, 4, 5, Long.TYPE, "id", true, "id");
    public static final i_2<BoxOperationLogBean> dataId = new i_2<>(__INSTANCE, 5, 6, String.class, "dataId");
    public static final i_2<BoxOperationLogBean> toDoLocalId = new i_2<>(__INSTANCE, 6, 7, Long.class, "toDoLocalId");
    /**
     * Each listed property must be declared above this array, or its slot would be null.
     */
    public static final i_2<BoxOperationLogBean>[] __ALL_PROPERTIES = new i_2[]{operationLogArray, optTime, module, optType, id, dataId, toDoLocalId};
    /**
     * The key is id. This matches BoxOperationLogBeanIdGetter and the id passed to the cursor's
     * final collect call.
     */
    public static final i_2<BoxOperationLogBean> __ID_PROPERTY = id;

    @Override
    public String a0() {
        return "BoxOperationLogBean";
    }

    @Override
    public int X() {
        // Mirrors __ENTITY_ID; change both together.
        return 9;
    }

    @Override
    public String c0() {
        return "BoxOperationLogBean";
    }

    @Override
    public Class<BoxOperationLogBean> V() {
        return __ENTITY_CLASS;
    }

    @Override
    public b<BoxOperationLogBean> W() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c<BoxOperationLogBean> Y() {
        return __ID_GETTER;
    }

    @Override
    public i_2<BoxOperationLogBean>[] T() {
        return __ALL_PROPERTIES;
    }

    public static final class BoxOperationLogBeanIdGetter implements c<BoxOperationLogBean> {
        @Override
        public long a(BoxOperationLogBean boxOperationLogBean) {
            return boxOperationLogBean.getId();
        }
    }

    static {
        // Runs after all field initializers, so __CURSOR_FACTORY and __ID_GETTER are set before
        // any outside caller can read them.
        b<BoxOperationLogBean> cursorFactory = new BoxOperationLogBeanCursor.Factory();
        BoxOperationLogBeanIdGetter boxOperationLogBeanIdGetter = new BoxOperationLogBeanIdGetter();
        __CURSOR_FACTORY = cursorFactory;
        __ID_GETTER = boxOperationLogBeanIdGetter;
    }
}
