/*
 * Writes one BoxEventDetailBean into ObjectBox through a native cursor. The properties are split
 * across six collect calls that together form a single put. Each null value is paired with
 * property id 0 so its slot is skipped, and each Date is converted to epoch milliseconds. Only the
 * last call passes the entity's localId and receives the assigned key. That key is written back
 * before the store is attached and the two to-many relations are applied. BoxEventDetailBean_
 * supplies the property ids, the id getter and this cursor's Factory.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor Wrapper around FFI functions of an entity instance based on annotated properties.
 */
public final class BoxEventDetailBeanCursor extends Cursor<BoxEventDetailBean> {
    /**
     * Resolves to BoxEventDetailBean_'s getter, which returns localId rather than the id field, so
     * getId reports the same key that put writes.
     */
    private final static BoxEventDetailBean_.BoxEventDetailBeanIdGetter ID_GETTER =
            BoxEventDetailBean_.__ID_GETTER;

    private final static int __ID_id = BoxEventDetailBean_.id.id;
    private final static int __ID_repeatType = BoxEventDetailBean_.repeatType.id;
    private final static int __ID_finishRepeatTime = BoxEventDetailBean_.finishRepeatTime.id;
    private final static int __ID_createTime = BoxEventDetailBean_.createTime.id;
    private final static int __ID_startTime = BoxEventDetailBean_.startTime.id;
    private final static int __ID_endTime = BoxEventDetailBean_.endTime.id;
    private final static int __ID_intro = BoxEventDetailBean_.intro.id;
    private final static int __ID_title = BoxEventDetailBean_.title.id;
    private final static int __ID_advanceMinute = BoxEventDetailBean_.advanceMinute.id;
    private final static int __ID_isAllDay = BoxEventDetailBean_.isAllDay.id;
    private final static int __ID_duration = BoxEventDetailBean_.duration.id;
    private final static int __ID_place = BoxEventDetailBean_.place.id;
    private final static int __ID_eventLabelItems = BoxEventDetailBean_.eventLabelItems.id;
    private final static int __ID_eventConnectionItems = BoxEventDetailBean_.eventConnectionItems.id;
    private final static int __ID_summaries = BoxEventDetailBean_.summaries.id;
    private final static int __ID_color = BoxEventDetailBean_.color.id;
    private final static int __ID_localCreateTime = BoxEventDetailBean_.localCreateTime.id;
    private final static int __ID_localUpdateTime = BoxEventDetailBean_.localUpdateTime.id;
    private final static int __ID_hideDays = BoxEventDetailBean_.hideDays.id;
    private final static int __ID_toDoCount = BoxEventDetailBean_.toDoCount.id;
    private final static int __ID_userId = BoxEventDetailBean_.userId.id;
    private final static int __ID_isDel = BoxEventDetailBean_.isDel.id;
    private final static int __ID_calId = BoxEventDetailBean_.calId.id;
    private final static int __ID_calEventId = BoxEventDetailBean_.calEventId.id;
    private final static int __ID_rRule = BoxEventDetailBean_.rRule.id;
    private final static int __ID_rRuleStr = BoxEventDetailBean_.rRuleStr.id;
    private final static int __ID_dataFrom = BoxEventDetailBean_.dataFrom.id;
    private final static int __ID_modifyRecordArray = BoxEventDetailBean_.modifyRecordArray.id;
    private final static int __ID_summaryModifyRecordArray = BoxEventDetailBean_.summaryModifyRecordArray.id;
    private final static int __ID_getAllDataDate = BoxEventDetailBean_.getAllDataDate.id;
    private final static int __ID_images = BoxEventDetailBean_.images.id;

    /**
     * The six collect calls run in a fixed order. The first passes flag 1 to open the record and
     * the last passes flag 2 together with the key, so a new property belongs in a free slot of
     * one of these calls, never after the final one.
     */
    @Override
    public long put(BoxEventDetailBean entity) {
        String repeatType = entity.getRepeatType();
        // An id of 0 tells the native side to ignore the paired value, so a null repeatType is
        // left out of the record rather than written.
        int __id2 = repeatType != null ? __ID_repeatType : 0;
        String intro = entity.getIntro();
        int __id7 = intro != null ? __ID_intro : 0;
        String title = entity.getTitle();
        int __id8 = title != null ? __ID_title : 0;
        String advanceMinute = entity.getAdvanceMinute();
        int __id9 = advanceMinute != null ? __ID_advanceMinute : 0;

        // This first call carries four string slots; key 0 and flag 1 start a record whose key is
        // supplied only at the end.
        collect400000(cursor, 0, 1,
                __id2, repeatType, __id7, intro, __id8, title, __id9, advanceMinute);

        String isAllDay = entity.getIsAllDay();
        int __id10 = isAllDay != null ? __ID_isAllDay : 0;
        String duration = entity.getDuration();
        int __id11 = duration != null ? __ID_duration : 0;
        String place = entity.getPlace();
        int __id12 = place != null ? __ID_place : 0;
        String eventLabelItems = entity.getEventLabelItems();
        int __id13 = eventLabelItems != null ? __ID_eventLabelItems : 0;

        // The middle calls pass flag 0 and only add values to the record opened above.
        collect400000(cursor, 0, 0,
                __id10, isAllDay, __id11, duration, __id12, place, __id13, eventLabelItems);

        String eventConnectionItems = entity.getEventConnectionItems();
        int __id14 = eventConnectionItems != null ? __ID_eventConnectionItems : 0;
        String summaries = entity.getSummaries();
        int __id15 = summaries != null ? __ID_summaries : 0;
        String color = entity.getColor();
        int __id22 = color != null ? __ID_color : 0;
        String hideDays = entity.getHideDays();
        int __id19 = hideDays != null ? __ID_hideDays : 0;

        collect400000(cursor, 0, 0,
                __id14, eventConnectionItems, __id15, summaries, __id22, color, __id19, hideDays);

        String isDel = entity.getIsDel();
        int __id23 = isDel != null ? __ID_isDel : 0;
        String rRule = entity.getRRule();
        int __id27 = rRule != null ? __ID_rRule : 0;
        String rRuleStr = entity.getRRuleStr();
        int __id28 = rRuleStr != null ? __ID_rRuleStr : 0;
        String modifyRecordArray = entity.getModifyRecordArray();
        int __id30 = modifyRecordArray != null ? __ID_modifyRecordArray : 0;

        collect400000(cursor, 0, 0,
                __id23, isDel, __id27, rRule, __id28, rRuleStr, __id30, modifyRecordArray);

        String summaryModifyRecordArray = entity.getSummaryModifyRecordArray();
        int __id31 = summaryModifyRecordArray != null ? __ID_summaryModifyRecordArray : 0;
        String images = entity.getImages();
        int __id33 = images != null ? __ID_images : 0;
        Integer dataFrom = entity.getDataFrom();
        // dataFrom is unboxed only when __id29 is nonzero, so a null Integer never throws; the 0
        // sent with id 0 is ignored.
        int __id29 = dataFrom != null ? __ID_dataFrom : 0;

        collect313311(cursor, 0, 0,
                __id31, summaryModifyRecordArray, __id33, images,
                0, null, 0, null,
                __ID_id, entity.getId(),
                __ID_userId, entity.getUserId(),
                __ID_calId, entity.getCalId(),
                __ID_toDoCount, entity.getToDoCount(),
                __id29, __id29 != 0 ? dataFrom : 0,
                0, 0,
                0, 0,
                0, 0);

        Date finishRepeatTime = entity.getFinishRepeatTime();
        // getTime() is called only when the id is nonzero, so a null Date is skipped without a
        // NullPointerException.
        int __id3 = finishRepeatTime != null ? __ID_finishRepeatTime : 0;
        Date createTime = entity.getCreateTime();
        int __id5 = createTime != null ? __ID_createTime : 0;
        Date startTime = entity.getStartTime();
        int __id6 = startTime != null ? __ID_startTime : 0;

        // calEventId is a primitive long and is always written; the three optional dates fill the
        // remaining long slots.
        collect004000(cursor, 0, 0,
                __ID_calEventId, entity.getCalEventId(),
                __id3, __id3 != 0 ? finishRepeatTime.getTime() : 0,
                __id5, __id5 != 0 ? createTime.getTime() : 0,
                __id6, __id6 != 0 ? startTime.getTime() : 0);

        Date endTime = entity.getEndTime();
        int __idEndTime = endTime != null ? __ID_endTime : 0;
        Date localCreateTime = entity.getLocalCreateTime();
        int __id17 = localCreateTime != null ? __ID_localCreateTime : 0;
        Date localUpdateTime = entity.getLocalUpdateTime();
        int __id18 = localUpdateTime != null ? __ID_localUpdateTime : 0;
        Date getAllDataDate = entity.getAllDataDate();
        int __idGetAllDataDate = getAllDataDate != null ? __ID_getAllDataDate : 0;

        // This final call passes localId as the key and flag 2 to complete the record. A bean with
        // localId 0 gets the id the store assigns, while a nonzero localId names the record to
        // write.
        long __assignedId = collect004000(cursor, entity.getLocalId(), 2,
                __idEndTime, __idEndTime != 0 ? endTime.getTime() : 0,
                __id17, __id17 != 0 ? localCreateTime.getTime() : 0,
                __id18, __id18 != 0 ? localUpdateTime.getTime() : 0,
                __idGetAllDataDate, __idGetAllDataDate != 0 ? getAllDataDate.getTime() : 0);
        // The key is set before the relations are applied, because those link rows by this key.
        entity.setLocalId(__assignedId);

        attachStore(entity);
        // Applies pending changes in the summary and then the label list.
        checkApplyToManyToDb(entity.summary, SummaryBean.class);
        checkApplyToManyToDb(entity.label, BoxEventLabelBean.class);
        return __assignedId;
    }

    public BoxEventDetailBeanCursor(Transaction tx, long cursor, BoxStore store) {
        super(tx, cursor, BoxEventDetailBean_.__INSTANCE, store);
    }

    /**
     * Copies boxStoreForEntities, which is inherited from Cursor, into the entity after each put.
     */
    public final void attachStore(BoxEventDetailBean __entity) {
        __entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(BoxEventDetailBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Exposed as BoxEventDetailBean_.__CURSOR_FACTORY so the library can build this cursor type on
     * demand.
     */
    public static final class Factory implements CursorFactory<BoxEventDetailBean> {
        @Override
        public Cursor<BoxEventDetailBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BoxEventDetailBeanCursor(tx, cursor, boxStore);
        }
    }
}
