/*
 * Writes BoxPostBean objects into the ObjectBox store within one transaction. The factory creates
 * a cursor bound to a native cursor handle. put sends the field values in two native collect
 * calls, each column named by a property id read from BoxPostBean_ when this class loads. It then
 * takes the returned localId, stores it in the bean, attaches the store and applies the
 * personBeanList relation.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class BoxPostBeanCursor extends Cursor<BoxPostBean> {
    /**
     * The id getter and property ids are copied once from BoxPostBean_; the put calls name each
     * column by these numbers.
     */
    private static final BoxPostBean_.BoxPostBeanIdGetter ID_GETTER = BoxPostBean_.__ID_GETTER;
    private static final int __ID_createTime = BoxPostBean_.createTime.id;
    private static final int __ID_getAllDataDate = BoxPostBean_.getAllDataDate.id;
    private static final int __ID_id = BoxPostBean_.id.id;
    private static final int __ID_localCreateTime = BoxPostBean_.localCreateTime.id;
    private static final int __ID_localUpdateTime = BoxPostBean_.localUpdateTime.id;
    private static final int __ID_name = BoxPostBean_.name.id;
    private static final int __ID_updateTime = BoxPostBean_.updateTime.id;

    public static final class Factory implements CursorFactory<BoxPostBean> {
        @Override
        public Cursor<BoxPostBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BoxPostBeanCursor(tx, cursor, boxStore);
        }
    }

    public BoxPostBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BoxPostBean_.__INSTANCE, boxStore);
    }

    public final void attachBoxStore(BoxPostBean entity) {
        entity.__boxStore = this.boxStoreForEntities;
    }

    @Override
    public long getId(BoxPostBean entity) {
        return ID_GETTER.getId(entity);
    }

    // Writes the entity in two native calls and stores the assigned id back into it
    @Override
    public long put(BoxPostBean entity) {
        // Each holds a property id, or 0 when the field is null; in that case the value passed is
        // 0 and the null field is never dereferenced.
        int i;
        int i2;
        int i3;
        String name = entity.getName();
        if (name != null) {
            i = __ID_name;
        } else {
            i = 0;
        }
        Date localUpdateTime = entity.getLocalUpdateTime();
        if (localUpdateTime != null) {
            i2 = __ID_localUpdateTime;
        } else {
            i2 = 0;
        }
        Date localCreateTime = entity.getLocalCreateTime();
        if (localCreateTime != null) {
            i3 = __ID_localCreateTime;
        } else {
            i3 = 0;
        }
        // First call: name, plus the id, localUpdateTime and localCreateTime columns; the unused
        // string, long and floating-point slots get property id 0.
        Cursor.collect313311(this.cursor, 0, 1, i, name, 0, null, 0, null, 0, null, __ID_id, entity.getId(), i2, i2 != 0 ? localUpdateTime.getTime() : 0, i3, i3 != 0 ? localCreateTime.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // i, i2 and i3 are reused here for the remaining three dates; this works because the first
        // call has already consumed their earlier values.
        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            i3 = __ID_createTime;
        } else {
            i3 = 0;
        }
        Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            i2 = __ID_updateTime;
        } else {
            i2 = 0;
        }
        Date getAllDataDate = entity.getGetAllDataDate();
        if (getAllDataDate != null) {
            i = __ID_getAllDataDate;
        } else {
            i = 0;
        }
        // Second call carries the bean's current localId together with createTime, updateTime and
        // getAllDataDate, and returns the key the store used for the entity.
        long localId = Cursor.collect004000(this.cursor, entity.getLocalId(), 2, i3, i3 != 0 ? createTime.getTime() : 0, i2, i2 != 0 ? updateTime.getTime() : 0, i, i != 0 ? getAllDataDate.getTime() : 0, 0, 0);
        entity.setLocalId(localId);
        attachBoxStore(entity);
        // Runs after the key is set on the entity, so relation changes are written against the
        // stored localId.
        checkApplyToManyToDb(entity.personBeanList, PersonBean.class);
        return localId;
    }
}
