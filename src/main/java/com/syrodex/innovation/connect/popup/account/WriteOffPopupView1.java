/*
 * Full-screen account-deletion popup that works in one of two modes chosen by pageCount. With
 * pageCount 3 it shows a final step with give-up and apply buttons. Any other value shows an
 * agreement line with a clickable link and a tick icon, and continuing while the tick is selected
 * opens WriteOffPopupView2. The apply path checks membership and auto-renewal data held by
 * SettingsViewModel before signOut sends the deletion request with code; on success the app
 * restarts at LoginActivity. Click handlers log MobclickAgent events through one click map owned
 * by the view model, and callback runs when the user gives up or hits the daily deletion limit.
 */
package com.syrodex.innovation.connect.popup.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.umeng.analytics.MobclickAgent;
import com.syrodex.innovation.connect.MyApplication;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.DialogWriteOffBinding;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;
import com.syrodex.innovation.connect.util.ActivityStack;
import com.syrodex.innovation.connect.view.account.LoginActivity;
import com.syrodex.innovation.connect.view.other.SettingsActivity;
import com.syrodex.innovation.connect.view.other.SettingsViewModel;
import com.syrodex.innovation.connect.view.other.WebActivity;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.enums.PopupAnimation;

import java.util.HashMap;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

public final class WriteOffPopupView1 extends BaseFullScreenPopupView {

    /**
     * Host context, cast to SettingsActivity for the view model and to AppCompatActivity for the
     * agreement link and for navigation after deletion, so those paths need it to be such an
     * activity.
     */
    public final Context context;

    /**
     * Assigned in onCreate; every later read is guarded by a check that throws an
     * uninitialized-property exception named "vb", so click handlers and the signOut callbacks
     * depend on onCreate having run first.
     */
    public DialogWriteOffBinding binding;

    /**
     * Resolved on first getVm call rather than in the constructor, so the activity lookup happens
     * only when a handler or signOut first needs the view model.
     */
    public final Lazy<SettingsViewModel> vm;
    /**
     * Picks the layout mode in onCreate and decides whether the back image logs an event; only the
     * value 3 is treated specially.
     */
    public int pageCount;

    /**
     * Sent unchanged to writeOff in signOut; setCode can replace it at any time before the
     * deletion request is made.
     */
    public String code;

    /**
     * Invoked when the user taps give-up in mode 3 and when the daily-limit dialog from signOut is
     * confirmed.
     */
    public Function0<Unit> callback;

    public WriteOffPopupView1(Context context1, int pageCount, String code, Function0<Unit> callback) {
        super(context1);
        Intrinsics.checkNotNullParameter(context1, "context1");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.context = context1;
        this.pageCount = pageCount;
        this.code = code;
        this.callback = callback;
        this.vm = LazyKt.lazy(new Function0<SettingsViewModel>() {
            @Override
            public SettingsViewModel invoke() {
                // The cast scopes the view model to the SettingsActivity, so this popup shares
                // that screen's instance, including its click map and membership data; a context
                // of any other type throws ClassCastException on first access.
                return ViewModelProviders.of((SettingsActivity) WriteOffPopupView1.this.context).get(SettingsViewModel.class);
            }
        });
    }

    /**
     * Default-argument constructor. Bit 2 of mask replaces pageCount with 1 and bit 4 replaces code with "".
     * For example, mask = 6 gives pageCount 1 and code "". context and function0 are always passed
     * through.
     */
    public WriteOffPopupView1(Context context, int pageCount, String code, Function0 function0, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? 1 : pageCount, (mask & 4) != 0 ? "" : code, function0);
    }

    private final SettingsViewModel getVm() {
        return this.vm.getValue();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binds the view already inflated from getImplLayoutId instead of inflating a new layout.
        DialogWriteOffBinding bind = DialogWriteOffBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(bind, "bind(popupImplView)");
        this.binding = bind;
        DialogWriteOffBinding dialogWriteOffBinding = null;
        if (bind == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            bind = null;
        }
        // The back image is wired in both modes; its handler logs only when pageCount is 3 and
        // dismisses in every case.
        bind.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WriteOffPopupView1.onCreate$lambda$0(WriteOffPopupView1.this, view);
            }
        });
        SpannableString spannableString = new SpannableString("您在WOLB内创建的内容及数据（包括但不仅限个人信息，账号数据，事件、人脉、待办、纪要等内容），将被全部删除，无法恢复，请您谨慎操作;");
        int indexOf$default = StringsKt.indexOf((CharSequence) spannableString, "全部删除，无法恢复", 0, false);
        // The highlighted phrase has 9 characters, so the red span runs from its start index to
        // index + 9; flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
        // is not coloured.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ec0d0d")), indexOf$default, indexOf$default + 9, 33);
        DialogWriteOffBinding dialogWriteOffBinding2 = this.binding;
        if (dialogWriteOffBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogWriteOffBinding2 = null;
        }
        dialogWriteOffBinding2.value4.setText(spannableString);
        // Mode 3 hides the agreement line, tick icon and continue button, shows the give-up and
        // apply buttons, and returns early so the agreement link and tick wiring below are
        // skipped.
        if (this.pageCount == 3) {
            DialogWriteOffBinding dialogWriteOffBinding3 = this.binding;
            if (dialogWriteOffBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogWriteOffBinding3 = null;
            }
            dialogWriteOffBinding3.textB.setVisibility(View.GONE);
            DialogWriteOffBinding dialogWriteOffBinding4 = this.binding;
            if (dialogWriteOffBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogWriteOffBinding4 = null;
            }
            dialogWriteOffBinding4.icon.setVisibility(View.GONE);
            DialogWriteOffBinding dialogWriteOffBinding5 = this.binding;
            if (dialogWriteOffBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogWriteOffBinding5 = null;
            }
            dialogWriteOffBinding5.label.setVisibility(View.GONE);
            DialogWriteOffBinding dialogWriteOffBinding6 = this.binding;
            if (dialogWriteOffBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogWriteOffBinding6 = null;
            }
            dialogWriteOffBinding6.textA.setVisibility(View.VISIBLE);
            DialogWriteOffBinding dialogWriteOffBinding7 = this.binding;
            if (dialogWriteOffBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogWriteOffBinding7 = null;
            }
            dialogWriteOffBinding7.value9.setVisibility(View.VISIBLE);
            DialogWriteOffBinding dialogWriteOffBinding8 = this.binding;
            if (dialogWriteOffBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogWriteOffBinding8 = null;
            }
            // Give-up logs its event, runs callback, then dismisses the popup.
            dialogWriteOffBinding8.textA.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    WriteOffPopupView1.onCreate$lambda$6(WriteOffPopupView1.this, view);
                }
            });
            DialogWriteOffBinding dialogWriteOffBinding9 = this.binding;
            if (dialogWriteOffBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
            } else {
                dialogWriteOffBinding = dialogWriteOffBinding9;
            }
            // Apply does not delete directly; it goes through the membership check in
            // onCreate$lambda$7 first.
            dialogWriteOffBinding.value9.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    WriteOffPopupView1.onCreate$lambda$7(WriteOffPopupView1.this, view);
                }
            });
            return;
        }
        SpannableString spannableString2 = new SpannableString("您已阅读并同意《用户使用协议》");
        // The bracketed agreement title is 8 characters including both brackets, so the clickable
        // span covers index to index + 8.
        int indexOf$default2 = StringsKt.indexOf((CharSequence) spannableString2, "《用户使用协议》", 0, false);
        DialogWriteOffBinding dialogWriteOffBinding10 = this.binding;
        if (dialogWriteOffBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogWriteOffBinding10 = null;
        }
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // tapping the title would not open the page.
        dialogWriteOffBinding10.label.setMovementMethod(LinkMovementMethod.getInstance());
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                AppCompatActivity appCompatActivity = (AppCompatActivity) WriteOffPopupView1.this.context;
                // The single pair goes through the type dispatch below and becomes a String extra
                // under "url"; the loop bound 1 matches the array length.
                Pair[] pairArr = {TuplesKt.to("url", "https://www.app.example/xieyizhengce/protocolUsage.html")};
                Intent intent = new Intent(appCompatActivity, WebActivity.class);
                int i = 0;
                while (i < 1) {
                    Pair pair = pairArr[i];
                    i++;
                    if (pair.getSecond() instanceof Integer) {
                        intent.putExtra((String) pair.getFirst(), ((Number) pair.getSecond()).intValue());
                    } else if (pair.getSecond() instanceof String) {
                        intent.putExtra((String) pair.getFirst(), (String) pair.getSecond());
                    } else if (pair.getSecond() instanceof Boolean) {
                        intent.putExtra((String) pair.getFirst(), ((Boolean) pair.getSecond()).booleanValue());
                    } else if (pair.getSecond() instanceof Long) {
                        intent.putExtra((String) pair.getFirst(), ((Number) pair.getSecond()).longValue());
                    } else if (pair.getSecond() instanceof Parcelable) {
                        intent.putExtra((String) pair.getFirst(), (Parcelable) pair.getSecond());
                    }
                }
                // Opens the agreement page in WebActivity, then applies a custom enter and exit
                // animation pair to that transition.
                appCompatActivity.startActivity(intent);
                appCompatActivity.overridePendingTransition(2130772027, 2130772029);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                // Overriding without calling super sets only the text colour, so the default link
                // underline from ClickableSpan is not applied.
                ds.setColor(-11702301);
            }
        }, indexOf$default2, indexOf$default2 + 8, 33);
        DialogWriteOffBinding dialogWriteOffBinding11 = this.binding;
        if (dialogWriteOffBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogWriteOffBinding11 = null;
        }
        dialogWriteOffBinding11.label.setText(spannableString2);
        DialogWriteOffBinding dialogWriteOffBinding12 = this.binding;
        if (dialogWriteOffBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogWriteOffBinding12 = null;
        }
        // The icon acts as a tick box whose selected state records consent; onCreate$lambda$11
        // reads it before allowing the next step.
        dialogWriteOffBinding12.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WriteOffPopupView1.onCreate$lambda$9(WriteOffPopupView1.this, view);
            }
        });
        DialogWriteOffBinding dialogWriteOffBinding13 = this.binding;
        if (dialogWriteOffBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            dialogWriteOffBinding = dialogWriteOffBinding13;
        }
        // Continue logs an event and then checks the tick state in onCreate$lambda$11.
        dialogWriteOffBinding.textB.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WriteOffPopupView1.onCreate$lambda$11(WriteOffPopupView1.this, view);
            }
        });
    }

    public static final void onCreate$lambda$0(WriteOffPopupView1 this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only the final-step mode logs the return event; both modes dismiss.
        if (this$0.pageCount == 3) {
            Context applicationContext = MyApplication.Companion.getInstance().getApplicationContext();
            // The click map belongs to the view model and is reused by every handler, so it is
            // cleared before each event to drop keys left by earlier clicks.
            HashMap<String, Object> map = this$0.getVm().getClickMap();
            map.clear();
            map.put("whether_return_button", "是");
            MobclickAgent.onEventObject(applicationContext, "app_cancel_accountn_return_button", map);
        }
        this$0.dismiss();
    }

    public static final void onCreate$lambda$6(WriteOffPopupView1 this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Context applicationContext = MyApplication.Companion.getInstance().getApplicationContext();
        HashMap<String, Object> map = this$0.getVm().getClickMap();
        map.clear();
        map.put("whether_give_up_out_button", "是");
        MobclickAgent.onEventObject(applicationContext, "app_cancel_accountn_give_up_button", map);
        // callback is invoked before dismiss is requested, so the owner is told about the give-up
        // while this popup is still attached.
        this$0.callback.invoke();
        this$0.dismiss();
    }

    public static final void onCreate$lambda$7(final WriteOffPopupView1 this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Context applicationContext = MyApplication.Companion.getInstance().getApplicationContext();
        HashMap<String, Object> map = this$0.getVm().getClickMap();
        map.clear();
        map.put("whether_apply_sign_out_button", "是");
        MobclickAgent.onEventObject(applicationContext, "app_cancel_accountn_apply_button ", map);
        // Only validStatusType "3" counts as an active member: the confirm button continues to
        // checkSubscriptionAndSignOut and the cancel button does nothing. Any other status goes
        // straight to signOut.
        if (Intrinsics.areEqual(this$0.getVm().getVipBean().getValidStatusType(), "3")) {
            new XPopup.Builder(this$0.context).asConfirm("您当前是WOLB会员", "账号注销时剩余的会员期限将被清空，若已开自动续费，将会自动取消订阅。未生效的订单可联系客服", "再用用看", "继续注销", () -> checkSubscriptionAndSignOut(this$0), () -> {
            }, false, 2131493122).show();
        } else {
            this$0.signOut();
        }
    }

    // An active auto-renewal has to be cancelled before the account can be deleted
    public static final void checkSubscriptionAndSignOut(final WriteOffPopupView1 this$0) {
        // Only rescindAgreement "F" leads to a renewal cancellation attempt; any other value falls
        // through to signOut at the end.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (Intrinsics.areEqual(this$0.getVm().getVipBean().getRescindAgreement(), "F")) {
            // Payment type "4" is not cancelled here: the dialog explains how to cancel on the
            // device and the method returns without calling signOut. The product type read from kv
            // selects the yearly wording for 3, which is also the default when unset, and the
            // monthly wording for any other value.
            if (Intrinsics.areEqual(this$0.getVm().getVipBean().getAgreementPaymentType(), "4")) {
                new XPopup.Builder(this$0.context).asConfirm("取消自动续费失败", "您当前的“连续包" + (this$0.getVm().getKv().getInt("vip_record_product_type", 3) == 3 ? "年" : "月") + "”是通过苹果设备订阅的，您可尝试：\n打开手机【设置】进入【itunes Store与AppStore】>>选择【Apple ID】>>点击【查看 AppleD】>>点击【订阅】>>取消WOLB会员的订阅即可。", "", "知道了", () -> {
                }, () -> {
                }, true, 2131493119).show();
                return;
            }
            Function0<Unit> onCancelled = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    this$0.signOut();
                    return Unit.INSTANCE;
                }
            };
            Function0<Unit> onFailed = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    new XPopup.Builder(this$0.context).asConfirm("取消自动续费失败", "您是WOLB会员且已开通自动续费，账号注销前，需先取消自动续费。\n\n您可尝试：\n打开支付宝，点击【我的】>>【设置】>>【支付设置】>>【自动扣款】进入选择WOLB，关闭服务即可。", "", "知道了", () -> {
                    }, () -> {
                    }, true, 2131493119).show();
                    return Unit.INSTANCE;
                }
            };
            // unSign runs onCancelled when the cancellation succeeds, which continues to signOut,
            // or onFailed, which only shows a help dialog and leaves the account in place.
            this$0.getVm().unSign(onCancelled, onFailed);
            return;
        }
        this$0.signOut();
    }

    public static final void onCreate$lambda$9(WriteOffPopupView1 this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DialogWriteOffBinding dialogWriteOffBinding = this$0.binding;
        DialogWriteOffBinding dialogWriteOffBinding2 = null;
        if (dialogWriteOffBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogWriteOffBinding = null;
        }
        ImageView imageView = dialogWriteOffBinding.icon;
        DialogWriteOffBinding dialogWriteOffBinding3 = this$0.binding;
        if (dialogWriteOffBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            dialogWriteOffBinding2 = dialogWriteOffBinding3;
        }
        // Reads and writes the same icon's selected flag, so each click flips it and two clicks
        // restore the original state.
        imageView.setSelected(!dialogWriteOffBinding2.icon.isSelected());
    }

    public static final void onCreate$lambda$11(final WriteOffPopupView1 this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Context applicationContext = MyApplication.Companion.getInstance().getApplicationContext();
        HashMap<String, Object> map = this$0.getVm().getClickMap();
        map.clear();
        map.put("whether_sign_out_button", "是");
        MobclickAgent.onEventObject(applicationContext, "app_account_apply_cancellation_button ", map);
        DialogWriteOffBinding dialogWriteOffBinding = this$0.binding;
        if (dialogWriteOffBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogWriteOffBinding = null;
        }
        // Without the tick the flow stops at a toast asking the user to agree first. With it, the
        // next step opens as a separate popup sliding in from the right without a shadow, and
        // whenever WriteOffPopupView2 invokes its callback this popup is dismissed too.
        if (dialogWriteOffBinding.icon.isSelected()) {
            Context context = this$0.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            new XPopup.Builder(context).hasShadowBg(Boolean.FALSE).popupAnimation(PopupAnimation.TranslateFromRight).asCustom(new WriteOffPopupView2(context, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    this$0.dismiss();
                    return Unit.INSTANCE;
                }
            })).show();
            return;
        }
        FunctionExtKt.showToast(this$0.context, "请先同意协议");
    }

    public final void signOut() {
        // writeOff receives the code plus two callbacks: a success action, and a failure action
        // that is given an integer error code.
        getVm().writeOff(this.code, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                FunctionExtKt.showToast(WriteOffPopupView1.this.context, "注销成功");
                DialogWriteOffBinding dialogWriteOffBinding = WriteOffPopupView1.this.binding;
                DialogWriteOffBinding dialogWriteOffBinding2 = dialogWriteOffBinding;
                if (dialogWriteOffBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    dialogWriteOffBinding2 = null;
                }
                TextView label = dialogWriteOffBinding2.label;
                final WriteOffPopupView1 writeOffPopupView1 = WriteOffPopupView1.this;
                // Navigation is posted on the label view with a 1000 ms delay, leaving the success
                // toast on screen before LoginActivity starts and ActivityStack.finishAll closes
                // the activities on the stack.
                label.postDelayed(() -> {
                    Activity activity = (AppCompatActivity) writeOffPopupView1.context;
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.overridePendingTransition(2130772027, 2130772028);
                    ActivityStack.finishAll();
                }, 1000L);
                return Unit.INSTANCE;
            }
        }, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer errorCode) {
                // 456: the daily limit of account deletions has been reached
                if (errorCode.intValue() == 456) {
                    // Confirming the limit dialog runs callback and dismisses, the same outcome as
                    // giving up; the cancel action is empty.
                    new XPopup.Builder(WriteOffPopupView1.this.context).asConfirm("您今日注销次数已达3次，\n请明日再来", "", "", "知道了", () -> {
                        WriteOffPopupView1.this.getCallback().invoke();
                        WriteOffPopupView1.this.dismiss();
                    }, () -> {
                    }, true, 2131493120).show();
                    return Unit.INSTANCE;
                }
                // Any other error code shows a contact dialog whose buttons do nothing, so the
                // popup stays open and the user can retry.
                new XPopup.Builder(WriteOffPopupView1.this.context).asConfirm("注销账号失败，可联系我们", "在“我-设置-关于我们-联系我们”", "", "知道了", () -> {
                }, () -> {
                }, true, 2131493118).show();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        // The layout that onCreate binds through DialogWriteOffBinding.bind.
        return R.layout.dialog_write_off;
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    public final String getCode() {
        return this.code;
    }

    public final Function0<Unit> getCallback() {
        return this.callback;
    }

    public final int getPageCount() {
        return this.pageCount;
    }

    /**
     * Setters reject null through checkNotNullParameter; a new code or callback takes effect on
     * the next signOut or handler that reads it.
     */
    public final void setCode(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.code = str;
    }

    public final void setCallback(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.callback = function0;
    }

    /**
     * Changing pageCount after onCreate does not rebuild the layout; it only changes whether the
     * back image logs its event.
     */
    public final void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
