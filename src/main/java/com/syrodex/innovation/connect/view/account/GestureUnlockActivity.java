/*
 * Shows a gesture-unlock popup that neither outside touch nor back press can dismiss, and finishes
 * once the popup reports a result. Other screens hear about it through LiveEventBus: 0 goes to
 * unlock_contact_list_hide on start and lockState on destroy, and unlock_success carries start
 * times so that only the newest unlock screen stays open. Popup animations are turned off globally
 * in initData and set back to 300 in onDestroy, so those two calls must stay paired.
 */
package com.syrodex.innovation.connect.view.account;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.base.BaseActivity2;
import com.syrodex.innovation.connect.databinding.ActivityGestureUnlockBinding;
import com.syrodex.innovation.connect.popup.other.GestureUnlockPopupView;
import com.syrodex.innovation.connect.util.ActivityStack;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.enums.PopupAnimation;

import kotlin.Unit;

import com.elvishew.xlog.XLog;

public final class GestureUnlockActivity extends BaseActivity2<GestureUnlockViewModel, ActivityGestureUnlockBinding> {
    public String from;
    public final long startTime = System.currentTimeMillis();
    /**
     * Stays 1 until an unlock succeeds, then becomes 2; onDestroy posts it, so observers see 1 for
     * a screen closed without success.
     */
    public int lockState = 1;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        LiveEventBus.get("unlock_contact_list_hide").post(0);
        observeForeignUnlockResult();

        // May be null when the intent has no from extra; the success path then posts an empty
        // string instead.
        this.from = this.getIntent().getStringExtra("from");
        XLog.d("GestureUnlockActivity");
        XPopup.setAnimationDuration(0);

        final class UnlockResultCallback extends Lambda implements Function1 {
            UnlockResultCallback() {
                super(1);
            }

            public final void handleResult(boolean success) {
                if (success) {
                    lockState = 2;

                    LiveEventBus.get("unlock_scroll_back_to_last").post(from == null ? "" : from);
                    if (Intrinsics.areEqual(from, "ContactPage")) {
                        ActivityStack.backTo(MainActivity.class);
                    }

                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    // On failure, posting 0L to unlock_success also closes any observing unlock
                    // screen whose start time differs from 0, and then this one finishes.
                    LiveEventBus.get("back_contact_detail_time").post(System.currentTimeMillis());
                    LiveEventBus.get("unlock_success").post(0L);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }

            @Override
            public Object invoke(Object result) {
                // The cast unboxes the Boolean, so a null result would throw here before
                // handleResult runs.
                this.handleResult((Boolean) result);
                return Unit.INSTANCE;
            }
        }

        // With outside touch and back press both blocked and the activity's onBackPressed empty,
        // the popup stays until its result callback or a newer unlock screen ends it.
        new XPopup.Builder(this).hasShadowBg(false).hasNavigationBar(false).isDestroyOnDismiss(true).animationDuration(0).popupAnimation(PopupAnimation.NoAnimation).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .setPopupCallback(new BackPressBlockingListener())
                .asCustom(new GestureUnlockPopupView(this, from, new UnlockResultCallback())).show();
    }

    @Override
    public GestureUnlockViewModel createViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(GestureUnlockViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th…ockViewModel::class.java]");
        return (GestureUnlockViewModel) viewModel;
    }

    // Announces this screen's start time; any other unlock screen still open closes itself.
    private void observeForeignUnlockResult() {
        // A screen that receives its own startTime keeps running because the values match, so this
        // post closes only older unlock screens still observing.
        LiveEventBus.get("unlock_success").post(startTime);
        LiveEventBus.get("unlock_success", long.class).observe(this, time -> finishOnForeignUnlock(this, time));
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        XPopup.setAnimationDuration(300);
        LiveEventBus.get("unlock_contact_list_hide").post(this.lockState);
        super.onDestroy();
    }

    private static final void finishOnForeignUnlock(GestureUnlockActivity this$0, Long time) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        if (time == null || time != this$0.startTime) {
            this$0.finish();
            this$0.overridePendingTransition(0, 0);
        }

    }

}
