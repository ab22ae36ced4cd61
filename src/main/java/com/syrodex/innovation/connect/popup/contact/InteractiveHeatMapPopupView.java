/*
 * Bottom sheet showing a grid of integer cells for one contact, plus a year label that opens a
 * year picker. onCreate binds the layout and titles it from the contact name held by the view
 * model. It then resets the view model's yearCalendar to now, shows that year, and calls
 * loadHeatMapData, whose callback hands the new list to the adapter's setList. Confirming a year
 * in the picker writes it into the same yearCalendar, updates the label and calls loadHeatMapData
 * again. The calendar is always updated before each load request.
 */
package com.syrodex.innovation.connect.popup.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.InteractiveHeatYearPickerPopup;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.DialogInteractiveHeatMapBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.view.connections.AddContactViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"NotifyDataSetChanged", "ViewConstructor"
})
public final class InteractiveHeatMapPopupView extends BaseBottomPopupView {

    public final Context context;

    // Supplies the contact detail used for the title, the yearCalendar this popup writes and the
    // picker reads, and loadHeatMapData.
    public final AddContactViewModel viewModel;

    // Assigned in onCreate. Every click handler and picker callback reads it later, so they depend
    // on onCreate having run first.
    public DialogInteractiveHeatMapBinding binding;

    public final Lazy adapter$delegate;

    public final AddContactViewModel getVm() {
        return this.viewModel;
    }

    public InteractiveHeatMapPopupView(Context context, AddContactViewModel addContactViewModel) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context1");
        Intrinsics.checkNotNullParameter(addContactViewModel, "vm");
        this.context = context;
        this.viewModel = addContactViewModel;
        // The adapter starts with an empty list. Its cells arrive only through the loadHeatMapData
        // callbacks, which pass the new list to the adapter's setList.
        this.adapter$delegate = LazyKt.lazy(new Function0<InteractiveHeatItemAdapter>() {
            @Override
            public InteractiveHeatItemAdapter invoke() {
                return new InteractiveHeatItemAdapter(0, new ArrayList<>(), 1, null);
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_interactive_heat_map;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate() {
        super.onCreate();
        DialogInteractiveHeatMapBinding bind = DialogInteractiveHeatMapBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(bind, "bind(popupImplView)");
        this.binding = bind;
        DialogInteractiveHeatMapBinding dialogInteractiveHeatMapBinding = null;
        if (bind == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            bind = null;
        }
        // An empty listener keeps clicks on the content from reaching the views behind it
        bind.clMain.setOnClickListener(view -> {
        });
        DialogInteractiveHeatMapBinding dialogInteractiveHeatMapBinding2 = binding;
        if (dialogInteractiveHeatMapBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogInteractiveHeatMapBinding2 = null;
        }
        TextView textView = dialogInteractiveHeatMapBinding2.headerText;
        Intrinsics.checkNotNullExpressionValue(textView, "vb.headerText");
        // Toggles footerText. A visible footer becomes gone, and a gone or invisible footer
        // becomes visible.
        FunctionExtKt.setClickListener(textView, (Function1<? super View, Unit>) new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                DialogInteractiveHeatMapBinding binding = InteractiveHeatMapPopupView.this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    binding = null;
                }
                View footerView = binding.footerText;
                Intrinsics.checkNotNullExpressionValue(footerView, "vb.footerText");
                DialogInteractiveHeatMapBinding binding2 = InteractiveHeatMapPopupView.this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    binding2 = null;
                }
                View currentFooterView = binding2.footerText;
                Intrinsics.checkNotNullExpressionValue(currentFooterView, "vb.footerText");
                footerView.setVisibility(!(currentFooterView.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }
        });
        DialogInteractiveHeatMapBinding dialogInteractiveHeatMapBinding3 = binding;
        if (dialogInteractiveHeatMapBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogInteractiveHeatMapBinding3 = null;
        }
        TextView titleText = dialogInteractiveHeatMapBinding3.titleText;
        Intrinsics.checkNotNullExpressionValue(titleText, "vb.titleText");
        // Tapping the title closes the sheet.
        FunctionExtKt.setClickListener(titleText, (Function1<? super View, Unit>) new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                InteractiveHeatMapPopupView.this.dismiss();
                return Unit.INSTANCE;
            }
        });
        // Names shorter than 11 String.length() units are shown whole. A longer name, say 12
        // units, is shown as the result of safeSubstringByCodePoints(name, 0, 10) followed by
        // "...". The length test counts UTF-16 units, while the helper's arguments are passed as
        // code point positions.
        if (this.viewModel.getContactDetail().getName().length() < 11) {
            DialogInteractiveHeatMapBinding dialogInteractiveHeatMapBinding4 = binding;
            if (dialogInteractiveHeatMapBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogInteractiveHeatMapBinding4 = null;
            }
            dialogInteractiveHeatMapBinding4.startLabel.setText(Intrinsics.stringPlus("和", this.viewModel.getContactDetail().getName()) + "的互动热力图");
        } else {
            DialogInteractiveHeatMapBinding dialogInteractiveHeatMapBinding5 = binding;
            if (dialogInteractiveHeatMapBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogInteractiveHeatMapBinding5 = null;
            }
            dialogInteractiveHeatMapBinding5.startLabel.setText("和" + FunctionExtKt.safeSubstringByCodePoints(this.viewModel.getContactDetail().getName(), 0, 10) + "...的互动热力图");
        }
        DialogInteractiveHeatMapBinding dialogInteractiveHeatMapBinding6 = binding;
        if (dialogInteractiveHeatMapBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogInteractiveHeatMapBinding6 = null;
        }
        // Lays the cells out in 12 columns, so list entry n sits in row n / 12 and column n % 12.
        // For example, entry 25 is in row 2, column 1, counting from zero.
        dialogInteractiveHeatMapBinding6.heatMapList.setLayoutManager(new GridLayoutManager(this.context, 12));
        DialogInteractiveHeatMapBinding dialogInteractiveHeatMapBinding7 = binding;
        if (dialogInteractiveHeatMapBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogInteractiveHeatMapBinding7 = null;
        }
        // This first getAdapter call creates the adapter with its empty list.
        dialogInteractiveHeatMapBinding7.heatMapList.setAdapter(getAdapter());
        // Each time the popup is created, the shared calendar is reset to the current time,
        // discarding a year picked in an earlier showing.
        this.viewModel.getYearCalendar().setTimeInMillis(System.currentTimeMillis());
        DialogInteractiveHeatMapBinding dialogInteractiveHeatMapBinding8 = binding;
        if (dialogInteractiveHeatMapBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogInteractiveHeatMapBinding8 = null;
        }
        dialogInteractiveHeatMapBinding8.subtitleText.setText(this.viewModel.getYearCalendar().get(Calendar.YEAR) + "年");
        // Captured once here and used as the picker's upper bound. After picking an earlier year,
        // the picker still allows up to the year the popup was opened in.
        int year = this.viewModel.getYearCalendar().get(Calendar.YEAR);
        DialogInteractiveHeatMapBinding dialogInteractiveHeatMapBinding9 = binding;
        if (dialogInteractiveHeatMapBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            dialogInteractiveHeatMapBinding = dialogInteractiveHeatMapBinding9;
        }
        TextView subtitleText = dialogInteractiveHeatMapBinding.subtitleText;
        Intrinsics.checkNotNullExpressionValue(subtitleText, "vb.subtitleText");
        FunctionExtKt.setClickListener(subtitleText, (Function1<? super View, Unit>) new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                DialogInteractiveHeatMapBinding binding = InteractiveHeatMapPopupView.this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    binding = null;
                }
                // The arrow turns to 270 while the picker opens. The callback's onDismiss override turns
                // it back to 90.
                binding.iconImage.setRotation(270.0f);

                // No shadow is drawn, the picker is anchored below the year label, and it is
                // destroyed on dismiss, so every tap builds a fresh picker. Its year range runs
                // from 1970 to the year captured above, and it starts at the shared calendar's
                // current value.
                XPopup.Builder builder = new XPopup.Builder(InteractiveHeatMapPopupView.this.context).hasShadowBg(Boolean.FALSE);
                DialogInteractiveHeatMapBinding anchorBinding = InteractiveHeatMapPopupView.this.binding;
                if (anchorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    anchorBinding = null;
                }
                builder.atView(anchorBinding.subtitleText).isDestroyOnDismiss(true)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                        .popupPosition(PopupPosition.Bottom).popupWidth(FunctionExtKt.dpToPx(100))
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                DialogInteractiveHeatMapBinding binding = InteractiveHeatMapPopupView.this.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                                    binding = null;
                                }
                                // Rotation returns to 90 on any dismiss, whether or not a year was
                                // confirmed.
                                binding.iconImage.setRotation(90.0f);
                            }
                        }).asCustom(
                        new InteractiveHeatYearPickerPopup(InteractiveHeatMapPopupView.this.context)
                                .setYearRange(1970, year)
                                .setDefaultDate(InteractiveHeatMapPopupView.this.getVm().getYearCalendar())
                                .setMode(InteractiveHeatYearPickerPopup.Mode.Y)
                                .setTimePickerListener(new TimePickerListener() {
                                    // Scrolling through years has no effect; only a confirmed year
                                    // is applied.
                                    @Override
                                    public void onTimeChanged(Date date) {
                                    }

                                    @Override
                                    public void onTimeConfirm(Date date, View view) {
                                        // A null date leaves the calendar, label and grid
                                        // unchanged.
                                        if (date != null) {
                                            // setTime replaces the calendar's entire time with the
                                            // picked date, not only its year field.
                                            InteractiveHeatMapPopupView.this.getVm().getYearCalendar().setTime(date);
                                            DialogInteractiveHeatMapBinding binding = InteractiveHeatMapPopupView.this.binding;
                                            if (binding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("vb");
                                                binding = null;
                                            }
                                            binding.subtitleText.setText(InteractiveHeatMapPopupView.this.getVm().getYearCalendar().get(Calendar.YEAR) + "年");
                                            // Requested only after the calendar and label are
                                            // updated. The callback replaces the adapter's whole
                                            // list.
                                            InteractiveHeatMapPopupView.this.getVm().loadHeatMapData(new Function1<List<Integer>, Unit>() {
                                                @Override
                                                public Unit invoke(List<Integer> list) {
                                                    Intrinsics.checkNotNullParameter(list, "newList");
                                                    InteractiveHeatMapPopupView.this.getAdapter().setList(list);
                                                    return Unit.INSTANCE;
                                                }
                                            });
                                        }
                                    }
                                })
                        ).show();
                return Unit.INSTANCE;
            }
        });
        // Initial load, made after the calendar was reset to now. Until it returns, the grid is
        // empty.
        this.viewModel.loadHeatMapData(new Function1<List<Integer>, Unit>() {
            @Override
            public Unit invoke(List<Integer> list) {
                Intrinsics.checkNotNullParameter(list, "newList");
                InteractiveHeatMapPopupView.this.getAdapter().setList(list);
                return Unit.INSTANCE;
            }
        });
    }

    // Creates the adapter on first call and returns that same instance afterwards, so both load
    // callbacks update the adapter attached in onCreate.
    private final InteractiveHeatItemAdapter getAdapter() {
        return (InteractiveHeatItemAdapter) this.adapter$delegate.getValue();
    }

    // Each entry is one cell's integer value. The grid's order and length come entirely from the
    // lists passed to setList.
    public final class InteractiveHeatItemAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        public InteractiveHeatItemAdapter(int i, List<Integer> list) {
            super(i, list);
            Intrinsics.checkNotNullParameter(list, "data");
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Integer num) {
            // The value is unboxed before any check, so a null entry in the list throws a
            // NullPointerException here.
            int intValue = num.intValue();
            Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
            bindCell(baseViewHolder, intValue);
        }

        @SuppressLint({"ClickableViewAccessibility"})
        public void bindCell(BaseViewHolder baseViewHolder, int i) {
            Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
            View view = baseViewHolder.getView(2131296643);
            Intrinsics.checkNotNullExpressionValue(view, "holder.getView<View>(R.id.layout)");
            View cellView = view;
            // Opacity follows the value. 1 gives 0.15, 10 or more gives 1.0, and any other value
            // gives value / 10. For example, 2 gives 0.2, 5 gives 0.5 and 0 gives 0.0, so 1 and 2
            // differ only slightly.
            cellView.setAlpha(i == 1 ? 0.15f : ((float) i) >= 10.0f ? 1.0f : ((float) i) / 10.0f);
            // The bg view shows only for values of 0 or less. Those cells pair a visible bg with a
            // fully transparent cell view.
            baseViewHolder.setGone(R.id.bg, i > 0);
        }

        // Uses the default cell layout when bit 0 of the mask is set
        public InteractiveHeatItemAdapter(int i, List<Integer> list, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? 2131493221 : i, list);
        }
    }
}
