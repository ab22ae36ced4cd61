/*
 * Writes ContactGiftBean objects into an ObjectBox store. The nested Factory creates a cursor for
 * each transaction. put reads the bean's values and passes them to the native cursor in four
 * collect calls, each value tagged with a property id cached from ContactGiftBean_. The first call
 * carries flag 1 and the last flag 2, so the object is opened first and completed last. The key is
 * localId, read through the shared ID getter, and the key returned by the final call is written
 * back into the bean.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class ContactGiftBeanCursor extends Cursor<ContactGiftBean> {
    public static final class Factory implements CursorFactory<ContactGiftBean> {
        @Override
        public Cursor<ContactGiftBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ContactGiftBeanCursor(tx, cursor, boxStore);
        }
    }

    /**
     * This is the same getter instance that ContactGiftBean_ hands out, so getId and the metadata
     * agree that localId is the key.
     */
    private static final ContactGiftBean_.ContactGiftBeanIdGetter ID_GETTER = ContactGiftBean_.__ID_GETTER;

    /**
     * These are property ids, not ordinals: ContactGiftBean_.name is built with ordinal 4 and id
     * 5, so __ID_name is 5, and the put calls pass these ids beside each value.
     */
    private final static int __ID_id = ContactGiftBean_.id.id;
    private final static int __ID_connectionId = ContactGiftBean_.connectionId.id;
    private final static int __ID_connectionLocalId = ContactGiftBean_.connectionLocalId.id;
    private final static int __ID_name = ContactGiftBean_.name.id;
    private final static int __ID_type = ContactGiftBean_.type.id;
    private final static int __ID_state = ContactGiftBean_.state.id;
    private final static int __ID_giftDate = ContactGiftBean_.giftDate.id;
    private final static int __ID_priceRange = ContactGiftBean_.priceRange.id;
    private final static int __ID_remark = ContactGiftBean_.remark.id;
    private final static int __ID_localCreateTime = ContactGiftBean_.localCreateTime.id;
    private final static int __ID_localUpdateTime = ContactGiftBean_.localUpdateTime.id;
    private final static int __ID_images = ContactGiftBean_.images.id;
    private final static int __ID_giftDateDate = ContactGiftBean_.giftDateDate.id;
    private final static int __ID_getAllDataDate = ContactGiftBean_.getAllDataDate.id;


    public ContactGiftBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ContactGiftBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ContactGiftBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (same value as {@link ContactGiftBean#getLocalId()}).
     */
    @Override
    public long put(ContactGiftBean entity) {
        String name = entity.getName();
        // A null string is sent with id 0 instead of its property id, so that slot is skipped and
        // nothing is stored for the property, rather than an empty string.
        int __id5 = name != null ? __ID_name : 0;
        String type = entity.getType();
        int __id6 = type != null ? __ID_type : 0;
        String state = entity.getState();
        int __id7 = state != null ? __ID_state : 0;
        String giftDate = entity.getGiftDate();
        int __id8 = giftDate != null ? __ID_giftDate : 0;

        // This first batch carries four strings. Flag 1 opens a new object on the native cursor,
        // so this call must come before the others.
        collect400000(cursor, 0, 1,
                __id5, name,__id6, type, __id7, state, __id8, giftDate);

        String priceRange = entity.getPriceRange();
        int __id9 = priceRange != null ? __ID_priceRange : 0;
        String remark = entity.getRemark();
        int __id10 = remark != null ? __ID_remark : 0;
        String localCreateTime = entity.getLocalCreateTime();
        int __id11 = localCreateTime != null ? __ID_localCreateTime : 0;
        String localUpdateTime = entity.getLocalUpdateTime();
        int __id12 = localUpdateTime != null ? __ID_localUpdateTime : 0;

        // This second batch of four strings has flag 0 and adds to the object that the first call
        // opened.
        collect400000(cursor, 0, 0,
                __id9, priceRange, __id10, remark, __id11, localCreateTime, __id12, localUpdateTime);

        String images = entity.getImages();
        int __id13 = images != null ? __ID_images : 0;

        // This call carries images in its one used string slot, plus the three long fields. Their
        // ids are constants, so id, connectionId and connectionLocalId are always written, even
        // when they are 0. Every other slot has id 0 and is unused.
        collect313311(cursor, 0, 0,
                __id13, images, 0, null, 0, null, 0, null,
                __ID_id, entity.getId(), __ID_connectionId, entity.getConnectionId(), __ID_connectionLocalId, entity.getConnectionLocalId(), 0, 0, 0, 0, 0, 0,
                0, 0f, 0, 0.0);

        Date giftDateDate = entity.getGiftDateDate();
        int __id14 = giftDateDate != null ? __ID_giftDateDate : 0;
        Date getAllDataDate = entity.getGetAllDataDate();
        int __id15 = getAllDataDate != null ? __ID_getAllDataDate :0;

        // Flag 2 completes the object. Dates are sent as epoch milliseconds, and a null date gets
        // id 0, so nothing is stored for it. A localId of 0 asks the store for a new key, which is
        // set back on the bean so that later puts update the same record.
        long __assignedId = collect004000(cursor, entity.getLocalId(), 2,
                __id14, __id14 != 0 ? giftDateDate.getTime() : 0, __id15, __id15 != 0 ? getAllDataDate.getTime() : 0, 0, 0, 0, 0);
        entity.setLocalId(__assignedId);
        return __assignedId;
    }
}
