/*
 * Supplies the ObjectBox Box for BoxEventDetailBean from the app's shared store. RemindActivity
 * wraps the single static instance in LazyKt.lazy, so boxFor runs on first access and that Lazy
 * caches the result.
 */
package com.syrodex.innovation.connect.view.other;

import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.ObjectBox;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.objectbox.Box;

public final class EventBoxProvider extends Lambda<Box<BoxEventDetailBean>> implements Function0<Box<BoxEventDetailBean>> {
    public static final EventBoxProvider INSTANCE;

    public EventBoxProvider() {
        super(0);
    }

    @Override
    public final Box<BoxEventDetailBean> invoke() {
        return ObjectBox.INSTANCE.getBoxStore().boxFor(BoxEventDetailBean.class);
    }

    static {
        EventBoxProvider provider = new EventBoxProvider();
        INSTANCE = provider;
    }

}
