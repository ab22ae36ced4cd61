package com.syrodex.innovation.connect.base;

import oa.d_2;
import oa.i_2;

import qa.b;
import qa.c;

/**
 * Properties for entity "ContactLabelBean".
 */
public final class ContactLabelBean_ implements d_2<ContactLabelBean> {

    public static final Class<ContactLabelBean> __ENTITY_CLASS = ContactLabelBean.class;
    public static final String __DB_NAME = "ContactLabelBean";
    /**
     * Must equal the literal returned by X(); change both together.
     */
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "ContactLabelBean";
    public static final i_2<ContactLabelBean>[] __ALL_PROPERTIES;
    public static final i_2<ContactLabelBean> __ID_PROPERTY;
    /**
     * Must stay above name and id, which pass __INSTANCE while static fields initialise in text
     * order.
     */
    public static final ContactLabelBean_ __INSTANCE = new ContactLabelBean_();

    /**
     * Declared before id but listed second in __ALL_PROPERTIES, matching its second argument of 1.
     * The array follows that argument, not field order.
     */
    public static final i_2<ContactLabelBean> name =
            new i_2<>(__INSTANCE, 1, 2, String.class, "name");

    /**
     * The true flag goes with id becoming __ID_PROPERTY below.
     */
    public static final i_2<ContactLabelBean> id =
            new i_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    @Override
    public i_2<ContactLabelBean>[] T() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String a0() {
        return "ContactLabelBean";
    }

    @Override
    public String c0() {
        return "ContactLabelBean";
    }

    @Override
    public int X() {
        return 3;
    }

    @Override
    public Class<ContactLabelBean> V() {
        return __ENTITY_CLASS;
    }

    @Override
    public b<ContactLabelBean> W() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c<ContactLabelBean> Y() {
        return __ID_GETTER;
    }

    public static final b<ContactLabelBean> __CURSOR_FACTORY = new ContactLabelBeanCursor.Factory();

    /**
     * The key is getId(), the same field the cursor writes back after a put.
     */
    public static final class ContactLabelBeanIdGetter implements c<ContactLabelBean> {
        @Override
        public long a(ContactLabelBean object) {
            return object.getId();
        }
    }

    static {
        __ALL_PROPERTIES = new i_2[]{
            id,
            name
        };
        __ID_PROPERTY = id;
    }

    public static final ContactLabelBeanIdGetter __ID_GETTER = new ContactLabelBeanIdGetter();


}
