/*
 * Describes the TemplateConnectionBean entity to ObjectBox: its database name, entity id, Java
 * class, nine properties with their indexes and ids, the id property, the cursor factory and the
 * id getter. TemplateConnectionBeanCursor reads each Property's id from here when it writes, so
 * renumbering a property here changes what put sends. The EntityInfo getters return the same
 * values as the public constants, but several of them repeat literals instead of reading the
 * constants, so a renamed or renumbered entity needs both places updated.
 */
package com.syrodex.innovation.connect.base;

import java.util.Date;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TemplateConnectionBean".
 */
public final class TemplateConnectionBean_ implements EntityInfo<TemplateConnectionBean> {
    public static final String __DB_NAME = "TemplateConnectionBean";

    public static final int __ENTITY_ID = 26;

    public static final String __ENTITY_NAME = "TemplateConnectionBean";

    public static final Class<TemplateConnectionBean> __ENTITY_CLASS = TemplateConnectionBean.class;

    public final static CursorFactory<TemplateConnectionBean> __CURSOR_FACTORY = new TemplateConnectionBeanCursor.Factory();

    public static final TemplateConnectionBeanIdGetter __ID_GETTER = new TemplateConnectionBeanIdGetter();

    /**
     * Must stay above the Property fields: static fields initialize in textual order and each
     * Property receives __INSTANCE, so placed lower they would be given null.
     */
    public static final TemplateConnectionBean_ __INSTANCE = new TemplateConnectionBean_();

    /**
     * Arguments are index within __ALL_PROPERTIES, property id, type and field name; the extra
     * true and name mark localId as the id property. Each index is one below its id, from localId
     * (0, 1) to getAllDataDate (8, 9).
     */
    public static final Property<TemplateConnectionBean> localId = new Property<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");
    public static final Property<TemplateConnectionBean> id = new Property<>(__INSTANCE, 1, 2, long.class, "id");
    public static final Property<TemplateConnectionBean> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");
    public static final Property<TemplateConnectionBean> fieldArray = new Property<>(__INSTANCE, 3, 4, String.class, "fieldArray");
    public static final Property<TemplateConnectionBean> createTime = new Property<>(__INSTANCE, 4, 5, Date.class, "createTime");
    public static final Property<TemplateConnectionBean> updateTime = new Property<>(__INSTANCE, 5, 6, Date.class, "updateTime");
    public static final Property<TemplateConnectionBean> localCreateTime = new Property<>(__INSTANCE, 6, 7, Date.class, "localCreateTime");
    public static final Property<TemplateConnectionBean> localUpdateTime = new Property<>(__INSTANCE, 7, 8, Date.class, "localUpdateTime");
    public static final Property<TemplateConnectionBean> getAllDataDate = new Property<>(__INSTANCE, 8, 9, Date.class, "getAllDataDate");

    /**
     * Array order follows each property's index argument, so __ALL_PROPERTIES[2] is name.
     */
    @SuppressWarnings("unchecked")
    public static final Property<TemplateConnectionBean>[] __ALL_PROPERTIES = new Property[]{
            localId,
            id,
            name,
            fieldArray,
            createTime,
            updateTime,
            localCreateTime,
            localUpdateTime,
            getAllDataDate
    };

    /**
     * The key is localId; the property named id is stored as an ordinary long.
     */
    public static final Property<TemplateConnectionBean> __ID_PROPERTY = localId;

    @Override
    public String getDbName() {
        // Literal must stay equal to __DB_NAME.
        return "TemplateConnectionBean";
    }

    @Override
    public Property<TemplateConnectionBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<TemplateConnectionBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<TemplateConnectionBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        // Repeats __ENTITY_ID rather than reading it.
        return 26;
    }

    @Override
    public String getEntityName() {
        return "TemplateConnectionBean";
    }

    @Override
    public Class<TemplateConnectionBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Reads localId, matching __ID_PROPERTY; the cursor's getId goes through this getter.
     */
    public static final class TemplateConnectionBeanIdGetter implements IdGetter<TemplateConnectionBean> {
        @Override
        public long getId(TemplateConnectionBean object) {
            return object.getLocalId();
        }
    }
}
