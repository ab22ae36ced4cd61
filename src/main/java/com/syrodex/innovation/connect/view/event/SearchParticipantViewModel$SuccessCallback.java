/*
 * Adapts a Function0<Unit> to a raw Function0 whose invoke runs the wrapped callback and returns
 * Unit. SearchParticipantViewModel passes it to runAsyncThenMain as the completion step of a
 * search.
 */
package com.syrodex.innovation.connect.view.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchParticipantViewModel$SuccessCallback extends Lambda implements Function0 {
   public final Function0<Unit> success;

   public SearchParticipantViewModel$SuccessCallback(Function0<Unit> success) {
      super(0);
      this.success = success;
   }

   public final void invokeSuccess() {
      this.success.invoke();
   }

   @Override
   public Object invoke() {
      this.invokeSuccess();
      return Unit.INSTANCE;
   }
}
