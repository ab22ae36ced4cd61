/*
 * Writes ContactLabelBean objects to ObjectBox, with id as the key. put sends name, the only
 * stored string, together with the id in a single collect call, then sets the key that the store
 * returns back on the bean.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class ContactLabelBeanCursor extends Cursor<ContactLabelBean> {
    public static final class Factory implements CursorFactory<ContactLabelBean> {
        @Override
        public Cursor<ContactLabelBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ContactLabelBeanCursor(tx, cursor, boxStore);
        }
    }

    private static final ContactLabelBean_.ContactLabelBeanIdGetter ID_GETTER = ContactLabelBean_.__ID_GETTER;


    /**
     * Property id 2, taken from ContactLabelBean_.name.
     */
    private final static int __ID_name = ContactLabelBean_.name.id;


    public ContactLabelBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ContactLabelBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ContactLabelBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (same value as {@link ContactLabelBean#getId()}).
     */
    @Override
    public long put(ContactLabelBean entity) {
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;

        // Flag 3 combines the opening flag 1 and the closing flag 2, because the whole object fits
        // in one call. An id of 0 asks the store for a new key. A null name is sent with id 0 and
        // skipped, and all remaining slots are unused.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id2, name, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0f, 0, 0.0);
        entity.setId(__assignedId);
        return __assignedId;
    }
}
