/*
 * Describes the PersonLabelRelation entity to ObjectBox: its name, entity id, class, cursor
 * factory, id getter and properties. Everything is held in static constants, and the EntityInfo
 * methods only return them. Each Property pairs an ordinal with a property id, and
 * PersonLabelRelationCursor sends those ids when writing. localId is flagged as the id property,
 * and the nested getter reads it from the entity.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 实体元模型
 */
public final class PersonLabelRelation_ implements EntityInfo<PersonLabelRelation> {

    // 常量定义
    public static final String __ENTITY_NAME = "PersonLabelRelation";
    public static final String __DB_NAME = "PersonLabelRelation";
    public static final int __ENTITY_ID = 62;
    public static final Class<PersonLabelRelation> __ENTITY_CLASS = PersonLabelRelation.class;
    public static final CursorFactory<PersonLabelRelation> __CURSOR_FACTORY = new PersonLabelRelationCursor.Factory();
    public static final PersonLabelRelationIdGetter __ID_GETTER = new PersonLabelRelationIdGetter();
    /**
     * __INSTANCE must be created before the Property fields below, because each one takes it as
     * its owner. Static fields initialise in textual order, so moving this line lower would hand
     * those properties null.
     */
    public static final PersonLabelRelation_ __INSTANCE = new PersonLabelRelation_();

    // 关联人脉信息
    public static final Property<PersonLabelRelation> personLocalId = new Property<>(__INSTANCE, 0, 1, long.class, "personLocalId");

    // 关联标签信息
    public static final Property<PersonLabelRelation> labelLocalId = new Property<>(__INSTANCE, 1, 2, long.class, "labelLocalId");

    /**
     * Ordinal 2, property id 3, type String. The cursor's __ID_plLocalIdStr comes from this id, so
     * the two files stay in step through this field.
     */
    public static final Property<PersonLabelRelation> plLocalIdStr = new Property<>(__INSTANCE, 2, 3, String.class, "plLocalIdStr");

    // 本地数据库的对应自增id
    public static final Property<PersonLabelRelation> localId = new Property<>(__INSTANCE, 3, 4, long.class, "localId", true, "localId");

    /**
     * __ALL_PROPERTIES lists the properties in ordinal order, 0 through 3. The suppression covers
     * building a generic array from a raw Property[].
     */
    @SuppressWarnings("unchecked")
    public static final Property<PersonLabelRelation>[] __ALL_PROPERTIES = new Property[]{
            personLocalId,
            labelLocalId,
            plLocalIdStr,
            localId
    };

    /**
     * localId is the id property, which matches the true flag on its declaration and the getter
     * below.
     */
    public static final Property<PersonLabelRelation> __ID_PROPERTY = localId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<PersonLabelRelation> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<PersonLabelRelation> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<PersonLabelRelation> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<PersonLabelRelation>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PersonLabelRelation> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Returns the entity's localId. The cursor's getId also goes through this getter via
     * __ID_GETTER.
     */
    public static final class PersonLabelRelationIdGetter implements IdGetter<PersonLabelRelation> {
        @Override
        public long getId(PersonLabelRelation object) {
            return object.getLocalId();
        }
    }

}
