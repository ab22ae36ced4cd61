/*
 * Describes the BoxEventDetailBean entity to ObjectBox: its names, its model entity id, one
 * Property per field for 32 fields, which property is the key, and two to-many relations.
 * BoxEventDetailBeanCursor tags each value it writes with the .id of these properties. The library
 * reaches that cursor through __CURSOR_FACTORY and reads keys through __ID_GETTER. Every Property
 * and RelationInfo takes __INSTANCE, so __INSTANCE must be initialised before them; its earlier
 * declaration position provides that.
 */
package com.syrodex.innovation.connect.base;

import java.util.Date;
import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;

import io.objectbox.relation.RelationInfo;

/**
 * Properties for entity "BoxEventDetailBean".
 */
public final class BoxEventDetailBean_ implements EntityInfo<BoxEventDetailBean> {

    public static final String __DB_NAME = "BoxEventDetailBean";

    /**
     * getEntityId returns the literal 35 rather than this constant, so the two values must be
     * changed together.
     */
    public static final int __ENTITY_ID = 35;

    public static final String __ENTITY_NAME = "BoxEventDetailBean";

    public static final Class<BoxEventDetailBean> __ENTITY_CLASS = BoxEventDetailBean.class;

    /**
     * Returned by getCursorFactory; creating it does not open any cursor.
     */
    public static final CursorFactory<BoxEventDetailBean> __CURSOR_FACTORY = new BoxEventDetailBeanCursor.Factory();

    /**
     * Reads localId, the property that __ID_PROPERTY below names as the key.
     */
    public static final BoxEventDetailBeanIdGetter __ID_GETTER = new BoxEventDetailBeanIdGetter();

    /**
     * Must stay above every Property and RelationInfo that takes it; moved below them, it would
     * still be null when they are built during static initialisation.
     */
    public final static BoxEventDetailBean_ __INSTANCE = new BoxEventDetailBean_();

    /**
     * The arguments are the owning entity info, the ordinal (the position in __ALL_PROPERTIES),
     * the model property id, the Java type and the name. This id is an ordinary long property, not
     * the key.
     */
    public final static Property<BoxEventDetailBean> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id");

    /**
     * The two extra arguments mark localId as the id property and give its database name, so
     * localId is the ObjectBox key.
     */
    public final static Property<BoxEventDetailBean> localId =
            new Property<>(__INSTANCE, 1, 2, long.class, "localId", true, "localId");

    public final static Property<BoxEventDetailBean> repeatType =
            new Property<>(__INSTANCE, 2, 3, String.class, "repeatType");

    public final static Property<BoxEventDetailBean> finishRepeatTime =
            new Property<>(__INSTANCE, 3, 4, Date.class, "finishRepeatTime");

    public final static Property<BoxEventDetailBean> createTime =
            new Property<>(__INSTANCE, 4, 5, Date.class, "createTime");

    public final static Property<BoxEventDetailBean> startTime =
            new Property<>(__INSTANCE, 5, 6, Date.class, "startTime");

    public final static Property<BoxEventDetailBean> endTime =
            new Property<>(__INSTANCE, 6, 7, Date.class, "endTime");

    public final static Property<BoxEventDetailBean> intro =
            new Property<>(__INSTANCE, 7, 8, String.class, "intro");

    public final static Property<BoxEventDetailBean> title =
            new Property<>(__INSTANCE, 8, 9, String.class, "title");

    public final static Property<BoxEventDetailBean> advanceMinute =
            new Property<>(__INSTANCE, 9, 10, String.class, "advanceMinute");

    public final static Property<BoxEventDetailBean> isAllDay =
            new Property<>(__INSTANCE, 10, 11, String.class, "isAllDay");

    public final static Property<BoxEventDetailBean> duration =
            new Property<>(__INSTANCE, 11, 12, String.class, "duration");

    public final static Property<BoxEventDetailBean> place =
            new Property<>(__INSTANCE, 12, 13, String.class, "place");

    public final static Property<BoxEventDetailBean> eventLabelItems =
            new Property<>(__INSTANCE, 13, 14, String.class, "eventLabelItems");

    public final static Property<BoxEventDetailBean> eventConnectionItems =
            new Property<>(__INSTANCE, 14, 15, String.class, "eventConnectionItems");

    public final static Property<BoxEventDetailBean> summaries =
            new Property<>(__INSTANCE, 15, 16, String.class, "summaries");

    /**
     * Up to here each model id is the ordinal plus one. color breaks the pattern with ordinal 16
     * and id 24, and the later ones follow no fixed offset, so ids must be read through .id, as
     * the cursor does, never computed from the ordinal.
     */
    public final static Property<BoxEventDetailBean> color =
            new Property<>(__INSTANCE, 16, 24, String.class, "color");

    public final static Property<BoxEventDetailBean> localCreateTime =
            new Property<>(__INSTANCE, 17, 17, Date.class, "localCreateTime");

    public final static Property<BoxEventDetailBean> localUpdateTime =
            new Property<>(__INSTANCE, 18, 18, Date.class, "localUpdateTime");

    public final static Property<BoxEventDetailBean> hideDays =
            new Property<>(__INSTANCE, 19, 19, String.class, "hideDays");

    public final static Property<BoxEventDetailBean> toDoCount =
            new Property<>(__INSTANCE, 20, 22, int.class, "toDoCount");

    public final static Property<BoxEventDetailBean> userId =
            new Property<>(__INSTANCE, 21, 21, long.class, "userId");

    public final static Property<BoxEventDetailBean> isDel =
            new Property<>(__INSTANCE, 22, 23, String.class, "isDel");

    public final static Property<BoxEventDetailBean> calId =
            new Property<>(__INSTANCE, 23, 25, long.class, "calId");

    public final static Property<BoxEventDetailBean> calEventId =
            new Property<>(__INSTANCE, 24, 26, long.class, "calEventId");

    public final static Property<BoxEventDetailBean> rRule =
            new Property<>(__INSTANCE, 25, 27, String.class, "rRule");

    public final static Property<BoxEventDetailBean> rRuleStr =
            new Property<>(__INSTANCE, 26, 28, String.class, "rRuleStr");

    /**
     * Declared as Integer, not int, so the value may be absent; the cursor writes it only when it
     * is non-null.
     */
    public final static Property<BoxEventDetailBean> dataFrom =
            new Property<>(__INSTANCE, 27, 29, Integer.class, "dataFrom");

    public final static Property<BoxEventDetailBean> modifyRecordArray =
            new Property<>(__INSTANCE, 28, 30, String.class, "modifyRecordArray");

    public final static Property<BoxEventDetailBean> summaryModifyRecordArray =
            new Property<>(__INSTANCE, 29, 31, String.class, "summaryModifyRecordArray");

    public final static Property<BoxEventDetailBean> getAllDataDate =
            new Property<>(__INSTANCE, 30, 32, Date.class, "getAllDataDate");

    public final static Property<BoxEventDetailBean> images =
            new Property<>(__INSTANCE, 31, 33, String.class, "images");

    /**
     * Ordered by ordinal, from 0 to 31. getAllProperties hands out this array itself, not a copy.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BoxEventDetailBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            localId,
            repeatType,
            finishRepeatTime,
            createTime,
            startTime,
            endTime,
            intro,
            title,
            advanceMinute,
            isAllDay,
            duration,
            place,
            eventLabelItems,
            eventConnectionItems,
            summaries,
            color,
            localCreateTime,
            localUpdateTime,
            hideDays,
            toDoCount,
            userId,
            isDel,
            calId,
            calEventId,
            rRule,
            rRuleStr,
            dataFrom,
            modifyRecordArray,
            summaryModifyRecordArray,
            getAllDataDate,
            images
    };

    /**
     * The key is localId, which matches what BoxEventDetailBeanIdGetter returns and what the
     * cursor passes on its final collect call.
     */
    public final static Property<BoxEventDetailBean> __ID_PROPERTY = localId;

    /**
     * Links each event to its SummaryBean list through entity.summary. Only the event side has a
     * getter here, and 37 identifies the relation.
     */
    public final static RelationInfo<BoxEventDetailBean, SummaryBean> summary =
            new RelationInfo<>(__INSTANCE, SummaryBean_.__INSTANCE,
                    new ToManyGetter<BoxEventDetailBean>() {
                        @Override
                        public List<SummaryBean> getToMany(BoxEventDetailBean entity) {
                            return entity.summary;
                        }
                    },
                    37);

    /**
     * Links events and BoxEventLabelBean labels under relation id 8. The first getter returns an
     * event's label list and the second returns a label's event list, so the same links can be
     * read from either entity.
     */
    public final static RelationInfo<BoxEventDetailBean, BoxEventLabelBean> label =
            new RelationInfo<>(__INSTANCE, BoxEventLabelBean_.__INSTANCE,
                    new ToManyGetter<BoxEventDetailBean>() {
                        @Override
                        public List<BoxEventLabelBean> getToMany(BoxEventDetailBean entity) {
                            return entity.label;
                        }
                    }
                    ,
                    new ToManyGetter<BoxEventLabelBean>() {
                        @Override
                        public List<BoxEventDetailBean> getToMany(BoxEventLabelBean entity) {
                            return entity.event;
                        }
                    },
                    8);

    @SuppressWarnings("unchecked")
    @Override
    public Property<BoxEventDetailBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<BoxEventDetailBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 35;
    }

    @Override
    public CursorFactory<BoxEventDetailBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<BoxEventDetailBean> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Serves both getIdGetter and the cursor's getId, so key lookups through either path read
     * localId.
     */
    public static final class BoxEventDetailBeanIdGetter implements io.objectbox.internal.IdGetter<BoxEventDetailBean> {
        @Override
        public long getId(BoxEventDetailBean object) {
            return object.getLocalId();
        }
    }

}
