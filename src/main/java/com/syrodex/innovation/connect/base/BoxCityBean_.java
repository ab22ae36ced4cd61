/*
 * Gives ObjectBox the metadata for BoxCityBean: its names, entity id, the cursor factory and four
 * Property objects bound to the shared __INSTANCE. The EntityInfo getters return these statics
 * unchanged, and BoxCityBeanCursor caches its property ids from them. The nested id getter
 * supplies localId as each record's key.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BoxCityBean".
 */
public final class BoxCityBean_ implements EntityInfo<BoxCityBean> {

    public static final String __DB_NAME = "BoxCityBean";

    /**
     * Also returned as a literal by getEntityId, so the two must stay equal.
     */
    public static final int __ENTITY_ID = 30;

    public static final String __ENTITY_NAME = "BoxCityBean";

    public static final Class<BoxCityBean> __ENTITY_CLASS = BoxCityBean.class;

    public static final CursorFactory<BoxCityBean> __CURSOR_FACTORY = new BoxCityBeanCursor.Factory();

    public static final BoxCityBeanIdGetter __ID_GETTER = new BoxCityBeanIdGetter();

    public final static BoxCityBean_ __INSTANCE = new BoxCityBean_();

    /**
     * Only this Property passes true, marking localId as the key; positions run 0 to 3 and
     * property ids 1 to 4.
     */
    public final static Property<BoxCityBean> localId = new Property<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");

    public final static Property<BoxCityBean> id = new Property<>(__INSTANCE, 1, 2, long.class, "id");

    public final static Property<BoxCityBean> cityName = new Property<>(__INSTANCE, 2, 3, String.class, "cityName");

    public final static Property<BoxCityBean> provinceName = new Property<>(__INSTANCE, 3, 4, String.class, "provinceName");

    /**
     * Kept in the same order as the positions passed to each Property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BoxCityBean>[] __ALL_PROPERTIES = new Property[]{
        localId,
        id,
        cityName,
        provinceName
    };

    /**
     * The column named id is plain data; records are found by localId.
     */
    public final static Property<BoxCityBean> __ID_PROPERTY = localId;

    @SuppressWarnings("unchecked")
    @Override
    public Property<BoxCityBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BoxCityBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<BoxCityBean> getEntityClass() {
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
    public CursorFactory<BoxCityBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 30;
    }

    @Override
    public IdGetter<BoxCityBean> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns getLocalId, agreeing with __ID_PROPERTY.
     */
    public static final class BoxCityBeanIdGetter implements IdGetter<BoxCityBean> {
        @Override
        public long getId(BoxCityBean object) {
            return object.getLocalId();
        }
    }

}
