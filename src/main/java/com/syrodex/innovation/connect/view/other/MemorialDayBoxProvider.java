/*
 * Provides the ObjectBox Box for BoxMemorialDayBean through one static instance. RemindActivity
 * turns it into a Lazy, so the box is fetched from the shared store only when a type 4 reminder
 * first needs it.
 */
package com.syrodex.innovation.connect.view.other;

import com.syrodex.innovation.connect.base.BoxMemorialDayBean;
import com.syrodex.innovation.connect.base.ObjectBox;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.objectbox.Box;

public final class MemorialDayBoxProvider extends Lambda<Box<BoxMemorialDayBean>> implements Function0<Box<BoxMemorialDayBean>> {
    public static final MemorialDayBoxProvider INSTANCE;

    public MemorialDayBoxProvider() {
        super(0);
    }

    @Override
    public final Box<BoxMemorialDayBean> invoke() {
        return ObjectBox.INSTANCE.getBoxStore().boxFor(BoxMemorialDayBean.class);
    }

    static {
        MemorialDayBoxProvider provider = new MemorialDayBoxProvider();
        INSTANCE = provider;
    }

}
