/*
 * Describes the PersonBirthdayBean entity to ObjectBox: one Property per persisted field, the key
 * property, the entity's names and numeric ID, an IdGetter that reads localId, and the factory for
 * PersonBirthdayBeanCursor. PersonBirthdayBeanCursor reads its property IDs and its ID getter from
 * these static fields. The EntityInfo methods at the end hand the same static objects to the
 * store. Everything is built once, in declaration order, when the class loads.
 */
package com.syrodex.innovation.connect.base;

import java.util.Date;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PersonBirthdayBean".
 */
public final class PersonBirthdayBean_ implements EntityInfo<PersonBirthdayBean> {


    /**
     * PersonBirthdayBeanCursor copies this same instance into its own ID_GETTER.
     */
    public static final PersonBirthdayBeanIdGetter __ID_GETTER = new PersonBirthdayBeanIdGetter();

    public final static class PersonBirthdayBeanIdGetter implements IdGetter<PersonBirthdayBean> {

        @Override
        public long getId(PersonBirthdayBean object) {
            // Both the cursor's getId() and getIdGetter() end in this read of localId.
            return object.getLocalId();
        }
    }

    /**
     * This must stay above the Property fields. Static fields initialize in textual order, so
     * declared after them it would still be null when each Property receives it.
     */
    public static final PersonBirthdayBean_ __INSTANCE = new PersonBirthdayBean_();

    public static final Class<PersonBirthdayBean> __ENTITY_CLASS = PersonBirthdayBean.class;

    public static final int __ENTITY_ID = 25;

    public static final String __DB_NAME = "PersonBirthdayBean";

    public static final String __ENTITY_NAME = "PersonBirthdayBean";

    /**
     * Returned by getCursorFactory(); it builds a PersonBirthdayBeanCursor for each transaction it
     * is given.
     */
    public static final CursorFactory<PersonBirthdayBean> __CURSOR_FACTORY = new PersonBirthdayBeanCursor.Factory();

    /**
     * Primary ID.
     */
    public final static Property<PersonBirthdayBean> localId = new Property<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");
    /**
     * The arguments are the entity info, the position in __ALL_PROPERTIES, the property ID the
     * cursor writes under, the Java type and the name. Position and ID need not match:
     * solarMonthDay is at position 6 with ID 12, and isAdvance (position 15, ID 22) comes before
     * isSolar (position 16, ID 21).
     */
    public final static Property<PersonBirthdayBean> pId = new Property<>(__INSTANCE, 1, 2, long.class, "pId");
    public final static Property<PersonBirthdayBean> solar = new Property<>(__INSTANCE, 2, 3, Date.class, "solar");
    public final static Property<PersonBirthdayBean> lunar = new Property<>(__INSTANCE, 3, 4, Date.class, "lunar");
    public final static Property<PersonBirthdayBean> advanceDay = new Property<>(__INSTANCE, 4, 5, int.class, "advanceDay");
    public final static Property<PersonBirthdayBean> remindType = new Property<>(__INSTANCE, 5, 6, int.class, "remindType");
    public final static Property<PersonBirthdayBean> solarMonthDay = new Property<>(__INSTANCE, 6, 12, String.class, "solarMonthDay");
    public final static Property<PersonBirthdayBean> solarAdvanceMonthDay = new Property<>(__INSTANCE, 7, 14, String.class, "solarAdvanceMonthDay");
    public final static Property<PersonBirthdayBean> lunarMonthDay = new Property<>(__INSTANCE, 8, 13, String.class, "lunarMonthDay");
    public final static Property<PersonBirthdayBean> lunarAdvanceMonthDay = new Property<>(__INSTANCE, 9, 15, String.class, "lunarAdvanceMonthDay");
    public final static Property<PersonBirthdayBean> name = new Property<>(__INSTANCE, 10, 16, String.class, "name");
    public final static Property<PersonBirthdayBean> solarStr = new Property<>(__INSTANCE, 11, 17, String.class, "solarStr");
    public final static Property<PersonBirthdayBean> lunarStr = new Property<>(__INSTANCE, 12, 18, String.class, "lunarStr");
    public final static Property<PersonBirthdayBean> remindDateStr = new Property<>(__INSTANCE, 13, 19, String.class, "remindDateStr");
    public final static Property<PersonBirthdayBean> isToday = new Property<>(__INSTANCE, 14, 20, boolean.class, "isToday");
    public final static Property<PersonBirthdayBean> isAdvance = new Property<>(__INSTANCE, 15, 22, boolean.class, "isAdvance");
    public final static Property<PersonBirthdayBean> isSolar = new Property<>(__INSTANCE, 16, 21, boolean.class, "isSolar");
    public final static Property<PersonBirthdayBean> isParticipant = new Property<>(__INSTANCE, 17, 23, boolean.class, "isParticipant");
    public final static Property<PersonBirthdayBean> participantStr = new Property<>(__INSTANCE, 18, 24, String.class, "participantStr");
    public final static Property<PersonBirthdayBean> currentSolarMonthDay = new Property<>(__INSTANCE, 19, 25, String.class, "currentSolarMonthDay");
    public final static Property<PersonBirthdayBean> currentLunarMonthDay = new Property<>(__INSTANCE, 20, 26, String.class, "currentLunarMonthDay");
    public final static Property<PersonBirthdayBean> headImg = new Property<>(__INSTANCE, 21, 27, String.class, "headImg");
    public final static Property<PersonBirthdayBean> lastTwo = new Property<>(__INSTANCE, 22, 28, String.class, "lastTwo");
    public final static Property<PersonBirthdayBean> participantPName = new Property<>(__INSTANCE, 23, 32, String.class, "participantPName");
    public final static Property<PersonBirthdayBean> participantBirthStr = new Property<>(__INSTANCE, 24, 29, String.class, "participantBirthStr");
    public final static Property<PersonBirthdayBean> participantBirthName = new Property<>(__INSTANCE, 25, 30, String.class, "participantBirthName");
    public final static Property<PersonBirthdayBean> currentYear = new Property<>(__INSTANCE, 26, 31, String.class, "currentYear");
    /**
     * Boxed types (Long, Integer) mark fields that can be null; the cursor sends such a field only
     * when it is set.
     */
    public final static Property<PersonBirthdayBean> currentSolarTimeMillis = new Property<>(__INSTANCE, 27, 33, Long.class, "currentSolarTimeMillis");
    public final static Property<PersonBirthdayBean> jsonStr = new Property<>(__INSTANCE, 28, 34, String.class, "jsonStr");
    public final static Property<PersonBirthdayBean> pValIndex = new Property<>(__INSTANCE, 29, 35, Integer.class, "pValIndex");
    public final static Property<PersonBirthdayBean> sortTimeMillis = new Property<>(__INSTANCE, 30, 37, Long.class, "sortTimeMillis");
    /**
     * Despite the is- prefix, these two are String properties, matching the String getters the
     * cursor reads for them.
     */
    public final static Property<PersonBirthdayBean> isUncertainYear = new Property<>(__INSTANCE, 31, 38, String.class, "isUncertainYear");
    public final static Property<PersonBirthdayBean> isUncertainBirth = new Property<>(__INSTANCE, 32, 39, String.class, "isUncertainBirth");
    public final static Property<PersonBirthdayBean> getAllDataDate = new Property<>(__INSTANCE, 33, 40, Date.class, "getAllDataDate");

    /**
     * Each entry sits at the index given as its Property's second argument, from localId at 0 to
     * getAllDataDate at 33.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PersonBirthdayBean>[] __ALL_PROPERTIES = new Property[]{
            localId,
            pId,
            solar,
            lunar,
            advanceDay,
            remindType,
            solarMonthDay,
            solarAdvanceMonthDay,
            lunarMonthDay,
            lunarAdvanceMonthDay,
            name,
            solarStr,
            lunarStr,
            remindDateStr,
            isToday,
            isAdvance,
            isSolar,
            isParticipant,
            participantStr,
            currentSolarMonthDay,
            currentLunarMonthDay,
            headImg,
            lastTwo,
            participantPName,
            participantBirthStr,
            participantBirthName,
            currentYear,
            currentSolarTimeMillis,
            jsonStr,
            pValIndex,
            sortTimeMillis,
            isUncertainYear,
            isUncertainBirth,
            getAllDataDate
    };

    /**
     * localId is the only Property built with the ID flag (true) and the extra name argument, and
     * it serves as the key.
     */
    public final static Property<PersonBirthdayBean> __ID_PROPERTY = localId;

    @Override
    public Property<PersonBirthdayBean>[] getAllProperties() {
        // Returns the shared static array itself, so every caller sees the same instance.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PersonBirthdayBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PersonBirthdayBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PersonBirthdayBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    @Override
    public Class<PersonBirthdayBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        // Returns a literal equal to __DB_NAME rather than the field, so the two must be kept
        // equal by hand, as must getEntityName() and __ENTITY_NAME.
        return "PersonBirthdayBean";
    }

    @Override
    public String getEntityName() {
        return "PersonBirthdayBean";
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

}
