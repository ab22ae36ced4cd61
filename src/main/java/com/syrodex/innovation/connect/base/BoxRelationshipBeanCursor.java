/*
 * Persists BoxRelationshipBean objects through an ObjectBox native cursor. put reads each property
 * through the bean's getters and pairs it with the numeric property id taken from
 * BoxRelationshipBean_. It sends the values to the native store in fixed-shape collect calls, then
 * copies the id the store returns back into the entity. getId reads the id through the shared id
 * getter. The nested Factory is what BoxRelationshipBean_ hands to ObjectBox so it can build
 * cursors for a transaction.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class BoxRelationshipBeanCursor extends Cursor<BoxRelationshipBean> {
    /**
     * Shared getter from BoxRelationshipBean_; it reads localId, so getId and the key passed by
     * put refer to the same field.
     */
    private static final BoxRelationshipBean_.BoxRelationshipBeanIdGetter ID_GETTER = BoxRelationshipBean_.__ID_GETTER;

    /**
     * Property ids are copied once from the entity info and passed to the native calls, so they
     * must match the ids declared there; for example, solarDate is 2 and getAllDataDate is 13.
     */
    private static final int __ID_solarDate = BoxRelationshipBean_.solarDate.id;
    private static final int __ID_connectionLocalId = BoxRelationshipBean_.connectionLocalId.id;
    private static final int __ID_gender = BoxRelationshipBean_.gender.id;
    private static final int __ID_lunarDate = BoxRelationshipBean_.lunarDate.id;
    private static final int __ID_name = BoxRelationshipBean_.name.id;
    private static final int __ID_remark = BoxRelationshipBean_.remark.id;
    private static final int __ID_relationshipLocalId = BoxRelationshipBean_.relationshipLocalId.id;
    private static final int __ID_myLocalId = BoxRelationshipBean_.myLocalId.id;
    private static final int __ID_remindType = BoxRelationshipBean_.remindType.id;
    private static final int __ID_birthVal = BoxRelationshipBean_.birthVal.id;
    private static final int __ID_advanceGiftDay = BoxRelationshipBean_.advanceGiftDay.id;
    private static final int __ID_getAllDataDate = BoxRelationshipBean_.getAllDataDate.id;

    public BoxRelationshipBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BoxRelationshipBean_.__INSTANCE, boxStore);
    }

    // Writes the entity in three native batches; a property id of 0 marks a null value
    @Override
    public long put(BoxRelationshipBean entity) {
        String solarDate = entity.getSolarDate();
        int __id1 = solarDate != null ? __ID_solarDate : 0;
        String connectionLocalId = entity.getConnectionLocalId();
        int __id2 = connectionLocalId != null ? __ID_connectionLocalId : 0;
        String gender = entity.getGender();
        int __id3 = gender != null ? __ID_gender : 0;
        String lunarDate = entity.getLunarDate();
        int __id4 = lunarDate != null ? __ID_lunarDate : 0;
        // Flag 1 marks this as the first of three batches for one record; the key 0 given here is
        // not used until the final call.
        collect400000(this.cursor, 0, 1, __id1, solarDate, __id2, connectionLocalId, __id3, gender, __id4, lunarDate);
        String name = entity.getName();
        int __id5 = name != null ? __ID_name : 0;
        String remark = entity.getRemark();
        int __id6 = remark != null ? __ID_remark : 0;
        String relationshipLocalId = entity.getRelationshipLocalId();
        int __id7 = relationshipLocalId != null ? __ID_relationshipLocalId : 0;
        String myLocalId = entity.getMyLocalId();
        int __id8 = myLocalId != null ? __ID_myLocalId : 0;
        // Flag 0 makes this a middle batch, carrying four more string properties into the same
        // record.
        collect400000(this.cursor, 0, 0, __id5, name, __id6, remark, __id7, relationshipLocalId, __id8, myLocalId);
        String remindType = entity.getRemindType();
        int __id9 = remindType != null ? __ID_remindType : 0;
        String birthVal = entity.getBirthVal();
        int __id10 = birthVal != null ? __ID_birthVal : 0;
        String advanceGiftDay = entity.getAdvanceGiftDay();
        int __id11 = advanceGiftDay != null ? __ID_advanceGiftDay : 0;
        Date getAllDataDate = entity.getGetAllDataDate();
        int __id12 = getAllDataDate != null ? __ID_getAllDataDate : 0;
        // Flag 2 completes the put, with the entity's current localId as key. The fourth string
        // slot is left empty (id 0, null). The Date is stored as epoch milliseconds only when it
        // is present, and the remaining numeric slots are unused zeros.
        long localId = collect313311(this.cursor, entity.getLocalId(), 2, __id9, remindType, __id10, birthVal, __id11, advanceGiftDay, 0, null, __id12, __id12 != 0 ? getAllDataDate.getTime() : 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // Writing the returned id back means a later put of the same object targets the stored
        // record rather than a new one.
        entity.setLocalId(localId);
        return localId;
    }

    @Override
    public long getId(BoxRelationshipBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Reached through BoxRelationshipBean_.__CURSOR_FACTORY; each call wraps a native cursor
     * handle in a new cursor bound to the given transaction and store.
     */
    public static final class Factory implements CursorFactory<BoxRelationshipBean> {
        @Override
        public Cursor<BoxRelationshipBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new BoxRelationshipBeanCursor(tx, cursorHandle, boxStore);
        }
    }
}
