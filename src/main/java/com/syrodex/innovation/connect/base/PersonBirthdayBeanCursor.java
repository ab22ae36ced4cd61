/*
 * Writes a PersonBirthdayBean into an ObjectBox store through a native cursor handle. put() reads
 * each persisted getter and pairs each value with its property ID from PersonBirthdayBean_. It
 * sends them in eight collect calls grouped by value type: strings four at a time, then one mixed
 * call for the long and int fields, then two calls of longs for the dates and booleans. The first
 * call carries flag 1, the middle ones flag 0, and the last flag 2 with the entity's localId; that
 * last call returns the stored ID, which put() writes back. Factory lets the store build this
 * cursor for a transaction.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "PersonBirthdayBean".
 */
public final class PersonBirthdayBeanCursor extends Cursor<PersonBirthdayBean> {
    /**
     * Shared getter that reads localId; getId() goes through it, so the cursor and
     * PersonBirthdayBean_ resolve the key the same way.
     */
    private final static PersonBirthdayBean_.PersonBirthdayBeanIdGetter ID_GETTER = PersonBirthdayBean_.__ID_GETTER;
    /**
     * These are the property IDs (the third Property constructor argument), not array positions.
     * For example, solarMonthDay has ID 12 although it sits at position 6.
     */
    private static final int __ID_pId = PersonBirthdayBean_.pId.id;
    private static final int __ID_solar = PersonBirthdayBean_.solar.id;
    private static final int __ID_lunar = PersonBirthdayBean_.lunar.id;
    private static final int __ID_advanceDay = PersonBirthdayBean_.advanceDay.id;
    private static final int __ID_remindType = PersonBirthdayBean_.remindType.id;
    private static final int __ID_solarMonthDay = PersonBirthdayBean_.solarMonthDay.id;
    private static final int __ID_solarAdvanceMonthDay = PersonBirthdayBean_.solarAdvanceMonthDay.id;
    private static final int __ID_lunarMonthDay = PersonBirthdayBean_.lunarMonthDay.id;
    private static final int __ID_lunarAdvanceMonthDay = PersonBirthdayBean_.lunarAdvanceMonthDay.id;
    private static final int __ID_name = PersonBirthdayBean_.name.id;
    private static final int __ID_solarStr = PersonBirthdayBean_.solarStr.id;
    private static final int __ID_lunarStr = PersonBirthdayBean_.lunarStr.id;
    private static final int __ID_remindDateStr = PersonBirthdayBean_.remindDateStr.id;
    private static final int __ID_isToday = PersonBirthdayBean_.isToday.id;
    private static final int __ID_isAdvance = PersonBirthdayBean_.isAdvance.id;
    private static final int __ID_isSolar = PersonBirthdayBean_.isSolar.id;
    private static final int __ID_isParticipant = PersonBirthdayBean_.isParticipant.id;
    private static final int __ID_participantStr = PersonBirthdayBean_.participantStr.id;
    private static final int __ID_currentSolarMonthDay = PersonBirthdayBean_.currentSolarMonthDay.id;
    private static final int __ID_currentLunarMonthDay = PersonBirthdayBean_.currentLunarMonthDay.id;
    private static final int __ID_headImg = PersonBirthdayBean_.headImg.id;
    private static final int __ID_lastTwo = PersonBirthdayBean_.lastTwo.id;
    private static final int __ID_participantPName = PersonBirthdayBean_.participantPName.id;
    private static final int __ID_participantBirthStr = PersonBirthdayBean_.participantBirthStr.id;
    private static final int __ID_participantBirthName = PersonBirthdayBean_.participantBirthName.id;
    private static final int __ID_currentYear = PersonBirthdayBean_.currentYear.id;
    private static final int __ID_currentSolarTimeMillis = PersonBirthdayBean_.currentSolarTimeMillis.id;
    private static final int __ID_jsonStr = PersonBirthdayBean_.jsonStr.id;
    private static final int __ID_pValIndex = PersonBirthdayBean_.pValIndex.id;
    private static final int __ID_sortTimeMillis = PersonBirthdayBean_.sortTimeMillis.id;
    private static final int __ID_isUncertainYear = PersonBirthdayBean_.isUncertainYear.id;
    private static final int __ID_isUncertainBirth = PersonBirthdayBean_.isUncertainBirth.id;
    private static final int __ID_getAllDataDate = PersonBirthdayBean_.getAllDataDate.id;

    /**
     * Binds the native cursor handle to the transaction and passes the PersonBirthdayBean_
     * metadata to the base cursor.
     */
    public PersonBirthdayBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PersonBirthdayBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PersonBirthdayBean entity) {
        // Reads localId, the same field put() writes the assigned ID back into.
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(PersonBirthdayBean entity) {
        // A nullable value gets its property ID only when it is non-null; a 0 ID leaves the slot
        // unused, so a null field is not written. If getSolarMonthDay() returns null, __id12 is 0
        // and the slot goes out as (0, null). This first group is sent with flag 1, which opens
        // the object, so it must come before every other collect call.
        String solarMonthDay = entity.getSolarMonthDay();
        int __id12 = solarMonthDay != null ? __ID_solarMonthDay : 0;
        String solarAdvanceMonthDay = entity.getSolarAdvanceMonthDay();
        int __id14 = solarAdvanceMonthDay != null ? __ID_solarAdvanceMonthDay : 0;
        String lunarMonthDay = entity.getLunarMonthDay();
        int __id13 = lunarMonthDay != null ? __ID_lunarMonthDay : 0;
        String lunarAdvanceMonthDay = entity.getLunarAdvanceMonthDay();
        int __id15 = lunarAdvanceMonthDay != null ? __ID_lunarAdvanceMonthDay : 0;

        // first put call
        collect400000(cursor, 0, 1,
                __id12, solarMonthDay, __id14, solarAdvanceMonthDay, __id13, lunarMonthDay, __id15, lunarAdvanceMonthDay);

        String name = entity.getName();
        int __id16 = name != null ? __ID_name : 0;
        String solarStr = entity.getSolarStr();
        int __id17 = solarStr != null ? __ID_solarStr : 0;
        String lunarStr = entity.getLunarStr();
        int __id18 = lunarStr != null ? __ID_lunarStr : 0;
        String remindDateStr = entity.getRemindDateStr();
        int __id19 = remindDateStr != null ? __ID_remindDateStr : 0;

        // Intermediate calls pass key 0 and flag 0; they only add values to the object opened by
        // the first call.
        collect400000(cursor, 0, 0,
                __id16, name, __id17, solarStr, __id18, lunarStr, __id19, remindDateStr);

        String participantStr = entity.getParticipantStr();
        int __id24 = participantStr != null ? __ID_participantStr : 0;
        String currentSolarMonthDay = entity.getCurrentSolarMonthDay();
        int __id25 = currentSolarMonthDay != null ? __ID_currentSolarMonthDay : 0;
        String currentLunarMonthDay = entity.getCurrentLunarMonthDay();
        int __id26 = currentLunarMonthDay != null ? __ID_currentLunarMonthDay : 0;
        String headImg = entity.getHeadImg();
        int __id27 = headImg != null ? __ID_headImg : 0;

        collect400000(cursor, 0, 0,
                __id24, participantStr, __id25, currentSolarMonthDay, __id26, currentLunarMonthDay, __id27, headImg);

        String lastTwo = entity.getLastTwo();
        int __id28 = lastTwo != null ? __ID_lastTwo : 0;
        String participantPName = entity.getParticipantPName();
        int __id32 = participantPName != null ? __ID_participantPName : 0;
        String participantBirthStr = entity.getParticipantBirthStr();
        int __id29 = participantBirthStr != null ? __ID_participantBirthStr : 0;
        String participantBirthName = entity.getParticipantBirthName();
        int __id30 = participantBirthName != null ? __ID_participantBirthName : 0;

        collect400000(cursor, 0, 0,
                __id28, lastTwo, __id32, participantPName, __id29, participantBirthStr, __id30, participantBirthName);

        String currentYear = entity.getCurrentYear();
        int __id31 = currentYear != null ? __ID_currentYear : 0;
        String jsonStr = entity.getJsonStr();
        int __id34 = jsonStr != null ? __ID_jsonStr : 0;
        String uncertainYear = entity.getUncertainYear();
        int __id38 = uncertainYear != null ? __ID_isUncertainYear : 0;
        String uncertainBirth = entity.getUncertainBirth();
        int __id39 = uncertainBirth != null ? __ID_isUncertainBirth : 0;

        collect400000(cursor, 0, 0,
                __id31, currentYear, __id34, jsonStr, __id38, uncertainYear, __id39, uncertainBirth);

        // The boxed Long and Integer fields use the same null test. The ternary unboxes only when
        // the ID is non-zero, so a null field never causes a NullPointerException.
        Long currentSolarTimeMillis = entity.getCurrentSolarTimeMillis();
        int __id33 = currentSolarTimeMillis != null ? __ID_currentSolarTimeMillis : 0;
        Long sortTimeMillis = entity.getSortTimeMillis();
        int __id37 = sortTimeMillis != null ? __ID_sortTimeMillis : 0;
        Integer pValIndex = entity.getPValIndex();
        int __id35 = pValIndex != null ? __ID_pValIndex : 0;

        // The four string and byte-array slots are unused here. Next come three long slots (pId,
        // currentSolarTimeMillis, sortTimeMillis), three int slots (advanceDay, remindType,
        // pValIndex), and empty float and double slots. pId, advanceDay and remindType are
        // primitives, so they are always sent with their IDs.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_pId, entity.getPId(),
                __id33, __id33 != 0 ? currentSolarTimeMillis : 0,
                __id37, __id37 != 0 ? sortTimeMillis : 0,
                __ID_advanceDay, entity.getAdvanceDay(),
                __ID_remindType, entity.getRemindType(),
                __id35, __id35 != 0 ? pValIndex : 0,
                 0, 0,
                 0, 0);

        // Dates are stored as epoch milliseconds from getTime(). A Date whose getTime() is
        // 86400000 is written as the long 86400000, and a null Date keeps ID 0.
        Date solar = entity.getSolar();
        int __id2 = solar != null ? __ID_solar : 0;
        Date lunar = entity.getLunar();
        int __id3 = lunar != null ? __ID_lunar : 0;
        Date getAllDataDate = entity.getAllDataDate();
        int __id40 = getAllDataDate != null ? __ID_getAllDataDate : 0;

        // Booleans are sent as longs: isToday true becomes 1 and false becomes 0, sharing this
        // four-slot long call with the three dates.
        collect004000(cursor, 0, 0,
                __id2, __id2 != 0 ? solar.getTime() : 0, __id3, __id3 != 0 ? lunar.getTime() : 0, __id40, __id40 != 0 ? getAllDataDate.getTime() : 0,
                __ID_isToday, entity.isToday() ? 1 : 0);

        // final put call, completes the object and returns its ID
        long __assignedId = collect004000(cursor, entity.getLocalId(), 2,
                __ID_isAdvance, entity.isAdvance() ? 1 : 0,
                __ID_isSolar, entity.isSolar() ? 1 : 0,
                __ID_isParticipant, entity.isParticipant() ? 1 : 0,
                0, 0);
        // Writing the returned ID back means a later put() of the same object sends that non-zero
        // localId as its key and targets the same record instead of adding a new one.
        entity.setLocalId(__assignedId);
        return __assignedId;
    }

    /**
     * Exposed as PersonBirthdayBean_.__CURSOR_FACTORY; each call wraps the given native cursor and
     * transaction in a new PersonBirthdayBeanCursor.
     */
    public static final class Factory implements CursorFactory<PersonBirthdayBean> {
        @Override
        public Cursor<PersonBirthdayBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PersonBirthdayBeanCursor(tx, cursor, boxStore);
        }
    }
}
