/*
 * Describes BoxBackupFileBean to ObjectBox: its database name and entity id, one Property per
 * field with localId as the key, and the cursor factory and id getter the library calls to create
 * cursors and read keys. BoxBackupFileBeanCursor takes the .id of these properties to tag the
 * values it writes. The interface methods return the static constants.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BoxBackupFileBean".
 */
public final class BoxBackupFileBean_ implements EntityInfo<BoxBackupFileBean> {

    public static final String __DB_NAME = "BoxBackupFileBean";
    public static final int __ENTITY_ID = 54;
    public static final String __ENTITY_NAME = "BoxBackupFileBean";

    public static final Class<BoxBackupFileBean> __ENTITY_CLASS = BoxBackupFileBean.class;

    public static final CursorFactory<BoxBackupFileBean> __CURSOR_FACTORY = new BoxBackupFileBeanCursor.Factory();
    public static final BoxBackupFileBeanIdGetter __ID_GETTER = new BoxBackupFileBeanIdGetter();

    /**
     * Created before the Property fields because static initializers run in order and each
     * Property is given __INSTANCE; declared after them it would still be null.
     */
    public static final BoxBackupFileBean_ __INSTANCE = new BoxBackupFileBean_();

    /**
     * true marks localId as the key. Ordinals 0 to 4 match positions in __ALL_PROPERTIES, and ids
     * 1 to 5 are what the cursor sends alongside each value.
     */
    public static final Property<BoxBackupFileBean> localId = new Property<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");

    public static final Property<BoxBackupFileBean> optTime = new Property<>(__INSTANCE, 1, 2, long.class, "optTime");

    public static final Property<BoxBackupFileBean> fileName = new Property<>(__INSTANCE, 2, 3, String.class, "fileName");

    public static final Property<BoxBackupFileBean> operationLogArray = new Property<>(__INSTANCE, 3, 4, String.class, "operationLogArray");

    public static final Property<BoxBackupFileBean> isWrittenToFile = new Property<>(__INSTANCE, 4, 5, boolean.class, "isWrittenToFile");

    @SuppressWarnings("unchecked")
    public static final Property<BoxBackupFileBean>[] __ALL_PROPERTIES = new Property[]{
            localId,
            optTime,
            fileName,
            operationLogArray,
            isWrittenToFile
    };

    public static final Property<BoxBackupFileBean> __ID_PROPERTY = localId;

    @Override
    public Property<BoxBackupFileBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns localId, the same property BoxBackupFileBeanIdGetter reads.
     */
    @Override
    public Property<BoxBackupFileBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<BoxBackupFileBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<BoxBackupFileBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<BoxBackupFileBean> getIdGetter() {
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
     * Reads the key through getLocalId; BoxBackupFileBeanCursor.getId delegates here.
     */
    public static final class BoxBackupFileBeanIdGetter implements IdGetter<BoxBackupFileBean> {
        @Override
        public long getId(BoxBackupFileBean object) {
            return object.getLocalId();
        }
    }
}
