/*
 * Explains the secret key with an animated view, asks its view model to report generation, and
 * when that callback runs marks the user as logged in through MMKV. Six seconds later it pauses
 * the animation and shows a message, and 600 ms after that it replaces any open MainActivity with
 * a new one and leaves this screen. onResume and onPause bracket the page for Umeng analytics.
 */
package com.syrodex.innovation.connect.view.account;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.base.BaseActivity2;
import com.syrodex.innovation.connect.databinding.ActivitySetSecretKeyBinding;
import com.syrodex.innovation.connect.util.ActivityStack;

import kotlin.Unit;

public final class SetSecretKeyActivity extends BaseActivity2<SetSecretKeyViewModel, ActivitySetSecretKeyBinding> {
    @Override
    public void onPause() {
        super.onPause();
        // Ends the same page name started in onResume, so the two strings must match for the page
        // to be tracked.
        MobclickAgent.onPageEnd("密钥说明页");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("密钥说明页");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        this.getViewBinding().gifView.setGifResource(2131231622);
        this.getViewBinding().gifView.setVisibility(View.VISIBLE);
        this.getViewBinding().firstText.setVisibility(View.VISIBLE);

        final class SecretKeySubmitCallback extends Lambda implements Function0 {
            SecretKeySubmitCallback() {
                super(0);
            }

            private static final void showEnteringMessage(SetSecretKeyActivity this$0) {
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.getViewBinding().gifView.pause();
                this$0.getViewBinding().firstText.setText("即将进入首页...");
                this$0.getViewBinding().firstText.postDelayed((Runnable) () -> navigateToMain(this$0), 600L);
            }

            private static final void navigateToMain(SetSecretKeyActivity this$0) {
                ActivityStack.finishActivity(MainActivity.class);
                this$0.startActivity(new Intent(this$0, MainActivity.class));
                this$0.overridePendingTransition(2130772027, 2130772028);
                // Closing this screen after starting the new MainActivity leaves that activity on
                // top.
                this$0.onBackPressed();
            }

            private final void saveLoginState() {
                getMmkv(SetSecretKeyActivity.this).encode("is_login", true);
                // Counted from the callback, the message appears after 6000 ms and navigation
                // follows 600 ms later, 6.6 s in all.
                getViewBinding().gifView.postDelayed(() -> showEnteringMessage(SetSecretKeyActivity.this), 6000L);
            }

            @Override
            public Object invoke() {
                this.saveLoginState();
                return Unit.INSTANCE;
            }
        }
        // Nothing after this line waits for the callback; the login flag and the navigation happen
        // only when the view model invokes it.
        getVm().reportGeneration(new SecretKeySubmitCallback());
    }

    @Override
    public SetSecretKeyViewModel createViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(SetSecretKeyViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th…KeyViewModel::class.java]");
        return (SetSecretKeyViewModel) viewModel;
    }

    /**
     * A static bridge that lets the nested callback reach the activity's MMKV instance.
     */
    private static final MMKV getMmkv(SetSecretKeyActivity this$0) {
        return this$0.getKv();
    }

}
