/*
 * Describes BoxOperationLogBean to ObjectBox: its names, entity id 9, its seven properties and the
 * key property. Static fields initialise in textual order, so __INSTANCE is created before the
 * Property objects that take it as their owner. The closing static block supplies the cursor
 * factory and id getter, which the interface methods and BoxOperationLogBeanCursor read.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BoxOperationLogBean_ implements EntityInfo<BoxOperationLogBean> {
    public static final BoxOperationLogBean_ __INSTANCE = new BoxOperationLogBean_();
    public static final String __DB_NAME = "BoxOperationLogBean";
    public static final String __ENTITY_NAME = "BoxOperationLogBean";
    public static final CursorFactory<BoxOperationLogBean> __CURSOR_FACTORY;
    public static final BoxOperationLogBeanIdGetter __ID_GETTER;
    public static final int __ENTITY_ID = 9;
    public static final Class<BoxOperationLogBean> __ENTITY_CLASS = BoxOperationLogBean.class;
    public static final Property<BoxOperationLogBean> operationLogArray = new Property<>(__INSTANCE, 0, 1, String.class, "operationLogArray");
    public static final Property<BoxOperationLogBean> optTime = new Property<>(__INSTANCE, 1, 2, Long.TYPE, "optTime");
    public static final Property<BoxOperationLogBean> module = new Property<>(__INSTANCE, 2, 3, String.class, "module");
    public static final Property<BoxOperationLogBean> optType = new Property<>(__INSTANCE, 3, 4, String.class, "optType");
    /**
     * The true and "id" arguments mark id as the key; __ID_PROPERTY points at the same object.
     */
    public static final Property<BoxOperationLogBean> id = new Property<>(__INSTANCE, 4, 5, Long.TYPE, "id", true, "id");
    public static final Property<BoxOperationLogBean> dataId = new Property<>(__INSTANCE, 5, 6, String.class, "dataId");
    /**
     * Declared with Long.class rather than Long.TYPE because the bean field is a nullable Long,
     * whereas optTime uses the primitive type.
     */
    public static final Property<BoxOperationLogBean> toDoLocalId = new Property<>(__INSTANCE, 6, 7, Long.class, "toDoLocalId");
    /**
     * Order matches the ordinals 0 to 6.
     */
    public static final Property<BoxOperationLogBean>[] __ALL_PROPERTIES = new Property[]{operationLogArray, optTime, module, optType, id, dataId, toDoLocalId};
    public static final Property<BoxOperationLogBean> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return "BoxOperationLogBean";
    }

    @Override
    public int getEntityId() {
        // Must match __ENTITY_ID above.
        return 9;
    }

    @Override
    public String getEntityName() {
        return "BoxOperationLogBean";
    }

    @Override
    public Class<BoxOperationLogBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<BoxOperationLogBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<BoxOperationLogBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<BoxOperationLogBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public static final class BoxOperationLogBeanIdGetter implements IdGetter<BoxOperationLogBean> {
        @Override
        public long getId(BoxOperationLogBean boxOperationLogBean) {
            // Returns the bean's id field, so put and getId agree on the key.
            return boxOperationLogBean.getId();
        }
    }

    static {
        CursorFactory<BoxOperationLogBean> cursorFactory = new BoxOperationLogBeanCursor.Factory();
        BoxOperationLogBeanIdGetter boxOperationLogBeanIdGetter = new BoxOperationLogBeanIdGetter();
        // Assigned last, after every field initialiser; until then the interface getters would
        // return null.
        __CURSOR_FACTORY = cursorFactory;
        __ID_GETTER = boxOperationLogBeanIdGetter;
    }
}
