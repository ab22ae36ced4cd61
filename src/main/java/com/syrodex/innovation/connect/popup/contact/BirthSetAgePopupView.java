/*
 * A centred popup in which the user types an age as digits. onCreate binds the views, attaches an
 * integer range filter to the input, and wires the cancel and confirm buttons. doAfterShow
 * pre-fills the field with the given age, and doAfterDismiss hides the soft keyboard. confirmAge
 * validates the input against the linked BirthPopupView's date and calendar type and against an
 * upper bound. It then hands the normalised number to success and dismisses; on any failure it
 * shows a toast and leaves the popup open.
 */
package com.syrodex.innovation.connect.popup.contact;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.DialogBirthSetAgeBinding;
import com.syrodex.innovation.connect.util.KeyboardUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class BirthSetAgePopupView extends CenterPopupView {

    public String age;
    public final Function1<String, Unit> success;
    /**
     * This is read only inside confirmAge, where its solar date and calendar type drive the
     * February 29 check.
     */
    public final BirthPopupView birthPopupView;
    public Context context1;

    public DialogBirthSetAgeBinding binding;

    @SuppressWarnings("unchecked")
    public BirthSetAgePopupView(Context context, String age, BirthPopupView birthPopupView, Function1<? super String, Unit> success) {
        super(context);

        this.context1 = context;
        this.age = age;
        this.birthPopupView = birthPopupView;
        this.success = (Function1<String, Unit>) success;

    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_birth_set_age;
    }


    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        binding = DialogBirthSetAgeBinding.bind(getPopupImplView());

        binding.cancel.setOnClickListener(v -> {
            cancel(this, v);
        });

        FunctionExtKt.bindClearIconToEditText(binding.labelEt, binding.textClear);

        // Input is filtered with bounds 0 and 111. confirmAge separately rejects anything above
        // 110, so that check does not depend on the filter.
        binding.labelEt.setFilters(new SetRemindCyclePopupView.IntRangeFilter[]{new SetRemindCyclePopupView.IntRangeFilter(0, 111)});

        binding.confirm.setOnClickListener(v -> confirmAge(this, v));

    }


    public static final void cancel(BirthSetAgePopupView this$0, View it) {
        this$0.dismiss();
    }


    @Override
    public void doAfterShow() {
        super.doAfterShow();

        // isDigitsOnly is true for an empty string, so the length test is what keeps an empty age
        // out. Any age with non-digit characters leaves the field blank. The age must not be null.
        if (age.length() > 0 && TextUtils.isDigitsOnly(age)) {
            binding.labelEt.setText(age);
            // Puts the cursor after the pre-filled digits so that typing continues at the end.
            binding.labelEt.setSelection(binding.labelEt.getText().length());
        }
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();

        KeyboardUtils.hideSoftInput(binding.labelEt);
    }

    public static final void confirmAge(BirthSetAgePopupView this$0, View it) {

        CharSequence text = this$0.binding.labelEt.getText();
        // Empty input shows the prompt toast and returns without dismissing.
        if (text == null || text.length() == 0) {
            FunctionExtKt.showToast("请输入年龄");
            return;
        }

        // Feb 29 birthdays on the solar calendar need a leap year for the chosen age
        if (StringsKt.contains(this$0.birthPopupView.getSolarDate(), "02-29", false)
                && this$0.birthPopupView.getCalType() == 1
                && !FunctionExtKt.isLeapYear(Integer.parseInt(FunctionExtKt.calculateAge(this$0.binding.labelEt.getText().toString(), 2, 29, true)))) {
            // The entered age and the values 2 and 29 go to calculateAge. Its string result is
            // parsed as an integer and tested with isLeapYear. This check runs before the range
            // check, so an over-limit age with a February 29 solar date can get this message
            // first.
            FunctionExtKt.showToast("此年龄对应的年份没有2月29日");
            return;
        } else {
            // Example: "120" parses to 120, which exceeds 110, so a toast is shown and the popup
            // stays open.
            if (Integer.parseInt(this$0.binding.labelEt.getText().toString()) > 110) {
                FunctionExtKt.showToast("设置的年龄超出限制范围");
                return;
            }
            // Parsing and re-formatting drops leading zeros, so "007" is passed on as "7".
            String birthDate = String.valueOf(Integer.parseInt(this$0.binding.labelEt.getText().toString()));
            this$0.getSuccess().invoke(birthDate);
            // Dismissing happens only after success has received the value.
            this$0.dismiss();
            return;
        }
    }


    public final String getAge() {
        return age;
    }

    public final void setAge(String age) {
        this.age = age;
    }

    public final BirthPopupView getBirthPopupView() {
        return birthPopupView;
    }

    public final Function1<String, Unit> getSuccess() {
        return success;
    }

    public final Context getContext1() {
        return this.context1;
    }

    public final void setContext1(Context context1) {
        this.context1 = context1;
    }
}
