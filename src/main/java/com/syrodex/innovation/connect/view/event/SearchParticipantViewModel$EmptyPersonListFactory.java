/*
 * Returns a new empty mutable list of PersonBean. SearchParticipantViewModel's lazy searchResults
 * takes this list once, and each search clears and refills that same list rather than replacing
 * it.
 */
package com.syrodex.innovation.connect.view.event;

import com.syrodex.innovation.connect.base.PersonBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchParticipantViewModel$EmptyPersonListFactory extends Lambda<List<PersonBean>> implements Function0<List<PersonBean>> {
   public static final SearchParticipantViewModel$EmptyPersonListFactory INSTANCE = new SearchParticipantViewModel$EmptyPersonListFactory();

   public SearchParticipantViewModel$EmptyPersonListFactory() {
      super(0);
   }

   @Override
   public final List<PersonBean> invoke() {
      return new ArrayList();
   }
}
