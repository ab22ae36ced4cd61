/*
 * Writes PersonFilterBean1 objects into an ObjectBox store through a native cursor handle.
 * Property ids are read once from PersonFilterBean1_ when the class loads. put() passes the
 * entity's fields to the native side in six collect calls: the first has flag 1 to open the
 * record, the middle ones have flag 0, and the last has flag 2 to close it and return the stored
 * id. That id is then written back onto the entity. Factory lets the store build one cursor per
 * transaction and handle.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class PersonFilterBean1Cursor extends Cursor<PersonFilterBean1> {
    /**
     * Shared with PersonFilterBean1_, so the cursor's getId and the store both read the object id
     * from localId in the same way.
     */
    private static final PersonFilterBean1_.PersonFilterBean1IdGetter ID_GETTER = PersonFilterBean1_.__ID_GETTER;

    /**
     * Property ids are copied from the Property objects in PersonFilterBean1_ (value is 2,
     * oldValue is 26). put() tags every value with one of these ids, so each must match the
     * declaration there.
     */
    private final static int __ID_value = PersonFilterBean1_.value.id;
    private final static int __ID_personLocalId = PersonFilterBean1_.personLocalId.id;
    private final static int __ID_itemLocalId = PersonFilterBean1_.itemLocalId.id;
    private final static int __ID_connectionId = PersonFilterBean1_.connectionId.id;
    private final static int __ID_isEnable = PersonFilterBean1_.isEnable.id;
    private final static int __ID_isSibling = PersonFilterBean1_.isSibling.id;
    private final static int __ID_name = PersonFilterBean1_.name.id;
    private final static int __ID_options = PersonFilterBean1_.options.id;
    private final static int __ID_keyword = PersonFilterBean1_.keyword.id;
    private final static int __ID_isSys = PersonFilterBean1_.isSys.id;
    private final static int __ID_attribute1 = PersonFilterBean1_.attribute1.id;
    private final static int __ID_createTime = PersonFilterBean1_.createTime.id;
    private final static int __ID_updateTime = PersonFilterBean1_.updateTime.id;
    private final static int __ID_delStatus = PersonFilterBean1_.delStatus.id;
    private final static int __ID_localUpdateTime = PersonFilterBean1_.localUpdateTime.id;
    private final static int __ID_localCreateTime = PersonFilterBean1_.localCreateTime.id;
    private final static int __ID_solarDate = PersonFilterBean1_.solarDate.id;
    private final static int __ID_lunarDate = PersonFilterBean1_.lunarDate.id;
    private final static int __ID_remindType = PersonFilterBean1_.remindType.id;
    private final static int __ID_advanceGiftDay = PersonFilterBean1_.advanceGiftDay.id;
    private final static int __ID_type = PersonFilterBean1_.type.id;
    private final static int __ID_type2 = PersonFilterBean1_.type2.id;
    private final static int __ID_isSelect = PersonFilterBean1_.isSelect.id;
    private final static int __ID_pinyinValue = PersonFilterBean1_.pinyinValue.id;
    private final static int __ID_oldValue = PersonFilterBean1_.oldValue.id;

    public PersonFilterBean1Cursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        // The base cursor gets the entity's metadata from the shared PersonFilterBean1_ instance
        // for this transaction and native handle.
        super(tx, cursorHandle, PersonFilterBean1_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(PersonFilterBean1 entity) {
        // Delegates to PersonFilterBean1IdGetter, which returns getLocalId().
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(PersonFilterBean1 entity) {
        // A null string gets property id 0 instead of its real id, so the native side skips that
        // slot and writes nothing for it. For example, name == null makes __id8 0.
        String value = entity.getValue();
        int __id1 = value != null ? __ID_value : 0;
        String isEnable = entity.getIsEnable();
        int __id6 = isEnable != null ? __ID_isEnable : 0;
        String isSibling = entity.getIsSibling();
        int __id7 = isSibling != null ? __ID_isSibling : 0;
        String name = entity.getName();
        int __id8 = name != null ? __ID_name : 0;

        // flag 1 starts a new put
        collect400000(cursor, 0, 1,
                __id1, value, __id6, isEnable, __id7, isSibling, __id8, name);

        // This second batch of four strings uses flag 0 to continue the put opened above. Its key
        // is 0 because only the closing call carries the entity's id.
        String options = entity.getOptions();
        int __id9 = options != null ? __ID_options : 0;
        String keyword = entity.getKeyword();
        int __id10 = keyword != null ? __ID_keyword : 0;
        String isSys = entity.getIsSys();
        int __id11 = isSys != null ? __ID_isSys : 0;
        String attribute1 = entity.getAttribute1();
        int __id12 = attribute1 != null ? __ID_attribute1 : 0;

        collect400000(cursor, 0, 0,
                __id9, options, __id10, keyword, __id11, isSys, __id12, attribute1);

        // type2 goes in this batch with the three time strings, because each collect400000 call
        // takes exactly four strings, whatever the property order.
        String createTime = entity.getCreateTime();
        int __id13 = createTime != null ? __ID_createTime : 0;
        String updateTime = entity.getUpdateTime();
        int __id14 = updateTime != null ? __ID_updateTime : 0;
        String delStatus = entity.getDelStatus();
        int __id15 = delStatus != null ? __ID_delStatus : 0;
        String type2 = entity.getType2();
        int __id23 = type2 != null ? __ID_type2 : 0;

        collect400000(cursor, 0, 0,
                __id13, createTime, __id14, updateTime, __id15, delStatus, __id23, type2);

        // The last two strings fill the first two string slots of collect313311; its third string
        // slot and its byte-array slot carry id 0. The same call carries the three long ids and
        // the three ints remindType, advanceGiftDay and type. These are primitives, so they are
        // always written.
        String pinyinValue = entity.getPinyinValue();
        int __id25 = pinyinValue != null ? __ID_pinyinValue : 0;
        String oldValue = entity.getOldValue();
        int __id26 = oldValue != null ? __ID_oldValue : 0;

        collect313311(cursor, 0, 0,
                __id25, pinyinValue, __id26, oldValue, 0, null,
                0, null,
                __ID_personLocalId, entity.getPersonLocalId(), __ID_itemLocalId, entity.getItemLocalId(), __ID_connectionId, entity.getConnectionId(),
                __ID_remindType, entity.getRemindType(), __ID_advanceGiftDay, entity.getAdvanceGiftDay(), __ID_type, entity.getType(),
                0, 0, 0, 0);

        // solarDate and lunarDate are boxed Long values. Each is unboxed only when its id is
        // nonzero, so a null value is skipped rather than causing a NullPointerException.
        // localUpdateTime is stored as epoch milliseconds via getTime().
        Long solarDate = entity.getSolarDate();
        int __id18 = solarDate != null ? __ID_solarDate : 0;
        Long lunarDate = entity.getLunarDate();
        int __id19 = lunarDate != null ? __ID_lunarDate : 0;
        Date localUpdateTime = entity.getLocalUpdateTime();
        int __id16 = localUpdateTime != null ? __ID_localUpdateTime : 0;

        // The string and byte-array slots are all id 0 here. isSelect is a boolean, sent through
        // an int slot as 1 or 0, and the float and double slots are unused.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null,
                0, null,
                __id18, __id18 != 0 ? solarDate.longValue() : 0, __id19, __id19 != 0 ? lunarDate.longValue() : 0, __id16, __id16 != 0 ? localUpdateTime.getTime() : 0,
                __ID_isSelect, entity.getIsSelect() ? 1 : 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        // localCreateTime is a fourth long value, and collect313311 has only three long slots. It
        // therefore goes into collect004000, which also closes the put.
        Date localCreateTime = entity.getLocalCreateTime();
        int __id17 = localCreateTime != null ? __ID_localCreateTime : 0;

        // flag 2 completes the put
        long insertedId = collect004000(cursor, entity.getLocalId(), 2,
                __id17, __id17 != 0 ? localCreateTime.getTime() : 0, 0, 0, 0, 0, 0, 0);
        // The id returned by the store is written back to localId, so a later put of the same
        // object passes that id as its key.
        entity.setLocalId(insertedId);
        return insertedId;
    }

    /**
     * PersonFilterBean1_.__CURSOR_FACTORY holds one instance of this factory, which builds a new
     * cursor for each transaction and native handle it is given.
     */
    public static final class Factory implements CursorFactory<PersonFilterBean1> {
        @Override
        public Cursor<PersonFilterBean1> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PersonFilterBean1Cursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
