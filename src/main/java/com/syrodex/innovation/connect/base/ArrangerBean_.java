package com.syrodex.innovation.connect.base;

import java.util.Date;

import oa.d_2;
import oa.i_2;

import qa.b;
import qa.c;

/**
 * Metadata for ArrangerBean. The single shared instance below is passed into every property, so it
 * must be created before them.
 */
public final class ArrangerBean_ implements d_2<ArrangerBean> {

    public static final ArrangerBean_ __INSTANCE = new ArrangerBean_();

    /**
     * Each property's first number matches its position in __ALL_PROPERTIES, and its second number
     * is one higher. Only localId passes the extra arguments.
     */
    public static final i_2<ArrangerBean> localId = new i_2<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");

    public static final i_2<ArrangerBean> id = new i_2<>(__INSTANCE, 1, 2, long.class, "id");

    public static final i_2<ArrangerBean> name = new i_2<>(__INSTANCE, 2, 3, String.class, "name");

    public static final i_2<ArrangerBean> createTime = new i_2<>(__INSTANCE, 3, 4, Date.class, "createTime");

    public static final i_2<ArrangerBean> updateTime = new i_2<>(__INSTANCE, 4, 5, Date.class, "updateTime");

    public static final i_2<ArrangerBean> localCreateTime = new i_2<>(__INSTANCE, 5, 6, Date.class, "localCreateTime");

    public static final i_2<ArrangerBean> localUpdateTime = new i_2<>(__INSTANCE, 6, 7, Date.class, "localUpdateTime");

    public static final i_2<ArrangerBean> getAllDataDate = new i_2<>(__INSTANCE, 7, 8, Date.class, "getAllDataDate");

    /**
     * Listed in the order of each property's first number, from 0 to 7.
     */
    @SuppressWarnings("unchecked")
    public static final i_2<ArrangerBean>[] __ALL_PROPERTIES = new i_2[]{
            localId,
            id,
            name,
            createTime,
            updateTime,
            localCreateTime,
            localUpdateTime,
            getAllDataDate
    };

    /**
     * localId is the id property. ArrangerBeanIdGetter reads getLocalId, so the two must change
     * together.
     */
    public static final i_2<ArrangerBean> __ID_PROPERTY = localId;
    public static final String __ENTITY_NAME = "ArrangerBean";
    public static final String __DB_NAME = "ArrangerBean";

    public static final int __ENTITY_ID = 42;

    public static final Class<ArrangerBean> __ENTITY_CLASS = ArrangerBean.class;

    public static final b<ArrangerBean> __CURSOR_FACTORY = new ArrangerBeanCursor.Factory();

    public static final ArrangerBeanIdGetter __ID_GETTER = new ArrangerBeanIdGetter();

    @Override
    public i_2<ArrangerBean>[] T() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String a0() {
        return __DB_NAME;
    }

    @Override
    public String c0() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<ArrangerBean> V() {
        return __ENTITY_CLASS;
    }

    @Override
    public int X() {
        return __ENTITY_ID;
    }

    @Override
    public b<ArrangerBean> W() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c<ArrangerBean> Y() {
        return __ID_GETTER;
    }

    public static final class ArrangerBeanIdGetter implements c<ArrangerBean> {

        @Override
        public long a(com.syrodex.innovation.connect.base.ArrangerBean object) {
            return object.getLocalId();
        }
    }

}
