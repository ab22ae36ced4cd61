/*
 * Fetches the ObjectBox box for PersonBean from the shared store. SearchParticipantViewModel reads
 * the box lazily, and its participantList loads every stored person from it on first access.
 */
package com.syrodex.innovation.connect.view.event;

import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.PersonBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.objectbox.Box;

public final class SearchParticipantViewModel$PersonBoxFactory extends Lambda<Box<PersonBean>> implements Function0<Box<PersonBean>> {
   public static final SearchParticipantViewModel$PersonBoxFactory INSTANCE = new SearchParticipantViewModel$PersonBoxFactory();

   public SearchParticipantViewModel$PersonBoxFactory() {
      super(0);
   }

   @Override
   public final Box<PersonBean> invoke() {
      return ObjectBox.INSTANCE.getBoxStore().boxFor(PersonBean.class);
   }
}
