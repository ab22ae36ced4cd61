/*
 * Writes ContactCommonFilterBean objects into an ObjectBox store, using the entity metadata in
 * ContactCommonFilterBean_, whose Factory hands out a cursor for a given transaction. The property
 * ids used by put are copied once from ContactCommonFilterBean_ in the static block. getId reads
 * the key through the shared id getter, which returns localId.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class ContactCommonFilterBeanCursor extends Cursor<ContactCommonFilterBean> {
    private static final ContactCommonFilterBean_.ContactCommonFilterBeanIdGetter ID_GETTER = ContactCommonFilterBean_.__ID_GETTER;
    private static final int __ID_getAllDataDate;
    private static final int __ID_id;
    private static final int __ID_localCreateTime;
    private static final int __ID_localUpdateTime;
    private static final int __ID_conditionFieldArray;
    private static final int __ID_name;

    public static final class Factory implements CursorFactory<ContactCommonFilterBean> {
        @Override
        public Cursor<ContactCommonFilterBean> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new ContactCommonFilterBeanCursor(transaction, cursorHandle, boxStore);
        }
    }

    static {
        // These must match the ids declared in ContactCommonFilterBean_; a mismatch would send
        // values to the wrong property.
        __ID_id = ContactCommonFilterBean_.id.id;
        __ID_name = ContactCommonFilterBean_.name.id;
        __ID_conditionFieldArray = ContactCommonFilterBean_.conditionFieldArray.id;
        __ID_localCreateTime = ContactCommonFilterBean_.localCreateTime.id;
        __ID_localUpdateTime = ContactCommonFilterBean_.localUpdateTime.id;
        __ID_getAllDataDate = ContactCommonFilterBean_.getAllDataDate.id;
    }

    // Writes the entity in two native calls; the second one returns the local id, which is stored back on the entity.
    @Override
    public long put(ContactCommonFilterBean contactCommonFilterBean) {
        String name = contactCommonFilterBean.getName();
        // A null value is paired with property id 0 instead of its real id, the same id the unused
        // trailing slots carry, so no real property is named for it.
        int nameId = name != null ? __ID_name : 0;
        String conditionFieldArray = contactCommonFilterBean.getConditionFieldArray();
        int conditionFieldArrayId = conditionFieldArray != null ? __ID_conditionFieldArray : 0;
        Date localCreateTime = contactCommonFilterBean.getLocalCreateTime();
        int localCreateTimeId = localCreateTime != null ? __ID_localCreateTime : 0;
        Date localUpdateTime = contactCommonFilterBean.getLocalUpdateTime();
        int localUpdateTimeId = localUpdateTime != null ? __ID_localUpdateTime : 0;
        // Dates are sent as epoch milliseconds from getTime(). Slots this entity has no field for
        // are passed with id 0. The key argument is 0 here, and the entity's localId is passed
        // only in the second call.
        collect313311(this.cursor, 0, 1, nameId, name, conditionFieldArrayId, conditionFieldArray, 0, null, 0, null, __ID_id, contactCommonFilterBean.getId(), localCreateTimeId, localCreateTime != null ? localCreateTime.getTime() : 0, localUpdateTimeId, localUpdateTime != null ? localUpdateTime.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        Date getAllDataDate = contactCommonFilterBean.getGetAllDataDate();
        // getAllDataDate is the one value that goes in this second call, together with the
        // entity's current localId.
        long id = collect004000(this.cursor, contactCommonFilterBean.getLocalId(), 2, getAllDataDate != null ? __ID_getAllDataDate : 0, getAllDataDate != null ? getAllDataDate.getTime() : 0, 0, 0, 0, 0, 0, 0);
        // Keeps the in-memory object in step with the stored key, so a later put with the same
        // object targets the same record.
        contactCommonFilterBean.setLocalId(id);
        return id;
    }

    public ContactCommonFilterBeanCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, ContactCommonFilterBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ContactCommonFilterBean contactCommonFilterBean) {
        return ID_GETTER.getId(contactCommonFilterBean);
    }
}
