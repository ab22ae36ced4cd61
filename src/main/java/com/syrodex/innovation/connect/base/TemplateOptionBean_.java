package com.syrodex.innovation.connect.base;

import java.util.Date;

import oa.d_2;
import oa.i_2;

import qa.b;
import qa.c;

/**
 * Properties for entity "TemplateOptionBean".
 */
public final class TemplateOptionBean_ implements d_2<TemplateOptionBean> {
    public static final String __DB_NAME = "TemplateOptionBean";

    /**
     * Must equal the literal returned by X().
     */
    public static final int __ENTITY_ID = 56;

    public static final String __ENTITY_NAME = "TemplateOptionBean";

    public static final Class<TemplateOptionBean> __ENTITY_CLASS = TemplateOptionBean.class;

    public final static b<TemplateOptionBean> __CURSOR_FACTORY = new TemplateOptionBeanCursor.Factory();

    public static final TemplateOptionBeanIdGetter __ID_GETTER = new TemplateOptionBeanIdGetter();

    /**
     * Declared before the properties because they are built with __INSTANCE; any later position
     * would hand them null during static initialisation.
     */
    public static final TemplateOptionBean_ __INSTANCE = new TemplateOptionBean_();

    /**
     * Ordinals run 0 to 5 and property ids 1 to 6, and the cursor reads its slot ids from these.
     * localId alone gets the extra arguments and is __ID_PROPERTY.
     */
    public static final i_2<TemplateOptionBean> localId = new i_2<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");
    public static final i_2<TemplateOptionBean> itemLocalId = new i_2<>(__INSTANCE, 1, 2, long.class, "itemLocalId");
    public static final i_2<TemplateOptionBean> name = new i_2<>(__INSTANCE, 2, 3, String.class, "name");
    public static final i_2<TemplateOptionBean> itemName = new i_2<>(__INSTANCE, 3, 4, String.class, "itemName");
    public static final i_2<TemplateOptionBean> templateLocalId = new i_2<>(__INSTANCE, 4, 5, long.class, "templateLocalId");
    public static final i_2<TemplateOptionBean> getAllDataDate = new i_2<>(__INSTANCE, 5, 6, Date.class, "getAllDataDate");

    /**
     * Order follows each property's ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final i_2<TemplateOptionBean>[] __ALL_PROPERTIES = new i_2[]{
            localId,
            itemLocalId,
            name,
            itemName,
            templateLocalId,
            getAllDataDate
    };

    public static final i_2<TemplateOptionBean> __ID_PROPERTY = localId;

    /**
     * Same literal as __DB_NAME and __ENTITY_NAME; keep all three in step.
     */
    @Override
    public String a0() {
        return "TemplateOptionBean";
    }

    @Override
    public i_2<TemplateOptionBean>[] T() {
        return __ALL_PROPERTIES;
    }

    @Override
    public b<TemplateOptionBean> W() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c<TemplateOptionBean> Y() {
        return __ID_GETTER;
    }

    @Override
    public int X() {
        return 56;
    }

    @Override
    public String c0() {
        return "TemplateOptionBean";
    }

    @Override
    public Class<TemplateOptionBean> V() {
        return __ENTITY_CLASS;
    }

    public static final class TemplateOptionBeanIdGetter implements c<TemplateOptionBean> {
        @Override
        public long a(TemplateOptionBean object) {
            return object.getLocalId();
        }
    }
}
