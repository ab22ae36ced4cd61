/*
 * Static ObjectBox model of InteractionRecordBean: the entity id and names, one Property per
 * field, the cursor factory and the id getter, all exposed through EntityInfo. The cursor reads
 * its property ids from these constants. Static initialization runs top to bottom, so __INSTANCE
 * must be declared before the Property fields that take it as their owner; otherwise they would
 * capture null.
 */
package com.syrodex.innovation.connect.base;

import java.util.Date;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class InteractionRecordBean_ implements EntityInfo<InteractionRecordBean> {
    public static final String __DB_NAME = "InteractionRecordBean";
    /**
     * The same value is returned as a literal by getEntityId, so the two must change together.
     */
    public static final int __ENTITY_ID = 49;
    public static final String __ENTITY_NAME = "InteractionRecordBean";
    public static final Class<InteractionRecordBean> __ENTITY_CLASS = InteractionRecordBean.class;
    public static final CursorFactory<InteractionRecordBean> __CURSOR_FACTORY = new InteractionRecordBeanCursor.Factory();
    public static final InteractionRecordBeanIdGetter __ID_GETTER = new InteractionRecordBeanIdGetter();
    public static final InteractionRecordBean_ __INSTANCE = new InteractionRecordBean_();
    /**
     * The arguments are owner, ordinal, property id, Java type and name. Ordinals run from 0 to 12
     * and ids from 1 to 13 in field order, and only localId carries the id flag and a database
     * name.
     */
    public static final Property<InteractionRecordBean> localId = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "localId", true, "localId");
    public static final Property<InteractionRecordBean> content = new Property<>(__INSTANCE, 1, 2, String.class, "content");
    public static final Property<InteractionRecordBean> interactionTime = new Property<>(__INSTANCE, 2, 3, String.class, "interactionTime");
    public static final Property<InteractionRecordBean> localCreateTime = new Property<>(__INSTANCE, 3, 4, String.class, "localCreateTime");
    public static final Property<InteractionRecordBean> localUpdateTime = new Property<>(__INSTANCE, 4, 5, String.class, "localUpdateTime");
    public static final Property<InteractionRecordBean> type = new Property<>(__INSTANCE, 5, 6, String.class, "type");
    public static final Property<InteractionRecordBean> id = new Property<>(__INSTANCE, 6, 7, Long.TYPE, "id");
    public static final Property<InteractionRecordBean> connectionId = new Property<>(__INSTANCE, 7, 8, Long.TYPE, "connectionId");
    public static final Property<InteractionRecordBean> connectionLocalId = new Property<>(__INSTANCE, 8, 9, Long.TYPE, "connectionLocalId");
    public static final Property<InteractionRecordBean> connectionLocalIds = new Property<>(__INSTANCE, 9, 10, String.class, "connectionLocalIds");
    public static final Property<InteractionRecordBean> interactionTimeDate = new Property<>(__INSTANCE, 10, 11, Date.class, "interactionTimeDate");
    public static final Property<InteractionRecordBean> getAllDataDate = new Property<>(__INSTANCE, 11, 12, Date.class, "getAllDataDate");
    public static final Property<InteractionRecordBean> images = new Property<>(__INSTANCE, 12, 13, String.class, "images");
    @SuppressWarnings("unchecked")
    public static final Property<InteractionRecordBean>[] __ALL_PROPERTIES = new Property[]{localId, content, interactionTime, localCreateTime, localUpdateTime, type, id, connectionId, connectionLocalId, connectionLocalIds, interactionTimeDate, getAllDataDate, images};
    public static final Property<InteractionRecordBean> __ID_PROPERTY = localId;

    @Override // io.objectbox.EntityInfo
    public Property<InteractionRecordBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override // io.objectbox.EntityInfo
    public Class<InteractionRecordBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override // io.objectbox.EntityInfo
    public CursorFactory<InteractionRecordBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override // io.objectbox.EntityInfo
    public int getEntityId() {
        return 49;
    }

    @Override // io.objectbox.EntityInfo
    public IdGetter<InteractionRecordBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override // io.objectbox.EntityInfo
    public String getDbName() {
        // Returns the same text as __DB_NAME and getEntityName, repeated as a literal, so a rename
        // must touch all of them.
        return "InteractionRecordBean";
    }

    @Override // io.objectbox.EntityInfo
    public String getEntityName() {
        return "InteractionRecordBean";
    }

    /**
     * Supplies the key from localId. The cursor's getId goes through this getter.
     */
    public static final class InteractionRecordBeanIdGetter implements IdGetter<InteractionRecordBean> {
        @Override // io.objectbox.internal.IdGetter
        public long getId(InteractionRecordBean entity) {
            return entity.getLocalId();
        }
    }
}
