/*
 * Writes BoxCallContactBean objects into ObjectBox. The Factory builds a cursor for each
 * transaction, and put flattens the bean into property-id and value pairs for one native collect
 * call. Property ids are copied once from the static BoxCallContactBean_ properties.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for entity "BoxCallContactBean".
 */
@SuppressWarnings("unused")
public final class BoxCallContactBeanCursor extends Cursor<BoxCallContactBean> {

    private static final BoxCallContactBean_.BoxCallContactBeanIdGetter ID_GETTER = BoxCallContactBean_.__ID_GETTER;

    private final static int __ID_id = BoxCallContactBean_.id.id;

    private final static int __ID_connectionLocalId = BoxCallContactBean_.connectionLocalId.id;

    private final static int __ID_localCreateTime = BoxCallContactBean_.localCreateTime.id;

    public BoxCallContactBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BoxCallContactBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BoxCallContactBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(BoxCallContactBean entity) {
        Date localCreateTime = entity.getLocalCreateTime();
        // A null date is sent with property id 0 and value 0, so the pair is skipped instead of
        // calling getTime on null.
        int __id5 = localCreateTime != null ? __ID_localCreateTime : 0;

        // The date is stored as epoch milliseconds from getTime, and localId goes in as the key.
        long id = collect004000(cursor, entity.getLocalId(), 3,
                __ID_id, entity.getId(),
                __ID_connectionLocalId, entity.getConnectionLocalId(),
                __id5, __id5 != 0 ? localCreateTime.getTime() : 0,
                0, 0);
        // The key returned by the store is written back, so later puts of this bean target the
        // same record.
        entity.setLocalId(id);
        return id;
    }

    public static final class Factory implements CursorFactory<BoxCallContactBean> {
        @Override
        public Cursor<BoxCallContactBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BoxCallContactBeanCursor(tx, cursor, boxStore);
        }
    }
}
