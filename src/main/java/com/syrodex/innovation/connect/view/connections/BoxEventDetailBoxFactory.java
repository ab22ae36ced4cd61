/*
 * Supplies, as a Kotlin no-argument function, the ObjectBox Box for BoxEventDetailBean from the
 * shared store. ContactReviewViewModel passes the single INSTANCE to LazyKt.lazy, so the lookup
 * happens on first use.
 */
package com.syrodex.innovation.connect.view.connections;

import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.ObjectBox;

import io.objectbox.Box;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BoxEventDetailBoxFactory extends Lambda<Box<BoxEventDetailBean>> implements Function0<Box<BoxEventDetailBean>> {

   public static final BoxEventDetailBoxFactory INSTANCE = new BoxEventDetailBoxFactory();

   public BoxEventDetailBoxFactory() {
      // An arity of 0 tells Kotlin's Lambda base that invoke takes no arguments.
      super(0);
   }

   @Override
   public Box<BoxEventDetailBean> invoke() {
      return ObjectBox.INSTANCE.getBoxStore().boxFor(BoxEventDetailBean.class);
   }
}
