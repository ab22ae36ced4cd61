/*
 * Describes the ContactGiftBean entity to ObjectBox: its database name, entity id 51, its fifteen
 * properties with their ordinals and ids, and which of them is the key. ContactGiftBeanCursor
 * reads the property ids and the ID getter from here, and the store gets its cursors through
 * __CURSOR_FACTORY. The static fields rely on their textual order: the instance is created first,
 * then the properties that point to it, and only then the static block that gathers them.
 */
package com.syrodex.innovation.connect.base;

import java.util.Date;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ContactGiftBean".
 */
public final class ContactGiftBean_ implements EntityInfo<ContactGiftBean> {

    public static final Class<ContactGiftBean> __ENTITY_CLASS = ContactGiftBean.class;
    public static final String __DB_NAME = "ContactGiftBean";
    public static final int __ENTITY_ID = 51;
    public static final String __ENTITY_NAME = "ContactGiftBean";
    public static final Property<ContactGiftBean>[] __ALL_PROPERTIES;
    public static final Property<ContactGiftBean> __ID_PROPERTY;
    /**
     * This must stay above the property fields. Each Property is built with __INSTANCE, and if
     * this field were declared later it would still be null when they are created.
     */
    public static final ContactGiftBean_ __INSTANCE = new ContactGiftBean_();

    /**
     * Ordinal 0 and property id 1. The trailing true marks this as the key property, and "localId"
     * is its database name.
     */
    public static final Property<ContactGiftBean> localId =
            new Property<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");

    /**
     * The server-side id is an ordinary long here. It is not the key, so the store never assigns
     * it.
     */
    public static final Property<ContactGiftBean> id =
            new Property<>(__INSTANCE, 1, 2, long.class, "id");

    public static final Property<ContactGiftBean> connectionId =
            new Property<>(__INSTANCE, 2, 3, long.class, "connectionId");

    public static final Property<ContactGiftBean> connectionLocalId =
            new Property<>(__INSTANCE, 3, 4, long.class, "connectionLocalId");

    public static final Property<ContactGiftBean> name =
            new Property<>(__INSTANCE, 4, 5, String.class, "name");

    public static final Property<ContactGiftBean> type =
            new Property<>(__INSTANCE, 5, 6, String.class, "type");

    public static final Property<ContactGiftBean> state =
            new Property<>(__INSTANCE, 6, 7, String.class, "state");

    public static final Property<ContactGiftBean> giftDate =
            new Property<>(__INSTANCE, 7, 8, String.class, "giftDate");

    public static final Property<ContactGiftBean> priceRange =
            new Property<>(__INSTANCE, 8, 9, String.class, "priceRange");

    public static final Property<ContactGiftBean> remark =
            new Property<>(__INSTANCE, 9, 10, String.class, "remark");

    public static final Property<ContactGiftBean> localCreateTime =
            new Property<>(__INSTANCE, 10, 11, String.class, "localCreateTime");

    public static final Property<ContactGiftBean> localUpdateTime =
            new Property<>(__INSTANCE, 11, 12, String.class, "localUpdateTime");

    public static final Property<ContactGiftBean> images =
            new Property<>(__INSTANCE, 12, 13, String.class, "images");

    /**
     * The cursor stores both Date properties as epoch milliseconds taken from getTime.
     */
    public static final Property<ContactGiftBean> giftDateDate =
            new Property<>(__INSTANCE, 13, 14, Date.class, "giftDateDate");

    public static final Property<ContactGiftBean> getAllDataDate =
            new Property<>(__INSTANCE, 14, 15, Date.class, "getAllDataDate");

    @Override
    public Property<ContactGiftBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getDbName() {
        // This returns a literal rather than __DB_NAME. The two must be kept equal, and so must
        // the 51 in getEntityId and __ENTITY_ID.
        return "ContactGiftBean";
    }

    @Override
    public String getEntityName() {
        return "ContactGiftBean";
    }

    @Override
    public int getEntityId() {
        return 51;
    }

    @Override
    public Class<ContactGiftBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<ContactGiftBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ContactGiftBean> getIdGetter() {
        return __ID_GETTER;
    }

    public static final CursorFactory<ContactGiftBean> __CURSOR_FACTORY = new ContactGiftBeanCursor.Factory();

    public static final class ContactGiftBeanIdGetter implements IdGetter<ContactGiftBean> {
        @Override
        public long getId(ContactGiftBean object) {
            // The key is localId, not id, matching __ID_PROPERTY and the value that the cursor's
            // put writes back.
            return object.getLocalId();
        }
    }

    static {
        // This block runs after every property field above has been set, so the array holds no
        // nulls. Its order follows the ordinals 0 to 14.
        __ALL_PROPERTIES = new Property[]{
            localId,
            id,
            connectionId,
            connectionLocalId,
            name,
            type,
            state,
            giftDate,
            priceRange,
            remark,
            localCreateTime,
            localUpdateTime,
            images,
            giftDateDate,
            getAllDataDate
        };
        __ID_PROPERTY = localId;
    }

    public static final ContactGiftBeanIdGetter __ID_GETTER = new ContactGiftBeanIdGetter();

}
