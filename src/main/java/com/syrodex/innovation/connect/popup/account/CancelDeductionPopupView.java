/*
 * A bottom popup with a single button that leads to the member center. Pressing the button opens
 * MemberCenterActivity from the hosting activity with a custom transition, then dismisses the
 * popup. The view binding is created in onCreate from the inflated implementation view, so the
 * binding field is null until then.
 */
package com.syrodex.innovation.connect.popup.account;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.syrodex.innovation.connect.databinding.DialogCancelDeductionBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.view.account.MemberCenterActivity;

public final class CancelDeductionPopupView extends BaseBottomPopupView {

  public final Context context;
  public DialogCancelDeductionBinding binding;

  public CancelDeductionPopupView(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  public int getMaxWidth() {
    return 0;
  }

  @Override
  public int getImplLayoutId() {
    return 2131493100;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    binding = DialogCancelDeductionBinding.bind(getPopupImplView());
    binding.toMemberCenterButton.setOnClickListener((view) -> {
      // The constructor's context must be an AppCompatActivity, or this cast throws when the
      // button is pressed.
      AppCompatActivity activity = (AppCompatActivity) context;
      activity.startActivity(new Intent(activity, MemberCenterActivity.class));
      activity.overridePendingTransition(2130772027, 2130772028);
      this.dismiss();
    });
  }

  @Override
  public void doAfterDismiss() {
    super.doAfterDismiss();
  }
}
