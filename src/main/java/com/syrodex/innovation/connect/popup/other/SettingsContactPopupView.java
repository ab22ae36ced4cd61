/*
 * Shows a bottom popup of contact settings, with counts and option text taken from the
 * SettingsViewModel owned by the host SettingsActivity. onCreate binds the layout, records the
 * starting display setting, fills the count labels and wires each row to open a label, company or
 * module popup. Those popups slide in from the right and use the same view model. LiveEventBus
 * observers keep the counts current while the child popups change data. On dismiss the settings
 * are saved only when the display setting differs from the value recorded at creation.
 */
package com.syrodex.innovation.connect.popup.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.DialogSettingsContactBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.popup.contact.ConnectCompanyPopupView;
import com.syrodex.innovation.connect.popup.contact.ConnectLabelPopupView;
import com.syrodex.innovation.connect.view.other.SettingsActivity;
import com.syrodex.innovation.connect.view.other.SettingsViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsContactPopupView extends BaseBottomPopupView {
    /**
     * Must be a SettingsActivity, because the clicks and the view model lookup cast it to one and
     * would throw a ClassCastException otherwise.
     */
    public final Context context;

    /**
     * Resolved on the first getVm call and scoped to the activity, so the activity and every popup
     * opened from here share one SettingsViewModel.
     */
    public final Lazy vmLazy;

    public DialogSettingsContactBinding binding;

    /**
     * fieldNumShowConnection as it was in onCreate; doAfterDismiss compares against it to decide
     * whether to save.
     */
    public int initialSetting;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate() {
        super.onCreate();
        DialogSettingsContactBinding bind = DialogSettingsContactBinding.bind(getPopupImplView());
        this.binding = bind;

        // Recorded before any row is clicked, so it holds the value from before this popup made
        // any change.
        initialSetting = getVm().getSettingBean().getFieldNumShowConnection();
        binding.textSix.setText(getVm().getClBox().count() + "个");
        binding.textTwo.setText(getVm().getFirstTotal() + "个");
        binding.textTen.setText(getVm().getTotalCount2() + "个");
        binding.textFour.setText(getVm().getCgBox().count() + "个");
        binding.textFive.setOnClickListener(v -> {
            // Empties the shared id list and sets the label type key before the label popup opens,
            // so that popup starts with no ids left from an earlier row; the "connectionGroup" row
            // below does the same with its own key.
            getVm().getIdList().clear();
            getVm().setLabelTypeKey("connectionLabel");
            FunctionExtKt.runOnActivity((SettingsActivity) context, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    new XPopup.Builder(context).hasShadowBg(Boolean.valueOf(false)).popupAnimation(PopupAnimation.TranslateFromRight).asCustom(new ConnectLabelPopupView(context, getVm())).show();
                    return Unit.INSTANCE;
                }
            });
        });
        getVm().clearErrorData();
        binding.textThree.setOnClickListener(v -> {
            getVm().getIdList().clear();
            getVm().setLabelTypeKey("connectionGroup");

            FunctionExtKt.runOnActivity((SettingsActivity) context, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    new XPopup.Builder(context).hasShadowBg(Boolean.valueOf(false)).popupAnimation(PopupAnimation.TranslateFromRight).asCustom(new ConnectLabelPopupView(context, getVm())).show();
                    return Unit.INSTANCE;
                }
            });
        });

        binding.textOne.setOnClickListener(v -> {
            FunctionExtKt.runOnActivity((SettingsActivity) context, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // The company type key is set just before the popup is built, and the post row
                    // below sets "post" the same way; both open ConnectCompanyPopupView on the
                    // shared view model.
                    getVm().setCompanyTypeKey("company");
                    new XPopup.Builder(context).hasShadowBg(Boolean.valueOf(false)).popupAnimation(PopupAnimation.TranslateFromRight).asCustom(new ConnectCompanyPopupView(context, getVm())).show();
                    return Unit.INSTANCE;
                }
            });
        });

        FunctionExtKt.onClick(binding.post, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                getVm().setCompanyTypeKey("post");
                new XPopup.Builder(context).hasShadowBg(Boolean.valueOf(false)).popupAnimation(PopupAnimation.TranslateFromRight).asCustom(new ConnectCompanyPopupView(context, getVm())).show();
                return Unit.INSTANCE;
            }
        });
        // Fills the module text once here; the callback passed to SettingsModulePopupView calls it
        // again after that popup changes the setting.
        refreshModuleText();
        binding.textSeven.setOnClickListener(v ->
                new XPopup.Builder(context).hasShadowBg(Boolean.valueOf(false)).popupAnimation(PopupAnimation.TranslateFromRight).asCustom(
                        new SettingsModulePopupView(context, getVm(), new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                refreshModuleText();
                                return Unit.INSTANCE;
                            }
                        })

                ).show());
        binding.back.setOnClickListener(v -> dismiss());
        // Observers are bound to the activity's lifecycle rather than the popup's, so they stay
        // registered after dismiss until the activity ends; each event carries the new count as a
        // long.
        LiveEventBus.get("update_setting_label_count", long.class).observe((AppCompatActivity) context, aLong -> {
            binding.textSix.setText(aLong + "个");
        });
        LiveEventBus.get("update_setting_group_count", long.class).observe((LifecycleOwner) context, aLong -> {
            binding.textFour.setText(aLong + "个");
        });
        LiveEventBus.get("update_company_count", long.class).observe((LifecycleOwner) context, aLong -> {
            binding.textTwo.setText(aLong + "个");
        });
        LiveEventBus.get("update_post_count", long.class).observe((LifecycleOwner) context, aLong -> {
            binding.textTen.setText(aLong + "个");
        });
    }

    public SettingsContactPopupView(Context context1) {
        super(context1);
        final Context context = context1;
        this.context = context1;

        this.vmLazy = LazyKt.lazy(new Function0<SettingsViewModel>() {
            @Override
            public SettingsViewModel invoke() {
                return ViewModelProviders.of((SettingsActivity) context).get(SettingsViewModel.class);
            }
        });
    }

    private final SettingsViewModel getVm() {
        return (SettingsViewModel) vmLazy.getValue();
    }

    /**
     * Writes to binding, so it can only run after onCreate has set it.
     */
    public final void refreshModuleText() {
        int k = getVm().getSettingBean().getFieldNumShowConnection();
        // Maps the setting to a label: 1 gives "6个", 2 gives "7个", 3 gives "3个", 4 gives "4个", and
        // any other value, including 0, gives "5个".
        binding.textEight.setText(k != 1 ? k != 2 ? k != 3 ? k != 4 ? "5个" : "4个" : "3个" : "7个" : "6个");
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_settings_contact;
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
        // Saves only when the display setting changed, so closing without a change makes no
        // updateSettings call.
        if (initialSetting != getVm().getSettingBean().getFieldNumShowConnection())
            getVm().updateSettings();
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }
}
