/*
 * onCreate binds the layout and attaches one handler per action. Each handler calls the static
 * dispatchSelection, which forwards to selectAndDismiss, so the callback always runs before the
 * popup closes. doAfterShow then adapts the menu to the constructor values: showType 1 hides line3
 * and the top button and relabels option3 and option4, and a positive istop relabels the top
 * button. option1 only dismisses and never calls the callback.
 */
package com.syrodex.innovation.connect.popup.todo;

import android.content.Context;
import android.view.View;

import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.DialogToDoMoreBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Bottom menu of actions on a to-do item. Each button sends a fixed code to callback and then
 * closes: next 0, done 1, delete 2, top 3, the codes ToDoFragment reads.
 */
public final class ToDoMorePopupView extends BaseBottomPopupView {

    public DialogToDoMoreBinding binding;
    public int showType;
    /**
     * Only its sign matters: any value above zero switches the top button's label in doAfterShow.
     * It is final, so unlike showType it has no setter.
     */
    public final long istop;


    public Function1<? super Integer,Unit> callback;
    public Context context1;

    public ToDoMorePopupView(Context context1, int showType, long istop, Function1<? super Integer,Unit> callback) {
        super(context1);
        this.context1 = context1;
        this.showType = showType;
        this.istop = istop;
        this.callback = callback;
    }

    public final Context getContext1() {
        return this.context1;
    }

    public final void setContext1(Context context1) {
        this.context1 = context1;
    }

    /**
     * The stored callback accepts Integer or a supertype of it, so the narrowed type matches how
     * selectAndDismiss feeds it Integer values.
     */
    @SuppressWarnings("unchecked")
    public final Function1<Integer,Unit> getCallback() {
        return (Function1<Integer,Unit>) this.callback;
    }

    public final void setCallback(Function1<? super Integer,Unit> callback) {
        this.callback = callback;
    }

    public final int getShowType() {
        return this.showType;
    }

    public final void setShowType(int showType) {
        this.showType = showType;
    }

    public final long getIstop() {
        return this.istop;
    }


    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getImplLayoutId() {
        return 2131493327;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // doAfterShow dereferences binding, so it relies on this having run first.
        DialogToDoMoreBinding bind = DialogToDoMoreBinding.bind(this.getPopupImplView());
        binding = bind;
        //完成
        FunctionExtKt.setClickListener(binding.option3, new DoneClick());
        //下一个
        FunctionExtKt.setClickListener(binding.option4, new NextClick());
        //置顶
        FunctionExtKt.setClickListener(binding.top, new TopClick());
        //删除
        FunctionExtKt.setClickListener(binding.option2, new DeleteClick());

        // Cancel goes straight to dismiss, so the caller receives no code when the user backs out.
        binding.option1.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
        //完成界面
        if (showType == 1) {
            binding.line3.setVisibility(View.GONE);
            binding.option3.setText("\u53d6\u6d88\u5b8c\u6210");
            binding.top.setVisibility(View.GONE);
            binding.option4.setText("\u521b\u5efa\u4e0b\u4e00\u4e2a");
        }
        //置顶界面
        if (istop > 0) {
            binding.top.setText("\u53d6\u6d88\u7f6e\u9876");
        }
    }

    private void onCancelClick(View view) {
            dismiss();
    }

    /**
     * The super(1) arity matches Function1<View, Unit>. The four handler classes differ only in
     * the code they pass to dispatchSelection.
     */
    private class DeleteClick extends Lambda<Unit> implements Function1<View, Unit> {

        DeleteClick() {
            super(1);
        }

        @Override
        public Unit invoke(View view) {
            dispatchSelection(ToDoMorePopupView.this, 2);
            return Unit.INSTANCE;
        }
    }

    private class TopClick extends Lambda<Unit> implements Function1<View, Unit> {

        TopClick() {
            super(1);
        }

        @Override
        public Unit invoke(View view) {
            dispatchSelection(ToDoMorePopupView.this, 3);
            return Unit.INSTANCE;
        }
    }

    private class NextClick extends Lambda<Unit> implements Function1<View, Unit> {

        NextClick() {
            super(1);
        }

        @Override
        public Unit invoke(View view) {
            dispatchSelection(ToDoMorePopupView.this, 0);
            return Unit.INSTANCE;
        }
    }

    private class DoneClick extends Lambda<Unit> implements Function1<View, Unit> {
        DoneClick() {
            super(1);
        }

        @Override
        public Unit invoke(View view) {
            dispatchSelection(ToDoMorePopupView.this, 1);
            return Unit.INSTANCE;
        }
    }

    /**
     * This is the single entry point that every handler goes through, so every action shares the
     * same callback-then-dismiss order.
     */
    public static final void dispatchSelection(ToDoMorePopupView view, int selection) {
        view.selectAndDismiss(selection);
    }

    public final void selectAndDismiss(int selection) {
        // The code is boxed before the call because the callback takes Integer. dismiss follows,
        // so the popup is still showing while the caller handles the code.
        callback.invoke(Integer.valueOf(selection));
        dismiss();
    }

}
