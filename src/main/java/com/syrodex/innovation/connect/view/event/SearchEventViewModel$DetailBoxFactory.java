/*
 * Opens the ObjectBox box for BoxEventDetailBean from the shared store. SearchEventViewModel wraps
 * the single INSTANCE in a Lazy, so the lookup runs on first use of getDetailBox rather than at
 * construction.
 */
package com.syrodex.innovation.connect.view.event;

import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.ObjectBox;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.objectbox.Box;

public final class SearchEventViewModel$DetailBoxFactory extends Lambda<Box<BoxEventDetailBean>> implements Function0<Box<BoxEventDetailBean>> {
   public static final SearchEventViewModel$DetailBoxFactory INSTANCE = new SearchEventViewModel$DetailBoxFactory();

   public SearchEventViewModel$DetailBoxFactory() {
      super(0);
   }

   @Override
   public final Box<BoxEventDetailBean> invoke() {
      // Each call asks the store again; caching is left to the Lazy in the view model.
      return ObjectBox.INSTANCE.getBoxStore().boxFor(BoxEventDetailBean.class);
   }
}
