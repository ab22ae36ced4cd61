/*
 * Persists BoxContactGroupBean objects in an ObjectBox store. The Factory creates one cursor per
 * transaction. put() sends eleven stored properties to the native store in three collect calls,
 * writes the assigned key into localId, attaches the store and flushes the person relation.
 * Property ids come from BoxContactGroupBean_. put() does not write isSelect, childConnectionCount
 * or allConnectionCountStr.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class BoxContactGroupBeanCursor extends Cursor<BoxContactGroupBean> {
    public static final class Factory implements CursorFactory<BoxContactGroupBean> {

        @Override
        public Cursor<BoxContactGroupBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BoxContactGroupBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * The key is read from localId through the shared id getter.
     */
    private static final BoxContactGroupBean_.BoxContactGroupBeanIdGetter ID_GETTER = BoxContactGroupBean_.__ID_GETTER;


    private static final int __ID_id = BoxContactGroupBean_.id.id;
    private static final int __ID_name = BoxContactGroupBean_.name.id;
    private static final int __ID_createTime = BoxContactGroupBean_.createTime.id;
    private static final int __ID_updateTime = BoxContactGroupBean_.updateTime.id;
    private static final int __ID_localCreateTime = BoxContactGroupBean_.localCreateTime.id;
    private static final int __ID_localUpdateTime = BoxContactGroupBean_.localUpdateTime.id;
    private static final int __ID_connectionCount = BoxContactGroupBean_.connectionCount.id;
    private static final int __ID_pid = BoxContactGroupBean_.pid.id;
    private static final int __ID_lev = BoxContactGroupBean_.lev.id;
    private static final int __ID_pLocalId = BoxContactGroupBean_.pLocalId.id;
    private static final int __ID_getAllDataDate = BoxContactGroupBean_.getAllDataDate.id;

    // Writes the entity's properties in three batches, stores the assigned local id on it and returns that id.
    @Override
    public long put(BoxContactGroupBean entity) {
        String name = entity.getName();
        // A null name or date gets property id 0, so its slot is skipped and the property is
        // stored as absent.
        int __id1 = name != null ? __ID_name : 0;
        // Flag 1 starts the put. This batch writes name, puts id, connectionCount and pid in the
        // long slots, and puts lev in the first int slot.
        collect313311(cursor, 0, 1, __id1, name, 0, null, 0, null, 0, null, __ID_id, entity.getId(), __ID_connectionCount, entity.getConnectionCount(), __ID_pid, entity.getPid(), __ID_lev, entity.getLev(), 0, 0, 0, 0, 0, 0, 0, 0);

        Date createTime = entity.getCreateTime();
        int __id2 = createTime != null ? __ID_createTime : 0;
        Date updateTime = entity.getUpdateTime();
        int __id3 = updateTime != null ? __ID_updateTime : 0;
        // Flag 0 marks a middle batch that is neither first nor last. It writes pLocalId plus
        // createTime and updateTime as epoch milliseconds.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_pLocalId, entity.getPLocalId(), __id2, __id2 != 0 ? createTime.getTime() : 0, __id3, __id3 != 0 ? updateTime.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        Date localCreateTime = entity.getLocalCreateTime();
        int __id4 = localCreateTime != null ? __ID_localCreateTime : 0;
        Date localUpdateTime = entity.getLocalUpdateTime();
        int __id5 = localUpdateTime != null ? __ID_localUpdateTime : 0;
        Date getAllDataDate = entity.getGetAllDataDate();
        int __id6 = getAllDataDate != null ? __ID_getAllDataDate : 0;
        // Flag 2 completes the put with the two local timestamps and getAllDataDate. A localId of
        // 0 asks the store for a new key, and the returned key is the one kept.
        long __id = collect004000(cursor, entity.getLocalId(), 2, __id4, __id4 != 0 ? localCreateTime.getTime() : 0, __id5, __id5 != 0 ? localUpdateTime.getTime() : 0, __id6, __id6 != 0 ? getAllDataDate.getTime() : 0, 0, 0);
        entity.setLocalId(__id);

        // Gives the entity the store reference its person relation needs.
        attachEntity(entity);
        // Runs after setLocalId so pending person changes are written against the final key.
        checkApplyToManyToDb(entity.person, PersonBean.class);
        return __id;
    }

    public BoxContactGroupBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BoxContactGroupBean_.__INSTANCE, boxStore);
    }

    public final void attachEntity(BoxContactGroupBean entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(BoxContactGroupBean entity) {
        return ID_GETTER.getId(entity);
    }

}
