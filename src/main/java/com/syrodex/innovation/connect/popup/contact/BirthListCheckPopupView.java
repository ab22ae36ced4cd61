/*
 * A drop-down popup with a partial shadow that offers a fixed set of numeric options: "all", 7,
 * 10, 15, 30, 90 and 365. onCreate binds the layout, colours the option that matches the current
 * index, and wires every option to selectIndex with that option's value. selectIndex reports a
 * changed choice to the callback and then closes the popup. The index is supplied at construction
 * and may be replaced with setIndex, but it only affects the highlight if set before onCreate
 * runs.
 */
package com.syrodex.innovation.connect.popup.contact;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.DialogBirthListCheckBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BirthListCheckPopupView extends PartShadowPopupView {

    /**
     * Holds the value chosen when the popup was opened. onCreate reads it once to pick the
     * highlighted option, and selectIndex compares against it; it is never updated on a tap.
     */
    public int index;
    public final Function1<Integer, Unit> function;
    public final Context context;

    public DialogBirthListCheckBinding binding;

    @SuppressWarnings("unchecked")
    public BirthListCheckPopupView(Context context, int index, Function1<? super Integer, Unit> function) {
        super(context);

        this.context = context;
        this.index = index;
        // This unchecked cast narrows the wildcard type, which holds because the callback is only
        // ever passed Integer values.
        this.function = (Function1<Integer, Unit>) function;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_birth_list_check;
    }


    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // getPopupImplView is the view inflated from getImplLayoutId, so binding has to happen
        // after super.onCreate.
        binding = DialogBirthListCheckBinding.bind(getPopupImplView());

        // The case order doesn't matter here. For example, index 0 or 12 both land in default and
        // highlight "all", while 30 highlights select30.
        switch (index){
            // Any index without its own option highlights "all"
            default:
                binding.selectAll.setTextColor(0xFF4D6FE3);
                break;

            case 7:
                binding.select7.setTextColor(0xFF4D6FE3);
                break;

            case 10:
                binding.select10.setTextColor(0xFF4D6FE3);
                break;

            case 15:
                binding.select15.setTextColor(0xFF4D6FE3);
                break;

            case 30:
                binding.select30.setTextColor(0xFF4D6FE3);
                break;

            case 90:
                binding.select90.setTextColor(0xFF4D6FE3);
                break;

            case 365:
                binding.select365.setTextColor(0xFF4D6FE3);
                break;
        }



        // "All" reports 0. If the popup opened with an unlisted index such as 12, "all" is
        // highlighted, yet tapping it still fires the callback because 12 != 0.
        FunctionExtKt.setClickListener(binding.selectAll, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View View) {
                selectIndex(0);
                return Unit.INSTANCE;
            }
        });

        FunctionExtKt.setClickListener(binding.select7, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View View) {
                selectIndex(7);
                return Unit.INSTANCE;
            }
        });

        FunctionExtKt.setClickListener(binding.select10, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View View) {
                selectIndex(10);
                return Unit.INSTANCE;
            }
        });

        FunctionExtKt.setClickListener(binding.select15, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View View) {
                selectIndex(15);
                return Unit.INSTANCE;
            }
        });

        FunctionExtKt.setClickListener(binding.select30, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View View) {
                selectIndex(30);
                return Unit.INSTANCE;
            }
        });

        FunctionExtKt.setClickListener(binding.select90, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View View) {
                selectIndex(90);
                return Unit.INSTANCE;
            }
        });

        FunctionExtKt.setClickListener(binding.select365, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View View) {
                selectIndex(365);
                return Unit.INSTANCE;
            }
        });


    }

    /**
     * Tapping the option that is already chosen only dismisses. For example, with index 30,
     * tapping 30 skips the callback. The popup is dismissed on every path.
     */
    public final void selectIndex(int newIndex){
        if(index != newIndex)
            function.invoke(newIndex);
        dismiss();
    }

    public final int getIndex() {
        return index;
    }

    /**
     * Changing the index after onCreate does not recolour the options; it only changes what
     * selectIndex compares against.
     */
    public final void setIndex(int index) {
        this.index = index;
    }

    public final Function1<Integer, Unit> getFunction() {
        return function;
    }



}
