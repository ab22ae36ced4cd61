/*
 * Describes the BoxAreaBean entity to ObjectBox: its database name, its entity id and one Property
 * per persisted field, plus the cursor factory and id getter the library uses to create cursors
 * and read keys. BoxAreaBeanCursor takes the .id of these properties to tag every value it writes.
 * The interface methods only return these static constants.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BoxAreaBean".
 */
public final class BoxAreaBean_ implements EntityInfo<BoxAreaBean> {

    public static final String __DB_NAME = "BoxAreaBean";
    public static final int __ENTITY_ID = 36;
    public static final String __ENTITY_NAME = "BoxAreaBean";

    public static final Class<BoxAreaBean> __ENTITY_CLASS = BoxAreaBean.class;

    public static final CursorFactory<BoxAreaBean> __CURSOR_FACTORY = new BoxAreaBeanCursor.Factory();
    public static final BoxAreaBeanIdGetter __ID_GETTER = new BoxAreaBeanIdGetter();

    /**
     * Must be created before the Property fields below: static initializers run in textual order
     * and each Property is given __INSTANCE, so declared after them it would still be null.
     */
    public static final BoxAreaBean_ __INSTANCE = new BoxAreaBean_();

    /**
     * Arguments are the owning entity info, the ordinal, the property id that the cursor sends
     * with each value, the Java type and the name. The ordinal matches the position in
     * __ALL_PROPERTIES, and true marks id as the entity's key.
     */
    public static final Property<BoxAreaBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<BoxAreaBean> allStr = new Property<>(__INSTANCE, 1, 2, String.class, "allStr");

    public static final Property<BoxAreaBean> provinceName = new Property<>(__INSTANCE, 2, 3, String.class, "provinceName");

    public static final Property<BoxAreaBean> cityName = new Property<>(__INSTANCE, 3, 4, String.class, "cityName");

    public static final Property<BoxAreaBean> areaName = new Property<>(__INSTANCE, 4, 5, String.class, "areaName");

    public static final Property<BoxAreaBean> code = new Property<>(__INSTANCE, 5, 6, long.class, "code");

    public static final Property<BoxAreaBean> pid = new Property<>(__INSTANCE, 6, 7, long.class, "pid");

    public static final Property<BoxAreaBean> lon = new Property<>(__INSTANCE, 7, 8, String.class, "lon");

    public static final Property<BoxAreaBean> lat = new Property<>(__INSTANCE, 8, 9, String.class, "lat");

    public static final Property<BoxAreaBean> type = new Property<>(__INSTANCE, 9, 10, String.class, "type");

    /**
     * Ordered by ordinal, so index 0 is id and index 9 is type; the order must stay in step with
     * the ordinals given above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<BoxAreaBean>[] __ALL_PROPERTIES = new Property[]{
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
     * id is both the key property named here and the value that BoxAreaBeanIdGetter reads from
     * each entity.
     */
    public static final Property<BoxAreaBean> __ID_PROPERTY = id;

    @Override
    public Property<BoxAreaBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<BoxAreaBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<BoxAreaBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<BoxAreaBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * BoxAreaBeanCursor.getId delegates here, so the key the library sees is whatever the entity's
     * getId returns.
     */
    public static final class BoxAreaBeanIdGetter implements IdGetter<BoxAreaBean> {
        @Override
        public long getId(BoxAreaBean object) {
            return object.getId();
        }
    }
}
