/*
 * Binds one tab position to the activity. A tap on that tab's title scrolls the activity's
 * ViewPager2 to the matching page with animation, and invoke adapts the Kotlin Function1 call to
 * onClick and returns Unit.
 */
package com.syrodex.innovation.connect.view.connections;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class TabClickListener extends Lambda implements Function1 {
    public final NearFutureContactsActivity activity;
    public final int position;

     public TabClickListener(NearFutureContactsActivity activity, int position) {
        super(1);
        this.activity = activity;
        this.position = position;
    }

     public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.activity.getViewBinding().viewPager.setCurrentItem(this.position, true);
    }

    @Override
    public Object invoke(Object view) {
        this.onClick((View)view);
        return Unit.INSTANCE;
    }
}
