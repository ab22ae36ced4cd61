/*
 * Writes BoxOccasionBean objects into the ObjectBox store. The static block copies each property's
 * id out of BoxOccasionBean_. put then spreads the fields over two native collect calls, storing
 * dates as epoch milliseconds, and writes the key returned by the second call back into the bean's
 * localId. Factory lets BoxOccasionBean_ create cursors of this type, and getId delegates to the
 * same id getter the metadata class uses.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class BoxOccasionBeanCursor extends Cursor<BoxOccasionBean> {
    /**
     * Shared with BoxOccasionBean_. It reads localId, so localId is the key this cursor works
     * with.
     */
    private static final BoxOccasionBean_.BoxOccasionBeanIdGetter ID_GETTER;
    /**
     * Property ids are resolved once in the static block and passed to the native calls in put.
     */
    private static final int __ID_createTime;
    private static final int __ID_getAllDataDate;
    private static final int __ID_id;
    private static final int __ID_localCreateTime;
    private static final int __ID_localUpdateTime;
    private static final int __ID_name;
    private static final int __ID_updateTime;

    // Writes the entity in two native calls; a property id of 0 marks a null value.
    @Override
    public long put(BoxOccasionBean boxOccasionBean) {
        String name = boxOccasionBean.getName();
        int namePropId = name != null ? __ID_name : 0;
        Date localUpdateTime = boxOccasionBean.getLocalUpdateTime();
        int localUpdateTimePropId;
        if (localUpdateTime != null) {
            localUpdateTimePropId = __ID_localUpdateTime;
        } else {
            localUpdateTimePropId = 0;
        }
        Date localCreateTime = boxOccasionBean.getLocalCreateTime();
        int localCreateTimePropId;
        if (localCreateTime != null) {
            localCreateTimePropId = __ID_localCreateTime;
        } else {
            localCreateTimePropId = 0;
        }
        // First call: passes 0 as the key and flag 1, and carries name, the numeric id and the two
        // local dates converted with getTime(). Unused slots are filled with 0 or null.
        Cursor.collect313311(this.cursor, 0L, 1, namePropId, name, 0, null, 0, null, 0, null, __ID_id, boxOccasionBean.getId(), localUpdateTimePropId, localUpdateTimePropId != 0 ? localUpdateTime.getTime() : 0L, localCreateTimePropId, localCreateTimePropId != 0 ? localCreateTime.getTime() : 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        Date createTime = boxOccasionBean.getCreateTime();
        int createTimePropId;
        if (createTime != null) {
            createTimePropId = __ID_createTime;
        } else {
            createTimePropId = 0;
        }
        Date updateTime = boxOccasionBean.getUpdateTime();
        int updateTimePropId;
        if (updateTime != null) {
            updateTimePropId = __ID_updateTime;
        } else {
            updateTimePropId = 0;
        }
        Date getAllDataDate = boxOccasionBean.getGetAllDataDate();
        int getAllDataDatePropId = getAllDataDate != null ? __ID_getAllDataDate : 0;
        // Second call: passes the bean's current localId and flag 2 with the remaining three
        // dates. A null getAllDataDate is sent as property id 0 with value 0. The returned long is
        // the key stored for the entity.
        long localId = Cursor.collect004000(this.cursor, boxOccasionBean.getLocalId(), 2, createTimePropId, createTimePropId != 0 ? createTime.getTime() : 0L, updateTimePropId, updateTimePropId != 0 ? updateTime.getTime() : 0L, getAllDataDatePropId, getAllDataDatePropId != 0 ? getAllDataDate.getTime() : 0L, 0, 0L);
        // Writes the key back so the caller's object holds the key the store returned.
        boxOccasionBean.setLocalId(localId);
        return localId;
    }

    public BoxOccasionBeanCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        // Passes BoxOccasionBean_.__INSTANCE so the base Cursor has this entity's metadata.
        super(transaction, cursorHandle, BoxOccasionBean_.__INSTANCE, boxStore);
    }

    static {
        // Runs when the class loads, so BoxOccasionBean_ is initialised first. Each value is the
        // id of the matching Property declared there.
        ID_GETTER = BoxOccasionBean_.__ID_GETTER;
        __ID_id = BoxOccasionBean_.id.id;
        __ID_name = BoxOccasionBean_.name.id;
        __ID_localUpdateTime = BoxOccasionBean_.localUpdateTime.id;
        __ID_localCreateTime = BoxOccasionBean_.localCreateTime.id;
        __ID_createTime = BoxOccasionBean_.createTime.id;
        __ID_updateTime = BoxOccasionBean_.updateTime.id;
        __ID_getAllDataDate = BoxOccasionBean_.getAllDataDate.id;
    }

    @Override
    public long getId(BoxOccasionBean boxOccasionBean) {
        return ID_GETTER.getId(boxOccasionBean);
    }

    public static final class Factory implements CursorFactory<BoxOccasionBean> {
        @Override
        public Cursor<BoxOccasionBean> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            // Builds a new cursor for each transaction and native cursor handle it is given.
            return new BoxOccasionBeanCursor(transaction, cursorHandle, boxStore);
        }
    }
}
