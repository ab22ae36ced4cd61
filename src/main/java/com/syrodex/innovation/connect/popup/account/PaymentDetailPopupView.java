/*
 * Full-screen popup that shows one payment record in one of three layouts chosen in onCreate: a
 * gift record (payment type "5", "6" or "7", filled by bindGiftRecord), an auto-renew agreement
 * (non-empty agreement number), or an ordinary order. The same bound views are relabeled for each
 * layout, so a view's name does not tell what it shows. Cancelling auto-renew runs
 * onCancelRenewClick and then onConfirmCancelRenew, which asks the view model to unsign. On
 * success the record list reloads, and RefreshRecordAction replaces bean and calls
 * showAutoRenewClosed. vb is assigned only in onCreate, so every method that touches it needs
 * onCreate to have run first.
 */
package com.syrodex.innovation.connect.popup.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.PayRecordBean;
import com.syrodex.innovation.connect.databinding.DialogPaymentDetailBinding;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;
import com.syrodex.innovation.connect.util.StatusBarUtils;
import com.syrodex.innovation.connect.view.account.MemberCenterViewModel;

import com.lxj.xpopup.XPopup;

import java.text.SimpleDateFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

// 支付记录详情弹窗（全屏展示订单/续费信息与操作）
public final class PaymentDetailPopupView extends BaseFullScreenPopupView {
    /**
     * Context kept so the cancel flow's follow-up dialogs and toasts can be built after this
     * popup's own callbacks have fired.
     */
    public final Context context;
    /**
     * Record on display. It is mutable because RefreshRecordAction swaps in the reloaded record
     * with the same agreement number before the closed state is redrawn.
     */
    public PayRecordBean bean;
    /**
     * View model that owns the record list, the VIP info and the unsign and reload calls. The
     * cancel flow both reads it and writes the external agreement number into it.
     */
    public final MemberCenterViewModel vm;
    /**
     * Binding to the popup layout. It is null until onCreate binds it, and every access checks it
     * and throws UninitializedPropertyAccessException naming "vb" if it is still unset.
     */
    public DialogPaymentDetailBinding vb;

    /**
     * The view model is fixed at construction; only bean can be replaced later, through setBean.
     */
    public PaymentDetailPopupView(Context context, PayRecordBean bean, MemberCenterViewModel vm) {
        super(context);
        // These checks throw before any field is assigned, so a popup is never built with a null
        // context, bean or view model.
        Intrinsics.checkNotNullParameter(context, "context1");
        Intrinsics.checkNotNullParameter(bean, "bean");
        Intrinsics.checkNotNullParameter(vm, "vm");
        this.context = context;
        this.bean = bean;
        this.vm = vm;
    }

    public final PayRecordBean getBean() {
        return this.bean;
    }

    /**
     * Replacing the record does not redraw anything by itself. The caller must redraw, as
     * RefreshRecordAction does through refreshAfterCancel.
     */
    public final void setBean(PayRecordBean payRecordBean) {
        Intrinsics.checkNotNullParameter(payRecordBean, "<set-?>");
        this.bean = payRecordBean;
    }

    public final MemberCenterViewModel getVm() {
        return this.vm;
    }

    /**
     * onCreate binds DialogPaymentDetailBinding to the view inflated from this layout, so the
     * layout's ids must match that binding.
     */
    @Override
    public int getImplLayoutId() {
        return 2131493253;
    }

    @Override
    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    public void onCreate() {
        super.onCreate();
        // Binds to the popup's existing content view rather than inflating a new one, so the views
        // set below are the ones on screen.
        DialogPaymentDetailBinding inflate = DialogPaymentDetailBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(inflate, "bind(popupImplView)");
        this.vb = inflate;
        // Shared holder that is assigned only at the last binding access of each branch. It stays
        // null unless vb is set at that point.
        DialogPaymentDetailBinding dialogPaymentDetailBinding = null;
        // Same guard as every vb read below: it throws before the null could be dereferenced, so
        // the null assignment after it is never reached with a usable value.
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            inflate = null;
        }
        // The spacer takes the status bar height read at creation time; a later change in that
        // height is not picked up.
        inflate.bottomSpacer.getLayoutParams().height = StatusBarUtils.getStatusBarHeight();
        DialogPaymentDetailBinding dialogPaymentDetailBinding2 = this.vb;
        if (dialogPaymentDetailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogPaymentDetailBinding2 = null;
        }
        // The close icon only dismisses the popup, through onCloseClick.
        dialogPaymentDetailBinding2.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                PaymentDetailPopupView.onCloseClick(PaymentDetailPopupView.this, view);
            }
        });
        DialogPaymentDetailBinding dialogPaymentDetailBinding3 = this.vb;
        if (dialogPaymentDetailBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogPaymentDetailBinding3 = null;
        }
        // Set before the branches, so every layout shows the record name in dateText.
        dialogPaymentDetailBinding3.dateText.setText(this.bean.getName());
        // Gift layout. The payment types are compared as exact strings. For example, type "6" sets
        // the note to attribute1 in full-width parentheses, hides the title, fills the rows in
        // bindGiftRecord and returns, so nothing below runs.
        if (Intrinsics.areEqual(this.bean.getPaymentType(), "5") || Intrinsics.areEqual(this.bean.getPaymentType(), "6") || Intrinsics.areEqual(this.bean.getPaymentType(), "7")) {
            DialogPaymentDetailBinding dialogPaymentDetailBinding4 = this.vb;
            if (dialogPaymentDetailBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding4 = null;
            }
            // String concatenation would print a null attribute1 as the text "null" inside the
            // parentheses.
            dialogPaymentDetailBinding4.noteText.setText("（" + this.bean.getAttribute1() + "）");
            DialogPaymentDetailBinding dialogPaymentDetailBinding5 = this.vb;
            if (dialogPaymentDetailBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
            } else {
                dialogPaymentDetailBinding = dialogPaymentDetailBinding5;
            }
            dialogPaymentDetailBinding.titleText.setVisibility(8);
            // The early return keeps the product, agreement and order settings below from
            // overwriting the gift rows.
            bindGiftRecord();
            return;
        }
        DialogPaymentDetailBinding dialogPaymentDetailBinding6 = this.vb;
        if (dialogPaymentDetailBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogPaymentDetailBinding6 = null;
        }
        TextView textView = dialogPaymentDetailBinding6.noteText;
        String str;
        // The product type picks the duration note: 1 gives twelve months, 2 gives one month, 3
        // gives continuous yearly, and any other value, including 0 or a negative number, gives
        // continuous monthly.
        switch (this.bean.getProductType()) {
            case 1:
                str = "（12个月）";
                break;
            case 2:
                str = "（1个月）";
                break;
            case 3:
                str = "（连续包年）";
                break;
            default:
                str = "（连续包月）";
                break;
        }
        textView.setText(str);
        // A non-empty agreement number selects the auto-renew layout. An empty one falls through
        // to the order layout with its order code, amounts and times.
        if (this.bean.getAgreementNo().length() > 0) {
            DialogPaymentDetailBinding dialogPaymentDetailBinding7 = this.vb;
            if (dialogPaymentDetailBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding7 = null;
            }
            // The agreement layout hides the status arrow and the title. footerText then stops
            // holding a date range and becomes the tappable cancel-auto-renew action, with the
            // logo image shown.
            dialogPaymentDetailBinding7.arrowImage.setVisibility(8);
            DialogPaymentDetailBinding dialogPaymentDetailBinding8 = this.vb;
            if (dialogPaymentDetailBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding8 = null;
            }
            dialogPaymentDetailBinding8.titleText.setVisibility(8);
            DialogPaymentDetailBinding dialogPaymentDetailBinding9 = this.vb;
            if (dialogPaymentDetailBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding9 = null;
            }
            dialogPaymentDetailBinding9.nameText.setText("已开启自动续费");
            DialogPaymentDetailBinding dialogPaymentDetailBinding10 = this.vb;
            if (dialogPaymentDetailBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding10 = null;
            }
            dialogPaymentDetailBinding10.nameText.setTextColor(-799908);
            DialogPaymentDetailBinding dialogPaymentDetailBinding11 = this.vb;
            if (dialogPaymentDetailBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding11 = null;
            }
            dialogPaymentDetailBinding11.footerText.setTextColor(-6710887);
            DialogPaymentDetailBinding dialogPaymentDetailBinding12 = this.vb;
            if (dialogPaymentDetailBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding12 = null;
            }
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so this size and the later 15.0f sizes are in
            // scaled pixels.
            dialogPaymentDetailBinding12.footerText.setTextSize(2, 12.0f);
            DialogPaymentDetailBinding dialogPaymentDetailBinding13 = this.vb;
            if (dialogPaymentDetailBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding13 = null;
            }
            dialogPaymentDetailBinding13.footerText.setText("取消自动续费 ");
            DialogPaymentDetailBinding dialogPaymentDetailBinding14 = this.vb;
            if (dialogPaymentDetailBinding14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding14 = null;
            }
            dialogPaymentDetailBinding14.logoImage.setVisibility(0);
            DialogPaymentDetailBinding dialogPaymentDetailBinding15 = this.vb;
            if (dialogPaymentDetailBinding15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding15 = null;
            }
            // Only this layout gives footerText a click listener. In the order and gift layouts
            // the same view just shows the validity range.
            dialogPaymentDetailBinding15.footerText.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    PaymentDetailPopupView.onCancelRenewClick(PaymentDetailPopupView.this, view);
                }
            });
            DialogPaymentDetailBinding dialogPaymentDetailBinding16 = this.vb;
            if (dialogPaymentDetailBinding16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding16 = null;
            }
            // Rows are relabeled here. addressText and timeText hold the agreement number,
            // cardText and hintText the sign time, phoneText a fixed not-yet-charged note, and
            // channelText and valueText the signing platform.
            dialogPaymentDetailBinding16.addressText.setText("服务协议号");
            DialogPaymentDetailBinding dialogPaymentDetailBinding17 = this.vb;
            if (dialogPaymentDetailBinding17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding17 = null;
            }
            dialogPaymentDetailBinding17.timeText.setText(this.bean.getAgreementNo());
            DialogPaymentDetailBinding dialogPaymentDetailBinding18 = this.vb;
            if (dialogPaymentDetailBinding18 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding18 = null;
            }
            dialogPaymentDetailBinding18.cardText.setText("开通时间");
            DialogPaymentDetailBinding dialogPaymentDetailBinding19 = this.vb;
            if (dialogPaymentDetailBinding19 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding19 = null;
            }
            // Dashes become dots: "YYYY-MM-DD" shows as "YYYY.MM.DD". The replacement is literal
            // and case-sensitive, and other characters are left as they are.
            dialogPaymentDetailBinding19.hintText.setText(StringsKt.replace(this.bean.getSignTime(), "-", ".", false));
            DialogPaymentDetailBinding dialogPaymentDetailBinding20 = this.vb;
            if (dialogPaymentDetailBinding20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding20 = null;
            }
            dialogPaymentDetailBinding20.hintText.setTextSize(2, 15.0f);
            DialogPaymentDetailBinding dialogPaymentDetailBinding21 = this.vb;
            if (dialogPaymentDetailBinding21 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding21 = null;
            }
            // The charge row shows fixed text and does not read any amount from the record.
            dialogPaymentDetailBinding21.phoneText.setText("暂未扣款");
            DialogPaymentDetailBinding dialogPaymentDetailBinding22 = this.vb;
            if (dialogPaymentDetailBinding22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding22 = null;
            }
            dialogPaymentDetailBinding22.phoneText.setTextSize(2, 15.0f);
            DialogPaymentDetailBinding dialogPaymentDetailBinding23 = this.vb;
            if (dialogPaymentDetailBinding23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding23 = null;
            }
            dialogPaymentDetailBinding23.channelText.setText("签约平台");
            DialogPaymentDetailBinding dialogPaymentDetailBinding24 = this.vb;
            if (dialogPaymentDetailBinding24 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding24 = null;
            }
            TextView textView2 = dialogPaymentDetailBinding24.valueText;
            String paymentType = this.bean.getPaymentType();
            String str2;
            // Switch on the string's hash code, with an equals check inside each case. "2", "3"
            // and "4" get their own labels; every other value gets the same label as the default
            // branch.
            switch (paymentType.hashCode()) {
                case 50:
                    if (paymentType.equals("2")) {
                        str2 = "微信支付";
                        break;
                    }
                    str2 = "支付宝支付";
                    break;
                case 51:
                    if (paymentType.equals("3")) {
                        str2 = "银联支付";
                        break;
                    }
                    str2 = "支付宝支付";
                    break;
                case 52:
                    if (paymentType.equals("4")) {
                        str2 = "苹果支付";
                        break;
                    }
                    str2 = "支付宝支付";
                    break;
                default:
                    str2 = "支付宝支付";
                    break;
            }
            textView2.setText(str2);
            DialogPaymentDetailBinding dialogPaymentDetailBinding25 = this.vb;
            if (dialogPaymentDetailBinding25 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding25 = null;
            }
            // Hides the rows used only by the order layout. showAutoRenewClosed may show
            // refundText and methodText again for a rescinded agreement.
            dialogPaymentDetailBinding25.refundText.setVisibility(8);
            DialogPaymentDetailBinding dialogPaymentDetailBinding26 = this.vb;
            if (dialogPaymentDetailBinding26 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding26 = null;
            }
            dialogPaymentDetailBinding26.methodText.setVisibility(8);
            DialogPaymentDetailBinding dialogPaymentDetailBinding27 = this.vb;
            if (dialogPaymentDetailBinding27 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding27 = null;
            }
            dialogPaymentDetailBinding27.remarkText.setVisibility(8);
            DialogPaymentDetailBinding dialogPaymentDetailBinding28 = this.vb;
            if (dialogPaymentDetailBinding28 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding28 = null;
            }
            dialogPaymentDetailBinding28.feeText.setVisibility(8);
            DialogPaymentDetailBinding dialogPaymentDetailBinding29 = this.vb;
            if (dialogPaymentDetailBinding29 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding29 = null;
            }
            dialogPaymentDetailBinding29.priceText.setVisibility(8);
            DialogPaymentDetailBinding dialogPaymentDetailBinding30 = this.vb;
            if (dialogPaymentDetailBinding30 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding30 = null;
            }
            dialogPaymentDetailBinding30.totalText.setVisibility(8);
            DialogPaymentDetailBinding dialogPaymentDetailBinding31 = this.vb;
            if (dialogPaymentDetailBinding31 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
            } else {
                dialogPaymentDetailBinding = dialogPaymentDetailBinding31;
            }
            dialogPaymentDetailBinding.labelText.setVisibility(8);
            // Called after the enabled state is built, so a rescinded agreement ("T") overrides
            // it. Any other flag leaves the enabled display in place.
            showAutoRenewClosed();
            return;
        }
        DialogPaymentDetailBinding dialogPaymentDetailBinding32 = this.vb;
        if (dialogPaymentDetailBinding32 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogPaymentDetailBinding32 = null;
        }
        // Order layout. A status type of "1", "2" or "3" picks the arrow icon; any other value
        // keeps the image the layout already has.
        String validStatusType = this.bean.getValidStatusType();
        switch (validStatusType.hashCode()) {
            case 49:
                if (validStatusType.equals("1")) {
                    dialogPaymentDetailBinding32.arrowImage.setImageResource(2131231510);
                    break;
                }
                break;
            case 50:
                if (validStatusType.equals("2")) {
                    dialogPaymentDetailBinding32.arrowImage.setImageResource(2131231508);
                    break;
                }
                break;
            case 51:
                if (validStatusType.equals("3")) {
                    dialogPaymentDetailBinding32.arrowImage.setImageResource(2131231509);
                    break;
                }
                break;
        }
        DialogPaymentDetailBinding dialogPaymentDetailBinding33 = this.vb;
        if (dialogPaymentDetailBinding33 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogPaymentDetailBinding33 = null;
        }
        // Order rows: timeText shows the order code, statusText the price and orderNoText the
        // total amount. As elsewhere, the view names follow position, not content.
        dialogPaymentDetailBinding33.timeText.setText(this.bean.getOrderCode());
        DialogPaymentDetailBinding dialogPaymentDetailBinding34 = this.vb;
        if (dialogPaymentDetailBinding34 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogPaymentDetailBinding34 = null;
        }
        dialogPaymentDetailBinding34.statusText.setText(this.bean.getPrice());
        DialogPaymentDetailBinding dialogPaymentDetailBinding35 = this.vb;
        if (dialogPaymentDetailBinding35 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogPaymentDetailBinding35 = null;
        }
        dialogPaymentDetailBinding35.orderNoText.setText(this.bean.getTotalAmount());
        DialogPaymentDetailBinding dialogPaymentDetailBinding36 = this.vb;
        if (dialogPaymentDetailBinding36 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogPaymentDetailBinding36 = null;
        }
        // valueText shows the creation time and methodText the pay time, both with dashes turned
        // into dots.
        dialogPaymentDetailBinding36.valueText.setText(StringsKt.replace(this.bean.getCreateTime(), "-", ".", false));
        DialogPaymentDetailBinding dialogPaymentDetailBinding37 = this.vb;
        if (dialogPaymentDetailBinding37 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogPaymentDetailBinding37 = null;
        }
        dialogPaymentDetailBinding37.methodText.setText(StringsKt.replace(this.bean.getPayTime(), "-", ".", false));
        DialogPaymentDetailBinding dialogPaymentDetailBinding38 = this.vb;
        if (dialogPaymentDetailBinding38 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogPaymentDetailBinding38 = null;
        }
        // Same payment-type mapping as the agreement layout, shown here in feeText; totalText then
        // shows the payment code.
        TextView textView3 = dialogPaymentDetailBinding38.feeText;
        String paymentType2 = this.bean.getPaymentType();
        String str3;
        switch (paymentType2.hashCode()) {
            case 50:
                if (paymentType2.equals("2")) {
                    str3 = "微信支付";
                    break;
                }
                str3 = "支付宝支付";
                break;
            case 51:
                if (paymentType2.equals("3")) {
                    str3 = "银联支付";
                    break;
                }
                str3 = "支付宝支付";
                break;
            case 52:
                if (paymentType2.equals("4")) {
                    str3 = "苹果支付";
                    break;
                }
                str3 = "支付宝支付";
                break;
            default:
                str3 = "支付宝支付";
                break;
        }
        textView3.setText(str3);
        DialogPaymentDetailBinding dialogPaymentDetailBinding39 = this.vb;
        if (dialogPaymentDetailBinding39 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogPaymentDetailBinding39 = null;
        }
        dialogPaymentDetailBinding39.totalText.setText(this.bean.getPaymentCode());
        // The formatter uses the default locale and time zone. Both validity ends are formatted
        // and joined with "-", giving "YYYY.MM.DD-YYYY.MM.DD".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        DialogPaymentDetailBinding dialogPaymentDetailBinding40 = this.vb;
        if (dialogPaymentDetailBinding40 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogPaymentDetailBinding40 = null;
        }
        dialogPaymentDetailBinding40.footerText.setText(simpleDateFormat.format(this.bean.getStartValidTime()) + "-" + simpleDateFormat.format(this.bean.getEndValidTime()));
        // Product types below 3 (1, 2 and any smaller value) hide the title; 3 and higher keep it
        // visible.
        if (this.bean.getProductType() < 3) {
            DialogPaymentDetailBinding dialogPaymentDetailBinding41 = this.vb;
            if (dialogPaymentDetailBinding41 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding41 = null;
            }
            dialogPaymentDetailBinding41.titleText.setVisibility(8);
        }
        DialogPaymentDetailBinding dialogPaymentDetailBinding44 = this.vb;
        if (dialogPaymentDetailBinding44 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogPaymentDetailBinding44 = null;
        }
        // The ClickableSpan attached below only receives taps while this movement method is set.
        // Without it the span is drawn but does not react.
        dialogPaymentDetailBinding44.labelText.setMovementMethod(LinkMovementMethod.getInstance());
        DialogPaymentDetailBinding dialogPaymentDetailBinding45 = this.vb;
        if (dialogPaymentDetailBinding45 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogPaymentDetailBinding45 = null;
        }
        // Copies the layout's current label text into a SpannableString so a span can be attached
        // to it.
        SpannableString spannableString = new SpannableString(dialogPaymentDetailBinding45.labelText.getText().toString());
        // Finds the first case-sensitive match. If the label text lacks the phrase, j0 is -1 and
        // setSpan below throws IndexOutOfBoundsException.
        int j0 = StringsKt.indexOf(spannableString, "wolb001 复制", 0, false);
        DialogPaymentDetailBinding dialogPaymentDetailBinding46 = this.vb;
        if (dialogPaymentDetailBinding46 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogPaymentDetailBinding46 = null;
        }
        // Sets the color drawn behind the span while it is pressed; flag 33 on the next call is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        dialogPaymentDetailBinding46.labelText.setHighlightColor(16777215);
        // 10 为“wolb001 复制”的长度
        spannableString.setSpan(new CopySpan(), j0, j0 + 10, 33);
        DialogPaymentDetailBinding dialogPaymentDetailBinding47 = this.vb;
        if (dialogPaymentDetailBinding47 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            dialogPaymentDetailBinding = dialogPaymentDetailBinding47;
        }
        // The SpannableString is a separate object, so the span reaches the view only when the
        // text is set back here.
        dialogPaymentDetailBinding.labelText.setText(spannableString);
    }

    /**
     * Target of the close listener. It only dismisses and leaves the record and the view model
     * untouched.
     */
    public static final void onCloseClick(PaymentDetailPopupView popup, View view) {
        Intrinsics.checkNotNullParameter(popup, "this$0");
        popup.dismiss();
    }

    @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
    public final void bindGiftRecord() {
        SimpleDateFormat simpleDateFormat;
        DialogPaymentDetailBinding dialogPaymentDetailBinding = this.vb;
        if (dialogPaymentDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogPaymentDetailBinding = null;
        }
        String validStatusType = this.bean.getValidStatusType();
        switch (validStatusType.hashCode()) {
            case 49:
                if (validStatusType.equals("1")) {
                    dialogPaymentDetailBinding.arrowImage.setImageResource(2131231510);
                    break;
                }
                break;
            case 50:
                if (validStatusType.equals("2")) {
                    dialogPaymentDetailBinding.arrowImage.setImageResource(2131231508);
                    break;
                }
                break;
            case 51:
                if (validStatusType.equals("3")) {
                    dialogPaymentDetailBinding.arrowImage.setImageResource(2131231509);
                    break;
                }
                break;
        }
        simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        DialogPaymentDetailBinding dialogPaymentDetailBinding2 = this.vb;
        if (dialogPaymentDetailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogPaymentDetailBinding2 = null;
        }
        // Every write from here on reuses the binding checked just above, with no further guard.
        dialogPaymentDetailBinding2.footerText.setText(simpleDateFormat.format(this.bean.getStartValidTime()) + "-" + simpleDateFormat.format(this.bean.getEndValidTime()));
        dialogPaymentDetailBinding2.addressText.setText("编号");
        dialogPaymentDetailBinding2.timeText.setText(this.bean.getOrderCode());
        dialogPaymentDetailBinding2.cardText.setText("创建时间");
        dialogPaymentDetailBinding2.hintText.setText(StringsKt.replace(this.bean.getCreateTime(), "-", ".", false));
        dialogPaymentDetailBinding2.hintText.setTextSize(2, 15.0f);
        dialogPaymentDetailBinding2.hintText.setTextColor(-13421773);
        dialogPaymentDetailBinding2.bankText.setText("福利到账时间");
        // The arrival-time row also reads createTime, so both time rows show the same dotted
        // value.
        dialogPaymentDetailBinding2.phoneText.setText(StringsKt.replace(this.bean.getCreateTime(), "-", ".", false));
        dialogPaymentDetailBinding2.phoneText.setTextSize(2, 15.0f);
        dialogPaymentDetailBinding2.phoneText.setTextColor(-13421773);
        dialogPaymentDetailBinding2.channelText.setText("支付方式");
        dialogPaymentDetailBinding2.valueText.setText("赠送");
        dialogPaymentDetailBinding2.refundText.setText("说明");
        // The description row (refundText and methodText) stays visible in this layout, unlike in
        // the agreement layout.
        dialogPaymentDetailBinding2.methodText.setText(this.bean.getAttribute2());
        // Hides the remark, fee, price, total and copy-label rows, which belong only to the order
        // layout.
        dialogPaymentDetailBinding2.remarkText.setVisibility(8);
        dialogPaymentDetailBinding2.feeText.setVisibility(8);
        dialogPaymentDetailBinding2.priceText.setVisibility(8);
        dialogPaymentDetailBinding2.totalText.setVisibility(8);
        dialogPaymentDetailBinding2.labelText.setVisibility(8);
    }

    /**
     * The external agreement number is stored in the view model as soon as the prompt opens, even
     * if the user then keeps auto-renew.
     */
    public static final void onCancelRenewClick(PaymentDetailPopupView popup, View view) {
        Intrinsics.checkNotNullParameter(popup, "this$0");
        popup.vm.setExternalAgreementNo(popup.bean.getExternalAgreementNo());
        // In XPopup's asConfirm, the third and fourth texts are the cancel and confirm buttons,
        // and the fifth and sixth arguments are the confirm and cancel listeners. So the button
        // labelled to confirm cancellation runs onConfirmCancelRenew, and the keep button runs the
        // empty onKeepRenewClick. false keeps both buttons.
        new XPopup.Builder(popup.context).asConfirm("取消自动续费后\n您将损失多项会员特权", "", "确认取消", "再用看看", () -> onKeepRenewClick(), () -> onConfirmCancelRenew(popup), false, 2131493121).show();
    }

    /**
     * Empty on purpose: keeping auto-renew needs no request.
     */
    public static final void onKeepRenewClick() {
    }

    public static final void onConfirmCancelRenew(PaymentDetailPopupView popup) {
        Intrinsics.checkNotNullParameter(popup, "this$0");
        // Payment type "4" is read from the VIP info, not from the displayed record. In that case
        // no unsign call is made; the user only sees instructions for cancelling in the device's
        // subscription settings.
        if (Intrinsics.areEqual(popup.vm.getVipInfo().getAgreementPaymentType(), "4")) {
            XPopup.Builder popupBuilder = new XPopup.Builder(popup.context);
            StringBuilder sb = new StringBuilder();
            sb.append("您当前的“连续包");
            PayRecordBean latestRecord = popup.vm.getLatestRecord();
            // Throws NullPointerException if the view model has no latest record. The year/month
            // word comes from that record's product type, where 3 gives year and anything else
            // gives month.
            Intrinsics.checkNotNull(latestRecord);
            sb.append(latestRecord.getProductType() == 3 ? "年" : "月");
            sb.append("”是通过苹果设备订阅的，您可尝试：\n打开手机【设置】进入【itunes Store与AppStore】>>选择【Apple ID】>>点击【查看 AppleD】>>点击【订阅】>>取消Acme会员的订阅即可。");
            // An empty cancel text together with isHideCancel true leaves a single acknowledge
            // button, and both of its listeners do nothing.
            popupBuilder.asConfirm("取消自动续费失败", sb.toString(), "", "知道了", () -> onAppleTipConfirm(), () -> onAppleTipCancel(), true, 2131493119).show();
        } else {
            // 取消成功：提示后刷新记录列表
            final class CancelSuccessAction extends Lambda<Unit> implements Function0<Unit> {
                public CancelSuccessAction() {
                    super(0);
                }

                /**
                 * The toast wording follows bean's product type (3 gives year, anything else
                 * month). The record list is then reloaded with RefreshRecordAction as the first
                 * callback and NoOpAction as the second.
                 */
                public final void onCancelled() {
                    FunctionExtKt.showToastInContext(PaymentDetailPopupView.getHostContext(popup),
                            new StringBuilder().append("您订阅的连续包")
                                    .append(popup.getBean().getProductType() == 3 ? "年" : "月")
                                    .append("已关闭自动续费服务，不再自动续费")
                                    .toString());
                    // This reload is what redraws the popup. RefreshRecordAction replaces bean,
                    // and showAutoRenewClosed changes the views only if the new record's rescind
                    // flag is "T".
                    popup.getVm().getRecordList(new RefreshRecordAction(popup), NoOpAction.INSTANCE);
                }

                @Override
                public Unit invoke() {
                    onCancelled();
                    return Unit.INSTANCE;
                }
            }
            // 取消失败：提示用户到支付宝手动关闭
            final class CancelFailureAction extends Lambda<Unit> implements Function0<Unit> {
                public CancelFailureAction() {
                    super(0);
                }

                public final void showFailureTip() {
                    // Single-button tip with manual steps for closing the deduction outside the
                    // app. Both listeners are empty, so closing the tip changes nothing.
                    new XPopup.Builder(PaymentDetailPopupView.getHostContext(popup)).asConfirm("取消自动续费失败", "您可尝试：\n打开支付宝，点击【我的】>>【设置】>>【支付设置】>>【自动扣款】进入选择Acme，关闭服务即可。", "", "知道了", () -> onTipConfirm(), () -> onTipCancel(), true, 2131493119).show();
                }

                public final void onTipConfirm() {
                }

                public final void onTipCancel() {
                }

                @Override
                public Unit invoke() {
                    showFailureTip();
                    return Unit.INSTANCE;
                }
            }
            // New success and failure callbacks are created for each attempt; vm.unSign decides
            // which of them runs.
            popup.vm.unSign(new CancelSuccessAction(), new CancelFailureAction());
        }
    }

    /**
     * Listeners for the single-button tip in the payment-type-4 branch; the tip only informs, so
     * they do nothing.
     */
    public static final void onAppleTipConfirm() {
    }

    public static final void onAppleTipCancel() {
    }

    /**
     * Called by RefreshRecordAction after it has replaced bean. It reruns only
     * showAutoRenewClosed, not onCreate, so rows that the closed state does not touch keep the old
     * record's values.
     */
    public static final void refreshAfterCancel(PaymentDetailPopupView view) {
        view.showAutoRenewClosed();
    }

    /**
     * Gives the local callback classes the popup's context for building their toast and dialog.
     */
    public static final Context getHostContext(PaymentDetailPopupView view) {
        return view.context;
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    /**
     * Switches the agreement layout to its closed state only when rescindAgreement is exactly "T".
     * Any other value, including an empty string, leaves the views as they are, so this method
     * never turns a closed display back to enabled.
     */
    public final void showAutoRenewClosed() {
        if (Intrinsics.areEqual(this.bean.getRescindAgreement(), "T")) {
            DialogPaymentDetailBinding dialogPaymentDetailBinding = this.vb;
            DialogPaymentDetailBinding dialogPaymentDetailBinding2 = null;
            if (dialogPaymentDetailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding = null;
            }
            dialogPaymentDetailBinding.nameText.setText("已关闭自动续费");
            DialogPaymentDetailBinding dialogPaymentDetailBinding3 = this.vb;
            if (dialogPaymentDetailBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding3 = null;
            }
            // Clearing footerText removes the visible cancel-auto-renew text from the closed
            // agreement.
            dialogPaymentDetailBinding3.footerText.setText("");
            DialogPaymentDetailBinding dialogPaymentDetailBinding4 = this.vb;
            if (dialogPaymentDetailBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding4 = null;
            }
            // Shows again the refund and method rows that onCreate hid in the agreement layout,
            // now used for the cancel time.
            dialogPaymentDetailBinding4.refundText.setVisibility(0);
            DialogPaymentDetailBinding dialogPaymentDetailBinding5 = this.vb;
            if (dialogPaymentDetailBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding5 = null;
            }
            dialogPaymentDetailBinding5.refundText.setText("取消自动续费时间");
            DialogPaymentDetailBinding dialogPaymentDetailBinding6 = this.vb;
            if (dialogPaymentDetailBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding6 = null;
            }
            dialogPaymentDetailBinding6.methodText.setVisibility(0);
            DialogPaymentDetailBinding dialogPaymentDetailBinding7 = this.vb;
            if (dialogPaymentDetailBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogPaymentDetailBinding7 = null;
            }
            // The rescind time gets the same dash-to-dot replacement as the other times.
            dialogPaymentDetailBinding7.methodText.setText(StringsKt.replace(this.bean.getRescindTime(), "-", ".", false));
            DialogPaymentDetailBinding dialogPaymentDetailBinding8 = this.vb;
            if (dialogPaymentDetailBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
            } else {
                dialogPaymentDetailBinding2 = dialogPaymentDetailBinding8;
            }
            // Hides the logo that the agreement layout made visible next to the cancel action.
            dialogPaymentDetailBinding2.logoImage.setVisibility(8);
        }
    }
}
