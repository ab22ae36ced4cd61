/*
 * Describes the BoxOccasionBean entity to ObjectBox: its names, entity id 63, its eight properties
 * and which one is the key. Static fields initialise in textual order, so __INSTANCE exists before
 * the Property objects that refer to it. The static block at the end fills in the cursor factory
 * and id getter. The interface methods return these same static values, and BoxOccasionBeanCursor
 * reads them too.
 */
package com.syrodex.innovation.connect.base;

import java.util.Date;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BoxOccasionBean_ implements EntityInfo<BoxOccasionBean> {
    /**
     * Must stay declared before the Property fields, which pass it as their owner; moved below
     * them, they would receive null.
     */
    public static final BoxOccasionBean_ __INSTANCE = new BoxOccasionBean_();
    public static final String __DB_NAME = "BoxOccasionBean";
    public static final String __ENTITY_NAME = "BoxOccasionBean";
    public static final CursorFactory<BoxOccasionBean> __CURSOR_FACTORY;
    public static final BoxOccasionBeanIdGetter __ID_GETTER;
    public static final int __ENTITY_ID = 63;
    public static final Class<BoxOccasionBean> __ENTITY_CLASS = BoxOccasionBean.class;
    /**
     * The extra true and "localId" arguments mark this property as the key, matching __ID_PROPERTY
     * below.
     */
    public static final Property<BoxOccasionBean> localId = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "localId", true, "localId");
    public static final Property<BoxOccasionBean> id = new Property<>(__INSTANCE, 1, 2, Long.TYPE, "id");
    public static final Property<BoxOccasionBean> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");
    public static final Property<BoxOccasionBean> localUpdateTime = new Property<>(__INSTANCE, 3, 4, Date.class, "localUpdateTime");
    public static final Property<BoxOccasionBean> localCreateTime = new Property<>(__INSTANCE, 4, 5, Date.class, "localCreateTime");
    public static final Property<BoxOccasionBean> createTime = new Property<>(__INSTANCE, 5, 6, Date.class, "createTime");
    public static final Property<BoxOccasionBean> updateTime = new Property<>(__INSTANCE, 6, 7, Date.class, "updateTime");
    public static final Property<BoxOccasionBean> getAllDataDate = new Property<>(__INSTANCE, 7, 8, Date.class, "getAllDataDate");
    /**
     * Listed in the same order as each property's ordinal argument, 0 to 7.
     */
    public static final Property<BoxOccasionBean>[] __ALL_PROPERTIES = new Property[]{localId, id, name, localUpdateTime, localCreateTime, createTime, updateTime, getAllDataDate};
    public static final Property<BoxOccasionBean> __ID_PROPERTY = localId;

    @Override
    public String getDbName() {
        // Returns the same literal as __DB_NAME, so the two must be changed together.
        return "BoxOccasionBean";
    }

    @Override
    public int getEntityId() {
        // Must match __ENTITY_ID above.
        return 63;
    }

    @Override
    public String getEntityName() {
        return "BoxOccasionBean";
    }

    @Override
    public Class<BoxOccasionBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<BoxOccasionBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<BoxOccasionBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<BoxOccasionBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public static final class BoxOccasionBeanIdGetter implements IdGetter<BoxOccasionBean> {
        @Override
        public long getId(BoxOccasionBean boxOccasionBean) {
            // Returns localId rather than the id field, so localId serves as the store key.
            return boxOccasionBean.getLocalId();
        }
    }

    static {
        // Runs after every field initialiser above. Until it finishes, getCursorFactory and
        // getIdGetter would return null.
        CursorFactory<BoxOccasionBean> cursorFactory = new BoxOccasionBeanCursor.Factory();
        BoxOccasionBeanIdGetter boxOccasionBeanIdGetter = new BoxOccasionBeanIdGetter();
        __CURSOR_FACTORY = cursorFactory;
        __ID_GETTER = boxOccasionBeanIdGetter;
    }
}
