/*
 * Metadata that tells ObjectBox how ToManyTest2 is stored: entity id, names, class, cursor
 * factory, id getter and a single id property, with no relations. Interface methods return the
 * static fields or literals. getEntityId, getDbName and getEntityName repeat the constants as
 * literals, so both copies must stay in step. __INSTANCE is created by its field initializer
 * before the static block runs, and that block passes it to the Property constructor.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ToManyTest2_ implements EntityInfo<ToManyTest2> {
    public static final String __DB_NAME = "ToManyTest2";
    public static final int __ENTITY_ID = 20;
    public static final String __ENTITY_NAME = "ToManyTest2";
    public static final Class<ToManyTest2> __ENTITY_CLASS = ToManyTest2.class;
    public static final CursorFactory<ToManyTest2> __CURSOR_FACTORY = new ToManyTest2Cursor.Factory();
    public static final ToManyTest2IdGetter __ID_GETTER = new ToManyTest2IdGetter();
    public static final ToManyTest2_ __INSTANCE = new ToManyTest2_();
    public static final Property<ToManyTest2> localId;
    public static final Property<ToManyTest2>[] __ALL_PROPERTIES;
    public static final Property<ToManyTest2> __ID_PROPERTY;


    @Override
    public Property<ToManyTest2>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<ToManyTest2> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<ToManyTest2> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Separate literal that must stay equal to __ENTITY_ID (20).
        return 20;
    }

    @Override
    public IdGetter<ToManyTest2> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return "ToManyTest2";
    }

    @Override
    public String getEntityName() {
        return "ToManyTest2";
    }

    @Override
    public Property<ToManyTest2> getIdProperty() {
        return __ID_PROPERTY;
    }

    static {
        Class idType = Long.TYPE;
        // localId is the only property and is flagged true as the id, so __ALL_PROPERTIES has one
        // entry and __ID_PROPERTY is that same object.
        localId = new Property<>(__INSTANCE, 0, 1, idType, "localId", true, "localId");
        __ALL_PROPERTIES = new Property[]{localId};
        __ID_PROPERTY = localId;
    }

    public static final class ToManyTest2IdGetter implements IdGetter<ToManyTest2> {
        @Override
        public long getId(ToManyTest2 entity) {
            // Reads the id that ToManyTest2Cursor.put writes back after storing.
            return entity.getLocalId();
        }
    }
}
