/*
 * Persists BoxCompanyBean objects in an ObjectBox store. The nested Factory builds one cursor per
 * transaction. put() sends the entity's property values to the native layer in two collect calls,
 * writes the returned key back into the entity, binds the entity to the store and flushes its
 * personBeanList relation. Property ids and the id getter come from BoxCompanyBean_, so both files
 * must agree on the property set.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class BoxCompanyBeanCursor extends Cursor<BoxCompanyBean> {
    public static final class Factory implements CursorFactory<BoxCompanyBean> {

        @Override
        public Cursor<BoxCompanyBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BoxCompanyBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reads the store key from localId, not from the id field.
     */
    private static final BoxCompanyBean_.BoxCompanyBeanIdGetter ID_GETTER = BoxCompanyBean_.__ID_GETTER;


    private static final int __ID_id = BoxCompanyBean_.id.id;
    private static final int __ID_name = BoxCompanyBean_.name.id;
    private static final int __ID_localUpdateTime = BoxCompanyBean_.localUpdateTime.id;
    private static final int __ID_localCreateTime = BoxCompanyBean_.localCreateTime.id;
    private static final int __ID_createTime = BoxCompanyBean_.createTime.id;
    private static final int __ID_getAllDataDate = BoxCompanyBean_.getAllDataDate.id;

    // Writes the entity's properties, stores the assigned local id on it and returns that id.
    @Override
    public long put(BoxCompanyBean entity) {
        String name = entity.getName();
        // A null value gets property id 0, which makes the native call skip that slot, so the
        // property is stored as absent rather than as an empty string.
        int __id1 = name != null ? __ID_name : 0;
        Date localUpdateTime = entity.getLocalUpdateTime();
        int __id2 = localUpdateTime != null ? __ID_localUpdateTime : 0;
        Date localCreateTime = entity.getLocalCreateTime();
        int __id3 = localCreateTime != null ? __ID_localCreateTime : 0;
        // Flag 1 opens a multi-call put. This first batch writes name, id and the two local
        // timestamps as epoch milliseconds. Every unused string, byte array, int, float and double
        // slot is passed as 0.
        collect313311(cursor, 0, 1, __id1, name, 0, null, 0, null, 0, null, __ID_id, entity.getId(), __id2, __id2 != 0 ? localUpdateTime.getTime() : 0, __id3, __id3 != 0 ? localCreateTime.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        Date createTime = entity.getCreateTime();
        int __id4 = createTime != null ? __ID_createTime : 0;
        Date getAllDataDate = entity.getGetAllDataDate();
        int __id5 = getAllDataDate != null ? __ID_getAllDataDate : 0;
        // Flag 2 completes the put with createTime and getAllDataDate. The key passed in is the
        // current localId, and a key of 0 asks the store to assign a new one.
        long __id = collect004000(cursor, entity.getLocalId(), 2,
                __id4, __id4 != 0 ? createTime.getTime() : 0, __id5, __id5 != 0 ? getAllDataDate.getTime() : 0, 0, 0, 0, 0);
        entity.setLocalId(__id);

        // Gives the entity the store reference its relations need to load lazily.
        attachEntity(entity);
        // Runs after setLocalId so pending relation changes are written against the entity's final
        // key.
        checkApplyToManyToDb(entity.personBeanList, PersonBean.class);
        return __id;
    }

    public BoxCompanyBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BoxCompanyBean_.__INSTANCE, boxStore);
    }

    public final void attachEntity(BoxCompanyBean entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(BoxCompanyBean entity) {
        return ID_GETTER.getId(entity);
    }

}
