package com.syrodex.innovation.connect.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;

public final class ToDoBean_ implements EntityInfo<ToDoBean> {

    /**
     * Declared first because static fields initialize in textual order. Every Property below
     * passes __INSTANCE, and declaring this field later would hand them null.
     */
    public final static ToDoBean_ __INSTANCE = new ToDoBean_();

    public static final Property<ToDoBean> localId = new Property<>(ToDoBean_.__INSTANCE, 0, 1, long.class, "localId", true, "localId");

    public static final Property<ToDoBean> id = new Property<>(ToDoBean_.__INSTANCE, 1, 2, long.class, "id");

    public static final Property<ToDoBean> isDone = new Property<>(ToDoBean_.__INSTANCE, 2, 3, String.class, "isDone");

    public static final Property<ToDoBean> createTime = new Property<>(ToDoBean_.__INSTANCE, 3, 4, String.class, "createTime");

    public static final Property<ToDoBean> updateTime = new Property<>(ToDoBean_.__INSTANCE, 4, 5, Date.class, "updateTime");

    public static final Property<ToDoBean> intro = new Property<>(ToDoBean_.__INSTANCE, 5, 6, String.class, "intro");

    public static final Property<ToDoBean> title = new Property<>(ToDoBean_.__INSTANCE, 6, 7, String.class, "title");

    public static final Property<ToDoBean> istop = new Property<>(ToDoBean_.__INSTANCE, 7, 8, long.class, "istop");

    public static final Property<ToDoBean> eventId = new Property<>(ToDoBean_.__INSTANCE, 8, 9, Long.class, "eventId");

    public static final Property<ToDoBean> eventName = new Property<>(ToDoBean_.__INSTANCE, 9, 10, String.class, "eventName");

    public static final Property<ToDoBean> eventLocalId = new Property<>(ToDoBean_.__INSTANCE, 10, 11, Long.class, "eventLocalId");

    public static final Property<ToDoBean> finishTime = new Property<>(ToDoBean_.__INSTANCE, 11, 12, String.class, "finishTime");

    public static final Property<ToDoBean> localCreateTime = new Property<>(ToDoBean_.__INSTANCE, 12, 13, Date.class, "localCreateTime");

    public static final Property<ToDoBean> localUpdateTime = new Property<>(ToDoBean_.__INSTANCE, 13, 14, Date.class, "localUpdateTime");

    public static final Property<ToDoBean> sId = new Property<>(ToDoBean_.__INSTANCE, 14, 15, long.class, "sId");

    /**
     * Positions run 0 to 22 in order, but property ids do not: summaryLocalId has id 18 and
     * summaryName has 17, while summaryId at position 22 has id 16. Neither sequence can be
     * derived from the other.
     */
    public static final Property<ToDoBean> summaryLocalId = new Property<>(ToDoBean_.__INSTANCE, 15, 18, long.class, "summaryLocalId");

    public static final Property<ToDoBean> summaryName = new Property<>(ToDoBean_.__INSTANCE, 16, 17, String.class, "summaryName");

    public static final Property<ToDoBean> isDel = new Property<>(ToDoBean_.__INSTANCE, 17, 19, String.class, "isDel");

    public static final Property<ToDoBean> deadline = new Property<>(ToDoBean_.__INSTANCE, 18, 20, String.class, "deadline");

    public static final Property<ToDoBean> advanceMinute = new Property<>(ToDoBean_.__INSTANCE, 19, 21, String.class, "advanceMinute");

    public static final Property<ToDoBean> deadlineDate = new Property<>(ToDoBean_.__INSTANCE, 20, 22, Date.class, "deadlineDate");

    public static final Property<ToDoBean> getAllDataDate = new Property<>(ToDoBean_.__INSTANCE, 21, 23, Date.class, "getAllDataDate");

    public static final Property<ToDoBean> summaryId = new Property<>(ToDoBean_.__INSTANCE, 22, 16, long.class, "summaryId", true);

    /**
     * Properties must be listed in position order, from localId at position 0 to summaryId at
     * position 22.
     */
    public static final Property<ToDoBean>[] __ALL_PROPERTIES = new Property[]{
            localId,
            id,
            isDone,
            createTime,
            updateTime,
            intro,
            title,
            istop,
            eventId,
            eventName,
            eventLocalId,
            finishTime,
            localCreateTime,
            localUpdateTime,
            sId,
            summaryLocalId,
            summaryName,
            isDel,
            deadline,
            advanceMinute,
            deadlineDate,
            getAllDataDate,
            summaryId
    };

    /**
     * localId is the id property, so a localId value identifies one stored record.
     */
    public static final Property<ToDoBean> __ID_PROPERTY = localId;

    public final static ToDoBeanIdGetter __ID_GETTER = new ToDoBeanIdGetter();

    /**
     * Declared after summaryId, which it reads during static initialization. The getter returns
     * the entity's own ToOne field so ObjectBox can reach the linked SummaryBean.
     */
    public final static RelationInfo<ToDoBean, SummaryBean> summary = new RelationInfo<>(__INSTANCE, SummaryBean_.__INSTANCE, summaryId, new ToOneGetter<ToDoBean>() {
        @Override
        public ToOne<SummaryBean> getToOne(ToDoBean entity) {
            return entity.summary;
        }
    });

    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<ToDoBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ToDoBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<ToDoBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ToDoBean> getCursorFactory() {
        // These getters read static fields at call time, so declaring __CURSOR_FACTORY and the
        // names below their use causes no null.
        return __CURSOR_FACTORY;
    }

    public static final String __DB_NAME = "ToDoBean";

    public static final int __ENTITY_ID = 37;

    public static final String __ENTITY_NAME = "ToDoBean";

    public static final Class<ToDoBean> __ENTITY_CLASS = ToDoBean.class;

    public static final CursorFactory<ToDoBean> __CURSOR_FACTORY = new ToDoBeanCursor.Factory();

    public static final class ToDoBeanIdGetter implements IdGetter<ToDoBean> {
        @Override
        public long getId(ToDoBean object) {
            return object.getLocalId();
        }
    }

}
