/*
 * Shows a centered dialog that announces a new app version from a VersionBean, with its version,
 * content and optional title. The confirm button starts a download through a view model chosen by
 * the type of the hosting context, and writes the download percentage into the button's own text.
 * A BooleanRef shared with the click handler stops a second download from starting until the
 * download's final callback clears it. A forced update shows the mask and hides cancel, and a bean
 * with a title switches the buttons to other labels or to a plain dismiss.
 */
package com.syrodex.innovation.connect.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.lxj.xpopup.core.CenterPopupView;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.MainViewModel;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BaseActivity2;
import com.syrodex.innovation.connect.base.BaseViewModel;
import com.syrodex.innovation.connect.base.VersionBean;
import com.syrodex.innovation.connect.view.account.LoginActivity;
import com.syrodex.innovation.connect.view.account.LoginViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class NewVersionPopupView extends CenterPopupView {

    public Context context;
    public VersionBean versionBean;
    /**
     * Run by the cancel button just before the dialog closes.
     */
    public Function0<Unit> updateAction;

    public NewVersionPopupView(Context context1, VersionBean vb, Function0<Unit> update) {
        super(context1);
        Intrinsics.checkNotNullParameter(context1, "context1");
        Intrinsics.checkNotNullParameter(vb, "vb");
        Intrinsics.checkNotNullParameter(update, "update");
        this.context = context1;
        this.versionBean = vb;
        this.updateAction = update;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate() {
        super.onCreate();
        TextView cancel = findViewById(R.id.cancel);
        // When the force flag is "T", the mask is shown and cancel is hidden, so the dialog offers
        // only the confirm action.
        if (Intrinsics.areEqual(versionBean.getIsForce(), "T")) {
            findViewById(R.id.mask).setVisibility(VISIBLE);
            cancel.setVisibility(GONE);
        } else {
            // Cancel runs updateAction and then dismisses, as done in onUpdateClick.
            cancel.setOnClickListener(view -> {
                onUpdateClick(NewVersionPopupView.this, view);
            });
        }

        TextView versionName = findViewById(R.id.versionName);
        versionName.setText(Intrinsics.stringPlus("发现新版本：", versionBean.getVersion()));
        TextView content = findViewById(R.id.content);
        content.setText(versionBean.getContent());

        TextView confirm = findViewById(R.id.confirm);
        // Shared by every confirm click, so repeated taps while a download is running start
        // nothing new.
        BooleanRef isClick = new BooleanRef();
        confirm.setOnClickListener(view -> {
            onDownloadClick(isClick, NewVersionPopupView.this, confirm, view);
        });

        // A non-empty title replaces the version line. When updateVersion is not "T", the confirm
        // listener set above is replaced by a dismiss-only one, so no download can start from this
        // dialog.
        if (versionBean.getTitle().length() > 0) {
            ((TextView) findViewById(R.id.title)).setText(versionBean.getTitle());
            versionName.setVisibility(GONE);
            content.setText(versionBean.getContent());
            if (Intrinsics.areEqual(versionBean.getUpdateVersion(), "T")) {
                confirm.setText("去升级最新版本");
                cancel.setText("放弃升级");
            } else {
                confirm.setText("知道了");
                cancel.setVisibility(GONE);
                confirm.setOnClickListener(view -> {
                    onDismissClick(NewVersionPopupView.this, view);
                });
            }
        }
    }

    /**
     * Resolved on the first getVm call, which happens on the first download click. A context that
     * is neither MainActivity nor LoginActivity must be a BaseActivity2, or the cast throws
     * ClassCastException.
     */
    public final Lazy viewModel = LazyKt.lazy(new Function0<BaseViewModel>() {
        @Override
        public BaseViewModel invoke() {
            BaseViewModel viewModel;
            // MainActivity and LoginActivity have their own models; any other screen (the settings'
            // about page) downloads through the view model of that screen.
            if (getContext1() instanceof MainActivity) {
                viewModel = ViewModelProviders.of((MainActivity) getContext1()).get(MainViewModel.class);
            } else if (getContext1() instanceof LoginActivity) {
                viewModel = ViewModelProviders.of((LoginActivity) getContext1()).get(LoginViewModel.class);
            } else {
                viewModel = ((BaseActivity2<?, ?>) getContext1()).getVm();
            }
            return viewModel;
        }
    });

    private BaseViewModel getVm() {
        return (BaseViewModel) viewModel.getValue();
    }

    public final Context getContext1() {
        return this.context;
    }

    public final void setContext1(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final VersionBean getVb() {
        return this.versionBean;
    }

    public final void setVb(VersionBean versionBean) {
        Intrinsics.checkNotNullParameter(versionBean, "<set-?>");
        this.versionBean = versionBean;
    }

    public final Function0<Unit> getUpdate() {
        return this.updateAction;
    }

    public final void setUpdate(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.updateAction = function0;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_version;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    public static void onUpdateClick(NewVersionPopupView this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.updateAction.invoke();
        this$0.dismiss();
    }

    public static void onDismissClick(NewVersionPopupView this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * Starts at most one download at a time. The first tap sets the flag and calls downloadNewApk,
     * and later taps do nothing until the second callback runs and clears the flag. Each progress
     * value is shown in the confirm button, so 42 becomes "42%".
     */
    public static void onDownloadClick(BooleanRef isClick, NewVersionPopupView this$0, TextView progressText, View v) {
        Intrinsics.checkNotNullParameter(isClick, "$isClick");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (!isClick.element) {
            isClick.element = true;
            this$0.getVm().downloadNewApk(this$0.context, this$0.versionBean, new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer num) {
                    updateProgress(num.intValue());
                    return Unit.INSTANCE;
                }

                private void updateProgress(int progress) {
                    progressText.setText(progress + "%");
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    resetClick();
                    return Unit.INSTANCE;
                }

                private void resetClick() {
                    isClick.element = false;
                }
            });
        }
    }
}
