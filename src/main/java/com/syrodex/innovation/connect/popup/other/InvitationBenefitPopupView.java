/*
 * Full-screen popup that shows invitation reward figures and rules taken from MainViewModel's
 * invitation benefit. onCreate binds the layout, sizes topBar to the status bar and wires four
 * taps: back dismisses, emptyUpdate reloads, and share and record open further XPopup popups. It
 * then calls bindData, which asks the view model to load the benefit. The load callback either
 * fills the texts from the benefit or shows emptyView when it is null. Every tap handler and the
 * load callback read the benefit fresh from the view model rather than keeping a copy.
 */
package com.syrodex.innovation.connect.popup.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrodex.innovation.connect.MainViewModel;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.InvitationBenefitBean;
import com.syrodex.innovation.connect.databinding.DialogInvitationBenefitBinding;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;
import com.syrodex.innovation.connect.util.StatusBarUtils;

import com.lxj.xpopup.XPopup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InvitationBenefitPopupView extends BaseFullScreenPopupView {
    /**
     * Created in onCreate; bindData's callback reads it, so bindData must not run before onCreate.
     */
    public DialogInvitationBenefitBinding binding;
    /**
     * Context given to XPopup.Builder and to the child popups opened by the share and record taps.
     */
    public Context context;
    /**
     * Supplies the benefit data, the load call and the key-value store that holds userId; the
     * child popups receive it too.
     */
    public final MainViewModel vm;

    /**
     * Both arguments are null-checked before being stored.
     */
    public InvitationBenefitPopupView(Context context1, MainViewModel vm) {
        super(context1);
        Intrinsics.checkNotNullParameter(context1, "context1");
        Intrinsics.checkNotNullParameter(vm, "vm");
        this.context = context1;
        this.vm = vm;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_invitation_benefit;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate() {
        super.onCreate();
        DialogInvitationBenefitBinding bind = DialogInvitationBenefitBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(bind, "bind(popupImplView)");
        this.binding = bind;
        if (bind == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            bind = null;
        }
        // Gives topBar the status bar's height through its existing LayoutParams.
        bind.topBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight();
        DialogInvitationBenefitBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding = null;
        }
        ImageView imageView = binding.back;
        Intrinsics.checkNotNullExpressionValue(imageView, "vb.back");
        // Each tap handler is a Function1 on the tapped View handed to
        // FunctionExtKt.setClickListener; this one closes the popup.
        final class DismissOnClick extends Lambda implements Function1 {
            public DismissOnClick() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }

            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                InvitationBenefitPopupView.this.dismiss();
            }
        };
        FunctionExtKt.setClickListener(imageView, new DismissOnClick());
        // Loads the data once when the popup opens; the emptyUpdate tap repeats the same call.
        bindData();
        DialogInvitationBenefitBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding2 = null;
        }
        TextView textView = binding2.emptyUpdate;
        Intrinsics.checkNotNullExpressionValue(textView, "vb.emptyUpdate");
        // Retry for the empty state: it calls bindData again, which hides emptyView if the benefit
        // is now present.
        final class EmptyUpdateClick extends Lambda implements Function1 {
            public EmptyUpdateClick() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }

            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                InvitationBenefitPopupView.onEmptyUpdateClick(InvitationBenefitPopupView.this);
            }
        };
        FunctionExtKt.setClickListener(textView, new EmptyUpdateClick());
        DialogInvitationBenefitBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding3 = null;
        }
        TextView textView2 = binding3.share;
        Intrinsics.checkNotNullExpressionValue(textView2, "vb.share");
        // Does nothing until the benefit has loaded. Otherwise it opens the share popup with the
        // invitee's reward days and the user id. The id is read as a long from the view model's
        // store under "userId", defaulting to 0, so a missing id is passed as the string "0".
        final class ShareClick extends Lambda implements Function1 {
            public ShareClick() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }

            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                if (InvitationBenefitPopupView.this.getVm().getInvitationBenefit() != null) {
                    XPopup.Builder builder = new XPopup.Builder(InvitationBenefitPopupView.this.getContext1());
                    Context shareContext = InvitationBenefitPopupView.this.getContext1();
                    String userId = String.valueOf(InvitationBenefitPopupView.this.getVm().getKv().getLong("userId", 0L));
                    InvitationBenefitBean invitationBenefit = InvitationBenefitPopupView.this.getVm().getInvitationBenefit();
                    Intrinsics.checkNotNull(invitationBenefit);
                    builder.asCustom(new InvitationBenefitSharePopupView(shareContext, userId, invitationBenefit.getInviteeGetDay(), InvitationBenefitPopupView.this.getVm())).show();
                }
            }
        };
        FunctionExtKt.setClickListener(textView2, new ShareClick());
        DialogInvitationBenefitBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding4 = null;
        }
        View view = binding4.recordClick;
        Intrinsics.checkNotNullExpressionValue(view, "vb.recordClick");
        // Opens the record popup with this popup's context and view model; unlike share, it needs
        // no loaded benefit.
        final class RecordClick extends Lambda implements Function1 {
            public RecordClick() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }

            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                new XPopup.Builder(InvitationBenefitPopupView.this.getContext1())
                        .asCustom(new InvitationBenefitRecordPopupView(InvitationBenefitPopupView.this.getContext1(),
                        InvitationBenefitPopupView.this.getVm())).show();
            }
        };
        FunctionExtKt.setClickListener(view, new RecordClick());
    }

    // Accessors used by the local callback classes.
    public static final DialogInvitationBenefitBinding getBinding(InvitationBenefitPopupView view) {
        return view.binding;
    }

    /**
     * Entry point for the retry tap; it reloads through bindData.
     */
    public static final void onEmptyUpdateClick(InvitationBenefitPopupView invitationBenefitPopupView) {
        invitationBenefitPopupView.bindData();
    }

    public final Context getContext1() {
        return context;
    }

    public final MainViewModel getVm() {
        return vm;
    }

    /**
     * Starts a load through the view model, and BindDataAction updates the views when the view
     * model invokes it. The callback reads getInvitationBenefit itself rather than receiving a
     * value.
     */
    public final void bindData() {
        final class BindDataAction extends Lambda implements Function0 {
            public final void run() {
                InvitationBenefitBean invitationBenefit = InvitationBenefitPopupView.this.getVm().getInvitationBenefit();
                DialogInvitationBenefitBinding binding = null;
                // A null benefit falls through to the end, which shows emptyView (0 is VISIBLE). A
                // non-null benefit fills the texts and hides emptyView (8 is GONE).
                if (invitationBenefit != null) {
                    DialogInvitationBenefitBinding binding2 = InvitationBenefitPopupView.getBinding(InvitationBenefitPopupView.this);
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        binding2 = null;
                    }
                    // inviterDaysText and inviterDaysLabel both show inviterGetDay.
                    TextView textView = binding2.inviterDaysText;
                    InvitationBenefitBean invitationBenefit2 = InvitationBenefitPopupView.this.getVm().getInvitationBenefit();
                    Intrinsics.checkNotNull(invitationBenefit2);
                    textView.setText(invitationBenefit2.getInviterGetDay());
                    DialogInvitationBenefitBinding binding3 = InvitationBenefitPopupView.getBinding(InvitationBenefitPopupView.this);
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        binding3 = null;
                    }
                    TextView textView2 = binding3.inviterDaysLabel;
                    InvitationBenefitBean invitationBenefit3 = InvitationBenefitPopupView.this.getVm().getInvitationBenefit();
                    Intrinsics.checkNotNull(invitationBenefit3);
                    textView2.setText(invitationBenefit3.getInviterGetDay());
                    DialogInvitationBenefitBinding binding4 = InvitationBenefitPopupView.getBinding(InvitationBenefitPopupView.this);
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        binding4 = null;
                    }
                    TextView textView3 = binding4.totalDaysText;
                    InvitationBenefitBean invitationBenefit4 = InvitationBenefitPopupView.this.getVm().getInvitationBenefit();
                    Intrinsics.checkNotNull(invitationBenefit4);
                    // totalDaysText shows the benefit's total days.
                    textView3.setText(invitationBenefit4.getGetTotalDays());
                    DialogInvitationBenefitBinding binding5 = InvitationBenefitPopupView.getBinding(InvitationBenefitPopupView.this);
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        binding5 = null;
                    }
                    TextView textView4 = binding5.ruleText;
                    InvitationBenefitBean invitationBenefit5 = InvitationBenefitPopupView.this.getVm().getInvitationBenefit();
                    Intrinsics.checkNotNull(invitationBenefit5);
                    String inviterGetDay = invitationBenefit5.getInviterGetDay();
                    InvitationBenefitBean invitationBenefit6 = InvitationBenefitPopupView.this.getVm().getInvitationBenefit();
                    Intrinsics.checkNotNull(invitationBenefit6);
                    // Builds the four-point rules text, with each point followed by a blank line.
                    // inviterGetDay goes into point 1 as the inviter's reward days and
                    // inviteeGetDay right after it as the friend's; with 7 and 3, point 1 ends
                    // 赠您7天VIP会员，好友也获得3天VIP会员。 Points 2 to 4 are fixed text.
                    StringBuilder sb = new StringBuilder();
                    sb.append("1. 邀请新用户（即未注");
                    sb.append("册过Acme的用户）通过点击");
                    sb.append("您的分享链接注册并登录成功");
                    sb.append("后，赠您").append(inviterGetDay);
                    sb.append("天VIP会员，");
                    sb.append("好友也获得").append(invitationBenefit6.getInviteeGetDay());
                    sb.append("天VIP会员。\n\n");
                    sb.append("2. 获得的VIP会员会按照注册并成功");
                    sb.append("登录当日开始自动生效。\n\n");
                    sb.append("3. 获得的VIP会员，可在Acme(APP)-");
                    sb.append("「会员中心」-「购买记录」中去查看。\n\n");
                    sb.append("4. 最终解释权归Acme。\n\n\n");
                    textView4.setText(sb.toString());
                    DialogInvitationBenefitBinding binding6 = InvitationBenefitPopupView.getBinding(InvitationBenefitPopupView.this);
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                    } else {
                        binding = binding6;
                    }
                    // emptyView is hidden only on this path. A later reload that finds no benefit
                    // shows emptyView but leaves the texts from an earlier successful load in
                    // place.
                    binding.emptyView.setVisibility(8);
                    return;
                }
                DialogInvitationBenefitBinding binding7 = InvitationBenefitPopupView.getBinding(InvitationBenefitPopupView.this);
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                } else {
                    binding = binding7;
                }
                binding.emptyView.setVisibility(0);
            }

            public BindDataAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        };
        // When, and whether, BindDataAction runs is decided by loadInvitationBenefit.
        this.vm.loadInvitationBenefit(new BindDataAction());
    }

    /**
     * Replaces the context used by later share and record taps; null is rejected.
     */
    public final void setContext1(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }
}
