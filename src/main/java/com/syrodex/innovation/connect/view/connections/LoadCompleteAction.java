/*
 * Completion step of ContactReviewViewModel.loadAllData. It logs how long the load took, using the
 * start time ReloadDataAction wrote into the shared LongRef, runs the caller's callback, then
 * clears the view model's loading flag.
 */
package com.syrodex.innovation.connect.view.connections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import com.elvishew.xlog.XLog;

public final class LoadCompleteAction extends Lambda implements Function0 {

   public final Ref.LongRef startTime;
   public final Function0<Unit> function;
   public final ContactReviewViewModel viewModel;

   @Override
   public Object invoke() {
      finishLoad();
      return Unit.INSTANCE;
   }

   public LoadCompleteAction(Ref.LongRef startTime, Function0<Unit> function, ContactReviewViewModel viewModel) {
      super(0);
      this.startTime = startTime;
      this.function = function;
      this.viewModel = viewModel;
   }

   public final void finishLoad() {
      XLog.tag("ContactReviewViewModel").v("getAllData " + (System.currentTimeMillis() - startTime.element) + "ms");
      function.invoke();
      // Cleared only after the callback, so a loadAllData call made from inside the callback still
      // sees isLoading and returns.
      ContactReviewViewModel.setLoading(viewModel, false);
   }
}
