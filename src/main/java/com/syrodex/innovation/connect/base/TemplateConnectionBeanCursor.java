/*
 * Saves TemplateConnectionBean objects into an ObjectBox store: the factory builds a cursor over a
 * native cursor handle, getId reads the key through the id getter from TemplateConnectionBean_,
 * and put turns the bean's fields into native collect calls keyed by property ids copied from that
 * metadata class. Strings and dates that are null are sent with property id 0 so their slots are
 * not written, and dates travel as epoch milliseconds. A put takes two native calls because the
 * first call's three long slots are filled by id, createTime and updateTime, leaving three dates
 * for the completing call, which must come second.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link TemplateConnectionBean}.
 */
public final class TemplateConnectionBeanCursor extends Cursor<TemplateConnectionBean> {
    /**
     * Shared with the metadata class; it returns localId, so the key is localId and not the
     * property named id.
     */
    private final static TemplateConnectionBean_.TemplateConnectionBeanIdGetter ID_GETTER = TemplateConnectionBean_.__ID_GETTER;

    /**
     * Property ids are copied once at class load from TemplateConnectionBean_, so they match the
     * ids declared there, e.g. 2 for id and 3 for name.
     */
    private final static int __ID_id = TemplateConnectionBean_.id.id;
    private final static int __ID_name = TemplateConnectionBean_.name.id;
    private final static int __ID_fieldArray = TemplateConnectionBean_.fieldArray.id;
    private final static int __ID_createTime = TemplateConnectionBean_.createTime.id;
    private final static int __ID_updateTime = TemplateConnectionBean_.updateTime.id;
    private final static int __ID_localCreateTime = TemplateConnectionBean_.localCreateTime.id;
    private final static int __ID_localUpdateTime = TemplateConnectionBean_.localUpdateTime.id;
    private final static int __ID_getAllDataDate = TemplateConnectionBean_.getAllDataDate.id;

    @Override
    public final long getId(TemplateConnectionBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes the entity in two steps (first and completing call) and stores the assigned local id on it.
     */
    @Override
    public final long put(TemplateConnectionBean entity) {
        String name = entity.getName();
        // A null name yields id 0, which leaves the slot unwritten instead of sending a null value
        // under a real property id.
        int id1 = null != name ? __ID_name : 0;

        String fieldArray = entity.getFieldArray();
        int id2 = null != fieldArray ? __ID_fieldArray : 0;

        Date createTime = entity.getCreateTime();
        int id3 = null != createTime ? __ID_createTime : 0;

        Date updateTime = entity.getUpdateTime();
        int id4 = null != updateTime ? __ID_updateTime : 0;

        // First call: key 0 and flag 1 begin the write. It carries the two strings and three longs
        // (id, createTime, updateTime), with every unused string, byte-array, int, float and
        // double slot given id 0. Its return value is not used.
        collect313311(cursor, 0, 1,
                id1, name,
                id2, fieldArray,
                0, null,
                0, null,
                __ID_id, entity.getId(),
                id3, id3 != 0 ? createTime.getTime() : 0,
                id4, id4 != 0 ? updateTime.getTime() : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0f,
                0, 0.0);

        // The three remaining dates go in the completing call; a null date again gets id 0 and
        // value 0.
        Date localCreateTime = entity.getLocalCreateTime();
        int id5 = null != localCreateTime ? __ID_localCreateTime : 0;
        Date localUpdateTime = entity.getLocalUpdateTime();
        int id6 = null != localUpdateTime ? __ID_localUpdateTime : 0;
        Date getAllDataDate = entity.getAllDataDate();
        int id7 = null != getAllDataDate ? __ID_getAllDataDate : 0;

        // Completing call with flag 2 uses the bean's current localId as key and returns the id
        // the store used, e.g. a new one when localId is 0; its fourth long slot is unused.
        long localId = collect004000(cursor, entity.getLocalId(), 2,
                id5, id5 != 0 ? localCreateTime.getTime() : 0,
                id6, id6 != 0 ? localUpdateTime.getTime() : 0,
                id7, id7 != 0 ? getAllDataDate.getTime() : 0,
                0, 0);
        // Writing the id back makes a later put of the same object update that record.
        entity.setLocalId(localId);
        return localId;
    }

    public TemplateConnectionBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TemplateConnectionBean_.__INSTANCE, boxStore);
    }

    /**
     * Handed out through TemplateConnectionBean_.__CURSOR_FACTORY so the store can open cursors
     * for this entity.
     */
    public static final class Factory implements CursorFactory<TemplateConnectionBean> {
        @Override
        public Cursor<TemplateConnectionBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TemplateConnectionBeanCursor(tx, cursor, boxStore);
        }
    }
}
