/*
 * Looks up the ObjectBox box for BoxEventLabelBean in the shared store. SearchEventViewModel's
 * lazy labelBox uses it, and labelCache queries that box the first time it is read.
 */
package com.syrodex.innovation.connect.view.event;

import com.syrodex.innovation.connect.base.BoxEventLabelBean;
import com.syrodex.innovation.connect.base.ObjectBox;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.objectbox.Box;

public final class SearchEventViewModel$LabelBoxFactory extends Lambda<Box<BoxEventLabelBean>> implements Function0<Box<BoxEventLabelBean>> {
   public static final SearchEventViewModel$LabelBoxFactory INSTANCE = new SearchEventViewModel$LabelBoxFactory();

   public SearchEventViewModel$LabelBoxFactory() {
      super(0);
   }

   @Override
   public final Box<BoxEventLabelBean> invoke() {
      return ObjectBox.INSTANCE.getBoxStore().boxFor(BoxEventLabelBean.class);
   }
}
