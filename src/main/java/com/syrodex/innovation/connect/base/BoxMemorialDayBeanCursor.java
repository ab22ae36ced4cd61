/*
 * Writes a BoxMemorialDayBean into an ObjectBox store inside a transaction. put reads each field
 * through the bean's getters and passes the values to the native store in four static collect
 * calls. Each call names a property by the id cached from BoxMemorialDayBean_. The calls must run
 * in this order on the same native cursor: the first is flagged to open the write and the last to
 * complete it. The key the store used comes back and is written into the bean, and Factory builds
 * these cursors for ObjectBox.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class BoxMemorialDayBeanCursor extends Cursor<BoxMemorialDayBean> {
    /**
     * Property ids are read once when the class loads. localId has no entry because it goes to the
     * final call as the object key.
     */
    private static final BoxMemorialDayBean_.BoxMemorialDayBeanIdGetter ID_GETTER = BoxMemorialDayBean_.__ID_GETTER;
    private static final int __ID_id = BoxMemorialDayBean_.id.id;
    private static final int __ID_name = BoxMemorialDayBean_.name.id;
    private static final int __ID_commemorationDate = BoxMemorialDayBean_.commemorationDate.id;
    private static final int __ID_advanceDay = BoxMemorialDayBean_.advanceDay.id;
    private static final int __ID_repeatType = BoxMemorialDayBean_.repeatType.id;
    private static final int __ID_connectionArray = BoxMemorialDayBean_.connectionArray.id;
    private static final int __ID_localCreateTime = BoxMemorialDayBean_.localCreateTime.id;
    private static final int __ID_localUpdateTime = BoxMemorialDayBean_.localUpdateTime.id;
    private static final int __ID_date = BoxMemorialDayBean_.date.id;
    private static final int __ID_sortDate = BoxMemorialDayBean_.sortDate.id;
    private static final int __ID_remindDate = BoxMemorialDayBean_.remindDate.id;
    private static final int __ID_dateType = BoxMemorialDayBean_.dateType.id;
    private static final int __ID_lunarDate = BoxMemorialDayBean_.lunarDate.id;
    private static final int __ID_sortLunarDate = BoxMemorialDayBean_.sortLunarDate.id;
    private static final int __ID_eventLocalId = BoxMemorialDayBean_.eventLocalId.id;
    private static final int __ID_getAllDataDate = BoxMemorialDayBean_.getAllDataDate.id;

    @Override
    public long getId(BoxMemorialDayBean entity) {
        // Delegates to the id getter, which returns localId.
        return ID_GETTER.getId(entity);
    }

    // Writes the properties in batches; the last call stores the entity and returns its local id
    @Override
    public long put(BoxMemorialDayBean entity) {
        String name = entity.getName();
        // A null string gets id 0, which tells the collect call to skip that slot, so the property
        // is not written.
        int id6 = name != null ? __ID_name : 0;
        String commemorationDate = entity.getCommemorationDate();
        int id7 = commemorationDate != null ? __ID_commemorationDate : 0;
        String advanceDay = entity.getAdvanceDay();
        int id8 = advanceDay != null ? __ID_advanceDay : 0;
        String repeatType = entity.getRepeatType();
        int id9 = repeatType != null ? __ID_repeatType : 0;

        // collect400000 takes four string slots; flag 1 marks the first call of this put.
        Cursor.collect400000(cursor, 0, 1, id6, name, id7, commemorationDate, id8, advanceDay, id9, repeatType);

        String connectionArray = entity.getConnectionArray();
        int id10 = connectionArray != null ? __ID_connectionArray : 0;
        String localCreateTime = entity.getLocalCreateTime();
        int id11 = localCreateTime != null ? __ID_localCreateTime : 0;
        String localUpdateTime = entity.getLocalUpdateTime();
        int id12 = localUpdateTime != null ? __ID_localUpdateTime : 0;
        String dateType = entity.getDateType();
        int id13 = dateType != null ? __ID_dateType : 0;

        // Flag 0 marks an intermediate batch.
        Cursor.collect400000(cursor, 0, 0, id10, connectionArray, id11, localCreateTime, id12, localUpdateTime, id13, dateType);

        String lunarDate = entity.getLunarDate();
        int id16 = lunarDate != null ? __ID_lunarDate : 0;
        String sortLunarDate = entity.getSortLunarDate();
        int id17 = sortLunarDate != null ? __ID_sortLunarDate : 0;
        Long eventLocalId = entity.getEventLocalId();
        int id18 = eventLocalId != null ? __ID_eventLocalId : 0;
        Date date = entity.getDate();
        int id15 = date != null ? __ID_date : 0;

        // Has three string slots, one byte-array slot, three long slots, three int slots, one
        // float slot and one double slot. Only lunarDate, sortLunarDate, id, eventLocalId and date
        // are filled, and slots passed id 0 carry nothing. The id != 0 checks avoid calling
        // getTime or unboxing on null; a null value becomes 0 under id 0, so nothing is stored for
        // it.
        Cursor.collect313311(cursor, 0, 0, id16, lunarDate, id17, sortLunarDate, 0, null, 0, null,
                __ID_id, entity.getId(), id18, id18 != 0 ? eventLocalId : 0, id15, id15 != 0 ? date.getTime() : 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);

        Date sortDate = entity.getSortDate();
        int id20 = sortDate != null ? __ID_sortDate : 0;
        Date remindDate = entity.getRemindDate();
        int id14 = remindDate != null ? __ID_remindDate : 0;
        Date getAllDataDate = entity.getGetAllDataDate();
        int id19 = getAllDataDate != null ? __ID_getAllDataDate : 0;

        // Flag 2 completes the put. The call takes the bean's localId as the key and returns the
        // key the store used, which is a newly assigned one when the key passed is 0.
        long id = Cursor.collect004000(cursor, entity.getLocalId(), 2, id20, id20 != 0 ? sortDate.getTime() : 0,
                id14, id14 != 0 ? remindDate.getTime() : 0,
                id19, id19 != 0 ? getAllDataDate.getTime() : 0, 0, 0);

        // Writing the key back ties the bean to its stored row, so a later put of the same bean
        // targets that key.
        entity.setLocalId(id);
        return id;
    }

    /**
     * Factory calls this and passes the transaction and native cursor handle to Cursor.
     */
    public BoxMemorialDayBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BoxMemorialDayBean_.__INSTANCE, boxStore);
    }

    /**
     * Registered as BoxMemorialDayBean_.__CURSOR_FACTORY, through which ObjectBox obtains cursors
     * for this entity.
     */
    public static final class Factory implements CursorFactory<BoxMemorialDayBean> {
        @Override
        public Cursor<BoxMemorialDayBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BoxMemorialDayBeanCursor(tx, cursor, boxStore);
        }
    }
}
