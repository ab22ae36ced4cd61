/*
 * Hands out the ObjectBox Box for PersonBirthdayBean via a single static instance. RemindActivity
 * wraps it in LazyKt.lazy, so boxFor runs on the store only when a birthday reminder is first
 * looked up.
 */
package com.syrodex.innovation.connect.view.other;

import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.PersonBirthdayBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.objectbox.Box;

public final class PersonBirthdayBoxProvider extends Lambda<Box<PersonBirthdayBean>> implements Function0<Box<PersonBirthdayBean>> {
    public static final PersonBirthdayBoxProvider INSTANCE;

    public PersonBirthdayBoxProvider() {
        super(0);
    }

    @Override
    public final Box<PersonBirthdayBean> invoke() {
        return ObjectBox.INSTANCE.getBoxStore().boxFor(PersonBirthdayBean.class);
    }

    static {
        PersonBirthdayBoxProvider provider = new PersonBirthdayBoxProvider();
        INSTANCE = provider;
    }
   
}
