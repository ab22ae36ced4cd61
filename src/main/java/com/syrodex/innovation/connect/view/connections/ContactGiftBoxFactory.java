/*
 * Supplies the ObjectBox Box for ContactGiftBean from the shared store as a Kotlin no-argument
 * function. ContactReviewViewModel wraps INSTANCE lazily for gift queries.
 */
package com.syrodex.innovation.connect.view.connections;

import com.syrodex.innovation.connect.base.ContactGiftBean;
import com.syrodex.innovation.connect.base.ObjectBox;

import io.objectbox.Box;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContactGiftBoxFactory extends Lambda<Box<ContactGiftBean>> implements Function0<Box<ContactGiftBean>> {

   public static final ContactGiftBoxFactory INSTANCE = new ContactGiftBoxFactory();

   public ContactGiftBoxFactory() {
      super(0);
   }

   @Override
   public Box<ContactGiftBean> invoke() {
      // Each call asks the store again; the lazy wrapper in ContactReviewViewModel keeps the first
      // result.
      return ObjectBox.INSTANCE.getBoxStore().boxFor(ContactGiftBean.class);
   }
}
