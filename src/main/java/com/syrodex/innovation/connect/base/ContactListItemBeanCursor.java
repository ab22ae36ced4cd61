/*
 * Writes ContactListItemBean objects into an ObjectBox store through the native cursor. put reads
 * each property from the entity and hands the values to the inherited collect calls in three
 * batches. The first call must carry PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE, so the batches
 * cannot be reordered. Property ids come from the ContactListItemBean_ metadata, and the id that
 * the store returns is written back into the entity's localId.
 */
package com.syrodex.innovation.connect.base;

import com.google.gson.JsonArray;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

// Database entity converter for entity "ContactListItemBean".
public final class ContactListItemBeanCursor extends Cursor<ContactListItemBean> {
    private static final ContactListItemBean_.ContactListItemBeanIdGetter ID_GETTER =
            ContactListItemBean_.__ID_GETTER;

    /**
     * Property ids are read once from the metadata. In put, an id of 0 in a slot makes collect
     * skip that slot, which is how null values are left out.
     */
    private static final int __ID_name = ContactListItemBean_.name.id;
    private static final int __ID_headImg = ContactListItemBean_.headImg.id;
    private static final int __ID_lastTwo = ContactListItemBean_.lastTwo.id;
    private static final int __ID_initials = ContactListItemBean_.initials.id;
    private static final int __ID_id = ContactListItemBean_.id.id;
    private static final int __ID_mobile = ContactListItemBean_.mobile.id;
    private static final int __ID_nickname = ContactListItemBean_.nickname.id;
    private static final int __ID_fieldList = ContactListItemBean_.fieldList.id;
    private static final int __ID_isDel = ContactListItemBean_.isDel.id;
    private static final int __ID_localCreateTime = ContactListItemBean_.localCreateTime.id;
    private static final int __ID_isWatch = ContactListItemBean_.isWatch.id;


    /**
     * Turns the entity's JsonArray fieldList into the String value the metadata declares for that
     * column. It is created per cursor and used only inside put.
     */
    private final FieldListConverter fieldListConverter = new FieldListConverter();

    public ContactListItemBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ContactListItemBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ContactListItemBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(ContactListItemBean entity) {
        String name = entity.getName();
        // Each value is paired with its property id, or with 0 when the value is null. For
        // example, a null name gives __id1 = 0, so the name slot is not written.
        int __id1 = name != null ? __ID_name : 0;
        String headImg = entity.getHeadImg();
        int __id2 = headImg != null ? __ID_headImg : 0;
        String lastTwo = entity.getLastTwo();
        int __id3 = lastTwo != null ? __ID_lastTwo : 0;
        String initials = entity.getInitials();
        int __id4 = initials != null ? __ID_initials : 0;

        // First batch of four strings. PUT_FLAG_FIRST opens the put on this cursor; the key
        // argument is 0 because only the final call carries the key.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, name, __id2, headImg, __id3, lastTwo, __id4, initials);

        String mobile = entity.getMobile();
        int __id6 = mobile != null ? __ID_mobile : 0;
        String nickname = entity.getNickname();
        int __id7 = nickname != null ? __ID_nickname : 0;
        JsonArray fieldList = entity.getFieldList();
        int __id8 = fieldList != null ? __ID_fieldList : 0;
        String isDel = entity.getIsDel();
        int __id10 = isDel != null ? __ID_isDel : 0;

        // The converter runs only when fieldList is non-null; otherwise the slot gets id 0 and a
        // null value.
        collect400000(cursor, 0, 0,
                __id6, mobile, __id7, nickname, __id8, __id8 != 0 ? fieldListConverter.convertToDatabaseValue(fieldList) : null, __id10, isDel);

        String isWatch = entity.getIsWatch();
        int __id11 = isWatch != null ? __ID_isWatch : 0;
        Date localCreateTime = entity.getLocalCreateTime();
        int __id12 = localCreateTime != null ? __ID_localCreateTime : 0;

        // The final call carries the entity's localId as the key and PUT_FLAG_COMPLETE to finish
        // the put. The id property always has a non-zero slot id, so it is written even when it is
        // 0. The Date is stored as epoch milliseconds, and every unused slot is passed as 0 or
        // null.
        long id = collect313311(cursor, entity.getLocalId(), PUT_FLAG_COMPLETE,
                __id11, isWatch,
                0, null, 0, null,
                0, null, __ID_id, entity.getId(), __id12, __id12 != 0 ? localCreateTime.getTime() : 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the returned id back means a later put of the same object targets the same
        // record.
        entity.setLocalId(id);
        return id;
    }

    /**
     * Referenced by ContactListItemBean_.__CURSOR_FACTORY; it binds a new cursor to the given
     * transaction and native handle.
     */
    public static final class Factory implements CursorFactory<ContactListItemBean> {
        @Override
        public Cursor<ContactListItemBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ContactListItemBeanCursor(tx, cursor, boxStore);
        }
    }
}
