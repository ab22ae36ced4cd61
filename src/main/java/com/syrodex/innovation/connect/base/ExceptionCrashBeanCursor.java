/*
 * Writes ExceptionCrashBean objects into an ObjectBox store. The nested Factory builds one cursor
 * per transaction and native handle, and each cursor takes its entity metadata from
 * ExceptionCrashBean_.__INSTANCE. getId reads the key through ExceptionCrashBean_'s id getter. put
 * sends localId and crashInfo to the store in one collect call, then writes the resulting id back
 * onto the object.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class ExceptionCrashBeanCursor extends Cursor<ExceptionCrashBean> {
    private static final ExceptionCrashBean_.ExceptionCrashBeanIdGetter ID_GETTER = ExceptionCrashBean_.__ID_GETTER;
    /**
     * Property id of crashInfo, which is 2 in ExceptionCrashBean_; put uses it to tag the first
     * string slot.
     */
    private static final int __ID_crashInfo = ExceptionCrashBean_.crashInfo.id;

    public static final class Factory implements CursorFactory<ExceptionCrashBean> {
        @Override
        public Cursor<ExceptionCrashBean> createCursor(Transaction transaction, long handle, BoxStore boxStore) {
            return new ExceptionCrashBeanCursor(transaction, handle, boxStore);
        }
    }

    public ExceptionCrashBeanCursor(Transaction transaction, long handle, BoxStore boxStore) {
        super(transaction, handle, ExceptionCrashBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ExceptionCrashBean exceptionCrashBean) {
        return ID_GETTER.getId(exceptionCrashBean);
    }

    @Override
    public long put(ExceptionCrashBean exceptionCrashBean) {
        String crashInfo = exceptionCrashBean.getCrashInfo();
        // a null value is written with property id 0, i.e. skipped
        int crashInfoId = crashInfo != null ? __ID_crashInfo : 0;
        // Only the first string slot carries data. Every other id and value argument is 0 or null,
        // which leaves those slots empty.
        long id = Cursor.collect313311(cursor, exceptionCrashBean.getLocalId(), 3, crashInfoId, crashInfo, 0, null, 0, null, 0, null,
                0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the returned id back keeps localId matched to the stored record, so a later put
        // of the same object uses the same key.
        exceptionCrashBean.setLocalId(id);
        return id;
    }
}
