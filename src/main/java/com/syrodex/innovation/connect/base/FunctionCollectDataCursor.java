/*
 * Reads and writes FunctionCollectData rows for ObjectBox. ObjectBox creates it through Factory,
 * which FunctionCollectData_ exposes as the entity's cursor factory. The property ids it writes
 * are copied from FunctionCollectData_ when the class loads, so the two classes must agree on
 * them.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class FunctionCollectDataCursor extends Cursor<FunctionCollectData> {
    /**
     * These statics are read from FunctionCollectData_ at class initialization, which also
     * initializes that class. They hold the property ids 2, 3 and 4 declared there.
     */
    private static final FunctionCollectData_.FunctionCollectDataIdGetter ID_GETTER = FunctionCollectData_.__ID_GETTER;
    private static final int __ID_functionType = FunctionCollectData_.functionType.id;
    private static final int __ID_collectType = FunctionCollectData_.collectType.id;
    private static final int __ID_currentTotalTimes = FunctionCollectData_.currentTotalTimes.id;

    public static final class Factory implements CursorFactory<FunctionCollectData> {
        @Override // io.objectbox.internal.CursorFactory
        public Cursor<FunctionCollectData> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new FunctionCollectDataCursor(transaction, cursorHandle, boxStore);
        }
    }

    public FunctionCollectDataCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, FunctionCollectData_.__INSTANCE, boxStore);
    }

    @Override // io.objectbox.Cursor
    public long put(FunctionCollectData entity) {
        // Passes the entity's current localId and its three long properties with their property
        // ids in one native call. The last property-id/value pair is 0 and 0L, which fills an
        // unused slot. The returned id is written back into the entity so that the object and the
        // stored row share one id.
        long localId = Cursor.collect004000(this.cursor, entity.getLocalId(), 3, __ID_functionType, entity.getFunctionType(), __ID_collectType, entity.getCollectType(), __ID_currentTotalTimes, entity.getCurrentTotalTimes(), 0, 0L);
        entity.setLocalId(localId);
        return localId;
    }

    @Override // io.objectbox.Cursor
    public long getId(FunctionCollectData entity) {
        // Delegates to the shared id getter, which returns localId.
        return ID_GETTER.getId(entity);
    }
}
