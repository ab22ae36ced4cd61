package com.syrodex.innovation.connect.base;

import java.util.Date;

import oa.d_2;
import oa.i_2;

import qa.b;
import qa.c;

/**
 * Properties for entity "TemplateConnectionBean".
 */
public final class TemplateConnectionBean_ implements d_2<TemplateConnectionBean> {
    public static final String __DB_NAME = "TemplateConnectionBean";

    /**
     * Must equal the literal returned by X(); nothing in the code ties the two together.
     */
    public static final int __ENTITY_ID = 26;

    public static final String __ENTITY_NAME = "TemplateConnectionBean";

    public static final Class<TemplateConnectionBean> __ENTITY_CLASS = TemplateConnectionBean.class;

    public final static b<TemplateConnectionBean> __CURSOR_FACTORY = new TemplateConnectionBeanCursor.Factory();

    public static final TemplateConnectionBeanIdGetter __ID_GETTER = new TemplateConnectionBeanIdGetter();

    /**
     * Declared before the properties because each one is built with __INSTANCE; if it were moved
     * below them, they would receive null during static initialisation.
     */
    public static final TemplateConnectionBean_ __INSTANCE = new TemplateConnectionBean_();

    /**
     * Ordinals run 0 to 8 and property ids 1 to 9, and the cursor reads its slot ids from these.
     * Only localId gets the extra true and name arguments, and it is also __ID_PROPERTY.
     */
    public static final i_2<TemplateConnectionBean> localId = new i_2<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");
    public static final i_2<TemplateConnectionBean> id = new i_2<>(__INSTANCE, 1, 2, long.class, "id");
    public static final i_2<TemplateConnectionBean> name = new i_2<>(__INSTANCE, 2, 3, String.class, "name");
    public static final i_2<TemplateConnectionBean> fieldArray = new i_2<>(__INSTANCE, 3, 4, String.class, "fieldArray");
    public static final i_2<TemplateConnectionBean> createTime = new i_2<>(__INSTANCE, 4, 5, Date.class, "createTime");
    public static final i_2<TemplateConnectionBean> updateTime = new i_2<>(__INSTANCE, 5, 6, Date.class, "updateTime");
    public static final i_2<TemplateConnectionBean> localCreateTime = new i_2<>(__INSTANCE, 6, 7, Date.class, "localCreateTime");
    public static final i_2<TemplateConnectionBean> localUpdateTime = new i_2<>(__INSTANCE, 7, 8, Date.class, "localUpdateTime");
    public static final i_2<TemplateConnectionBean> getAllDataDate = new i_2<>(__INSTANCE, 8, 9, Date.class, "getAllDataDate");

    /**
     * Order follows the ordinal given to each property.
     */
    @SuppressWarnings("unchecked")
    public static final i_2<TemplateConnectionBean>[] __ALL_PROPERTIES = new i_2[]{
            localId,
            id,
            name,
            fieldArray,
            createTime,
            updateTime,
            localCreateTime,
            localUpdateTime,
            getAllDataDate
    };

    public static final i_2<TemplateConnectionBean> __ID_PROPERTY = localId;

    /**
     * Same literal as __DB_NAME and __ENTITY_NAME; keep all three in step.
     */
    @Override
    public String a0() {
        return "TemplateConnectionBean";
    }

    @Override
    public i_2<TemplateConnectionBean>[] T() {
        return __ALL_PROPERTIES;
    }

    @Override
    public b<TemplateConnectionBean> W() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c<TemplateConnectionBean> Y() {
        return __ID_GETTER;
    }

    @Override
    public int X() {
        return 26;
    }

    @Override
    public String c0() {
        return "TemplateConnectionBean";
    }

    @Override
    public Class<TemplateConnectionBean> V() {
        return __ENTITY_CLASS;
    }

    public static final class TemplateConnectionBeanIdGetter implements c<TemplateConnectionBean> {
        @Override
        public long a(TemplateConnectionBean object) {
            return object.getLocalId();
        }
    }
}
