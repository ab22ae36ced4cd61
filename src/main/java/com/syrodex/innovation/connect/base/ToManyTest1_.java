package com.syrodex.innovation.connect.base;

import java.util.List;

import oa.d_2;
import oa.i_2;

import qa.b;
import qa.c;
import qa.g_2;

import va.a_2;

/**
 * Static metadata for ToManyTest1. The constants and the overridden getters must agree; for
 * example, X() returns 19, matching __ENTITY_ID.
 */
public final class ToManyTest1_ implements d_2<ToManyTest1> {
    public static final String __DB_NAME = "ToManyTest1";
    public static final int __ENTITY_ID = 19;
    public static final String __ENTITY_NAME = "ToManyTest1";
    public static final Class<ToManyTest1> __ENTITY_CLASS = ToManyTest1.class;
    public static final b<ToManyTest1> __CURSOR_FACTORY = new ToManyTest1Cursor.Factory();
    public static final ToManyTest1IdGetter __ID_GETTER = new ToManyTest1IdGetter();
    /**
     * Field initializers run in textual order before the static block, so this instance is already
     * set when localId and test2 are built from it.
     */
    public static final ToManyTest1_ __INSTANCE = new ToManyTest1_();
    public static final i_2<ToManyTest1> localId;
    public static final i_2<ToManyTest1>[] __ALL_PROPERTIES;
    public static final i_2<ToManyTest1> __ID_PROPERTY;
    public static final a_2<ToManyTest1, BoxEventDetailBean> test2;


    @Override
    public i_2<ToManyTest1>[] T() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<ToManyTest1> V() {
        return __ENTITY_CLASS;
    }

    @Override
    public b<ToManyTest1> W() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int X() {
        return 19;
    }

    @Override
    public c<ToManyTest1> Y() {
        return __ID_GETTER;
    }

    @Override
    public String a0() {
        return "ToManyTest1";
    }

    @Override
    public String c0() {
        return "ToManyTest1";
    }

    static {
        Class idType = Long.TYPE;
        // Must be created before __ALL_PROPERTIES and __ID_PROPERTY, because both read it. The
        // single property is also the id.
        localId = new i_2<>(__INSTANCE, 0, 1, idType, "localId", true, "localId");
        __ALL_PROPERTIES = new i_2[]{localId};
        __ID_PROPERTY = localId;

        // Reads the to-many relation list from an entity
        g_2 test2Getter = new g_2<ToManyTest1>() {
            @Override
            public List<BoxEventDetailBean> h(ToManyTest1 entity) {
                // Returns the entity's own list object, not a copy.
                return entity.test2;
            }
        };

        test2 = new a_2<>(__INSTANCE, BoxEventDetailBean_.__INSTANCE, test2Getter, 23);
    }

    /**
     * ToManyTest1Cursor.t delegates here, so the id it reports is whatever localId currently
     * holds.
     */
    public static final class ToManyTest1IdGetter implements c<ToManyTest1> {
        @Override
        public long a(ToManyTest1 entity) {
            return entity.getLocalId();
        }
    }
}
