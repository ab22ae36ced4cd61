/*
 * Returns the ObjectBox Box for PersonBean from the shared store as a Kotlin no-argument function.
 * ContactReviewViewModel holds INSTANCE lazily and opens the box on first access.
 */
package com.syrodex.innovation.connect.view.connections;

import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.PersonBean;

import io.objectbox.Box;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PersonBoxFactory extends Lambda<Box<PersonBean>> implements Function0<Box<PersonBean>> {

   public static final PersonBoxFactory INSTANCE = new PersonBoxFactory();

   public PersonBoxFactory() {
      super(0);
   }

   @Override
   public Box<PersonBean> invoke() {
      return ObjectBox.INSTANCE.getBoxStore().boxFor(PersonBean.class);
   }
}
