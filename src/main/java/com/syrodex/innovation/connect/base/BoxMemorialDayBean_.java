package com.syrodex.innovation.connect.base;

import java.util.Date;

import oa.d_2;
import oa.i_2;

import qa.b;
import qa.c;

/**
 * Describes BoxMemorialDayBean to the store: its name, class, properties, cursor factory and key
 * getter.
 */
public final class BoxMemorialDayBean_ implements d_2<BoxMemorialDayBean> {
    public static final String __DB_NAME = "BoxMemorialDayBean";
    public static final int __ENTITY_ID = 50;
    public static final String __ENTITY_NAME = "BoxMemorialDayBean";
    public static final Class<BoxMemorialDayBean> __ENTITY_CLASS = BoxMemorialDayBean.class;
    public static final b<BoxMemorialDayBean> __CURSOR_FACTORY = new BoxMemorialDayBeanCursor.Factory();
    public static final BoxMemorialDayBeanIdGetter __ID_GETTER = new BoxMemorialDayBeanIdGetter();
    /**
     * Must be initialised before the property fields below, since each passes it to its
     * constructor. Declared after them, they would receive null.
     */
    public static final BoxMemorialDayBean_ __INSTANCE = new BoxMemorialDayBean_();
    /**
     * localId is the only property built with the extra true argument, and it is also
     * __ID_PROPERTY below.
     */
    public static final i_2<BoxMemorialDayBean> localId = new i_2<>(__INSTANCE, 0, 1, Long.TYPE, "localId", true, "localId");
    public static final i_2<BoxMemorialDayBean> id = new i_2<>(__INSTANCE, 1, 2, Long.TYPE, "id");
    public static final i_2<BoxMemorialDayBean> name = new i_2<>(__INSTANCE, 2, 3, String.class, "name");
    public static final i_2<BoxMemorialDayBean> commemorationDate = new i_2<>(__INSTANCE, 3, 4, String.class, "commemorationDate");
    public static final i_2<BoxMemorialDayBean> advanceDay = new i_2<>(__INSTANCE, 4, 5, String.class, "advanceDay");
    public static final i_2<BoxMemorialDayBean> repeatType = new i_2<>(__INSTANCE, 5, 6, String.class, "repeatType");
    public static final i_2<BoxMemorialDayBean> connectionArray = new i_2<>(__INSTANCE, 6, 7, String.class, "connectionArray");
    public static final i_2<BoxMemorialDayBean> localCreateTime = new i_2<>(__INSTANCE, 7, 8, String.class, "localCreateTime");
    public static final i_2<BoxMemorialDayBean> localUpdateTime = new i_2<>(__INSTANCE, 8, 9, String.class, "localUpdateTime");
    public static final i_2<BoxMemorialDayBean> date = new i_2<>(__INSTANCE, 9, 10, Date.class, "date");
    public static final i_2<BoxMemorialDayBean> sortDate = new i_2<>(__INSTANCE, 10, 11, Date.class, "sortDate");
    public static final i_2<BoxMemorialDayBean> remindDate = new i_2<>(__INSTANCE, 11, 12, Date.class, "remindDate");
    public static final i_2<BoxMemorialDayBean> dateType = new i_2<>(__INSTANCE, 12, 13, String.class, "dateType");
    public static final i_2<BoxMemorialDayBean> lunarDate = new i_2<>(__INSTANCE, 13, 14, String.class, "lunarDate");
    public static final i_2<BoxMemorialDayBean> sortLunarDate = new i_2<>(__INSTANCE, 14, 15, String.class, "sortLunarDate");
    /**
     * Uses Long.class rather than Long.TYPE, matching the nullable Long field.
     */
    public static final i_2<BoxMemorialDayBean> eventLocalId = new i_2<>(__INSTANCE, 15, 16, Long.class, "eventLocalId");
    public static final i_2<BoxMemorialDayBean> getAllDataDate = new i_2<>(__INSTANCE, 16, 17, Date.class, "getAllDataDate");
    /**
     * Listed in the order of each property's second constructor argument, 0 to 16.
     * BoxMemorialDayBeanCursor reads its ids from these same fields.
     */
    @SuppressWarnings("unchecked")
    public static final i_2<BoxMemorialDayBean>[] __ALL_PROPERTIES = new i_2[]{
            localId,
            id,
            name,
            commemorationDate,
            advanceDay,
            repeatType,
            connectionArray,
            localCreateTime,
            localUpdateTime,
            date,
            sortDate,
            remindDate,
            dateType,
            lunarDate,
            sortLunarDate,
            eventLocalId,
            getAllDataDate
    };
    public static final i_2<BoxMemorialDayBean> __ID_PROPERTY = localId;

    /**
     * These overrides only return the static values above.
     */
    @Override
    public String a0() {
        return __ENTITY_NAME;
    }

    @Override
    public i_2<BoxMemorialDayBean>[] T() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<BoxMemorialDayBean> V() {
        return __ENTITY_CLASS;
    }

    @Override
    public String c0() {
        return __DB_NAME;
    }

    @Override
    public b<BoxMemorialDayBean> W() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c<BoxMemorialDayBean> Y() {
        return __ID_GETTER;
    }

    @Override
    public int X() {
        return __ENTITY_ID;
    }

    /**
     * Reads localId, which BoxMemorialDayBeanCursor.getId uses as the stored key.
     */
    public static final class BoxMemorialDayBeanIdGetter implements c<BoxMemorialDayBean> {
        @Override
        public long a(BoxMemorialDayBean object) {
            return object.getLocalId();
        }
    }
}
