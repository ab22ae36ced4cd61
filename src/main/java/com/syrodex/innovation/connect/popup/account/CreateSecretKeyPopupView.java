/*
 * A full-screen popup where the user enters a secret key, watches a timed "setting up" animation,
 * and then continues into MainActivity. Typing enables the next button. Pressing it logs an
 * analytics event, validates the password and submits it through the view model, whose completion
 * callback swaps the form for a GIF. After 6000 ms, it invokes the caller's callback with true and
 * shows the success state. Two view-model flags record which analytics page is open, so each
 * onPageStart is matched by exactly one onPageEnd, whether the flow finishes, the popup is
 * dismissed or it is destroyed.
 */
package com.syrodex.innovation.connect.popup.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.TransitionManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.umeng.analytics.MobclickAgent;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.MyApplication;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.DialogSetSecretKeyBinding;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;
import com.syrodex.innovation.connect.util.KeyboardUtils;
import com.syrodex.innovation.connect.util.RegexUtils;
import com.syrodex.innovation.connect.view.account.SetSecretKeyViewModel;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;

public final class CreateSecretKeyPopupView extends BaseFullScreenPopupView {

  public DialogSetSecretKeyBinding binding;
  public Context context;
  /**
   * The context, vmDelegate and callback fields are assigned from outside after construction.
   * onCreate and the click handlers read them, so they must be set before the popup is shown.
   */
  public Lazy vmDelegate;
  public Function1<? super Boolean, Unit> callback;
  /**
   * This field holds the delayed success task so onDestroy can cancel it if the popup goes away
   * before the 6000 ms elapse.
   */
  private Runnable setupTask;

  protected CreateSecretKeyPopupView() {
    super(null);
  }

  private final SetSecretKeyViewModel getVm() {
    return (SetSecretKeyViewModel) this.vmDelegate.getValue();
  }

  @Override
  public int getMaxWidth() {
    return 0;
  }

  @Override
  public int getImplLayoutId() {
    return 2131493297;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onCreate() {
    super.onCreate();
    binding = DialogSetSecretKeyBinding.bind(getPopupImplView());
    binding.backIcon.setOnClickListener((view) -> {
      this.dismiss();
    });
    ImageView clearIcon = binding.clearPasswordIv;
    FunctionExtKt.bindClearIconToEditText(binding.passwordEt, clearIcon);

    MobclickAgent.onPageStart("设置密钥页");
    // This vm instance is captured by the lambdas below, and the flag set here pairs with the page
    // start just logged.
    SetSecretKeyViewModel vm = getVm();
    vm.setSecretEnabled(true);

    binding.shadowLayout.setOnClickListener((view) -> {
      Context applicationContext = MyApplication.Companion.getInstance().getApplicationContext();
      // The view model's click map is shared between events, so it is cleared first to keep keys
      // from an earlier event out of this one.
      HashMap map = getVm().getClickMap();
      map.clear();
      map.put("whether_next_step_button", "是");
      Unit unit = Unit.INSTANCE;

      MobclickAgent.onEventObject(applicationContext, "app_key_next_step_button", map);
      RegexUtils regexUtils = RegexUtils.INSTANCE;
      // The password is submitted only when the validator's result equals the empty string. Any
      // other result shows the format-error toast instead.
      boolean valid = Intrinsics.areEqual(regexUtils.validatePassword(binding.passwordEt.getText().toString()), "");
      if (valid) {
        getVm().setSecret(binding.passwordEt.getText().toString(), new Function0() {
          public Object invoke() {
            this.runSetupAnimation();
            return Unit.INSTANCE;
          }

          private final void runSetupAnimation() {
            KeyboardUtils.hideSoftInput(binding.passwordEt);
            // Starting a delayed transition before the visibility changes animates the swap from
            // the form to the progress layout.
            TransitionManager.beginDelayedTransition(binding.container);

            //设置中布局
            binding.backIcon.setVisibility(View.INVISIBLE);
            binding.textView11.setVisibility(View.INVISIBLE);
            binding.textView12.setVisibility(View.INVISIBLE);
            binding.passwordEt.setVisibility(View.INVISIBLE);
            binding.textView14.setVisibility(View.INVISIBLE);
            binding.imageView5.setVisibility(View.INVISIBLE);
            binding.shadowLayout.setVisibility(View.INVISIBLE);
            binding.imageView2.setVisibility(View.INVISIBLE);
            binding.clearPasswordIv.setVisibility(View.INVISIBLE);
            binding.gifView.setGifResource(2131231622);
            binding.gifView.setVisibility(View.VISIBLE);
            binding.textView8.setVisibility(View.VISIBLE);

            // When the task runs, it reports success to the caller, freezes the GIF, shows the
            // success text and the continue button, and opens the success page. The callback must
            // be set by then.
            setupTask = () -> {
              CreateSecretKeyPopupView.this.getCallback().invoke(true);
              binding.gifView.pause();
              TransitionManager.beginDelayedTransition(binding.container);
              binding.textView8.setText("密钥已设置成功，请放心使用");
              binding.titleText.setVisibility(View.VISIBLE);
              binding.textView9.setVisibility(View.VISIBLE);
              MobclickAgent.onPageStart("密钥设置成功页");
              getVm().setGenerationEnabled(true);
            };
            binding.gifView.postDelayed(setupTask, 6000);
            MobclickAgent.onPageEnd("设置密钥页");
            // The flag is cleared right after the page end is logged, so reportPageEnd will not
            // end the same page a second time.
            vm.setSecretEnabled(false);
          }
        });
      } else {
        FunctionExtKt.showToast2("密码格式错误，请重新输入");
      }
    });

    binding.textView9.setOnClickListener((view) -> {
      MobclickAgent.onPageEnd("密钥设置成功页");
      vm.setGenerationEnabled(false);

      Context applicationContext = MyApplication.Companion.getInstance().getApplicationContext();
      HashMap map = getVm().getClickMap();
      map.clear();
      map.put("whether_experience_button", "是");
      Unit unit = Unit.INSTANCE;

      MobclickAgent.onEventObject(applicationContext, "app_key_success_experience_button", map);
      // The context must be an AppCompatActivity. That activity is finished after MainActivity
      // starts, so the user cannot go back into this flow.
      Activity activity = (AppCompatActivity) context;
      activity.startActivity(new Intent(activity, MainActivity.class));
      activity.overridePendingTransition(2130772027, 2130772028);
      ((AppCompatActivity) context).finish();
    });

    // 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, so the characters start masked.
    binding.passwordEt.setInputType(129);
    binding.imageView5.setOnClickListener((view) -> {
      if (binding.imageView5.isSelected()) {
        binding.imageView5.setSelected(false);
        binding.passwordEt.setInputType(129);
      } else {
        binding.imageView5.setSelected(true);
        // 145 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, which shows the
        // characters while the eye icon is selected.
        binding.passwordEt.setInputType(145);
      }
      // Changing the input type can move the cursor, so it is put back at the end of the text.
      binding.passwordEt.setSelection(binding.passwordEt.getText().length());
    });
    EditText passwordText = binding.passwordEt;
    passwordText.addTextChangedListener(new TextWatcher() {
      // 文字变化之后调用  
      @Override
      public void afterTextChanged(final Editable editable) {
        updateNextButtonState();
      }

      // 每次文字内容改变之前调用  
      @Override
      public void beforeTextChanged(final CharSequence text, final int start, final int count, final int after) {
      }

      // 文字内容改变的时候调用  
      @Override
      public void onTextChanged(final CharSequence text, final int start, final int before, final int count) {
      }
    });
    // The next button starts unclickable until the text watcher sees at least one character.
    binding.shadowLayout.setClickable(false);
  }

  /**
   * A null text counts as empty. Non-empty text makes the next button clickable with a layout
   * transition. Empty text makes it unclickable again, so clearing the field disables the button.
   */
  public final void updateNextButtonState() {
    DialogSetSecretKeyBinding binding = this.binding;
    if (binding == null) {
      // This call throws, so execution never continues past it with a null binding.
      Intrinsics.throwUninitializedPropertyAccessException("vb");
      binding = null;
    }

    CharSequence text = binding.passwordEt.getText();
    boolean isEmpty = true;
    if (text != null) {
      if (text.length() != 0) {
        isEmpty = false;
      } else {
        isEmpty = true;
      }
    }

    if (!isEmpty) {
      TransitionManager.beginDelayedTransition(binding.getRoot());
      binding.shadowLayout.setClickable(true);
    } else {
      text = binding.passwordEt.getText();
      if (text != null) {
        if (text.length() != 0) {
          isEmpty = false;
        } else {
          isEmpty = true;
        }
      }

      if (isEmpty) {
        binding.shadowLayout.setClickable(false);
      }
    }
  }

  @Override
  public void onDestroy() {
    if (binding != null && setupTask != null) {
      // This removes the pending success task so it cannot touch the views or invoke the callback
      // after destruction.
      binding.gifView.removeCallbacks(setupTask);
    }
    this.reportPageEnd();
    super.onDestroy();
  }

  @Override
  public void doAfterDismiss() {
    super.doAfterDismiss();
    // Both dismiss and destroy call this, and the flags make the second call a no-op.
    this.reportPageEnd();
  }

  public final Function1<Boolean, Unit> getCallback() {
    return (Function1<Boolean, Unit>) this.callback;
  }

  public final void setCallback(Function1<? super Boolean, Unit> callback) {
    // A null callback is rejected here, but the field stays null if this setter is never called.
    Intrinsics.checkNotNullParameter(callback, "<set-?>");
    this.callback = callback;
  }

  public final void reportPageEnd() {
    // Each page is ended only if its flag shows it is still open. Clearing the flag afterwards
    // keeps repeated calls from logging duplicate page ends.
    if (getVm().getSecretEnabled()) {
      MobclickAgent.onPageEnd("设置密钥页");
      getVm().setSecretEnabled(false);
    }
    if (getVm().getGenerationEnabled()) {
      MobclickAgent.onPageEnd("密钥设置成功页");
      getVm().setGenerationEnabled(false);
    }
  }
}
