/*
 * Full-screen popup for changing the account password. onCreate sets up three password fields,
 * each with a clear icon and a show/hide toggle, and one shared watcher that enables or greys the
 * next button as the fields fill. The send-code button checks the fields in order, then passes the
 * old and new passwords to a SettingsViewModel looked up lazily from the host activity; the view
 * model's callback closes the popup. The host context must be an AppCompatActivity, because the
 * keyboard cleanup, the view model lookup and the event-bus observer all cast it. A second link
 * opens the forgotten-password popup, and a "change_phone_success" bus event closes this one.
 */
package com.syrodex.innovation.connect.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.DialogChangePwdBinding;
import com.syrodex.innovation.connect.popup.account.ForgetPwdPopupView1;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;
import com.syrodex.innovation.connect.util.KeyboardUtils;
import com.syrodex.innovation.connect.util.RegexUtils;
import com.syrodex.innovation.connect.view.other.SettingsViewModel;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.enums.PopupAnimation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class ChangePwdPopupView extends BaseFullScreenPopupView {
  /**
   * Context given to the constructor. It is later cast to AppCompatActivity and FragmentActivity,
   * so any other context type fails with ClassCastException on dismissal, on view model access or
   * in onCreate.
   */
  public final Context hostContext;
  /**
   * Looks up the MMKV instance on the first getKv() call, through the shared KvProvider supplier.
   */
  public final Lazy kvLazy;
  public DialogChangePwdBinding binding;
  /**
   * Looks up SettingsViewModel on the first getVm() call. The instance is scoped to the host
   * activity, so other users of that activity's view model store share it.
   */
  public final Lazy vmLazy;

  @Override
  public void doAfterDismiss() {
    super.doAfterDismiss();
    // Hides the soft keyboard that any of the password fields may have left open; this runs after
    // the base class finishes dismissing.
    KeyboardUtils.hideSoftInput((AppCompatActivity) this.hostContext);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Binds over the content view inflated from getImplLayoutId(); the sendCode and login
    // listeners below use this binding.
    DialogChangePwdBinding dialogChangePwdBinding = DialogChangePwdBinding.bind(getPopupImplView());
    Intrinsics.checkNotNullExpressionValue(dialogChangePwdBinding, "bind(popupImplView)");
    this.binding = dialogChangePwdBinding;


    findViewById(R.id.back).setOnClickListener(view -> {
      dismiss();
    });
    TextView nextTv = findViewById(R.id.nextTv);
    ImageView mImageViewNewPassword = findViewById(R.id.newDisplayIv);
    EditText mEditTextNewPassword = findViewById(R.id.newPasswordEt);
    ImageView mImageViewConfirmOldPassword = findViewById(R.id.displayIv);
    EditText mEditTextInputOldPassword = findViewById(R.id.oldPasswordEt);
    EditText mEditTextConfirmNewPassword = findViewById(R.id.newPasswordAgainEt);
    ImageView mImageViewConfirmNewPassword = findViewById(R.id.newDisplayAgainIv);
    // 默认不可见
    mEditTextInputOldPassword.setInputType(0x00000081);
    mEditTextNewPassword.setInputType(0x00000081);
    mEditTextConfirmNewPassword.setInputType(0x00000081);

    FunctionExtKt.bindClearIconToEditText(mEditTextInputOldPassword, ((ImageView) findViewById(R.id.clearOldPasswordNumIv)));
    FunctionExtKt.bindClearIconToEditText(mEditTextNewPassword, ((ImageView) findViewById(R.id.clearNewPasswordIv)));
    FunctionExtKt.bindClearIconToEditText(mEditTextConfirmNewPassword, ((ImageView) findViewById(R.id.clearNewPasswordAgainIv)));
    // 设置旧密码可见状态
    mImageViewConfirmOldPassword.setOnClickListener((view) -> {
      // The icon's selected flag holds the current state: selected means the text is shown. A tap
      // flips the flag and the input type together, so the two never disagree.
      if (mImageViewConfirmOldPassword.isSelected()) {
        mImageViewConfirmOldPassword.setSelected(false);
        mEditTextInputOldPassword.setInputType(0x00000081);
      } else {
        mImageViewConfirmOldPassword.setSelected(true);
        mEditTextInputOldPassword.setInputType(0x00000091);
      }
      // Changing the input type can move the caret, so it is put back after the last character.
      mEditTextInputOldPassword.setSelection(mEditTextInputOldPassword.getText().length());
    });
    // 设置确认新密码可见状态
    mImageViewConfirmNewPassword.setOnClickListener((view) -> {
      if (mImageViewConfirmNewPassword.isSelected()) {
        mImageViewConfirmNewPassword.setSelected(false);
        mEditTextConfirmNewPassword.setInputType(0x00000081);
      } else {
        mImageViewConfirmNewPassword.setSelected(true);
        mEditTextConfirmNewPassword.setInputType(0x00000091);
      }
      mEditTextConfirmNewPassword.setSelection(mEditTextConfirmNewPassword.getText().length());
    });
    // 设置新密码可见状态
    mImageViewNewPassword.setOnClickListener((view) -> {
      if (mImageViewNewPassword.isSelected()) {
        mImageViewNewPassword.setSelected(false);
        mEditTextNewPassword.setInputType(0x00000081);
      } else {
        mImageViewNewPassword.setSelected(true);
        mEditTextNewPassword.setInputType(0x00000091);
      }
      mEditTextNewPassword.setSelection(mEditTextNewPassword.getText().length());
    });

    // One watcher serves all three fields, so an edit in any of them re-checks the next button
    // against the current text of all three.
    TextWatcher watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Arguments are passed as (confirm, new, old), which updateNextButton receives as
        // editText, editText2 and editText3.
        ChangePwdPopupView.refreshNextButton(ChangePwdPopupView.this, mEditTextConfirmNewPassword, mEditTextNewPassword, mEditTextInputOldPassword, nextTv);
      }
    };

    mEditTextInputOldPassword.addTextChangedListener(watcher);
    mEditTextNewPassword.addTextChangedListener(watcher);
    mEditTextConfirmNewPassword.addTextChangedListener(watcher);
    mEditTextInputOldPassword.getPaint().setFakeBoldText(true);
    mEditTextNewPassword.getPaint().setFakeBoldText(true);
    mEditTextConfirmNewPassword.getPaint().setFakeBoldText(true);

    // The checks run in a fixed order and stop at the first failure with a toast: old password
    // present, new password present, new equals confirm, then format. An empty confirm field with
    // a non-empty new password fails the equality check.
    binding.sendCode.setOnClickListener(view -> {
      // 校验旧密码
      if (mEditTextInputOldPassword.getText() == null || mEditTextInputOldPassword.getText().length() == 0) {
        FunctionExtKt.showToast2("请输入原密码");
        return;
      }
      // 校验新密码
      if (mEditTextNewPassword.getText() == null || mEditTextNewPassword.getText().length() == 0) {
        FunctionExtKt.showToast2("请输入新密码");
        return;
      }

      // 校验两次密码是否一致
      if (!Intrinsics.areEqual(mEditTextNewPassword.getText().toString(), mEditTextConfirmNewPassword.getText().toString())) {
        FunctionExtKt.showToast2("两次密码不一致");
        return;
      }

      // 校验新密码格式
      if (!Intrinsics.areEqual(RegexUtils.INSTANCE.validatePassword(mEditTextNewPassword.getText().toString()), "")) {
        FunctionExtKt.showToast2("新密码格式错误，请重新输入");
        return;
      }

      // 修改密码
      getVm().changePassword(mEditTextInputOldPassword.getText().toString(), mEditTextNewPassword.getText().toString(), new Function0<Unit>() {
        @Override
        public Unit invoke() {
          FunctionExtKt.showToast2("修改成功");
          dismiss();
          return Unit.INSTANCE;
        }
      });
    });

    // This must come after the listener is set, because setOnClickListener makes a view clickable
    // again.
    binding.sendCode.setClickable(false);
    binding.login.setOnClickListener(view -> {
      Context ctx = getContext();

      // The forgotten-password popup slides in from the right with no dimmed background and opens
      // on top of this popup, which stays open.
      XPopup.Builder builder = (new XPopup.Builder(ctx)).hasShadowBg(false).popupAnimation(PopupAnimation.TranslateFromRight);
      Context popupContext = getContext();
      Intrinsics.checkNotNullExpressionValue(popupContext, "context");
      builder.asCustom(new ForgetPwdPopupView1(popupContext)).show();
    });

    // 监听change_phone_success
    LiveEventBus.get("change_phone_success", String.class).observe((AppCompatActivity) hostContext, it -> {
      dismiss();
    });
  }

  // 三项都不为空时可点击；按钮可点击时只有原密码或新密码为空才置灰
  public final void updateNextButton(EditText editText, EditText editText2, EditText editText3, TextView textView) {
    if (editText.getText() != null && editText.getText().length() != 0
        && editText3.getText() != null && editText3.getText().length() != 0
        && editText2.getText() != null && editText2.getText().length() != 0) {
      textView.setClickable(true);
      textView.setAlpha(1.0F);
      return;
    }
    // Alpha 1.0 marks the enabled state, and greying only happens from that state. Example: the
    // button is at 1.0 and the user clears only the confirm field; old and new still hold text, so
    // it stays enabled. Clearing the new field instead drops it to 0.3 and makes it unclickable.
    // Once greyed, it changes only when all three fields have text.
    if (textView.getAlpha() == 1.0F) {
      if (editText3.getText() != null && editText3.getText().length() != 0
          && editText2.getText() != null && editText2.getText().length() != 0) {
        return;
      }
      textView.setClickable(false);
      textView.setAlpha(0.3F);
    }
  }

  public ChangePwdPopupView(Context context1) {
    super(context1);
    Intrinsics.checkNotNullParameter(context1, "context1");
    this.hostContext = context1;
    // Both lazies put off their work until first use: the MMKV lookup and the activity-scoped view
    // model lookup.
    this.kvLazy = LazyKt.lazy(KvProvider.instance);
    this.vmLazy = LazyKt.lazy((new SettingsViewModelProvider()));
  }

  private final MMKV getKv() {
    return (MMKV) this.kvLazy.getValue();
  }

  private final SettingsViewModel getVm() {
    return (SettingsViewModel) this.vmLazy.getValue();
  }

  /**
   * Static bridge that lets the anonymous TextWatcher reach updateNextButton.
   */
  public static final void refreshNextButton(ChangePwdPopupView popupView,
                                             EditText editText, EditText editText2, EditText editText3, TextView textView) {
    popupView.updateNextButton(editText, editText2, editText3, textView);
  }

  /**
   * Static accessor that SettingsViewModelProvider uses to read hostContext.
   */
  public static final Context getHostContext(ChangePwdPopupView popupView) {
    return popupView.hostContext;
  }

  /**
   * Supplier for vmLazy. It runs on the first getVm() call, which happens only when the send-code
   * checks all pass, and it resolves the view model through the host activity.
   */
  private final class SettingsViewModelProvider extends Lambda<SettingsViewModel> implements Function0<SettingsViewModel> {
    SettingsViewModelProvider() {
      super(0);
    }

    @Override
    public SettingsViewModel invoke() {
      return ViewModelProviders.of((FragmentActivity) ChangePwdPopupView.getHostContext(ChangePwdPopupView.this)).get(SettingsViewModel.class);
    }
  }

  @Override
  public int getImplLayoutId() {
    // Layout inflated as the popup content; every view id looked up in onCreate comes from it.
    return R.layout.dialog_change_pwd;
  }

  @Override
  public int getMaxWidth() {
    return 0;
  }
}
