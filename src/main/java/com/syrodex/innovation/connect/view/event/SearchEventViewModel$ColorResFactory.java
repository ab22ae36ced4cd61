/*
 * Supplies, as a shared zero-argument function, a new array of three fixed integers that
 * SearchEventViewModel loads lazily into its colors property.
 */
package com.syrodex.innovation.connect.view.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchEventViewModel$ColorResFactory extends Lambda<Integer[]> implements Function0<Integer[]> {
   public static final SearchEventViewModel$ColorResFactory INSTANCE = new SearchEventViewModel$ColorResFactory();

   public SearchEventViewModel$ColorResFactory() {
      super(0);
   }

   @Override
   public final Integer[] invoke() {
      return new Integer[]{-13461766, -39168, -21484};
   }
}
