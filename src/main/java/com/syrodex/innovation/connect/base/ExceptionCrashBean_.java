package com.syrodex.innovation.connect.base;

import oa.d_2;
import oa.i_2;

import qa.b;
import qa.c;

/**
 * ObjectBox metadata for ExceptionCrashBean. The names, entity id 47 and property ids must match
 * the stored model.
 */
public final class ExceptionCrashBean_ implements d_2<ExceptionCrashBean> {

    public static final String __DB_NAME = "ExceptionCrashBean";
    public static final int __ENTITY_ID = 47;

    public static final String __ENTITY_NAME = "ExceptionCrashBean";
    /**
     * This is declared before localId and crashInfo, so those properties are built with a non-null
     * __INSTANCE, because static fields initialise in text order.
     */
    public static final ExceptionCrashBean_ __INSTANCE = new ExceptionCrashBean_();
    public static final ExceptionCrashBeanIdGetter __ID_GETTER = new ExceptionCrashBeanIdGetter();
    public static final i_2<ExceptionCrashBean> __ID_PROPERTY;

    public static final i_2<ExceptionCrashBean>[] __ALL_PROPERTIES;

    public static final Class<ExceptionCrashBean> __ENTITY_CLASS = ExceptionCrashBean.class;

    public static final b<ExceptionCrashBean> __CURSOR_FACTORY = new ExceptionCrashBeanCursor.Factory();

    public static final i_2<ExceptionCrashBean> localId = new i_2<>(__INSTANCE, 0, 1, Long.TYPE, "localId", true, "localId");

    public static final i_2<ExceptionCrashBean> crashInfo = new i_2<>(__INSTANCE, 1, 2, String.class, "crashInfo");

    public static final class ExceptionCrashBeanIdGetter implements c<ExceptionCrashBean> {
        @Override
        public long a(ExceptionCrashBean exceptionCrashBean) {
            return exceptionCrashBean.getLocalId();
        }
    }

    static {
        // This block runs after every field initialiser above, so both properties exist when the
        // array is built. localId doubles as the id property.
        i_2<ExceptionCrashBean> property = localId;
        __ALL_PROPERTIES = new i_2[]{property, crashInfo};
        __ID_PROPERTY = property;
    }

    @Override
    public i_2<ExceptionCrashBean>[] T() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<ExceptionCrashBean> V() {
        return __ENTITY_CLASS;
    }

    @Override
    public String c0() {
        // Returns the same literal as __DB_NAME and __ENTITY_NAME, so change all three together.
        return "ExceptionCrashBean";
    }

    @Override
    public int X() {
        // Must stay equal to __ENTITY_ID.
        return 47;
    }

    @Override
    public String a0() {
        return "ExceptionCrashBean";
    }

    @Override
    public b<ExceptionCrashBean> W() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c<ExceptionCrashBean> Y() {
        return __ID_GETTER;
    }
}
