/*
 * Full-screen popup that shows the user's incremental backup setting and gates parts of it on VIP
 * status read from MyDataViewModel. onCreate binds the layout and then reads the view model's
 * validStatusType. When it equals "3", the vip view and the isOpenSbClick overlay are hidden;
 * otherwise both are shown, and tapping the overlay opens the member center. The backup switch is
 * restored and wired through two callbacks passed to getBackupState, and the empty state through
 * isAvailable. LiveEventBus events "vip_info_update" and "go_back_to_home" keep the status current
 * or close the popup, and viewModel must be set before onCreate runs.
 */
package com.syrodex.innovation.connect.popup.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.VipInfoBean;
import com.syrodex.innovation.connect.databinding.DialogIncrementalBackupBinding;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;
import com.syrodex.innovation.connect.util.StatusBarUtils;
import com.syrodex.innovation.connect.view.account.MemberCenterActivity;
import com.syrodex.innovation.connect.view.other.DataBackupActivity;
import com.syrodex.innovation.connect.view.other.MyDataViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IncrementalBackupPopupView extends BaseFullScreenPopupView {
    /**
     * Context that the click handlers cast to AppCompatActivity to start activities; if it is not
     * one, openMemberCenter and onBackupClick throw ClassCastException.
     */
    public Context context;
    /**
     * Dereferenced without a null check in onCreate, so it has to be assigned between construction
     * and the popup being shown, or onCreate throws NullPointerException.
     */
    public MyDataViewModel viewModel;
    /**
     * Set once in onCreate from the inflated popup view; every handler and local callback class
     * reads it, and all of them are registered only in onCreate.
     */
    public DialogIncrementalBackupBinding binding;

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_incremental_backup;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate() {
        super.onCreate();
        // The binding is made here rather than in the constructor, so the views it exposes can
        // only be used from onCreate onward.
        DialogIncrementalBackupBinding bind = DialogIncrementalBackupBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(bind, "bind(popupImplView)");
        this.binding = bind;
        // 8 is View.GONE; it is the hidden value for isOpenSbClick below.
        final int i = 8;
        if (bind == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            bind = null;
        }
        // Sets footerDivider's height to the status bar height by editing its existing
        // LayoutParams before the first layout pass.
        bind.footerDivider.getLayoutParams().height = StatusBarUtils.getStatusBarHeight();
        DialogIncrementalBackupBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding = null;
        }
        // The back image only dismisses the popup.
        binding.backImage.setOnClickListener(v -> onCloseClick(this, v));
        DialogIncrementalBackupBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding2 = null;
        }
        View view = binding2.vip;
        Intrinsics.checkNotNullExpressionValue(view, "vb.vip");
        // g is true when validStatusType equals "3", and then the vip view gets 8 (GONE); any
        // other status, for example "1", gives 0 (VISIBLE).
        boolean g = Intrinsics.areEqual(this.viewModel.getVipInfoBean().getValidStatusType(), "3");
        view.setVisibility(g ? 8 : 0);
        // Flips the switch and requests a new layout. It is getBackupState's first callback, so
        // the view model decides when it runs, and a flip made before SwitchCheckedListener
        // attaches its listener does not reach setBackupState.
        final class ToggleSwitchAction extends Lambda implements Function0 {
            public final void toggle() {
                DialogIncrementalBackupBinding binding = IncrementalBackupPopupView.getBinding(IncrementalBackupPopupView.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    binding = null;
                }
                binding.switchButton.toggle();
                DialogIncrementalBackupBinding binding2 = IncrementalBackupPopupView.getBinding(IncrementalBackupPopupView.this);
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    binding2 = null;
                }
                binding2.switchButton.requestLayout();
            }

            public ToggleSwitchAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                toggle();
                return Unit.INSTANCE;
            }
        };
        // Attaches the checked-change listener that writes every later switch change to the view
        // model through setBackupState; this is getBackupState's second callback.
        final class SwitchCheckedListener extends Lambda implements Function0 {
            public final void bindListener() {
                DialogIncrementalBackupBinding binding = IncrementalBackupPopupView.getBinding(IncrementalBackupPopupView.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    binding = null;
                }
                binding.switchButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    IncrementalBackupPopupView.getViewModel(IncrementalBackupPopupView.this).setBackupState(isChecked);
                });
            }

            public SwitchCheckedListener() {
                super(0);
            }

            @Override
            public Object invoke() {
                bindListener();
                return Unit.INSTANCE;
            }
        };
        // Restoring and wiring the switch both go through the view model, which receives the two
        // callbacks; the popup itself never reads the stored backup state.
        this.viewModel.getBackupState(new ToggleSwitchAction(), new SwitchCheckedListener());
        DialogIncrementalBackupBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding3 = null;
        }
        View view2 = binding3.isOpenSbClick;
        Intrinsics.checkNotNullExpressionValue(view2, "vb.isOpenSbClick");
        // XOR with true negates the comparison: status "3" gives i (8, GONE) and anything else
        // gives 0 (VISIBLE), the same rule as the vip view.
        view2.setVisibility(Intrinsics.areEqual(this.viewModel.getVipInfoBean().getValidStatusType(), "3") ^ true ? 0 : i);
        DialogIncrementalBackupBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding4 = null;
        }
        // openMemberCenter checks the status again, so a tap after the status has changed to "3"
        // does nothing.
        binding4.isOpenSbClick.setOnClickListener(v -> openMemberCenter(this, v));
        // Both observations are bound to this popup as lifecycle owner. A "vip_info_update" event
        // reapplies the visibility rule with the new status, and a "go_back_to_home" event
        // dismisses the popup whatever its Boolean value.
        LiveEventBus.get("vip_info_update", VipInfoBean.class).observe(this, vipInfo -> onVipInfoUpdate(this, vipInfo));
        LiveEventBus.get("go_back_to_home", Boolean.TYPE).observe(this, value -> onGoBackToHome(this, value));
        DialogIncrementalBackupBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding5 = null;
        }
        // Tapping valueText opens the backup list or shows a toast, as decided in onBackupClick.
        binding5.valueText.setOnClickListener(v -> onBackupClick(this, v));
        // Shows emptyLinear. Nothing in this class hides it again, so once shown it stays visible
        // for the popup's life.
        final class ShowEmptyAction extends Lambda implements Function0 {
            public final void showEmpty() {
                DialogIncrementalBackupBinding binding = IncrementalBackupPopupView.getBinding(IncrementalBackupPopupView.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    binding = null;
                }
                View view = binding.emptyLinear;
                Intrinsics.checkNotNullExpressionValue(view, "vb.emptyLinear");
                view.setVisibility(0);
            }

            public ShowEmptyAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                showEmpty();
                return Unit.INSTANCE;
            }
        };
        // isAvailable gets a no-op as its first callback and ShowEmptyAction as its second, so
        // only the second outcome changes the UI.
        this.viewModel.isAvailable(NoOpCallback.INSTANCE, new ShowEmptyAction());
        DialogIncrementalBackupBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding6 = null;
        }
        // Tapping labelText repeats the same isAvailable check through onEmptyStateClick.
        binding6.labelText.setOnClickListener(v -> onEmptyStateClick(this, v));
    }

    // Accessors used by the local callback classes.
    public static final DialogIncrementalBackupBinding getBinding(IncrementalBackupPopupView view) {
        return view.binding;
    }

    /**
     * Gives the switch listener access to viewModel; it returns whatever the field holds at call
     * time.
     */
    public static final MyDataViewModel getViewModel(IncrementalBackupPopupView view) {
        return view.viewModel;
    }

    public static final void onCloseClick(IncrementalBackupPopupView incrementalBackupPopupView, View view) {
        Intrinsics.checkNotNullParameter(incrementalBackupPopupView, "this$0");
        incrementalBackupPopupView.dismiss();
    }

    /**
     * Dismisses for any go_back_to_home value, true or false alike.
     */
    public static final void onGoBackToHome(IncrementalBackupPopupView incrementalBackupPopupView, Boolean it) {
        Intrinsics.checkNotNullParameter(incrementalBackupPopupView, "this$0");
        incrementalBackupPopupView.dismiss();
    }

    public static final void openMemberCenter(IncrementalBackupPopupView incrementalBackupPopupView, View view) {
        Intrinsics.checkNotNullParameter(incrementalBackupPopupView, "this$0");
        // The member center opens only when validStatusType is not "3"; the activity start uses
        // the same transition values as onBackupClick.
        if (!Intrinsics.areEqual(incrementalBackupPopupView.viewModel.getVipInfoBean().getValidStatusType(), "3")) {
            AppCompatActivity start = (AppCompatActivity) incrementalBackupPopupView.context;
            start.startActivity(new Intent(start, MemberCenterActivity.class));
            start.overridePendingTransition(2130772027, 2130772028);
        }
    }

    /**
     * Re-runs the availability check. Its only visible effect is showing emptyLinear, which
     * changes nothing if it is already showing.
     */
    public static final void onEmptyStateClick(IncrementalBackupPopupView incrementalBackupPopupView, View view) {
        Intrinsics.checkNotNullParameter(incrementalBackupPopupView, "this$0");
        final class RetryShowEmptyAction extends Lambda implements Function0 {
            public final void showEmpty() {
                DialogIncrementalBackupBinding binding = IncrementalBackupPopupView.getBinding(incrementalBackupPopupView);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    binding = null;
                }
                View view = binding.emptyLinear;
                Intrinsics.checkNotNullExpressionValue(view, "vb.emptyLinear");
                view.setVisibility(0);
            }

            public RetryShowEmptyAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                showEmpty();
                return Unit.INSTANCE;
            }
        };
        // NoOpAction plays the same role here as NoOpCallback does in onCreate: neither does
        // anything when invoked.
        incrementalBackupPopupView.viewModel.isAvailable(com.syrodex.innovation.connect.popup.other.NoOpAction.INSTANCE, new RetryShowEmptyAction());
    }

    public static final void onVipInfoUpdate(IncrementalBackupPopupView incrementalBackupPopupView, VipInfoBean it) {
        Intrinsics.checkNotNullParameter(incrementalBackupPopupView, "this$0");
        // Copies only validStatusType into the view model's existing bean, so later checks in
        // openMemberCenter and onBackupClick see the new value.
        incrementalBackupPopupView.viewModel.getVipInfoBean().setValidStatusType(it.getValidStatusType());
        DialogIncrementalBackupBinding binding = incrementalBackupPopupView.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding = null;
        }
        View view = binding.isOpenSbClick;
        Intrinsics.checkNotNullExpressionValue(view, "vb.isOpenSbClick");
        // isOpenSbClick and the vip view both follow the new status, by the rule used in onCreate.
        view.setVisibility(Intrinsics.areEqual(incrementalBackupPopupView.viewModel.getVipInfoBean().getValidStatusType(), "3") ^ true ? 0 : 8);
        // vip copies the visibility just computed, so both views are GONE for "3" and VISIBLE
        // otherwise.
        binding.vip.setVisibility(view.getVisibility());
    }

    public static final void onBackupClick(IncrementalBackupPopupView incrementalBackupPopupView, View view) {
        Intrinsics.checkNotNullParameter(incrementalBackupPopupView, "this$0");
        // There are three outcomes. If the view model reports backup times, DataBackupActivity
        // opens whatever the VIP status. Otherwise, a status other than "3" gets a toast saying
        // there is no backup yet and urging the user to turn on incremental backup. Status "3"
        // gets a toast saying there is no backup yet and that backups run automatically after 0:00
        // each day.
        if (incrementalBackupPopupView.viewModel.getHasBackupTimes()) {
            AppCompatActivity start = (AppCompatActivity) incrementalBackupPopupView.context;
            start.startActivity(new Intent(start, DataBackupActivity.class));
            start.overridePendingTransition(2130772027, 2130772028);
        } else if (!Intrinsics.areEqual(incrementalBackupPopupView.viewModel.getVipInfoBean().getValidStatusType(), "3")) {
            FunctionExtKt.showToast(incrementalBackupPopupView.context, "还没有备份过，快开启增量备份吧");
        } else {
            FunctionExtKt.showToast(incrementalBackupPopupView.context, "暂无备份，在每日0点后自动备份");
        }
    }

    /**
     * Replacing context through this getter and setter pair changes which activity the click
     * handlers launch from.
     */
    public final Context getContext1() {
        return context;
    }

    public final void setContext1(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    /**
     * The viewModel has to be assigned separately.
     */
    public IncrementalBackupPopupView(Context context) {
        // The Context is held twice: once by the superclass and once in the public context field
        // that the handlers cast and use.
        super(context);
        this.context = context;
    }
}
