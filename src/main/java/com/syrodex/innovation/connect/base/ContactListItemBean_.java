/*
 * Describes ContactListItemBean to ObjectBox: its entity name and id, its twelve properties, which
 * one is the key, how to read the key, and which cursor factory writes it. The Property fields
 * take __INSTANCE as their entity argument, and static fields are set up in textual order.
 * __INSTANCE therefore has to be declared above them, or they would receive null. The cursor reads
 * each Property's id to label the slots it writes in put.
 */
package com.syrodex.innovation.connect.base;

import com.google.gson.JsonArray;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class ContactListItemBean_ implements EntityInfo<ContactListItemBean> {

    public static final String __DB_NAME = "ContactListItemBean";
    /**
     * The entity id and the property ids below must stay in step with the database model the store
     * was opened with.
     */
    public static final int __ENTITY_ID = 60;
    public static final String __ENTITY_NAME = "ContactListItemBean";
    public static final Class<ContactListItemBean> __ENTITY_CLASS = ContactListItemBean.class;

    /** Cursor factory that creates Cursor instances for ContactListItemBean instances. */
    public static final CursorFactory<ContactListItemBean> __CURSOR_FACTORY = new ContactListItemBeanCursor.Factory();

    /** ID getter (returns a property value) for ContactListItemBean. Safe to keep a static reference. */
    public static final ContactListItemBeanIdGetter __ID_GETTER = new ContactListItemBeanIdGetter();

    /** Internal singleton instance for meta-data access. */
    public static final ContactListItemBean_ __INSTANCE = new ContactListItemBean_();

    /**
     * Ordinal 0, property id 1. The true flag marks localId as the key property, and __ID_PROPERTY
     * and the id getter agree with it.
     */
    public static final Property<ContactListItemBean> localId = new Property<ContactListItemBean>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");
    public static final Property<ContactListItemBean> name = new Property<ContactListItemBean>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<ContactListItemBean> headImg = new Property<ContactListItemBean>(__INSTANCE, 2, 3, String.class, "headImg");
    public static final Property<ContactListItemBean> lastTwo = new Property<ContactListItemBean>(__INSTANCE, 3, 4, String.class, "lastTwo");
    public static final Property<ContactListItemBean> initials = new Property<ContactListItemBean>(__INSTANCE, 4, 5, String.class, "initials");
    /**
     * A second long column named id that is separate from the localId key; the cursor always
     * writes it.
     */
    public static final Property<ContactListItemBean> id = new Property<ContactListItemBean>(__INSTANCE, 5, 6, long.class, "id");
    public static final Property<ContactListItemBean> mobile = new Property<ContactListItemBean>(__INSTANCE, 6, 7, String.class, "mobile");
    public static final Property<ContactListItemBean> nickname = new Property<ContactListItemBean>(__INSTANCE, 7, 8, String.class, "nickname");
    /**
     * Stored as a String column. FieldListConverter maps it to the entity's JsonArray, which is
     * the same converter the cursor applies in put.
     */
    public static final Property<ContactListItemBean> fieldList = new Property<ContactListItemBean>(__INSTANCE, 8, 9, String.class, "fieldList", false, "fieldList", FieldListConverter.class, JsonArray.class);
    public static final Property<ContactListItemBean> isDel = new Property<ContactListItemBean>(__INSTANCE, 9, 10, String.class, "isDel");

    public static final Property<ContactListItemBean> localCreateTime = new Property<ContactListItemBean>(__INSTANCE, 10, 11, Date.class, "localCreateTime");

    public final static Property<ContactListItemBean> isWatch = new Property<ContactListItemBean>(__INSTANCE, 11, 12, String.class, "isWatch");


    /**
     * Listed in ordinal order 0 to 11, so the array index of each Property equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ContactListItemBean>[] __ALL_PROPERTIES = new Property[]{
            localId,
            name,
            headImg,
            lastTwo,
            initials,
            id,
            mobile,
            nickname,
            fieldList,
            isDel,
            localCreateTime,
            isWatch
    };

    /**
     * localId is the key; getIdProperty and the id getter both resolve to it.
     */
    public static final Property<ContactListItemBean> __ID_PROPERTY = localId;

    @Override
    public Property<ContactListItemBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ContactListItemBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<ContactListItemBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<ContactListItemBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ContactListItemBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the key from the entity's localId; the cursor's getId delegates here.
     */
    public static final class ContactListItemBeanIdGetter implements IdGetter<ContactListItemBean> {
        @Override
        public long getId(ContactListItemBean object) {
            return object.getLocalId();
        }
    }

}
