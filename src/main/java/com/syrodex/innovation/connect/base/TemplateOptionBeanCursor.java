/*
 * Saves TemplateOptionBean objects into an ObjectBox store through a cursor built by its Factory,
 * using property ids taken from TemplateOptionBean_. All fields fit one native call, two strings
 * and three longs, so put needs no second step, and the key is the bean's localId.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link TemplateOptionBean}.
 */
public final class TemplateOptionBeanCursor extends Cursor<TemplateOptionBean> {
    private final static TemplateOptionBean_.TemplateOptionBeanIdGetter ID_GETTER = TemplateOptionBean_.__ID_GETTER;

    /**
     * Ids copied from TemplateOptionBean_ at class load, e.g. 2 for itemLocalId and 5 for
     * templateLocalId.
     */
    private final static int __ID_itemLocalId = TemplateOptionBean_.itemLocalId.id;
    private final static int __ID_name = TemplateOptionBean_.name.id;
    private final static int __ID_itemName = TemplateOptionBean_.itemName.id;
    private final static int __ID_templateLocalId = TemplateOptionBean_.templateLocalId.id;
    private final static int __ID_getAllDataDate = TemplateOptionBean_.getAllDataDate.id;

    @Override
    public final long getId(TemplateOptionBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes the entity in a single call and stores the assigned local id on it.
     */
    @Override
    public final long put(TemplateOptionBean entity) {
        String name = entity.getName();
        // Null strings or a null date get id 0 so their slots are skipped.
        int id1 = null != name ? __ID_name : 0;

        String itemName = entity.getItemName();
        int id2 = null != itemName ? __ID_itemName : 0;

        Date getAllDataDate = entity.getAllDataDate();
        int id3 = null != getAllDataDate ? __ID_getAllDataDate : 0;

        // Flag 3 combines the begin and completing flags (1 | 2) in one call. itemLocalId and
        // templateLocalId are primitives and always sent under their ids, so a 0 is stored as 0;
        // the date goes as epoch milliseconds and unused slots carry id 0.
        long localId = collect313311(cursor, entity.getLocalId(), 3,
                id1, name,
                id2, itemName,
                0, null,
                0, null,
                __ID_itemLocalId, entity.getItemLocalId(),
                __ID_templateLocalId, entity.getTemplateLocalId(),
                id3, id3 != 0 ? getAllDataDate.getTime() : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0f,
                0, 0.0);
        // Stores the id the call used, e.g. a new one when localId was 0, so later puts update the
        // same record.
        entity.setLocalId(localId);
        return localId;
    }

    public TemplateOptionBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TemplateOptionBean_.__INSTANCE, boxStore);
    }

    public static final class Factory implements CursorFactory<TemplateOptionBean> {
        @Override
        public Cursor<TemplateOptionBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TemplateOptionBeanCursor(tx, cursor, boxStore);
        }
    }
}
