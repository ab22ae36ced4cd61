/*
 * Turns BoxCityBean objects into ObjectBox writes. The Factory creates a cursor for a transaction,
 * and put packs the bean's fields with their cached property ids into one native collect call
 * keyed by localId.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "BoxCityBean".
 */
@SuppressWarnings("unused")
public final class BoxCityBeanCursor extends Cursor<BoxCityBean> {

    private static final BoxCityBean_.BoxCityBeanIdGetter ID_GETTER = BoxCityBean_.__ID_GETTER;

    private final static int __ID_id = BoxCityBean_.id.id;

    private final static int __ID_cityName = BoxCityBean_.cityName.id;

    private final static int __ID_provinceName = BoxCityBean_.provinceName.id;

    public BoxCityBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BoxCityBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BoxCityBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(BoxCityBean entity) {
        String cityName = entity.getCityName();
        // A null string gets property id 0, so its slot is skipped; the same holds for
        // provinceName.
        int __id2 = cityName != null ? __ID_cityName : 0;
        String provinceName = entity.getProvinceName();
        int __id3 = provinceName != null ? __ID_provinceName : 0;

        // The two strings fill the string slots and id fills the first long slot; every other slot
        // is passed as 0 or null and carries nothing.
        long id = collect313311(cursor, entity.getLocalId(), 3,
                __id2, cityName, __id3, provinceName,
                0, null, 0, null,
                __ID_id, entity.getId(),
                0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // The stored key is written back into the bean, so getLocalId matches the record.
        entity.setLocalId(id);
        return id;
    }

    public static final class Factory implements CursorFactory<BoxCityBean> {
        @Override
        public Cursor<BoxCityBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BoxCityBeanCursor(tx, cursor, boxStore);
        }
    }
}
