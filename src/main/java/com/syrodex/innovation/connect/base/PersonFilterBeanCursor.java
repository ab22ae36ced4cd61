/*
 * Writes PersonFilterBean objects into an ObjectBox store through a native cursor handle, using
 * property ids read from PersonFilterBean_. put() passes the fields in six collect calls: flag 1
 * opens the record, flag 0 continues it, and flag 2 closes it. The closing call uses the entity's
 * localId as key and returns the stored id, which is set back on the entity. The four Date
 * properties, including solarDate and lunarDate, are stored as epoch milliseconds. Factory builds
 * a cursor for each transaction.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class PersonFilterBeanCursor extends Cursor<PersonFilterBean> {
    /**
     * Shared with PersonFilterBean_, so getId reads localId just as the store does.
     */
    private static final PersonFilterBean_.PersonFilterBeanIdGetter ID_GETTER = PersonFilterBean_.__ID_GETTER;

    /**
     * Property ids are copied once from PersonFilterBean_. put() tags every value with them, so
     * they must match the ids declared there.
     */
    private final static int __ID_value = PersonFilterBean_.value.id;
    private final static int __ID_personLocalId = PersonFilterBean_.personLocalId.id;
    private final static int __ID_itemLocalId = PersonFilterBean_.itemLocalId.id;
    private final static int __ID_connectionId = PersonFilterBean_.connectionId.id;
    private final static int __ID_isEnable = PersonFilterBean_.isEnable.id;
    private final static int __ID_isSibling = PersonFilterBean_.isSibling.id;
    private final static int __ID_name = PersonFilterBean_.name.id;
    private final static int __ID_options = PersonFilterBean_.options.id;
    private final static int __ID_keyword = PersonFilterBean_.keyword.id;
    private final static int __ID_isSys = PersonFilterBean_.isSys.id;
    private final static int __ID_attribute1 = PersonFilterBean_.attribute1.id;
    private final static int __ID_createTime = PersonFilterBean_.createTime.id;
    private final static int __ID_updateTime = PersonFilterBean_.updateTime.id;
    private final static int __ID_delStatus = PersonFilterBean_.delStatus.id;
    private final static int __ID_localUpdateTime = PersonFilterBean_.localUpdateTime.id;
    private final static int __ID_localCreateTime = PersonFilterBean_.localCreateTime.id;
    private final static int __ID_solarDate = PersonFilterBean_.solarDate.id;
    private final static int __ID_lunarDate = PersonFilterBean_.lunarDate.id;
    private final static int __ID_remindType = PersonFilterBean_.remindType.id;
    private final static int __ID_advanceGiftDay = PersonFilterBean_.advanceGiftDay.id;
    private final static int __ID_type = PersonFilterBean_.type.id;
    private final static int __ID_type2 = PersonFilterBean_.type2.id;
    private final static int __ID_isSelect = PersonFilterBean_.isSelect.id;

    public PersonFilterBeanCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        // The base cursor takes this entity's metadata from the PersonFilterBean_ instance.
        super(tx, cursorHandle, PersonFilterBean_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(PersonFilterBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(PersonFilterBean entity) {
        // A null string gets id 0, so its slot is skipped and nothing is stored for that property.
        // For example, value == null makes __id1 0.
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

        // This batch has flag 0 and key 0: it continues the open put, and only the closing call
        // carries the id.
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

        // type2 joins the three time strings to fill the four string slots of collect400000.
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

        // No strings are left, so this call carries only the three longs and the three ints. Every
        // string, byte-array, float and double slot is id 0 and skipped, and the primitives are
        // always written.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null,
                0, null,
                __ID_personLocalId, entity.getPersonLocalId(), __ID_itemLocalId, entity.getItemLocalId(), __ID_connectionId, entity.getConnectionId(),
                __ID_remindType, entity.getRemindType(), __ID_advanceGiftDay, entity.getAdvanceGiftDay(), __ID_type, entity.getType(),
                0, 0, 0, 0);

        // Each Date becomes epoch milliseconds only when its id is nonzero, so a null Date is
        // skipped without calling getTime() on it.
        Date localUpdateTime = entity.getLocalUpdateTime();
        int __id16 = localUpdateTime != null ? __ID_localUpdateTime : 0;
        Date localCreateTime = entity.getLocalCreateTime();
        int __id17 = localCreateTime != null ? __ID_localCreateTime : 0;
        Date solarDate = entity.getSolarDate();
        int __id18 = solarDate != null ? __ID_solarDate : 0;

        // Here the three long slots hold the dates. isSelect goes through an int slot as 1 or 0.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null,
                0, null,
                __id16, __id16 != 0 ? localUpdateTime.getTime() : 0, __id17, __id17 != 0 ? localCreateTime.getTime() : 0, __id18, __id18 != 0 ? solarDate.getTime() : 0,
                __ID_isSelect, entity.getIsSelect() ? 1 : 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        // lunarDate is a fourth long value, and collect313311 has only three long slots, so it
        // rides in the closing collect004000.
        Date lunarDate = entity.getLunarDate();
        int __id19 = lunarDate != null ? __ID_lunarDate : 0;

        // flag 2 completes the put
        long insertedId = collect004000(cursor, entity.getLocalId(), 2,
                __id19, __id19 != 0 ? lunarDate.getTime() : 0, 0, 0, 0, 0, 0, 0);
        // The stored id goes back into localId, which the next put of this object passes as its
        // key.
        entity.setLocalId(insertedId);
        return insertedId;
    }

    /**
     * Builds a PersonFilterBean cursor for each transaction and native handle.
     */
    public static final class Factory implements CursorFactory<PersonFilterBean> {
        @Override
        public Cursor<PersonFilterBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PersonFilterBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
