/*
 * Writes PersonLabelRelation entities into the ObjectBox store through a native cursor. put
 * gathers the entity's localId, its plLocalIdStr string and its two long link ids, pairs each
 * value with its property id from PersonLabelRelation_, and passes them all in a single collect
 * call. The id that call returns is stored back on the entity. Factory builds one cursor per
 * transaction and native handle, and getId reads the id through the shared id getter.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor 处理人脉标签关系(CRUD操作交给Cursor处理)
 */
public final class PersonLabelRelationCursor extends Cursor<PersonLabelRelation> {
    // ID获取器，用于获取实体对象的ID。
    private static final PersonLabelRelation_.PersonLabelRelationIdGetter ID_GETTER = PersonLabelRelation_.__ID_GETTER;

    // 关联人脉
    private static final int __ID_personLocalId = PersonLabelRelation_.personLocalId.id;
    // 关联标签
    private static final int __ID_labelLocalId = PersonLabelRelation_.labelLocalId.id;
    /**
     * Each __ID_ constant is a property id taken from the meta model; put pairs it with the
     * matching value in the collect call.
     */
    private static final int __ID_plLocalIdStr = PersonLabelRelation_.plLocalIdStr.id;

    public PersonLabelRelationCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        super(tx, cursorHandle, PersonLabelRelation_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(PersonLabelRelation entity) {
        // Reads localId through the same getter object that PersonLabelRelation_ exposes, so the
        // cursor and the meta model agree on which field is the id.
        return ID_GETTER.getId(entity);
    }

    /**
     * put sends localId first and fills only the slots this entity uses: one string and two longs.
     * Every other slot gets property id 0 with a null or zero value. The id returned by collect is
     * then set on the entity, so after the call the entity holds its stored id.
     */
    @Override
    public long put(PersonLabelRelation entity) {
        // 获取字符串 plLocalIdStr 的值
        String plLocalIdStr = entity.getPlLocalIdStr();

        // 如果 plLocalIdStr 非空，则写入该属性
        int __id5 = plLocalIdStr != null ? __ID_plLocalIdStr : 0;

        // 使用 Cursor 收集数据并写入
        long id = collect313311(cursor, entity.getLocalId(), 3, __id5, plLocalIdStr, 0, null, 0, null, 0, null,
                __ID_personLocalId, entity.getPersonLocalId(), __ID_labelLocalId, entity.getLabelLocalId(), 0, 0L, 0, 0,
                0, 0, 0, 0, 0, 0.0f, 0, 0.0);

        // 设置实体对象的 ID
        entity.setLocalId(id);

        // 返回实体对象的 ID
        return id;
    }

    /**
     * PersonLabelRelation_.__CURSOR_FACTORY holds an instance of this class, which the store uses
     * to create a PersonLabelRelationCursor for a given transaction.
     */
    public static final class Factory implements CursorFactory<PersonLabelRelation> {
        @Override
        public Cursor<PersonLabelRelation> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PersonLabelRelationCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
