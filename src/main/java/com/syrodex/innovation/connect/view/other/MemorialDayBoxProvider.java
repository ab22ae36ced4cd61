package com.syrodex.innovation.connect.view.other;

import com.syrodex.innovation.connect.base.BoxMemorialDayBean;
import com.syrodex.innovation.connect.base.ObjectBox;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import oa.a_2;

/**
 * Lazy initializer for the memorial day box, taken from the shared ObjectBox store on first
 * access. Its single instance is created when the class loads.
 */
public final class MemorialDayBoxProvider extends Lambda<a_2<BoxMemorialDayBean>> implements Function0<a_2<BoxMemorialDayBean>> {
    public static final MemorialDayBoxProvider INSTANCE;

    public MemorialDayBoxProvider() {
        super(0);
    }

    @Override
    public final a_2<BoxMemorialDayBean> invoke() {
        return ObjectBox.INSTANCE.getBoxStore().i(BoxMemorialDayBean.class);
    }

    static {
        MemorialDayBoxProvider provider = new MemorialDayBoxProvider();
        INSTANCE = provider;
    }

}
