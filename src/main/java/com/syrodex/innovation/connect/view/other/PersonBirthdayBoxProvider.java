package com.syrodex.innovation.connect.view.other;

import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.PersonBirthdayBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import oa.a_2;

/**
 * Lazy initializer for the birthday box, taken from the shared ObjectBox store on first use. The
 * single instance is created when the class loads.
 */
public final class PersonBirthdayBoxProvider extends Lambda<a_2<PersonBirthdayBean>> implements Function0<a_2<PersonBirthdayBean>> {
    public static final PersonBirthdayBoxProvider INSTANCE;

    public PersonBirthdayBoxProvider() {
        super(0);
    }

    @Override
    public final a_2<PersonBirthdayBean> invoke() {
        return ObjectBox.INSTANCE.getBoxStore().i(PersonBirthdayBean.class);
    }

    static {
        PersonBirthdayBoxProvider provider = new PersonBirthdayBoxProvider();
        INSTANCE = provider;
    }
   
}
