/*
 * Writes ArrangerBean objects into the ObjectBox store, laid out by the property ids taken from
 * ArrangerBean_. The Factory builds a cursor when the store asks for one within a transaction. put
 * sends the fields in two collect calls: the first carries name, id, createTime and updateTime,
 * and the second carries the three remaining dates with localId as the key. The key the store
 * returns is then written back into the entity.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox 生成的 Cursor 类，用于直接访问 ArrangerBean 数据的面向属性查询 API。
 */
public final class ArrangerBeanCursor extends Cursor<ArrangerBean> {
    private static final ArrangerBean_.ArrangerBeanIdGetter ID_GETTER = ArrangerBean_.__ID_GETTER;

    /**
     * Property ids are read once from ArrangerBean_. Passing one of them marks a value slot as
     * used, while 0 makes the store skip that slot.
     */
    private static final int __ID_id = ArrangerBean_.id.id;
    private static final int __ID_name = ArrangerBean_.name.id;
    private static final int __ID_createTime = ArrangerBean_.createTime.id;
    private static final int __ID_updateTime = ArrangerBean_.updateTime.id;
    private static final int __ID_localCreateTime = ArrangerBean_.localCreateTime.id;
    private static final int __ID_localUpdateTime = ArrangerBean_.localUpdateTime.id;
    private static final int __ID_getAllDataDate = ArrangerBean_.getAllDataDate.id;
    /**
     * 通过在 boxStore 初始化期间注册此回调，生成的代码会创建一个 {@link ArrangerBeanCursor} 实例。
     */
    public static final class Factory implements CursorFactory<ArrangerBean> {
        @Override
        public Cursor<ArrangerBean> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new ArrangerBeanCursor(transaction, cursorHandle, boxStore);
        }
    }


    public ArrangerBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ArrangerBean_.__INSTANCE, boxStore);
    }


    @Override
    public long put(ArrangerBean entity) {//put
        String name = entity.getName();
        // A null name yields property id 0, so its slot is skipped instead of storing null. The
        // same pattern drops null dates below, and their value slot is then 0.
        int __id3 = name != null ? __ID_name : 0;
        Date createTime = entity.getCreateTime();
        int __id4 = createTime != null ? __ID_createTime : 0;
        Date updateTime = entity.getUpdateTime();
        int __id5 = updateTime != null ? __ID_updateTime : 0;

        long cursor = this.cursor;
        int __id = __ID_id;
        long id=entity.getId(); //getId
        // Flag 1 opens a multi-part put, and key 0 leaves the key to the final call. Dates go in
        // as epoch milliseconds from getTime().
        collect313311(cursor, 0, 1,
                __id3, name, 0, null, 0, null,
                0, null, __id, id,
                __id4, __id4 != 0 ? createTime.getTime() : 0, __id5, __id5 != 0 ? updateTime.getTime() : 0,
                0, 0, 0, 0, 0, 0, 0, 0f, 0, 0);


        Date localCreateTime = entity.getLocalCreateTime();
        int __id6 = localCreateTime != null ? __ID_localCreateTime : 0;
        Date localUpdateTime = entity.getLocalUpdateTime();
        int __id7 = localUpdateTime != null ? __ID_localUpdateTime : 0;
        Date getAllDataDate = entity.getGetAllDataDate();
        int __id8 = getAllDataDate != null ? __ID_getAllDataDate : 0;

        long localId = entity.getLocalId();

        // Flag 2 completes the put with localId as the key and returns the id under which the
        // object was stored.
        long insertId = collect004000(this.cursor, localId, 2,
                __id6, __id6 != 0 ? localCreateTime.getTime() : 0, __id7, __id7 != 0 ? localUpdateTime.getTime() : 0,
                __id8, __id8 != 0 ? getAllDataDate.getTime() : 0, 0, 0);


        // Writing the returned id back means a later put of the same object targets the same
        // record.
        entity.setLocalId(insertId);
        return insertId;
    }

    @Override
    public long getId(ArrangerBean entity) {
        return ID_GETTER.getId(entity);
    }
}
