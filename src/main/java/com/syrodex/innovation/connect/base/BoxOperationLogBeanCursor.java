/*
 * Writes BoxOperationLogBean objects into the ObjectBox store. The static block resolves property
 * ids from BoxOperationLogBean_. put then sends the four strings in one native call and the two
 * longs in a second, and stores the returned key back into the bean's id. Factory lets the
 * metadata class create cursors of this type.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class BoxOperationLogBeanCursor extends Cursor<BoxOperationLogBean> {
    /**
     * Reads the bean's id field, which is the key for this entity.
     */
    private static final BoxOperationLogBean_.BoxOperationLogBeanIdGetter ID_GETTER;
    private static final int __ID_dataId;
    private static final int __ID_module;
    private static final int __ID_operationLogArray;
    private static final int __ID_optTime;
    private static final int __ID_optType;
    private static final int __ID_toDoLocalId;

    // Writes the entity in two native calls; a property id of 0 marks a null value.
    @Override
    public long put(BoxOperationLogBean boxOperationLogBean) {
        int dataIdPropId;
        String module = boxOperationLogBean.getModule();
        int modulePropId = module != null ? __ID_module : 0;
        String optType = boxOperationLogBean.getOptType();
        int optTypePropId = optType != null ? __ID_optType : 0;
        String operationLogArray = boxOperationLogBean.getOperationLogArray();
        int operationLogArrayPropId = operationLogArray != null ? __ID_operationLogArray : 0;
        String dataId = boxOperationLogBean.getDataId();
        if (dataId != null) {
            dataIdPropId = __ID_dataId;
        } else {
            dataIdPropId = 0;
        }
        // First call: key 0 and flag 1 with the four string properties; each null string goes with
        // property id 0.
        Cursor.collect400000(this.cursor, 0L, 1, operationLogArrayPropId, operationLogArray, modulePropId, module, optTypePropId, optType, dataIdPropId, dataId);
        Long toDoLocalId = boxOperationLogBean.getToDoLocalId();
        int toDoLocalIdPropId = toDoLocalId != null ? __ID_toDoLocalId : 0;
        long id = Cursor.collect004000(this.cursor, boxOperationLogBean.getId(), 2, __ID_optTime, boxOperationLogBean.getOptTime(), toDoLocalIdPropId, toDoLocalIdPropId != 0 ? toDoLocalId.longValue() : 0L, 0, 0L, 0, 0L);
        // Keeps the caller's object in step with the key the store returned.
        boxOperationLogBean.setId(id);
        return id;
    }

    public BoxOperationLogBeanCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, BoxOperationLogBean_.__INSTANCE, boxStore);
    }

    static {
        // Needs BoxOperationLogBean_ initialised; each value is the id of the matching Property
        // declared there.
        ID_GETTER = BoxOperationLogBean_.__ID_GETTER;
        __ID_operationLogArray = BoxOperationLogBean_.operationLogArray.id;
        __ID_optTime = BoxOperationLogBean_.optTime.id;
        __ID_module = BoxOperationLogBean_.module.id;
        __ID_optType = BoxOperationLogBean_.optType.id;
        __ID_dataId = BoxOperationLogBean_.dataId.id;
        __ID_toDoLocalId = BoxOperationLogBean_.toDoLocalId.id;
    }

    @Override
    public long getId(BoxOperationLogBean boxOperationLogBean) {
        return ID_GETTER.getId(boxOperationLogBean);
    }

    public static final class Factory implements CursorFactory<BoxOperationLogBean> {
        @Override
        public Cursor<BoxOperationLogBean> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            // Builds a new cursor for the given transaction and native handle.
            return new BoxOperationLogBeanCursor(transaction, cursorHandle, boxStore);
        }
    }
}
