/*
 * Describes the ArrangerBean entity to ObjectBox. Each static Property pairs a field with its
 * ordinal, property id and Java type, and the interface methods hand those shared static values to
 * the library. localId is the identity column, read back through the nested ID getter, and the
 * cursor factory builds the cursors that read and write rows. The ordinals, property ids and
 * entity id together form one schema and have to stay consistent with each other.
 */
package com.syrodex.innovation.connect.base;

import java.util.Date;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ArrangerBean_ implements EntityInfo<ArrangerBean> {

    public static final ArrangerBean_ __INSTANCE = new ArrangerBean_();

    /**
     * Arguments are the owning info, ordinal 0, property id 1, type, field name, an id flag and
     * the database name. The true flag marks localId as the key, unlike the seven other
     * properties.
     */
    public static final Property<ArrangerBean> localId = new Property<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");

    public static final Property<ArrangerBean> id = new Property<>(__INSTANCE, 1, 2, long.class, "id");

    public static final Property<ArrangerBean> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public static final Property<ArrangerBean> createTime = new Property<>(__INSTANCE, 3, 4, Date.class, "createTime");

    public static final Property<ArrangerBean> updateTime = new Property<>(__INSTANCE, 4, 5, Date.class, "updateTime");

    public static final Property<ArrangerBean> localCreateTime = new Property<>(__INSTANCE, 5, 6, Date.class, "localCreateTime");

    public static final Property<ArrangerBean> localUpdateTime = new Property<>(__INSTANCE, 6, 7, Date.class, "localUpdateTime");

    public static final Property<ArrangerBean> getAllDataDate = new Property<>(__INSTANCE, 7, 8, Date.class, "getAllDataDate");

    /**
     * Listed in ordinal order 0 to 7, so each entry's array index equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ArrangerBean>[] __ALL_PROPERTIES = new Property[]{
            localId,
            id,
            name,
            createTime,
            updateTime,
            localCreateTime,
            localUpdateTime,
            getAllDataDate
    };

    public static final Property<ArrangerBean> __ID_PROPERTY = localId;
    public static final String __ENTITY_NAME = "ArrangerBean";
    public static final String __DB_NAME = "ArrangerBean";

    /**
     * Entity id that the library pairs with this class.
     */
    public static final int __ENTITY_ID = 42;

    public static final Class<ArrangerBean> __ENTITY_CLASS = ArrangerBean.class;

    /**
     * Supplies the ArrangerBeanCursor instances the library uses for this entity's rows.
     */
    public static final CursorFactory<ArrangerBean> __CURSOR_FACTORY = new ArrangerBeanCursor.Factory();

    public static final ArrangerBeanIdGetter __ID_GETTER = new ArrangerBeanIdGetter();

    @Override
    public Property<ArrangerBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<ArrangerBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<ArrangerBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ArrangerBean> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns localId, the same field flagged as the key above, so the library identifies each
     * object by its local key and not by the separate id property.
     */
    public static final class ArrangerBeanIdGetter implements IdGetter<ArrangerBean> {

        @Override
        public long getId(com.syrodex.innovation.connect.base.ArrangerBean object) {
            return object.getLocalId();
        }
    }

}
