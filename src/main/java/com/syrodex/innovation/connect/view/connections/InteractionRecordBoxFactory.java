/*
 * Supplies the ObjectBox Box for InteractionRecordBean from the shared store as a Kotlin
 * no-argument function. ContactReviewViewModel wraps the single INSTANCE in a lazy, so the box is
 * fetched when loadInteractions first queries it.
 */
package com.syrodex.innovation.connect.view.connections;

import com.syrodex.innovation.connect.base.InteractionRecordBean;
import com.syrodex.innovation.connect.base.ObjectBox;

import io.objectbox.Box;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InteractionRecordBoxFactory extends Lambda<Box<InteractionRecordBean>> implements Function0<Box<InteractionRecordBean>> {

   public static final InteractionRecordBoxFactory INSTANCE = new InteractionRecordBoxFactory();

   public InteractionRecordBoxFactory() {
      super(0);
   }

   @Override
   public Box<InteractionRecordBean> invoke() {
      return ObjectBox.INSTANCE.getBoxStore().boxFor(InteractionRecordBean.class);
   }
}
