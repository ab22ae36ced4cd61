/*
 * ObjectBox cursor for ToManyTest1, built by the nested Factory that ToManyTest1_ exposes as its
 * cursor factory. put writes the row natively, copies the returned id onto the entity, points the
 * entity's __boxStore at the store and then applies pending test2 changes. getId reads localId
 * through ToManyTest1_'s id getter.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class ToManyTest1Cursor extends Cursor<ToManyTest1> {
    private static final ToManyTest1_.ToManyTest1IdGetter ID_GETTER = ToManyTest1_.__ID_GETTER;

    public final void attachEntity(ToManyTest1 entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long put(ToManyTest1 entity) {
        // Writes the row natively and returns the id assigned to it
        long id = Cursor.collect004000(cursor, entity.getLocalId(), 3, 0, 0L, 0, 0L, 0, 0L, 0, 0L);
        entity.setLocalId(id);
        // Runs after setLocalId, so the relation step below sees the entity with its assigned id
        // and its store already set.
        attachEntity(entity);
        checkApplyToManyToDb(entity.test2, BoxEventDetailBean.class);
        return id;
    }

    public ToManyTest1Cursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ToManyTest1_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ToManyTest1 entity) {
        return ID_GETTER.getId(entity);
    }

    public static final class Factory implements CursorFactory<ToManyTest1> {
        @Override
        public Cursor<ToManyTest1> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return new ToManyTest1Cursor(transaction, cursor, boxStore);
        }
    }
}
