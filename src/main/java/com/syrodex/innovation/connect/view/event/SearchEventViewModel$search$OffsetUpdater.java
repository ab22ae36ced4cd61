package com.syrodex.innovation.connect.view.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Passes the offset reported by a search to setPageIndex. The incoming value must be a Number, or the
 * cast fails.
 */
public final class SearchEventViewModel$search$OffsetUpdater extends Lambda implements Function1 {
   public final SearchEventViewModel model;

   public SearchEventViewModel$search$OffsetUpdater(SearchEventViewModel model) {
      super(1);
      this.model = model;
   }

   public final void updateOffset(int it) {
      this.model.setPageIndex(it);
   }

   @Override
   public Object invoke(Object value) {
      this.updateOffset(((Number)value).intValue());
      return Unit.INSTANCE;
   }
}
