/*
 * Load step of ContactReviewViewModel.loadAllData. It stamps the start time in the LongRef shared
 * with LoadCompleteAction and stores the total person count. It then reloads the period slots
 * chosen for the all-contacts and new-contacts views and derives the two new-contact totals.
 */
package com.syrodex.innovation.connect.view.connections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ReloadDataAction extends Lambda implements Function0 {

   public final Ref.LongRef startTime;
   public final ContactReviewViewModel viewModel;

   @Override
   public Object invoke() {
      runLoad();
      return Unit.INSTANCE;
   }

   public ReloadDataAction(Ref.LongRef startTime, ContactReviewViewModel viewModel) {
      super(0);
      this.startTime = startTime;
      this.viewModel = viewModel;
   }

   public final void runLoad() {
      startTime.element = System.currentTimeMillis();
      viewModel.setLastUpdateTime(ContactReviewViewModel.getPersonBox(viewModel).count());
      // A previousUpdateType of 0 reloads allLastSelectIndex first, otherwise newLastSelectIndex.
      // With 0 or 1, the second call below covers the other index, and when both indices match,
      // one reload fills both slots.
      viewModel.setUpdateType(viewModel.getPreviousUpdateType() == 0 ? viewModel.getAllLastSelectIndex() : viewModel.getNewLastSelectIndex());
      ContactReviewViewModel.refreshData(viewModel);
      if (viewModel.getAllLastSelectIndex() != viewModel.getNewLastSelectIndex()) {
         viewModel.setUpdateType(viewModel.getPreviousUpdateType() == 1 ? viewModel.getAllLastSelectIndex() : viewModel.getNewLastSelectIndex());
         ContactReviewViewModel.refreshData(viewModel);
      }
      viewModel.setNewInteractCount(viewModel.getNewInteractMap().get(viewModel.getNewLastSelectIndex()).size());
      // New persons minus those with an interaction; for example, 10 created in the period and 4
      // interacted gives 6.
      viewModel.setNewCountDiff(viewModel.getNewCountMap().get(viewModel.getNewLastSelectIndex()).size() - viewModel.getNewInteractCount());
   }
}
