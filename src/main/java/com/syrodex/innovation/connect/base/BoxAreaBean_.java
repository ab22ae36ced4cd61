package com.syrodex.innovation.connect.base;

import oa.d_2;
import oa.i_2;

import qa.b;
import qa.c;

/**
 * Properties for entity "BoxAreaBean".
 */
public final class BoxAreaBean_ implements d_2<BoxAreaBean> {

    public static final String __DB_NAME = "BoxAreaBean";
    public static final int __ENTITY_ID = 36;
    public static final String __ENTITY_NAME = "BoxAreaBean";

    public static final Class<BoxAreaBean> __ENTITY_CLASS = BoxAreaBean.class;

    public static final b<BoxAreaBean> __CURSOR_FACTORY = new BoxAreaBeanCursor.Factory();
    public static final BoxAreaBeanIdGetter __ID_GETTER = new BoxAreaBeanIdGetter();

    /**
     * __INSTANCE must stay declared above the properties. Static fields initialize in textual
     * order, so a property created before it would receive null.
     */
    public static final BoxAreaBean_ __INSTANCE = new BoxAreaBean_();

    public static final i_2<BoxAreaBean> id = new i_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final i_2<BoxAreaBean> allStr = new i_2<>(__INSTANCE, 1, 2, String.class, "allStr");

    public static final i_2<BoxAreaBean> provinceName = new i_2<>(__INSTANCE, 2, 3, String.class, "provinceName");

    public static final i_2<BoxAreaBean> cityName = new i_2<>(__INSTANCE, 3, 4, String.class, "cityName");

    public static final i_2<BoxAreaBean> areaName = new i_2<>(__INSTANCE, 4, 5, String.class, "areaName");

    public static final i_2<BoxAreaBean> code = new i_2<>(__INSTANCE, 5, 6, long.class, "code");

    public static final i_2<BoxAreaBean> pid = new i_2<>(__INSTANCE, 6, 7, long.class, "pid");

    public static final i_2<BoxAreaBean> lon = new i_2<>(__INSTANCE, 7, 8, String.class, "lon");

    public static final i_2<BoxAreaBean> lat = new i_2<>(__INSTANCE, 8, 9, String.class, "lat");

    public static final i_2<BoxAreaBean> type = new i_2<>(__INSTANCE, 9, 10, String.class, "type");

    /**
     * Holds all ten properties in declaration order, id first. T() returns this same array on
     * every call.
     */
    @SuppressWarnings("unchecked")
    public static final i_2<BoxAreaBean>[] __ALL_PROPERTIES = new i_2[]{
            id,
            allStr,
            provinceName,
            cityName,
            areaName,
            code,
            pid,
            lon,
            lat,
            type
    };

    /**
     * id is the key property. The id getter below reads the same value through getId(), so both
     * must change together.
     */
    public static final i_2<BoxAreaBean> __ID_PROPERTY = id;

    @Override
    public i_2<BoxAreaBean>[] T() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<BoxAreaBean> V() {
        return __ENTITY_CLASS;
    }

    @Override
    public b<BoxAreaBean> W() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int X() {
        return __ENTITY_ID;
    }

    @Override
    public c<BoxAreaBean> Y() {
        return __ID_GETTER;
    }

    @Override
    public String a0() {
        return __ENTITY_NAME;
    }

    @Override
    public String c0() {
        return __DB_NAME;
    }

    /**
     * Supplies the key the cursor passes on put. The cursor's setId then writes the assigned value
     * back.
     */
    public static final class BoxAreaBeanIdGetter implements c<BoxAreaBean> {
        @Override
        public long a(BoxAreaBean object) {
            return object.getId();
        }
    }
}
