/*
 * Supplies a new empty View list on each invoke. CustomFieldViewModel uses it to create its
 * viewList lazily, so each view model gets its own list.
 */
package com.syrodex.innovation.connect.view.connections;

import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class ViewListFactory extends Lambda<List<View>> implements Function0<List<View>> {
    public static final ViewListFactory INSTANCE = new ViewListFactory();

   public ViewListFactory() {
      super(0);
   }

   @Override
   public final List<View> invoke() {
      return new ArrayList<>();
   }
}
