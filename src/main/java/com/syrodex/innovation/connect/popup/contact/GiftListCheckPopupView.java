/*
 * Shows a drop-down with three fixed filter labels and reports the one tapped to the caller. The
 * constructor takes the label now in effect and a callback. onCreate binds the inflated layout,
 * recolors whichever option view shows exactly that label, and gives each of the three views a
 * click handler. A handler calls the callback with its own fixed label only when that label
 * differs from selectStr, then dismisses either way, so tapping the current option just closes the
 * drop-down.
 */
package com.syrodex.innovation.connect.popup.contact;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.DialogGiftListCheckBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GiftListCheckPopupView extends PartShadowPopupView {

    public final Context context;

    public DialogGiftListCheckBinding binding;

    /**
     * Label now in effect. onCreate compares it with each option's displayed text, and each
     * handler compares it with its own label at click time. The handlers never change it, so a
     * caller reusing this popup must set it through the setter before showing it again.
     */
    public String selectStr;

    /**
     * Receives the newly chosen label. It is only invoked with a label that differed from
     * selectStr when the tap happened.
     */
    public final Function1<String, Unit> function;

    public final String getSelectStr() {
        return selectStr;
    }

    public final void setSelectStr(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.selectStr = str;
    }

    public final Function1<String, Unit> getFunction() {
        return this.function;
    }

    /**
     * All three arguments are checked for null after the superclass constructor runs and before
     * any field is assigned. A null argument throws.
     */
    public GiftListCheckPopupView(Context context, String selectStr, Function1<? super String, Unit> function) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context1");
        Intrinsics.checkNotNullParameter(selectStr, "selectStr");
        Intrinsics.checkNotNullParameter(function, "function");
        this.context = context;
        this.selectStr = selectStr;
        this.function = (Function1<String, Unit>) function;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_gift_list_check;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binds the view the superclass already inflated from getImplLayoutId instead of inflating
        // a new one. The layout must therefore contain the allText, giveText and receiveText views
        // used below.
        DialogGiftListCheckBinding bind = DialogGiftListCheckBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(bind, "bind(popupImplView)");
        binding = bind;
        DialogGiftListCheckBinding dialogGiftListCheckBinding = null;
        if (bind == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            bind = null;
        }
        // The highlight depends on exact string equality between the displayed text and selectStr.
        // For example, with selectStr "我送Ta" only giveText is recolored when it shows exactly
        // "我送Ta". If selectStr matches none of the three texts, nothing is highlighted.
        if (Intrinsics.areEqual(bind.allText.getText().toString(), selectStr)) {
            DialogGiftListCheckBinding dialogGiftListCheckBinding2 = binding;
            if (dialogGiftListCheckBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogGiftListCheckBinding2 = null;
            }
            // Only a matching view is recolored. The other options keep the color set by the
            // layout.
            dialogGiftListCheckBinding2.allText.setTextColor(-11702301);
        }
        DialogGiftListCheckBinding dialogGiftListCheckBinding3 = binding;
        if (dialogGiftListCheckBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogGiftListCheckBinding3 = null;
        }
        if (Intrinsics.areEqual((Object) dialogGiftListCheckBinding3.giveText.getText().toString(), (Object) selectStr)) {
            DialogGiftListCheckBinding dialogGiftListCheckBinding4 = binding;
            if (dialogGiftListCheckBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogGiftListCheckBinding4 = null;
            }
            dialogGiftListCheckBinding4.giveText.setTextColor(-11702301);
        }
        DialogGiftListCheckBinding dialogGiftListCheckBinding5 = binding;
        if (dialogGiftListCheckBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogGiftListCheckBinding5 = null;
        }
        if (Intrinsics.areEqual((Object) dialogGiftListCheckBinding5.receiveText.getText().toString(), (Object) selectStr)) {
            DialogGiftListCheckBinding dialogGiftListCheckBinding6 = binding;
            if (dialogGiftListCheckBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogGiftListCheckBinding6 = null;
            }
            dialogGiftListCheckBinding6.receiveText.setTextColor(-11702301);
        }
        DialogGiftListCheckBinding dialogGiftListCheckBinding7 = binding;
        if (dialogGiftListCheckBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogGiftListCheckBinding7 = null;
        }
        TextView allText = dialogGiftListCheckBinding7.allText;
        Intrinsics.checkNotNullExpressionValue(allText, "vb.all");
        // Each of the three options uses the same handler shape with a different hard-coded label.
        // A label changed here must also match the layout text, or the highlight in onCreate stops
        // finding it.
        FunctionExtKt.setClickListener(allText, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Re-picking the active option does not notify the caller. The comparison reads
                // selectStr when the tap happens, not the value captured in onCreate.
                if (!Intrinsics.areEqual(GiftListCheckPopupView.this.getSelectStr(), "全部")) {
                    Function1<String, Unit> function = GiftListCheckPopupView.this.getFunction();
                    function.invoke("全部");
                }
                // Runs after the callback, so the callback sees the popup still showing.
                GiftListCheckPopupView.this.dismiss();
                return Unit.INSTANCE;
            }
        });
        DialogGiftListCheckBinding dialogGiftListCheckBinding8 = binding;
        if (dialogGiftListCheckBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogGiftListCheckBinding8 = null;
        }
        TextView giveText = dialogGiftListCheckBinding8.giveText;
        Intrinsics.checkNotNullExpressionValue(giveText, "vb.give");
        FunctionExtKt.setClickListener(giveText, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Same rule as the first handler: the callback is skipped when "我送Ta" is already
                // selected.
                if (!Intrinsics.areEqual(GiftListCheckPopupView.this.getSelectStr(), "我送Ta")) {
                    Function1<String, Unit> function = GiftListCheckPopupView.this.getFunction();
                    function.invoke("我送Ta");
                }
                GiftListCheckPopupView.this.dismiss();
                return Unit.INSTANCE;
            }
        });
        DialogGiftListCheckBinding dialogGiftListCheckBinding9 = binding;
        if (dialogGiftListCheckBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            dialogGiftListCheckBinding = dialogGiftListCheckBinding9;
        }
        TextView receiveText = dialogGiftListCheckBinding.receiveText;
        Intrinsics.checkNotNullExpressionValue(receiveText, "vb.receive");
        FunctionExtKt.setClickListener(receiveText, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Same rule for "Ta送我". The popup closes whether or not the callback ran.
                if (!Intrinsics.areEqual(GiftListCheckPopupView.this.getSelectStr(), "Ta送我")) {
                    Function1<String, Unit> function = GiftListCheckPopupView.this.getFunction();
                    function.invoke("Ta送我");
                }
                GiftListCheckPopupView.this.dismiss();
                return Unit.INSTANCE;
            }
        });
    }
}
