/*
 * Screen for drawing, confirming and verifying a lock pattern. The intent's type extra picks the
 * flow: types 1 and 2 open with the verify titles, type 2 then asks for a new pattern drawn twice,
 * and other types set a pattern by drawing it twice. onComplete compares each finished draw with
 * the digits held in PatternLockerViewModel, counts down a retry limit loaded from MMKV, and on
 * success calls saveGesture with a callback that leads back. onBackPressed writes the remaining
 * tries to MMKV and posts the gesture bean before closing.
 */
package com.syrodex.innovation.connect.view.other;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.base.BaseActivity2;
import com.syrodex.innovation.connect.databinding.ActivityPatternLockerBinding;

import com.lxj.xpopup.XPopup;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.github.ihsg.patternlocker.OnPatternChangeListener;

public final class PatternLockerActivity extends BaseActivity2<PatternLockerViewModel, ActivityPatternLockerBinding> {

    @Override
    public PatternLockerViewModel createViewModel() {
        // ViewModelProviders scopes the model to this activity, so the same instance, with its
        // digits and retry count, is returned after a configuration change.
        ViewModel model = ViewModelProviders.of(this).get(PatternLockerViewModel.class);
        return (PatternLockerViewModel) model;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        this.getViewBinding().back.setOnClickListener((it) -> {
            this.onBackClick(it);
        });

        // Remaining tries carry over between openings, because onBackPressed stores the current
        // count under this same key; 5 is only the default when nothing was stored.
        this.getVm().setRetryLimit(this.getKv().decodeInt("gesture_error_check_num", 5));
        // onComplete later reads the top title to tell verify mode from set mode, so these titles
        // also act as state.
        if (this.getType() == 1 || this.getType() == 2) {
            this.getViewBinding().top.setText("验证手势密码");
            this.getViewBinding().name.setText("请输入原手势");
        }

        // The notice view lets the user discard the first draw and start over; it only becomes
        // visible after the redraw message.
        this.getViewBinding().notice.setOnClickListener((it) -> {
            this.clearPattern(it);
        });

        OnPatternChangeListener listener;
        PatternLockerView patternLocker;
        patternLocker = this.getViewBinding().locker;
        listener = new OnPatternChangeListener() {
            @Override
            public void onComplete(PatternLockerView view, List<Integer> hitIndexList) {
                // Draws under four points are rejected before any comparison, so they neither
                // become the first draw nor cost a try.
                if (hitIndexList.size() < 4) {
                    PatternLockerActivity.this.getViewBinding().name.setTextColor(-4309191);
                    PatternLockerActivity.this.getViewBinding().name.setText("至少连接4个点，请重新输入");
                } else if (PatternLockerActivity.this.getVm().getGestureDigits().isEmpty()) {
                    PatternLockerActivity.this.getVm().getGestureDigits().addAll(hitIndexList);
                    PatternLockerActivity.this.getViewBinding().name.setText("再次绘制解锁图案");
                } else if (!Intrinsics.areEqual(PatternLockerActivity.this.getVm().getGestureDigits(), hitIndexList)) {
                    PatternLockerActivity.this.getViewBinding().name.setTextColor(-4309191);
                    // Puts the locker view into its error state for this draw.
                    PatternLockerActivity.this.getViewBinding().locker.updateStatus(true);
                    String hint = PatternLockerActivity.this.getViewBinding().top.getText().toString();
                    // The countdown applies only while the verify title is shown for type 1 or 2;
                    // in set mode a mismatch just asks for a redraw.
                    if (Intrinsics.areEqual(hint, "验证手势密码") && (PatternLockerActivity.this.getType() == 1 || PatternLockerActivity.this.getType() == 2)) {
                        if (PatternLockerActivity.this.getVm().getRetryLimit() <= 1) {
                            // A limit of 1 means this miss is the last one: login is cleared, an
                            // empty gesture string is saved, and a popup that ignores outside
                            // touches and back opens, whose confirm button runs logoutAndRedirect.
                            // Starting at 5, misses leave 4, 3, 2, 1, and the fifth miss lands
                            // here.
                            PatternLockerActivity.this.getKv().encode("is_login", false);
                            PatternLockerActivity.this.getVm().saveGesture("", EmptyAction.instance);
                            (new XPopup.Builder(PatternLockerActivity.this)).dismissOnTouchOutside(false).dismissOnBackPressed(false).asConfirm("您已连续5次输错手势。手势密码\n已关闭，需重新登录", "", "", "重新登录", () -> logoutAndRedirect(PatternLockerActivity.this), () -> ignoreCancel(), true, 2131493124).show();
                        } else {
                            TextView titleView = PatternLockerActivity.this.getViewBinding().name;
                            PatternLockerViewModel model = PatternLockerActivity.this.getVm();
                            // Decrement first, then report the new count: 3 becomes 2 and the text
                            // shows 2.
                            model.setRetryLimit(model.getRetryLimit() - 1);
                            titleView.setText("密码错误，还剩余" + model.getRetryLimit() + "次");
                        }
                    } else {
                        TextView titleView = PatternLockerActivity.this.getViewBinding().name;
                        String message;
                        // Type 1 keeps the verify hint, so its misses take the branch above and
                        // do not reach this decrement.
                        if (PatternLockerActivity.this.getType() == 1) {
                            PatternLockerViewModel model = PatternLockerActivity.this.getVm();
                            model.setRetryLimit(model.getRetryLimit() - 1);
                            message = "密码错误，还剩余" + model.getRetryLimit() + "次";
                        } else {
                            message = "与上次绘制不一致，请重新绘制";
                        }

                        titleView.setText(message);
                        // Checking the text just set makes the notice appear for the redraw
                        // message only, never for a remaining-tries message.
                        if (Intrinsics.areEqual(PatternLockerActivity.this.getViewBinding().name.getText().toString(), "与上次绘制不一致，请重新绘制")) {
                            PatternLockerActivity.this.getViewBinding().notice.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (PatternLockerActivity.this.getType() == 1) {
                    // Type 1: a matching draw sets the bean type to 1 and saves an empty gesture
                    // string, with BackOnCancel as the callback.
                    PatternLockerActivity.this.getVm().getGestureBean().setType(1);
                    PatternLockerActivity.this.getVm().saveGesture("", new BackOnCancel(PatternLockerActivity.this));
                } else if (PatternLockerActivity.this.getType() == 2) {
                    // Type 2 uses the top title as its stage: a match while it reads the verify
                    // text clears the digits and switches to set mode, so the next two draws
                    // define the new pattern.
                    String hint = PatternLockerActivity.this.getViewBinding().top.getText().toString();
                    if (Intrinsics.areEqual(hint, "验证手势密码")) {
                        PatternLockerActivity.this.getVm().getGestureDigits().clear();
                        PatternLockerActivity.this.getViewBinding().top.setText("设置手势密码");
                        PatternLockerActivity.this.getViewBinding().name.setText("绘制解锁图案");
                    } else {
                        // Digits are joined with no separator, so [0,4,8,5] becomes "0485".
                        StringBuilder builder = new StringBuilder();
                        Iterator<Integer> iterator = hitIndexList.iterator();

                        while (iterator.hasNext()) {
                            Integer digit = iterator.next();
                            builder.append(digit.intValue());
                        }

                        PatternLockerActivity.this.getVm().saveGesture(builder.toString(), new BackOnMismatch(PatternLockerActivity.this));
                    }
                } else {
                    // Every type other than 1 and 2 saves the confirmed pattern the same way, with
                    // BackOnRetry as the callback.
                    StringBuilder builder = new StringBuilder();
                    Iterator<Integer> iterator = hitIndexList.iterator();

                    while (iterator.hasNext()) {
                        Integer digit = iterator.next();
                        builder.append(digit.intValue());
                    }

                    PatternLockerActivity.this.getVm().saveGesture(builder.toString(), new BackOnRetry(PatternLockerActivity.this));
                }
            }

            @Override
            public void onStart(PatternLockerView view) {
            }

            @Override
            public void onClear(PatternLockerView view) {
            }

            @Override
            public void onChange(PatternLockerView view, List<Integer> hitIndexList) {
            }
        };
        // Only onComplete acts on a finished pattern. The other three are left empty.
        patternLocker.setOnPatternChangedListener(listener);
    }

    /**
     * The first call reads the intent extra through typeLazy; later calls return the same cached
     * value.
     */
    public final int getType() {
        return ((Number) this.typeLazy.getValue()).intValue();
    }

    private final void onBackClick(View view) {
        this.onBackPressed();
    }

    /**
     * Restores the set-mode prompt and its normal color, hides the notice and drops the first
     * draw, so the next draw is stored as a new reference.
     */
    private final void clearPattern(View view) {
        this.getViewBinding().name.setText("绘制解锁图案");
        this.getViewBinding().name.setTextColor(-13421773);
        this.getViewBinding().notice.setVisibility(View.GONE);
        this.getVm().getGestureDigits().clear();
    }

    // Clears the stored gesture, then logs out and opens the login screen
    public static final void logoutAndRedirect(PatternLockerActivity activity) {
        activity.getVm().saveGesture("", new LogoutRedirect(activity));
    }

    /**
     * Cancel listener for the lockout popup; it performs no action.
     */
    public static final void ignoreCancel() {
    }

    @Override
    public void onBackPressed() {
        MMKV kv = this.getKv();
        // Saving the count here keeps a partial countdown for the next opening; each Back*
        // callback also reaches this, since it calls onBackPressed.
        kv.encode("gesture_error_check_num", this.getVm().getRetryLimit());
        // Observers of this event get the view model's gesture bean, for example with type set to
        // 1 after a type 1 match.
        LiveEventBus.get("update_gesture_unlock_info").post(this.getVm().getGestureBean());
        super.onBackPressed();
    }

    /**
     * Callback that logoutAndRedirect hands to saveGesture: it marks the user logged out in the
     * default MMKV and asks the view model to log out with LoginRedirect as the next step.
     */
    private static final class LogoutRedirect extends Lambda implements Function0 {
        private final PatternLockerActivity activity;

        LogoutRedirect(PatternLockerActivity activity) {
            super(0);
            this.activity = activity;
        }

        public final void logout() {
            MMKV kv = MMKV.defaultMMKV();
            PatternLockerActivity host = this.activity;
            kv.encode("is_login", false);
            host.getVm().loginOut(new LoginRedirect(this.activity));
        }

        @Override
        public Object invoke() {
            this.logout();
            return Unit.INSTANCE;
        }
    }

    /**
     * Lazy defers getIntent until getType is first called in initData, when the activity already
     * has its intent; the value then stays fixed for this instance.
     */
    public final Lazy typeLazy = LazyKt.lazy(
            new Function0<Integer>() {
                @Override
                public final Integer invoke() {
                    return getIntent().getIntExtra("type", 0);
                }
            }
    );


}
