/*
 * Builds a new SwipeConsumerExclusiveGroup2 on each call. ConfigureActivity uses the shared
 * instance as a lazy initializer, so each activity creates one group on first use, and every row
 * wrapper its adapter makes joins that group.
 */
package com.syrodex.innovation.connect.view.connections;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.syrodex.innovation.connect.customize.SwipeConsumerExclusiveGroup2;

public final class SwipeGroupFactory extends Lambda<SwipeConsumerExclusiveGroup2> implements Function0<SwipeConsumerExclusiveGroup2> {
    public static final SwipeGroupFactory instance = new SwipeGroupFactory();

    public SwipeGroupFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final SwipeConsumerExclusiveGroup2 invoke() {
        return new SwipeConsumerExclusiveGroup2();
    }
}
