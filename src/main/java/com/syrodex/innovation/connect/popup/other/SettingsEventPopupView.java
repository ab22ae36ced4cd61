/*
 * Shows a bottom popup of event settings: the event label count, the reminder interval and the
 * advance reminder times, all read from the SettingsViewModel owned by the host SettingsActivity.
 * onCreate records the starting interval and reminder value, fills the labels and wires rows to an
 * interval popup, a reminder popup and the event label list screen. The child popups call back
 * here to redraw their label. getRemindStr turns the stored advance-minute string into display
 * text and marks matching entries in the view model's remind list as selected. On dismiss the
 * settings are saved if either the interval or the reminder value changed.
 */
package com.syrodex.innovation.connect.popup.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.RemindData;
import com.syrodex.innovation.connect.databinding.DialogSettingsEventBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.view.event.EventLabelListActivity;
import com.syrodex.innovation.connect.view.other.SettingsActivity;
import com.syrodex.innovation.connect.view.other.SettingsViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SettingsEventPopupView extends BaseBottomPopupView {
    public final Context context;

    public final Lazy vmLazy;

    public DialogSettingsEventBinding binding;

    /**
     * Interval value as it was in onCreate, compared in doAfterDismiss.
     */
    public int initialLevel;

    public String initialRemind;

    /**
     * Builds the reminder text and updates the select flags of the shared remind list as a side
     * effect, so calling it again after the reminder popup changes the setting also refreshes that
     * list.
     */
    private final String getRemindStr() {
        if (StringsKt.contains(getVm().getSettingBean().getAdvanceMinuteEvent(), ",", false)) {
            // A comma means several reminders: "5,30" splits into ["5","30"], and every list item
            // whose minute is 5 or 30 is appended and selected.
            List<String> list = StringsKt.split(getVm().getSettingBean().getAdvanceMinuteEvent(), new String[]{","}, false, 0);
            // Only item 0 is deselected here; items that do not match keep their current flag.
            getVm().getRemindList().get(0).setSelect(false);
            StringBuilder stringBuilder = new StringBuilder();
            // Text follows the order of the remind list, not the order of the stored string.
            for (RemindData remindData : getVm().getRemindList()) {
                if (list.contains(String.valueOf(remindData.getMinute()))) {
                    boolean bl = true;
                    // The separator goes only before the second and later matches, so one match
                    // gives no comma.
                    if (stringBuilder.length() <= 0)
                        bl = false;
                    if (bl)
                        stringBuilder.append(",");
                    stringBuilder.append(remindData.getStr());
                    remindData.setSelect(true);
                }
            }
            String string = stringBuilder.toString();
            return string;
        }

        // position of the single selected reminder, -1 when none matches
        Iterable<RemindData> remindList = getVm().getRemindList();
        int index = 0;
        boolean found = false;
        for (RemindData item : remindList) {
            if (Intrinsics.areEqual(String.valueOf(item.getMinute()), getVm().getSettingBean().getAdvanceMinuteEvent())) {
                found = true;
                break;
            }
            ++index;
        }
        // With a single value, e.g. "15" matching the item at position 2, i becomes 2 and that
        // item's text is returned; with no match the result is an empty string and no flags
        // change.
        int i = found ? index : -1;
        String string = "";
        if (i > -1) {
            int k = i;
            getVm().getRemindList().get(0).setSelect(false);
            getVm().getRemindList().get(k).setSelect(true);
            string = getVm().getRemindList().get(i).getStr();
        }
        return string;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate() {
        super.onCreate();
        DialogSettingsEventBinding bind = DialogSettingsEventBinding.bind(getPopupImplView());
        this.binding = bind;
        // Both initial values are read before any row is clicked, so they reflect the state from
        // before this popup made changes.
        initialLevel = getVm().getSettingBean().getIntervalEvent();
        initialRemind = getVm().getSettingBean().getAdvanceMinuteEvent();
        binding.textFour.setText(getVm().getEventLabelTotal() + "个");
        int level = getVm().getSettingBean().getIntervalEvent();
        // Interval 1 shows "1小时", 2 shows "2小时", and any other value shows "30分钟"; the interval
        // callback below uses the same mapping.
        binding.textTwo.setText(level != 1 ? level != 2 ? "30分钟" : "2小时" : "1小时");
        binding.textSix.setText(getRemindStr());
        binding.textThree.setOnClickListener(v -> {
            // Opens the event label list as a separate screen, with the given enter and exit
            // transition resources.
            Activity activity = (AppCompatActivity) context;
            activity.startActivity(new Intent(activity, EventLabelListActivity.class));
            activity.overridePendingTransition(2130772027, 2130772028);
        });
        binding.textOne.setOnClickListener(v -> {
            new XPopup.Builder(context).hasShadowBg(Boolean.valueOf(false)).popupAnimation(PopupAnimation.TranslateFromRight).asCustom(
                    new SettingsIntervalPopupView(context, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            int interval = getVm().getSettingBean().getIntervalEvent();
                            binding.textTwo.setText(interval != 1 ? interval != 2 ? "30分钟" : "2小时" : "1小时");
                            return Unit.INSTANCE;
                        }
                    })
            ).show();
        });

        binding.textFive.setOnClickListener(v -> {
            new XPopup.Builder(context).hasShadowBg(Boolean.valueOf(false)).popupAnimation(PopupAnimation.TranslateFromRight).asCustom(
                    new SettingsRemindPopupView(context, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // Recomputes the text from the updated setting, which also resets the
                            // selection flags through getRemindStr.
                            binding.textSix.setText(getRemindStr());
                            return Unit.INSTANCE;
                        }
                    })
            ).show();
        });
        binding.back.setOnClickListener(v -> dismiss());
        LiveEventBus.get("update_setting_label_count", Object.class).observe((AppCompatActivity) context, value -> {
            // The key is shared with the contact label count, and both post a long; the event
            // label count is read again from the store rather than taken from the value.
            binding.textFour.setText(getVm().getEventLabelTotal() + "个");
        });
    }

    public SettingsEventPopupView(Context context1) {
        super(context1);
        final Context context = context1;
        this.context = context1;

        this.vmLazy = LazyKt.lazy(new Function0<SettingsViewModel>() {
            @Override
            public SettingsViewModel invoke() {
                // Needs context to be a SettingsActivity, and the view model is shared with it and
                // with other popups using the same lookup.
                return ViewModelProviders.of((SettingsActivity) context).get(SettingsViewModel.class);
            }
        });
        // Placeholder until onCreate overwrites it with the stored reminder value.
        this.initialRemind = "-1";
    }

    private final SettingsViewModel getVm() {
        return (SettingsViewModel) vmLazy.getValue();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_settings_event;
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
        // A change to either the interval or the reminder string leads to one updateSettings call;
        // with neither changed nothing is saved.
        if (initialLevel != getVm().getSettingBean().getIntervalEvent() || !Intrinsics.areEqual(initialRemind, getVm().getSettingBean().getAdvanceMinuteEvent()))
            getVm().updateSettings();
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }
}
