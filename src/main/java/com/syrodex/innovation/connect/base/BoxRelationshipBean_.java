/*
 * Describes the BoxRelationshipBean entity to ObjectBox: its entity id and name, one Property per
 * stored field, which field is the id, how to read an entity's id and how to create cursors. The
 * static fields depend on declaration order. __INSTANCE must be set before the Property constants
 * that reference it, and __ALL_PROPERTIES must come after them. BoxRelationshipBeanCursor reads
 * its property ids from here when writing, so the two classes must describe the same fields.
 */
package com.syrodex.innovation.connect.base;

import java.util.Date;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BoxRelationshipBean_ implements EntityInfo<BoxRelationshipBean> {

    public static final String __DB_NAME = "BoxRelationshipBean";

    /**
     * Numeric entity id returned by getEntityId; the same value identifies this entity in every
     * property through __INSTANCE.
     */
    public static final int __ENTITY_ID = 58;

    public static final String __ENTITY_NAME = "BoxRelationshipBean";

    public static final Class<BoxRelationshipBean> __ENTITY_CLASS = BoxRelationshipBean.class;

    public static final CursorFactory<BoxRelationshipBean> __CURSOR_FACTORY = new BoxRelationshipBeanCursor.Factory();

    public static final BoxRelationshipBeanIdGetter __ID_GETTER = new BoxRelationshipBeanIdGetter();

    public static final BoxRelationshipBean_ __INSTANCE = new BoxRelationshipBean_();

    /**
     * Each Property takes the ordinal position, the property id the native store uses, the Java
     * type and the name. For localId, the extra true flag marks it as the id property, and the
     * last argument gives its stored name.
     */
    public static final Property<BoxRelationshipBean> localId = new Property<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");

    public static final Property<BoxRelationshipBean> solarDate = new Property<>(__INSTANCE, 1, 2, String.class, "solarDate");

    public static final Property<BoxRelationshipBean> connectionLocalId = new Property<>(__INSTANCE, 2, 3, String.class, "connectionLocalId");

    public static final Property<BoxRelationshipBean> gender = new Property<>(__INSTANCE, 3, 4, String.class, "gender");

    public static final Property<BoxRelationshipBean> lunarDate = new Property<>(__INSTANCE, 4, 5, String.class, "lunarDate");

    public static final Property<BoxRelationshipBean> name = new Property<>(__INSTANCE, 5, 6, String.class, "name");

    public static final Property<BoxRelationshipBean> remark = new Property<>(__INSTANCE, 6, 7, String.class, "remark");

    public static final Property<BoxRelationshipBean> relationshipLocalId = new Property<>(__INSTANCE, 7, 8, String.class, "relationshipLocalId");

    public static final Property<BoxRelationshipBean> myLocalId = new Property<>(__INSTANCE, 8, 9, String.class, "myLocalId");

    public static final Property<BoxRelationshipBean> remindType = new Property<>(__INSTANCE, 9, 10, String.class, "remindType");

    public static final Property<BoxRelationshipBean> birthVal = new Property<>(__INSTANCE, 10, 11, String.class, "birthVal");

    public static final Property<BoxRelationshipBean> advanceGiftDay = new Property<>(__INSTANCE, 11, 12, String.class, "advanceGiftDay");

    /**
     * The only non-string field besides the id; the cursor stores it as epoch milliseconds, or
     * flags it absent when null.
     */
    public static final Property<BoxRelationshipBean> getAllDataDate = new Property<>(__INSTANCE, 12, 13, Date.class, "getAllDataDate");

    /**
     * Order follows the ordinals 0 to 12 given to each Property, so index and ordinal agree.
     */
    @SuppressWarnings("unchecked")
    public static final Property<BoxRelationshipBean>[] __ALL_PROPERTIES = new Property[]{
    localId,
    solarDate,
    connectionLocalId,
    gender,
    lunarDate,
    name,
    remark,
    relationshipLocalId,
    myLocalId,
    remindType,
    birthVal,
    advanceGiftDay,
    getAllDataDate
    };

    /**
     * Names localId as the id property, matching BoxRelationshipBeanIdGetter below.
     */
    public static final Property<BoxRelationshipBean> __ID_PROPERTY = localId ;

    @Override
    public Property<BoxRelationshipBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<BoxRelationshipBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BoxRelationshipBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<BoxRelationshipBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the id straight from localId, the same field the cursor updates after each put.
     */
    public static final class BoxRelationshipBeanIdGetter implements IdGetter<BoxRelationshipBean> {
        @Override
        public long getId(BoxRelationshipBean object) {
            return object.getLocalId();
        }
    }


}
