/*
 * Full-screen popup for changing the account key: the user types the old and the new key, and each
 * field has a clear icon and an eye icon that toggles masking. Text watchers on both fields keep
 * the next button enabled only while both hold text. A tap on it checks the new key's length
 * before handing both keys to MainViewModel.changePassword. On success it posts a
 * change_remainTimes_success event, shows a toast and dismisses; the MMKV and view model instances
 * are created lazily on first use.
 */
package com.syrodex.innovation.connect.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lihang.ShadowLayout;
import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.MainViewModel;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class ChangeKeyPopupView extends BaseFullScreenPopupView {
    public String remainTimes;
    public Lazy kvDelegate;
    public Lazy vmDelegate;

    @Override
    public int getMaxWidth() {
        return 0;
    }

    protected ChangeKeyPopupView() {
        super(null);
    }

    /**
     * remainTimes is the number of key changes left this year, shown as given. The host must be a
     * FragmentActivity, whose MainViewModel sends the change.
     */
    public ChangeKeyPopupView(Context context, String remainTimes) {
        super(context);
        this.remainTimes = remainTimes;
        this.kvDelegate = LazyKt.lazy(KvHolder.INSTANCE);
        // The context is captured by the lambda and cast only when getVm is first called, so a
        // host that is not a FragmentActivity fails at submit time rather than here.
        this.vmDelegate = LazyKt.lazy(() -> ViewModelProviders.of((FragmentActivity) context).get(MainViewModel.class));
    }

    private final MMKV getKv() {
        return (MMKV) this.kvDelegate.getValue();
    }

    private final MainViewModel getVm() {
        return (MainViewModel) this.vmDelegate.getValue();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_change_key;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChangeKeyPopupView.onCloseClick(ChangeKeyPopupView.this, view);
            }
        });
        final TextView nextTv = (TextView) findViewById(R.id.nextTv);
        final ShadowLayout shadow = (ShadowLayout) findViewById(R.id.shadow);
        final ImageView newEyeIv = (ImageView) findViewById(R.id.newDisplayIv);
        final EditText newPasswordEt = (EditText) findViewById(R.id.newPasswordEt);
        TextView remainTv = (TextView) findViewById(R.id.remainTimes);
        final ImageView oldEyeIv = (ImageView) findViewById(R.id.displayIv);
        final EditText oldPasswordEt = (EditText) findViewById(R.id.oldPasswordEt);
        // Both fields start masked (text class plus password variation), matching the unselected
        // eye icons; the toggles switch between this and the visible-password variation.
        oldPasswordEt.setInputType(129);
        newPasswordEt.setInputType(129);
        remainTv.setText("每个账号每年有2次修改密钥的机会，当前剩余" + this.remainTimes + "次");
        View findViewById = findViewById(R.id.clearOldPasswordNumIv);
        FunctionExtKt.bindClearIconToEditText(oldPasswordEt, (ImageView) findViewById);
        View findViewById2 = findViewById(R.id.clearNewPasswordIv);
        FunctionExtKt.bindClearIconToEditText(newPasswordEt, (ImageView) findViewById2);
        oldEyeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChangeKeyPopupView.toggleOldPasswordVisibility(oldEyeIv, oldPasswordEt, view);
            }
        });
        newEyeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChangeKeyPopupView.toggleNewPasswordVisibility(newEyeIv, newPasswordEt, view);
            }
        });
        oldPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both watchers run the same check, so an edit to either field can enable or
                // disable the button.
                ChangeKeyPopupView.this.updateNextButton(newPasswordEt, oldPasswordEt, shadow, nextTv);
            }
        });
        newPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                ChangeKeyPopupView.this.updateNextButton(newPasswordEt, oldPasswordEt, shadow, nextTv);
            }
        });
        shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChangeKeyPopupView.onSubmitClick(oldPasswordEt, newPasswordEt, ChangeKeyPopupView.this, view);
            }
        });
        // setOnClickListener makes the view clickable, so clickability is switched off after it;
        // with both fields empty at creation, the button stays disabled until updateNextButton
        // enables it.
        shadow.setClickable(false);
        // A listener that does nothing still makes the view clickable, so taps on this background
        // are taken here and go no further.
        findViewById(R.id.top_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChangeKeyPopupView.onNoOpClick(view);
            }
        });
    }

    public static final void onCloseClick(ChangeKeyPopupView popup, View view) {
        popup.dismiss();
    }

    // Enables the next button only while both fields hold text.
    public final void updateNextButton(EditText newPasswordEt, EditText oldPasswordEt, ShadowLayout shadow, TextView nextTv) {
        Editable text = oldPasswordEt.getText();
        if (!(text == null || text.length() == 0)) {
            Editable text2 = newPasswordEt.getText();
            if (!(text2 == null || text2.length() == 0)) {
                // -1 is opaque white in ARGB; the enabled look goes together with making the
                // shadow clickable.
                nextTv.setTextColor(-1);
                shadow.setClickable(true);
                return;
            }
        }
        Editable text3 = oldPasswordEt.getText();
        if (!(text3 == null || text3.length() == 0)) {
            Editable text4 = newPasswordEt.getText();
            if (!(text4 == null || text4.length() == 0)) {
                return;
            }
        }
        // Reached when either field is empty: the text colour changes and the shadow stops taking
        // clicks, so onSubmitClick cannot run from it.
        nextTv.setTextColor(-3684409);
        shadow.setClickable(false);
    }

    public static final void toggleOldPasswordVisibility(ImageView oldEyeIv, EditText oldPasswordEt, View view) {
        // The icon's selected state records whether the text is shown: selected means visible,
        // unselected means masked.
        if (oldEyeIv.isSelected()) {
            oldEyeIv.setSelected(false);
            oldPasswordEt.setInputType(129);
        } else {
            oldEyeIv.setSelected(true);
            oldPasswordEt.setInputType(145);
        }
        // Moves the cursor back to the end after the input type change, so typing goes on after
        // the last character.
        oldPasswordEt.setSelection(oldPasswordEt.getText().length());
    }

    public static final void toggleNewPasswordVisibility(ImageView newEyeIv, EditText newPasswordEt, View view) {
        if (newEyeIv.isSelected()) {
            newEyeIv.setSelected(false);
            newPasswordEt.setInputType(129);
        } else {
            newEyeIv.setSelected(true);
            newPasswordEt.setInputType(145);
        }
        newPasswordEt.setSelection(newPasswordEt.getText().length());
    }

    public static final void onNoOpClick(View view) {
    }

    public static final void onSubmitClick(EditText oldPasswordEt, EditText newPasswordEt, ChangeKeyPopupView popup, View view) {
        Editable text = oldPasswordEt.getText();
        // These empty checks repeat what updateNextButton enforces and give a separate toast for
        // each field.
        if (text == null || text.length() == 0) {
            FunctionExtKt.showToast2("请输入原密钥");
            return;
        }
        Editable text2 = newPasswordEt.getText();
        if (text2 == null || text2.length() == 0) {
            FunctionExtKt.showToast2("请输入新密钥");
        } else if (newPasswordEt.getText().length() >= 6 && newPasswordEt.getText().length() <= 18) {
            // Only a success callback is passed, so this popup takes no step of its own when the
            // change fails.
            popup.getVm().changePassword(oldPasswordEt.getText().toString(), newPasswordEt.getText().toString(), () -> {
                // The event carries an empty payload, so listeners receive only the signal that a
                // change went through.
                LiveEventBus.get("change_remainTimes_success").post("");
                FunctionExtKt.showToast2("修改成功");
                popup.dismiss();
                return Unit.INSTANCE;
            });
        } else {
            FunctionExtKt.showToast2("密钥长度6-18个长度");
        }
    }
}
