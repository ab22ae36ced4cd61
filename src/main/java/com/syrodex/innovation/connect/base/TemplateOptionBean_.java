/*
 * Describes TemplateOptionBean to ObjectBox: its names, entity id 56, six properties with index
 * and id, localId as the id property, and the cursor factory and id getter the store uses to read
 * and write this entity. TemplateOptionBeanCursor takes its property ids from the Property fields
 * declared here.
 */
package com.syrodex.innovation.connect.base;

import java.util.Date;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TemplateOptionBean".
 */
public final class TemplateOptionBean_ implements EntityInfo<TemplateOptionBean> {
    public static final String __DB_NAME = "TemplateOptionBean";

    public static final int __ENTITY_ID = 56;

    public static final String __ENTITY_NAME = "TemplateOptionBean";

    public static final Class<TemplateOptionBean> __ENTITY_CLASS = TemplateOptionBean.class;

    public final static CursorFactory<TemplateOptionBean> __CURSOR_FACTORY = new TemplateOptionBeanCursor.Factory();

    public static final TemplateOptionBeanIdGetter __ID_GETTER = new TemplateOptionBeanIdGetter();

    /**
     * Declared before the properties because static fields initialize in order and each Property
     * receives __INSTANCE; placed after them, they would hold null.
     */
    public static final TemplateOptionBean_ __INSTANCE = new TemplateOptionBean_();

    /**
     * Second and third arguments are index in __ALL_PROPERTIES and property id, the index always
     * one below the id; true with "localId" marks this as the id property.
     */
    public static final Property<TemplateOptionBean> localId = new Property<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");
    public static final Property<TemplateOptionBean> itemLocalId = new Property<>(__INSTANCE, 1, 2, long.class, "itemLocalId");
    public static final Property<TemplateOptionBean> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");
    public static final Property<TemplateOptionBean> itemName = new Property<>(__INSTANCE, 3, 4, String.class, "itemName");
    public static final Property<TemplateOptionBean> templateLocalId = new Property<>(__INSTANCE, 4, 5, long.class, "templateLocalId");
    public static final Property<TemplateOptionBean> getAllDataDate = new Property<>(__INSTANCE, 5, 6, Date.class, "getAllDataDate");

    /**
     * Array order follows each Property's index argument.
     */
    @SuppressWarnings("unchecked")
    public static final Property<TemplateOptionBean>[] __ALL_PROPERTIES = new Property[]{
            localId,
            itemLocalId,
            name,
            itemName,
            templateLocalId,
            getAllDataDate
    };

    public static final Property<TemplateOptionBean> __ID_PROPERTY = localId;

    /**
     * The getters below repeat the literals of __DB_NAME, __ENTITY_ID and __ENTITY_NAME, so
     * changing a constant needs the matching literal changed too.
     */
    @Override
    public String getDbName() {
        return "TemplateOptionBean";
    }

    @Override
    public Property<TemplateOptionBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<TemplateOptionBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<TemplateOptionBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return 56;
    }

    @Override
    public String getEntityName() {
        return "TemplateOptionBean";
    }

    @Override
    public Class<TemplateOptionBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Returns localId, matching __ID_PROPERTY.
     */
    public static final class TemplateOptionBeanIdGetter implements IdGetter<TemplateOptionBean> {
        @Override
        public long getId(TemplateOptionBean object) {
            return object.getLocalId();
        }
    }
}
