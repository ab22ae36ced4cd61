/*
 * Describes the stored BoxBackupOperationLogBean entity to ObjectBox: its names, entity id, the
 * cursor factory that writes rows, and one Property per column. The single __INSTANCE is passed
 * into every Property, so each column knows which entity it belongs to. The EntityInfo getters
 * just return these static fields. Records are keyed by localId, read through the nested id
 * getter, not by the column named id.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BoxBackupOperationLogBean".
 */
public final class BoxBackupOperationLogBean_ implements EntityInfo<BoxBackupOperationLogBean> {

    public static final String __DB_NAME = "BoxBackupOperationLogBean";

    /**
     * Returned again as a literal by getEntityId, so the two must change together.
     */
    public static final int __ENTITY_ID = 53;

    public static final String __ENTITY_NAME = "BoxBackupOperationLogBean";

    public static final Class<BoxBackupOperationLogBean> __ENTITY_CLASS = BoxBackupOperationLogBean.class;

    public static final CursorFactory<BoxBackupOperationLogBean> __CURSOR_FACTORY = new BoxBackupOperationLogBeanCursor.Factory();

    public static final BoxBackupOperationLogBeanIdGetter __ID_GETTER = new BoxBackupOperationLogBeanIdGetter();

    public final static BoxBackupOperationLogBean_ __INSTANCE = new BoxBackupOperationLogBean_();

    /**
     * Each Property takes the entity info, the column's position in __ALL_PROPERTIES, its property
     * id, its Java type and its name; positions run 0 to 9 while property ids run 1 to 10.
     */
    public final static Property<BoxBackupOperationLogBean> operationLogArray = new Property<>(__INSTANCE, 0, 1, String.class, "operationLogArray");

    public final static Property<BoxBackupOperationLogBean> optTime = new Property<>(__INSTANCE, 1, 2, long.class, "optTime");

    public final static Property<BoxBackupOperationLogBean> module = new Property<>(__INSTANCE, 2, 3, String.class, "module");

    public final static Property<BoxBackupOperationLogBean> optType = new Property<>(__INSTANCE, 3, 4, String.class, "optType");

    public final static Property<BoxBackupOperationLogBean> id = new Property<>(__INSTANCE, 4, 5, long.class, "id");

    public final static Property<BoxBackupOperationLogBean> dataId = new Property<>(__INSTANCE, 5, 6, String.class, "dataId");

    /**
     * Typed as boxed Long, unlike the other numeric columns, so this column can hold null.
     */
    public final static Property<BoxBackupOperationLogBean> toDoLocalId = new Property<>(__INSTANCE, 6, 7, Long.class, "toDoLocalId");

    public final static Property<BoxBackupOperationLogBean> state = new Property<>(__INSTANCE, 7, 8, int.class, "state");

    /**
     * The extra true marks localId as the key column, and it is the only property here built with
     * that flag.
     */
    public final static Property<BoxBackupOperationLogBean> localId = new Property<>(__INSTANCE, 8, 9, long.class, "localId", true, "localId");

    public final static Property<BoxBackupOperationLogBean> uniqueStr = new Property<>(__INSTANCE, 9, 10, String.class, "uniqueStr");

    /**
     * Order here matches the position given to each Property; for example, state sits at index 7.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BoxBackupOperationLogBean>[] __ALL_PROPERTIES = new Property[]{
        operationLogArray,
        optTime,
        module,
        optType,
        id,
        dataId,
        toDoLocalId,
        state,
        localId,
        uniqueStr
    };

    /**
     * The column named id is an ordinary long value; the key is localId.
     */
    public final static Property<BoxBackupOperationLogBean> __ID_PROPERTY = localId;

    @SuppressWarnings("unchecked")
    @Override
    public Property<BoxBackupOperationLogBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BoxBackupOperationLogBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<BoxBackupOperationLogBean> getEntityClass() {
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
    public CursorFactory<BoxBackupOperationLogBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 53;
    }

    @Override
    public IdGetter<BoxBackupOperationLogBean> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Hands ObjectBox each bean's key from getLocalId, matching __ID_PROPERTY.
     */
    public static final class BoxBackupOperationLogBeanIdGetter implements IdGetter<BoxBackupOperationLogBean> {
        @Override
        public long getId(BoxBackupOperationLogBean object) {
            return object.getLocalId();
        }
    }

}
