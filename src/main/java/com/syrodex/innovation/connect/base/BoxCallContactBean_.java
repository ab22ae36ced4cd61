/*
 * Supplies ObjectBox with the metadata for BoxCallContactBean: names, entity id, the cursor
 * factory, and a Property for each of its four columns, all bound to the single __INSTANCE.
 * BoxCallContactBeanCursor reads its property ids from these statics. The nested id getter returns
 * the bean's localId as the key.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "BoxCallContactBean".
 */
public final class BoxCallContactBean_ implements EntityInfo<BoxCallContactBean> {

    public static final String __DB_NAME = "BoxCallContactBean";

    /**
     * getEntityId repeats 52 as a literal, so keep both in step.
     */
    public static final int __ENTITY_ID = 52;

    public static final String __ENTITY_NAME = "BoxCallContactBean";

    public static final Class<BoxCallContactBean> __ENTITY_CLASS = BoxCallContactBean.class;

    public static final CursorFactory<BoxCallContactBean> __CURSOR_FACTORY = new BoxCallContactBeanCursor.Factory();

    public static final BoxCallContactBeanIdGetter __ID_GETTER = new BoxCallContactBeanIdGetter();

    public final static BoxCallContactBean_ __INSTANCE = new BoxCallContactBean_();

    /**
     * The true argument marks localId as the key column; the other properties pass only position,
     * property id, type and name.
     */
    public final static Property<BoxCallContactBean> localId = new Property<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");

    public final static Property<BoxCallContactBean> id = new Property<>(__INSTANCE, 1, 2, long.class, "id");

    public final static Property<BoxCallContactBean> connectionLocalId = new Property<>(__INSTANCE, 2, 3, long.class, "connectionLocalId");

    /**
     * Declared as Date; the cursor stores it as milliseconds.
     */
    public final static Property<BoxCallContactBean> localCreateTime = new Property<>(__INSTANCE, 3, 4, Date.class, "localCreateTime");

    /**
     * Listed in the same order as the positions 0 to 3 given to each Property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BoxCallContactBean>[] __ALL_PROPERTIES = new Property[]{
            localId,
            id,
            connectionLocalId,
            localCreateTime
    };

    /**
     * The key is localId, not the ordinary long column named id.
     */
    public final static Property<BoxCallContactBean> __ID_PROPERTY = localId;

    @SuppressWarnings("unchecked")
    @Override
    public Property<BoxCallContactBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BoxCallContactBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<BoxCallContactBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<BoxCallContactBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 52;
    }

    @Override
    public IdGetter<BoxCallContactBean> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Gives ObjectBox the key of a bean from getLocalId, matching __ID_PROPERTY.
     */
    public static final class BoxCallContactBeanIdGetter implements IdGetter<BoxCallContactBean> {
        @Override
        public long getId(BoxCallContactBean object) {
            return object.getLocalId();
        }
    }

}
