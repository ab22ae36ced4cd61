/*
 * Creates the empty mutable list that backs SearchEventViewModel's eventList. Because the list is
 * lazy, each view model gets one list, and search refills it in place.
 */
package com.syrodex.innovation.connect.view.event;

import com.syrodex.innovation.connect.base.EventBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchEventViewModel$EventListFactory extends Lambda<List<EventBean>> implements Function0<List<EventBean>> {
   public static final SearchEventViewModel$EventListFactory INSTANCE;

   public SearchEventViewModel$EventListFactory() {
      super(0);
   }

   @Override
   public final List<EventBean> invoke() {
      return new ArrayList();
   }

   static {
      // One shared instance, created when the class is initialized, since the function holds no
      // state.
      INSTANCE = new SearchEventViewModel$EventListFactory();
   }
}
