package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

public final class ToDoBeanCursor extends Cursor<ToDoBean> {

    private final static ToDoBean_.ToDoBeanIdGetter ID_GETTER = ToDoBean_.__ID_GETTER;

    private final static int __ID_isDone = ToDoBean_.isDone.id;
    private final static int __ID_createTime = ToDoBean_.createTime.id;
    private final static int __ID_intro = ToDoBean_.intro.id;
    private final static int __ID_title = ToDoBean_.title.id;
    private final static int __ID_eventName = ToDoBean_.eventName.id;
    private final static int __ID_finishTime = ToDoBean_.finishTime.id;
    private final static int __ID_summaryName = ToDoBean_.summaryName.id;
    private final static int __ID_isDel = ToDoBean_.isDel.id;
    private final static int __ID_deadline = ToDoBean_.deadline.id;
    private final static int __ID_advanceMinute = ToDoBean_.advanceMinute.id;
    private final static int __ID_eventId = ToDoBean_.eventId.id;
    private final static int __ID_istop = ToDoBean_.istop.id;
    private final static int __ID_id = ToDoBean_.id.id;
    private final static int __ID_eventLocalId = ToDoBean_.eventLocalId.id;
    private final static int __ID_sId = ToDoBean_.sId.id;
    private final static int __ID_summaryLocalId = ToDoBean_.summaryLocalId.id;
    private final static int __ID_summaryId = ToDoBean_.summaryId.id;
    private final static int __ID_updateTime = ToDoBean_.updateTime.id;
    private final static int __ID_localCreateTime = ToDoBean_.localCreateTime.id;
    private final static int __ID_localUpdateTime = ToDoBean_.localUpdateTime.id;
    private final static int __ID_deadlineDate = ToDoBean_.deadlineDate.id;
    private final static int __ID_getAllDataDate = ToDoBean_.getAllDataDate.id;

    @Override
    public long getId(ToDoBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * To-one relations:
     * summary --> SummaryBean
     */
    @Override
    public final long put(ToDoBean entity) {
        // When summary.internalRequiresPutTarget() is true, the SummaryBean target is put before any of this entity's
        // properties are collected. The target cursor is closed in finally even if that put
        // throws.
        ToOne<SummaryBean> summary = entity.summary;
        if (summary != null && summary.internalRequiresPutTarget()) {
            Cursor<SummaryBean> targetCursor = getRelationTargetCursor(SummaryBean.class);

            try {
                summary.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String isDone = entity.getIsDone();
        // A null value gets property id 0, which leaves that slot unused, so null strings are left
        // out of the record instead of being stored as empty.
        int __id1 = isDone != null ? __ID_isDone : 0;
        String createTime = entity.getCreateTime();
        int __id2 = createTime != null ? __ID_createTime : 0;
        String intro = entity.getIntro();
        int __id3 = intro != null ? __ID_intro : 0;
        String title = entity.getTitle();
        int __id4 = title != null ? __ID_title : 0;
        // Only this first batch passes 1 as its third argument, the middle batches pass 0 and the
        // final one passes 2, so the batches must stay in this order.
        collect400000(cursor, 0, 1,
                __id1, isDone, __id2, createTime,
                __id3, intro, __id4, title);

        String eventName = entity.getEventName();
        int __id5 = eventName != null ? __ID_eventName : 0;
        String finishTime = entity.getFinishTime();
        int __id6 = finishTime != null ? __ID_finishTime : 0;
        String summaryName = entity.getSummaryName();
        int __id7 = summaryName != null ? __ID_summaryName : 0;
        String isDel = entity.getIsDel();
        int __id8 = isDel != null ? __ID_isDel : 0;
        collect400000(cursor, 0, 0,
                __id5, eventName, __id6, finishTime,
                __id7, summaryName, __id8, isDel);

        String deadline = entity.getDeadline();
        int __id9 = deadline != null ? __ID_deadline : 0;
        String advanceMinute = entity.getAdvanceMinute();
        int __id10 = advanceMinute != null ? __ID_advanceMinute : 0;
        Long eventId = entity.getEventId();
        int __id11 = eventId != null ? __ID_eventId : 0;
        // A nullable Long is unboxed only when its id is non-zero, so a null eventId sends 0 under
        // id 0 instead of throwing on longValue(). id and istop are primitive longs and are always
        // written.
        collect313311(cursor, 0, 0,
                __id9, deadline, __id10, advanceMinute, 0, null, 0, null,
                __ID_id, entity.getId(), __ID_istop, entity.getIstop(), __id11, __id11 != 0 ? eventId.longValue() : 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        Long eventLocalId = entity.getEventLocalId();
        int __id12 = eventLocalId != null ? __ID_eventLocalId : 0;
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __id12, __id12 != 0 ? eventLocalId.longValue() : 0L, __ID_sId, entity.getSId(), __ID_summaryLocalId, entity.getSummaryLocalId(), 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        Date updateTime = entity.getUpdateTime();
        int __id13 = updateTime != null ? __ID_updateTime : 0;
        Date localCreateTime = entity.getLocalCreateTime();
        int __id14 = localCreateTime != null ? __ID_localCreateTime : 0;
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_summaryId, entity.summary.getTargetId(), __id13, __id13 != 0 ? updateTime.getTime() : 0, __id14, __id14 != 0 ? localCreateTime.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        Date localUpdateTime = entity.getLocalUpdateTime();
        int __id15 = localUpdateTime != null ? __ID_localUpdateTime : 0;
        Date deadlineDate = entity.getDeadlineDate();
        int __id16 = deadlineDate != null ? __ID_deadlineDate : 0;
        Date getAllDataDate = entity.getAllDataDate();
        int __id17 = getAllDataDate != null ? __ID_getAllDataDate : 0;
        // This last batch passes the entity's current localId, and its return value is the id
        // under which the record was stored.
        long __assignedId = collect004000(cursor, entity.getLocalId(), 2,
                __id15, __id15 != 0 ? localUpdateTime.getTime() : 0,
                __id16, __id16 != 0 ? deadlineDate.getTime() : 0,
                __id17, __id17 != 0 ? getAllDataDate.getTime() : 0,
                0, 0);

        // After this write-back, getId on this entity returns the stored id, and attachEntity
        // links the entity to the store before the id is returned.
        entity.setLocalId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }

    public ToDoBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ToDoBean_.__INSTANCE, boxStore);
    }

    public final void attachEntity(ToDoBean entity) {
        // Gives the entity the store reference held by this cursor.
        entity.__boxStore = boxStoreForEntities;
    }

    public static final class Factory implements CursorFactory<ToDoBean> {
        @Override
        public Cursor<ToDoBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ToDoBeanCursor(tx, cursor, boxStore);
        }
    }
}
