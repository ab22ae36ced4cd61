/*
 * ObjectBox cursor for ToManyTest2, built by the nested Factory that ToManyTest2_ exposes. put
 * writes the row natively and copies the returned id onto the entity. There is no attach or
 * relation step, since ToManyTest2 has no __boxStore field and no ToMany. getId reads localId
 * through ToManyTest2_'s id getter.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class ToManyTest2Cursor extends Cursor<ToManyTest2> {
    private static final ToManyTest2_.ToManyTest2IdGetter ID_GETTER = ToManyTest2_.__ID_GETTER;

    @Override
    public long put(ToManyTest2 entity) {
        // Writes the row natively and returns the id assigned to it
        long id = Cursor.collect004000(cursor, entity.getLocalId(), 3, 0, 0L, 0, 0L, 0, 0L, 0, 0L);
        // Writing the id back means a later getId on the same object returns the stored id.
        entity.setLocalId(id);

        return id;
    }

    public ToManyTest2Cursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ToManyTest2_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ToManyTest2 entity) {
        return ID_GETTER.getId(entity);
    }

    public static final class Factory implements CursorFactory<ToManyTest2> {
        @Override
        public Cursor<ToManyTest2> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return new ToManyTest2Cursor(transaction, cursor, boxStore);
        }
    }
}
