/*
 * Returns the ObjectBox Box for BoxMassBean from the shared store as a Kotlin no-argument
 * function. Its single INSTANCE is what ContactReviewViewModel hands to LazyKt.lazy for
 * boxMassBox.
 */
package com.syrodex.innovation.connect.view.connections;

import com.syrodex.innovation.connect.base.BoxMassBean;
import com.syrodex.innovation.connect.base.ObjectBox;

import io.objectbox.Box;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BoxMassBoxFactory extends Lambda<Box<BoxMassBean>> implements Function0<Box<BoxMassBean>> {

   public static final BoxMassBoxFactory INSTANCE = new BoxMassBoxFactory();

   public BoxMassBoxFactory() {
      super(0);
   }

   @Override
   public Box<BoxMassBean> invoke() {
      return ObjectBox.INSTANCE.getBoxStore().boxFor(BoxMassBean.class);
   }
}
