/*
 * Runs a bottom-sheet popup for calendar settings over a SettingsActivity, and reads and writes
 * that activity's shared SettingsViewModel and its AppSettingBean. onCreate binds the layout,
 * records the start time and two option indices, fills the views from the bean and attaches the
 * click handlers; doAfterShow then records the two switch states. Tapping an option or picking a
 * start time writes the bean and saves it at once. The two switches are only compared with their
 * recorded states in doAfterDismiss, which stores the calendar switch in MMKV and pushes
 * holiday-related updates when something differs. The binding must be set by onCreate before any
 * other method or handler reads it.
 */
package com.syrodex.innovation.connect.popup.other;

import com.lxj.xpopup.XPopup;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.base.AppSettingBean;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.DialogSettingsCalendarBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.view.other.SettingsActivity;
import com.syrodex.innovation.connect.view.other.SettingsViewModel;

import com.elvishew.xlog.XLog;


import com.lxj.xpopup.enums.PopupAnimation;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class SettingsCalendarPopupView extends BaseBottomPopupView {

    private final Context context;

    /**
     * Resolves the view model only on the first getVm call, from the hosting context, so the
     * context must be a SettingsActivity; with any other context the cast fails at that first
     * call, not in the constructor.
     */
    private final Lazy viewModelLazy;

    private DialogSettingsCalendarBinding binding;

    /**
     * Holds the start time as it was when onCreate ran, before zero-padding; doAfterDismiss
     * compares it with the bean's current value to detect a change.
     */
    private String startTime;

    /**
     * The two booleans are captured in doAfterShow and the two ints in onCreate; doAfterDismiss
     * compares all four with the live values to decide what to push.
     */
    private boolean savedCalendarPermission;
    private int savedFirstOption;
    private int savedSecondOption;
    private boolean savedHolidayState;

    public SettingsCalendarPopupView(final Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context1");

        this.context = context;
        this.viewModelLazy = LazyKt.lazy(new Function0<SettingsViewModel>() {
            @Override
            public final SettingsViewModel invoke() {
                // Using the activity as the owner returns the activity-scoped instance, so this
                // popup shares its settings bean and MMKV handle with SettingsActivity and with
                // anything else scoped to it.
                return ViewModelProviders.of((SettingsActivity) SettingsCalendarPopupView.this.context).get(SettingsViewModel.class);
            }
        });

        this.startTime = "8:00";
    }

    /**
     * Called after the popup closes. It stores the calendar switch, then stops early if nothing
     * tracked changed, and otherwise saves the holiday flag and fires the follow-up calls for
     * whichever switch differs from its recorded state.
     */
    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();

        MMKV mmkv = getVm().getKv();
        DialogSettingsCalendarBinding binding = this.binding;
        if (binding == null) {
            // Throws when onCreate never bound the layout, so the assignment below it is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding = null;
        }
        // Written before the change check, so the calendar flag is stored on every dismissal;
        // onCreate turns the switch on next time only if this flag is true and both calendar
        // permissions are still granted.
        mmkv.encode("permission_calendar", binding.firstSwitch.isChecked());

        // nothing changed since the popup was shown: nothing to save
        if (Intrinsics.areEqual(this.startTime, getVm().getSettingBean().getStartTimeDayView())
                && this.savedFirstOption == getVm().getSettingBean().getDay1WeekMonthView()
                && this.savedSecondOption == getVm().getSettingBean().getBoosterView()
                && this.savedCalendarPermission == this.binding.firstSwitch.isChecked()
                && this.savedHolidayState == this.binding.secondSwitch.isChecked()) {
            // Reached only when the start time, both option indices and both switches all equal
            // their recorded values. Returning here also skips the two switch follow-ups below.
            return;
        } else {
            AppSettingBean appSettingBean = getVm().getSettingBean();
            DialogSettingsCalendarBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                binding3 = null;
            }
            // The holiday switch is stored as the string "T" or "F"; onCreate reads it back,
            // treating null as "T".
            appSettingBean.setIsShowHoliday(binding3.secondSwitch.isChecked() ? "T" : "F");
            // Runs once whenever any tracked value differs, including when only an option index or
            // the start time changed.
            getVm().updateSettings();
        }


        // The calendar switch differs from its state at show time, so its new state is passed on.
        if (this.savedCalendarPermission != this.binding.firstSwitch.isChecked()) {
            SettingsViewModel vm = getVm();
            DialogSettingsCalendarBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                binding4 = null;
            }
            vm.toggleHolidayDisplay(binding4.firstSwitch.isChecked());
        }

        if (this.savedHolidayState != this.binding.secondSwitch.isChecked()) {
            // The holiday switch differs from its recorded state, so !savedHolidayState equals its
            // current state. For example, recorded true and now unchecked gives
            // syncOffDays(false).
            getVm().syncOffDays(!this.savedHolidayState);
        }
    }

    /**
     * The switch states are taken here rather than at the start of onCreate, so they already
     * include the toggles onCreate applies from stored settings; otherwise those toggles would
     * count as user changes on dismiss.
     */
    @Override
    public void doAfterShow() {
        super.doAfterShow();

        DialogSettingsCalendarBinding binding = this.binding;
        DialogSettingsCalendarBinding binding2 = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding = null;
        }
        this.savedCalendarPermission = binding.firstSwitch.isChecked();
        DialogSettingsCalendarBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            binding2 = binding3;
        }
        this.savedHolidayState = binding2.secondSwitch.isChecked();
    }

    /**
     * Binds the layout, records the start time and option indices, shows the stored values,
     * restores both switches and attaches all click handlers.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        DialogSettingsCalendarBinding bind = DialogSettingsCalendarBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(bind, "bind(popupImplView)");
        this.binding = bind;

        // Recorded before the zero-padding below, so it is the stored form of the time.
        this.startTime = getVm().getSettingBean().getStartTimeDayView();

        // Both indices are recorded before selectWeekOption and selectDayOption run below, because
        // those calls write the same values back into the bean and save.
        this.savedFirstOption = getVm().getSettingBean().getDay1WeekMonthView();
        this.savedSecondOption = getVm().getSettingBean().getBoosterView();
        // Times shorter than five characters get a single leading zero, so "8:00" (four
        // characters) is shown and stored as "08:00", while "10:00" is left as is.
        if (getVm().getSettingBean().getStartTimeDayView().length() < 5) {
            getVm().getSettingBean().setStartTimeDayView(Intrinsics.stringPlus("0", getVm().getSettingBean().getStartTimeDayView()));
        }
        DialogSettingsCalendarBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding2 = null;
        }
        binding2.textView26.setText(getVm().getSettingBean().getStartTimeDayView());
        // Each of these calls also saves the settings, so opening the popup saves twice even when
        // no value changes.
        selectWeekOption(getVm().getSettingBean().getDay1WeekMonthView());
        selectDayOption(getVm().getSettingBean().getBoosterView());

        // click event start time
        DialogSettingsCalendarBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding3 = null;
        }
        binding3.textView25.setOnClickListener(view -> {
            showStartTimePopup();
        });

        // The calendar switch is flipped from its layout state only when both calendar permissions
        // are granted and the MMKV flag set on a previous dismiss is true.
        if (XXPermissions.isGranted(this.context, "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
                && getVm().getKv().decodeBool("permission_calendar", false)) {
            DialogSettingsCalendarBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                binding4 = null;
            }
            binding4.firstSwitch.toggle();
        }
        // A missing holiday setting counts as "T", so the holiday switch is flipped by default;
        // any value other than "T" leaves it in its layout state.
        String isHoliday = getVm().getSettingBean().getIsShowHoliday();
        if (isHoliday == null) {
            isHoliday = "T";
        }
        if (Intrinsics.areEqual(isHoliday, "T")) {
            DialogSettingsCalendarBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                binding5 = null;
            }
            binding5.secondSwitch.toggle();
        }

        DialogSettingsCalendarBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding6 = null;
        }
        View view = binding6.holidaySwitchClick;
        Intrinsics.checkNotNullExpressionValue(view, "vb.holidaySwitchClick");
        // The whole holiday row acts as the tap target and flips the switch directly; its new
        // state is only acted on in doAfterDismiss.
        FunctionExtKt.setClickListener(view, new Function1<View, Unit>() {
            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                DialogSettingsCalendarBinding binding = SettingsCalendarPopupView.this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    binding = null;
                }
                binding.secondSwitch.toggle();
                DialogSettingsCalendarBinding binding2 = SettingsCalendarPopupView.this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    binding2 = null;
                }
                binding2.secondSwitch.requestLayout();
            }

            @Override
            public final Unit invoke(View obj) {
                onClick(obj);
                Unit unit = Unit.INSTANCE;
                return unit;

            }
        });
        // click event click switch
        DialogSettingsCalendarBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding7 = null;
        }
        View view2 = binding7.clickSwitch;
        Intrinsics.checkNotNullExpressionValue(view2, "vb.clickSwitch");
        // A tap on the calendar row flips the switch at once when both permissions are granted;
        // otherwise it starts the permission flow, and the switch changes only if the request is
        // fully granted.
        FunctionExtKt.setClickListener(view2, new Function1<View, Unit>() {

            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                if (XXPermissions.isGranted(SettingsCalendarPopupView.this.context,
                        "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")) {
                    DialogSettingsCalendarBinding binding = SettingsCalendarPopupView.this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        binding = null;
                    }
                    binding.firstSwitch.toggle();
                    DialogSettingsCalendarBinding binding2 = SettingsCalendarPopupView.this.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        binding2 = null;
                    }
                    binding2.firstSwitch.requestLayout();
                } else {
                    // The lambda passed here performs the runtime request through XXPermissions;
                    // when it runs is up to requestCalendarPermission.
                    FunctionExtKt.requestCalendarPermission((AppCompatActivity) SettingsCalendarPopupView.this.context, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            XXPermissions.with(SettingsCalendarPopupView.this.context)
                                    .permission("android.permission.READ_CALENDAR")
                                    .permission("android.permission.WRITE_CALENDAR")
                                    .request(new OnPermissionCallback() {
                                           @Override
                                           public void onDenied(List<String> permissions, boolean neverAskAgain) {
                                               Intrinsics.checkNotNullParameter(permissions, "permissions");
                                               permissions.toString();
                                               new XPopup.Builder(SettingsCalendarPopupView.this.context)
                                                       .asConfirm("您已关闭了访问本地日历的权限",
                                                               "您可以在手机“权限管理”中开启访问日历权限\n更好地使用WOLB",
                                                               "暂不设置", "前往设置",
                                                               () -> XXPermissions.startPermissionActivity((Activity) SettingsCalendarPopupView.this.context, permissions),
                                                               () -> { }, true, 2131493122)
                                                       .show();
                                               return;
                                           }

                                           @Override
                                           public void onGranted(List<String> permissions, boolean allGranted) {
                                               Intrinsics.checkNotNullParameter(permissions, "permissions");
                                               // Only a full grant turns the switch on and sets the
                                               // MMKV flag; a partial grant changes nothing.
                                               if (allGranted) {
                                                   DialogSettingsCalendarBinding binding = SettingsCalendarPopupView.this.binding;
                                                   if (binding == null) {
                                                       Intrinsics.throwUninitializedPropertyAccessException("vb");
                                                       binding = null;
                                                   }
                                                   // The toggle is posted to the switch, so it runs on
                                                   // the UI thread after this callback returns,
                                                   // followed by a redraw and a relayout.
                                                   binding.firstSwitch.post(() -> {
                                                       DialogSettingsCalendarBinding binding4 = SettingsCalendarPopupView.this.binding;
                                                       if (binding4 == null) {
                                                           Intrinsics.throwUninitializedPropertyAccessException("vb");
                                                           binding4 = null;
                                                       }
                                                       binding4.firstSwitch.toggle();
                                                       DialogSettingsCalendarBinding binding5 = SettingsCalendarPopupView.this.binding;
                                                       if (binding5 == null) {
                                                           Intrinsics.throwUninitializedPropertyAccessException("vb");
                                                           binding5 = null;
                                                       }
                                                       binding5.firstSwitch.invalidate();
                                                       DialogSettingsCalendarBinding binding6 = SettingsCalendarPopupView.this.binding;
                                                       if (binding6 == null) {
                                                           Intrinsics.throwUninitializedPropertyAccessException("vb");
                                                           binding6 = null;
                                                       }
                                                       binding6.firstSwitch.requestLayout();
                                                   });
                                                   // Setting the flag here keeps the grant stored even
                                                   // though doAfterDismiss writes the switch state
                                                   // again when the popup closes.
                                                   SettingsCalendarPopupView.this.getVm().getKv().encode("permission_calendar", true);
                                               }
                                           }
                                       }
                                    );
                            return Unit.INSTANCE;
                        }
                    });
                }
            }

            @Override
            public Unit invoke(View obj) {
                onClick(obj);
                return Unit.INSTANCE;
            }
        });
        DialogSettingsCalendarBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding8 = null;
        }
        // The two week-view labels map to indices 0 and 1; each tap saves at once.
        binding8.textView21.setOnClickListener(view3 -> {
            selectWeekOption(0);
        });
        DialogSettingsCalendarBinding binding9 = this.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding9 = null;
        }
        binding9.textView23.setOnClickListener(view3 -> {
            selectWeekOption(1);
        });
        DialogSettingsCalendarBinding binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding10 = null;
        }
        // The four day labels map to indices 0 to 3 in the order textView10, textView16,
        // textView14, textView12.
        binding10.textView10.setOnClickListener(view3 -> {
            selectDayOption(0);
        });
        DialogSettingsCalendarBinding binding11 = this.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding11 = null;
        }
        binding11.textView16.setOnClickListener(view3 -> {
            selectDayOption(1);
        });
        DialogSettingsCalendarBinding binding12 = this.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding12 = null;
        }
        binding12.textView14.setOnClickListener(view3 -> {
            selectDayOption(2);
        });
        DialogSettingsCalendarBinding binding13 = this.binding;
        if (binding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding13 = null;
        }
        binding13.textView12.setOnClickListener(view3 -> {
            selectDayOption(3);
        });
        DialogSettingsCalendarBinding binding14 = this.binding;
        if (binding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding14 = null;
        }
        // Tapping the title closes the popup, which leads to doAfterDismiss and its change check.
        binding14.titleText.setOnClickListener(view3 -> {
            dismiss();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XLog.d("dialog onDestroy");
    }

    @Override
    public int getImplLayoutId() {
        // Layout resource that the popup base class inflates; onCreate binds
        // DialogSettingsCalendarBinding to it.
        return 2131493300;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    /**
     * Opens the start-time picker sliding in from the right. It cannot be closed by touching
     * outside, and it reports back through StartTimeSelected.
     */
    private final void showStartTimePopup() {
        // 显示 StartTimePopup
        new XPopup.Builder(this.context)
                .dismissOnTouchOutside(Boolean.FALSE)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(new SettingsStartTimePopupView(this.context, new StartTimeSelected()))
                .show();
    }

    /**
     * Callback for the start-time picker. It takes no argument and reads the time back from the
     * shared bean, so it shows whatever value the picker left there.
     */
    private final class StartTimeSelected extends Lambda<Unit> implements Function0<Unit> {
        StartTimeSelected() {
            super(0);
        }

        public final void showStartTimeAndSave() {
            DialogSettingsCalendarBinding binding = SettingsCalendarPopupView.this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                binding = null;
            }
            binding.textView26.setText(SettingsCalendarPopupView.this.getVm().getSettingBean().getStartTimeDayView());
            // Saves at once; doAfterDismiss later also sees the new time through its startTime
            // comparison.
            getVm().saveSettings();
            return;
        }

        @Override
        public Unit invoke() {
            showStartTimeAndSave();
            return Unit.INSTANCE;
        }
    }

    private final SettingsViewModel getVm() {
        // The first call creates the view model via the lazy initializer and later calls reuse
        // that instance; the context must be a SettingsActivity by then.
        return (SettingsViewModel) this.viewModelLazy.getValue();
    }

    // 更新
    public final void selectWeekOption(int option) {
        // Marks exactly one of the two indicators as selected. Any option other than 0 or 1 clears
        // both but is still stored and saved.
        DialogSettingsCalendarBinding binding = this.binding;
        DialogSettingsCalendarBinding binding2 = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding = null;
        }
        binding.imageView22.setSelected((option == 0) ? true : false);
        DialogSettingsCalendarBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            binding2 = binding3;
        }
        binding2.imageView24.setSelected((option == 1) ? true : false);
        getVm().getSettingBean().setDay1WeekMonthView(option);
        getVm().saveSettings();
    }

    public final void selectDayOption(int option) {
        // Marks exactly one of the four indicators for options 0 to 3. Any other value clears all
        // four but is still stored as the booster view value and saved.
        DialogSettingsCalendarBinding binding = this.binding;
        DialogSettingsCalendarBinding binding2 = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding = null;
        }
        binding.imageView11.setSelected((option == 0) ? true : false);
        DialogSettingsCalendarBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding3 = null;
        }
        binding3.imageView17.setSelected((option == 1) ? true : false);
        DialogSettingsCalendarBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            binding4 = null;
        }
        binding4.imageView15.setSelected((option == 2) ? true : false);
        DialogSettingsCalendarBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            binding2 = binding5;
        }
        binding2.imageView13.setSelected((option == 3) ? true : false);
        // Stored and saved right away, so the choice persists even before the popup closes.
        getVm().getSettingBean().setBoosterView(option);
        getVm().saveSettings();
    }
}
