package com.syrodex.innovation.connect.base;

import java.util.Date;

import oa.d_2;
import oa.i_2;

import qa.b;
import qa.c;

/**
 * Properties for entity "ContactGiftBean".
 */
public final class ContactGiftBean_ implements d_2<ContactGiftBean> {

    public static final Class<ContactGiftBean> __ENTITY_CLASS = ContactGiftBean.class;
    /**
     * __DB_NAME and __ENTITY_NAME repeat the literals returned by a0() and c0(); keep them in
     * step.
     */
    public static final String __DB_NAME = "ContactGiftBean";
    /**
     * Must equal the literal returned by X(); change both together.
     */
    public static final int __ENTITY_ID = 51;
    public static final String __ENTITY_NAME = "ContactGiftBean";
    public static final i_2<ContactGiftBean>[] __ALL_PROPERTIES;
    public static final i_2<ContactGiftBean> __ID_PROPERTY;
    /**
     * Declared before the property fields because each one passes __INSTANCE to its constructor.
     * Static fields initialise in text order, so moving this below them would hand them null.
     */
    public static final ContactGiftBean_ __INSTANCE = new ContactGiftBean_();

    /**
     * The second argument runs 0 to 14 in the same order as __ALL_PROPERTIES, and the third is
     * always one more. Only localId carries the extra true flag, and it becomes __ID_PROPERTY.
     */
    public static final i_2<ContactGiftBean> localId =
            new i_2<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");

    public static final i_2<ContactGiftBean> id =
            new i_2<>(__INSTANCE, 1, 2, long.class, "id");

    public static final i_2<ContactGiftBean> connectionId =
            new i_2<>(__INSTANCE, 2, 3, long.class, "connectionId");

    public static final i_2<ContactGiftBean> connectionLocalId =
            new i_2<>(__INSTANCE, 3, 4, long.class, "connectionLocalId");

    public static final i_2<ContactGiftBean> name =
            new i_2<>(__INSTANCE, 4, 5, String.class, "name");

    public static final i_2<ContactGiftBean> type =
            new i_2<>(__INSTANCE, 5, 6, String.class, "type");

    public static final i_2<ContactGiftBean> state =
            new i_2<>(__INSTANCE, 6, 7, String.class, "state");

    public static final i_2<ContactGiftBean> giftDate =
            new i_2<>(__INSTANCE, 7, 8, String.class, "giftDate");

    public static final i_2<ContactGiftBean> priceRange =
            new i_2<>(__INSTANCE, 8, 9, String.class, "priceRange");

    public static final i_2<ContactGiftBean> remark =
            new i_2<>(__INSTANCE, 9, 10, String.class, "remark");

    public static final i_2<ContactGiftBean> localCreateTime =
            new i_2<>(__INSTANCE, 10, 11, String.class, "localCreateTime");

    public static final i_2<ContactGiftBean> localUpdateTime =
            new i_2<>(__INSTANCE, 11, 12, String.class, "localUpdateTime");

    public static final i_2<ContactGiftBean> images =
            new i_2<>(__INSTANCE, 12, 13, String.class, "images");

    public static final i_2<ContactGiftBean> giftDateDate =
            new i_2<>(__INSTANCE, 13, 14, Date.class, "giftDateDate");

    public static final i_2<ContactGiftBean> getAllDataDate =
            new i_2<>(__INSTANCE, 14, 15, Date.class, "getAllDataDate");

    @Override
    public i_2<ContactGiftBean>[] T() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String a0() {
        return "ContactGiftBean";
    }

    @Override
    public String c0() {
        return "ContactGiftBean";
    }

    @Override
    public int X() {
        return 51;
    }

    @Override
    public Class<ContactGiftBean> V() {
        return __ENTITY_CLASS;
    }

    @Override
    public b<ContactGiftBean> W() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c<ContactGiftBean> Y() {
        return __ID_GETTER;
    }

    public static final b<ContactGiftBean> __CURSOR_FACTORY = new ContactGiftBeanCursor.Factory();

    /**
     * Returns localId, matching __ID_PROPERTY; id is not the key.
     */
    public static final class ContactGiftBeanIdGetter implements c<ContactGiftBean> {
        @Override
        public long a(ContactGiftBean object) {
            return object.getLocalId();
        }
    }

    static {
        // Order follows each property's second constructor argument; keep the two aligned when
        // adding a field.
        __ALL_PROPERTIES = new i_2[]{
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

    /**
     * Assigned after the static block, so it stays null until class initialisation reaches this
     * line. The cursor reads it only from the fully initialised class.
     */
    public static final ContactGiftBeanIdGetter __ID_GETTER = new ContactGiftBeanIdGetter();

}
