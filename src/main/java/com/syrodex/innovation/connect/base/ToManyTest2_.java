package com.syrodex.innovation.connect.base;

import oa.d_2;
import oa.i_2;

import qa.b;
import qa.c;

public final class ToManyTest2_ implements d_2<ToManyTest2> {
    public static final String __DB_NAME = "ToManyTest2";
    /**
     * Must stay equal to the literal returned by X(). The name constants must likewise match a0()
     * and c0().
     */
    public static final int __ENTITY_ID = 20;
    public static final String __ENTITY_NAME = "ToManyTest2";
    public static final Class<ToManyTest2> __ENTITY_CLASS = ToManyTest2.class;
    public static final b<ToManyTest2> __CURSOR_FACTORY = new ToManyTest2Cursor.Factory();
    public static final ToManyTest2IdGetter __ID_GETTER = new ToManyTest2IdGetter();
    /**
     * Declared before the static block, so it is already set when localId is built from it.
     */
    public static final ToManyTest2_ __INSTANCE = new ToManyTest2_();
    public static final i_2<ToManyTest2> localId;
    public static final i_2<ToManyTest2>[] __ALL_PROPERTIES;
    public static final i_2<ToManyTest2> __ID_PROPERTY;


    @Override
    public i_2<ToManyTest2>[] T() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<ToManyTest2> V() {
        return __ENTITY_CLASS;
    }

    @Override
    public b<ToManyTest2> W() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int X() {
        return 20;
    }

    @Override
    public c<ToManyTest2> Y() {
        return __ID_GETTER;
    }

    @Override
    public String a0() {
        return "ToManyTest2";
    }

    @Override
    public String c0() {
        return "ToManyTest2";
    }

    static {
        Class idType = Long.TYPE;
        // Created before __ALL_PROPERTIES and __ID_PROPERTY, which both point at it. This one
        // property is also the id.
        localId = new i_2<>(__INSTANCE, 0, 1, idType, "localId", true, "localId");
        __ALL_PROPERTIES = new i_2[]{localId};
        __ID_PROPERTY = localId;
    }

    public static final class ToManyTest2IdGetter implements c<ToManyTest2> {
        @Override
        public long a(ToManyTest2 entity) {
            return entity.getLocalId();
        }
    }
}
