/*
 * Describes the PersonFilterBean1 entity to ObjectBox. It holds the entity's names, entity id 39,
 * and the 26 Property objects, each built from this instance, an ordinal, a property id, a Java
 * type and a name. It also holds the id getter and the cursor factory. PersonFilterBean1Cursor
 * reads each Property's id to tag values in put(), and the overridden getters hand these same
 * static objects to the store. Java runs static initializers in declaration order, so __INSTANCE
 * must come before every Property and __ALL_PROPERTIES after all of them.
 */
package com.syrodex.innovation.connect.base;

import java.util.Date;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PersonFilterBean1".
 */
public final class PersonFilterBean1_ implements EntityInfo<PersonFilterBean1> {

    /**
     * The entity name and the database name are the same string, returned unchanged by
     * getEntityName and getDbName.
     */
    public static final String __ENTITY_NAME = "PersonFilterBean1";

    public static final String __DB_NAME = "PersonFilterBean1";

    /**
     * getEntityId returns this number as the entity's id.
     */
    public static final int __ENTITY_ID = 39;

    public static final Class<PersonFilterBean1> __ENTITY_CLASS = PersonFilterBean1.class;

    /**
     * All cursors of this entity are created through this one factory instance.
     */
    public static final CursorFactory<PersonFilterBean1> __CURSOR_FACTORY = new PersonFilterBean1Cursor.Factory();

    /**
     * PersonFilterBean1Cursor copies this same getter into its ID_GETTER field.
     */
    public static final PersonFilterBean1IdGetter __ID_GETTER = new PersonFilterBean1IdGetter();

    /**
     * This must stay above the Property fields, which pass __INSTANCE to their constructors. Moved
     * below them, it would still be null when they are built. Each Property takes this instance,
     * an ordinal from 0 to 25, a property id from 1 to 26, the field's type and its name. localId
     * also takes true to mark it as the id, plus its database name.
     */
    public final static PersonFilterBean1_ __INSTANCE = new PersonFilterBean1_();

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#localId
     */
    public final static Property<PersonFilterBean1> localId =
            new Property<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#value
     */
    public final static Property<PersonFilterBean1> value = new Property<>(__INSTANCE, 1, 2, String.class, "value");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#personLocalId
     */
    public final static Property<PersonFilterBean1> personLocalId = new Property<>(__INSTANCE, 2, 3, long.class, "personLocalId");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#itemLocalId
     */
    public final static Property<PersonFilterBean1> itemLocalId = new Property<>(__INSTANCE, 3, 4, long.class, "itemLocalId");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#connectionId
     */
    public final static Property<PersonFilterBean1> connectionId = new Property<>(__INSTANCE, 4, 5, long.class, "connectionId");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#isEnable
     */
    public final static Property<PersonFilterBean1> isEnable = new Property<>(__INSTANCE, 5, 6, String.class, "isEnable");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#isSibling
     */
    public final static Property<PersonFilterBean1> isSibling = new Property<>(__INSTANCE, 6, 7, String.class, "isSibling");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#name
     */
    public final static Property<PersonFilterBean1> name = new Property<>(__INSTANCE, 7, 8, String.class, "name");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#options
     */
    public final static Property<PersonFilterBean1> options = new Property<>(__INSTANCE, 8, 9, String.class, "options");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#keyword
     */
    public final static Property<PersonFilterBean1> keyword = new Property<>(__INSTANCE, 9, 10, String.class, "keyword");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#isSys
     */
    public final static Property<PersonFilterBean1> isSys = new Property<>(__INSTANCE, 10, 11, String.class, "isSys");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#attribute1
     */
    public final static Property<PersonFilterBean1> attribute1 = new Property<>(__INSTANCE, 11, 12, String.class, "attribute1");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#createTime
     */
    public final static Property<PersonFilterBean1> createTime = new Property<>(__INSTANCE, 12, 13, String.class, "createTime");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#updateTime
     */
    public final static Property<PersonFilterBean1> updateTime = new Property<>(__INSTANCE, 13, 14, String.class, "updateTime");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#delStatus
     */
    public final static Property<PersonFilterBean1> delStatus = new Property<>(__INSTANCE, 14, 15, String.class, "delStatus");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#localUpdateTime
     */
    public final static Property<PersonFilterBean1> localUpdateTime = new Property<>(__INSTANCE, 15, 16, Date.class, "localUpdateTime");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#localCreateTime
     */
    public final static Property<PersonFilterBean1> localCreateTime = new Property<>(__INSTANCE, 16, 17, Date.class, "localCreateTime");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#solarDate
     */
    public final static Property<PersonFilterBean1> solarDate = new Property<>(__INSTANCE, 17, 18, Long.class, "solarDate");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#lunarDate
     */
    public final static Property<PersonFilterBean1> lunarDate = new Property<>(__INSTANCE, 18, 19, Long.class, "lunarDate");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#remindType
     */
    public final static Property<PersonFilterBean1> remindType = new Property<>(__INSTANCE, 19, 20, int.class, "remindType");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#advanceGiftDay
     */
    public final static Property<PersonFilterBean1> advanceGiftDay = new Property<>(__INSTANCE, 20, 21, int.class, "advanceGiftDay");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#type
     */
    public final static Property<PersonFilterBean1> type = new Property<>(__INSTANCE, 21, 22, int.class, "type");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#type2
     */
    public final static Property<PersonFilterBean1> type2 = new Property<>(__INSTANCE, 22, 23, String.class, "type2");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#isSelect
     */
    public final static Property<PersonFilterBean1> isSelect = new Property<>(__INSTANCE, 23, 24, boolean.class, "isSelect");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#pinyinValue
     */
    public final static Property<PersonFilterBean1> pinyinValue = new Property<>(__INSTANCE, 24, 25, String.class, "pinyinValue");

    /**
     * see com.syrodex.innovation.connect.base.PersonFilterBean1#oldValue
     */
    public final static Property<PersonFilterBean1> oldValue = new Property<>(__INSTANCE, 25, 26, String.class, "oldValue");

    /**
     * Lists every property in ordinal order from 0 to 25. It must follow all the property
     * declarations, or it would hold nulls. The raw Property array needs the unchecked suppression
     * because Java cannot create a generic array directly.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PersonFilterBean1>[] __ALL_PROPERTIES = new Property[]{
            localId,
            value,
            personLocalId,
            itemLocalId,
            connectionId,
            isEnable,
            isSibling,
            name,
            options,
            keyword,
            isSys,
            attribute1,
            createTime,
            updateTime,
            delStatus,
            localUpdateTime,
            localCreateTime,
            solarDate,
            lunarDate,
            remindType,
            advanceGiftDay,
            type,
            type2,
            isSelect,
            pinyinValue,
            oldValue
    };

    /**
     * localId is the only Property built with the id flag set, and PersonFilterBean1IdGetter reads
     * the same field.
     */
    public final static Property<PersonFilterBean1> __ID_PROPERTY = localId;

    @Override
    public Property<PersonFilterBean1>[] getAllProperties() {
        // Returns the static array itself, not a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<PersonFilterBean1> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * The cursor factory returned here builds a PersonFilterBean1Cursor from a transaction and a
     * native handle.
     */
    @Override
    public CursorFactory<PersonFilterBean1> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * The getter returned here is the instance the cursor uses in getId.
     */
    @Override
    public IdGetter<PersonFilterBean1> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads an object's id from localId, the property marked as the id; the cursor's getId and the
     * store rely on it.
     */
    public final static class PersonFilterBean1IdGetter implements IdGetter<PersonFilterBean1> {
        @Override
        public long getId(PersonFilterBean1 object) {
            return object.getLocalId();
        }
    }

}
