/*
 * Zero-argument Kotlin function that does nothing and returns Unit; its shared instance fills
 * callback slots where no follow-up work is needed.
 */
package com.syrodex.innovation.connect.view.todo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class EmptyCallback extends Lambda<Unit> implements Function0<Unit> {

   public static final EmptyCallback instance = new EmptyCallback();

   public EmptyCallback() {
      super(0);
   }

   public final void doNothing() {
   }

   @Override
   public Unit invoke() {
      this.doNothing();
      return Unit.INSTANCE;
   }
}
