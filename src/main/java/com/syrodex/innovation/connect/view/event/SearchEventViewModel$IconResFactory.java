/*
 * Yields a new array of three fixed integers for SearchEventViewModel's lazily built icons
 * property, which caches the first array it gets through getIcons.
 */
package com.syrodex.innovation.connect.view.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchEventViewModel$IconResFactory extends Lambda<Integer[]> implements Function0<Integer[]> {
   public static final SearchEventViewModel$IconResFactory INSTANCE = new SearchEventViewModel$IconResFactory();

   @Override
   public final Integer[] invoke() {
      return new Integer[]{2131230919, 2131230981, 2131230985};
   }

   public SearchEventViewModel$IconResFactory() {
      super(0);
   }
}
