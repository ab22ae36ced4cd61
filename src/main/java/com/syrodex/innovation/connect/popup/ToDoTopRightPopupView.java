/*
 * Shows an attached menu with two actions, switching the to-do list and entering batch mode, each
 * run through a callback given at construction. onCreate caches the views, doAfterShow hides or
 * shows the batch controls from the view model's loaded flag, and onShow applies any text queued
 * by setTopText. Both actions close the popup after running their callback.
 */
package com.syrodex.innovation.connect.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import com.lxj.xpopup.core.AttachPopupView;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.view.todo.ToDoViewModel;

import kotlin.Unit;

/**
  代办视图
 */
public final class ToDoTopRightPopupView extends AttachPopupView {
    public final Context context;
    public final ToDoViewModel viewModel;
    /**
     * Run when the list-switch text is tapped, before the popup closes and its label is flipped.
     */
    public final Function0<Unit> changeList;
    public final Function0<Unit> changeBatch;
    public TextView batchButton;
    public ImageView batchIcon;
    public TextView topText;
    /**
     * Holds text queued by setTopText until the next onShow; it is cleared once applied, so each
     * value is shown once.
     */
    public String pendingTopText;

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_layout_to_do_right_top;
    }

    public ToDoTopRightPopupView(Context context1, ToDoViewModel vm, Function0<Unit> changeList, Function0<Unit> changeBatch) {
        super(context1);
        this.context = context1;
        this.viewModel = vm;
        this.changeList = changeList;
        this.changeBatch = changeBatch;
    }

    

    @Override
    public void doAfterShow() {
        // The batch button and icon are hidden when the view model reports the list loaded, and
        // shown otherwise; the null checks cover a call made before onCreate has cached them.
        if (this.viewModel.isListLoaded()) {
            TextView button = this.batchButton;
            if (button != null) {
                button.setVisibility(View.GONE);
            }

            ImageView icon = this.batchIcon;
            if (icon != null) {
                icon.setVisibility(View.GONE);
            }
        } else {
            TextView button = this.batchButton;
            if (button != null) {
                button.setVisibility(View.VISIBLE);
            }

            ImageView icon = this.batchIcon;
            if (icon != null) {
                icon.setVisibility(View.VISIBLE);
            }
        }

        super.doAfterShow();
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // The views are stored in fields so doAfterShow and onShow can reach them on later shows.
        TextView batchView = (TextView) this.findViewById(R.id.tv_batch);
        batchView.setOnClickListener((v) -> {
                    onBatchClick(this, v);
                }
        );
        this.batchButton = batchView;
        this.batchIcon = (ImageView)this.findViewById(R.id.imageView17);
        TextView it = (TextView) this.findViewById(R.id.tv_change);
        it.setOnClickListener((v) -> {
                onListClick(this, it, v);
            }
        );

        this.topText = it;
    }

    @Override
    public void onShow() {
        // Text queued before the views existed is applied here, then dropped.
        String text = this.pendingTopText;
        if (text != null) {
            TextView view = this.topText;
            if (view != null) {
                view.setText((CharSequence) text);
            }

            this.pendingTopText = null;
        }

        super.onShow();
    }

    /**
     * Safe to call before the popup is built, since the text is applied in onShow rather than
     * right away.
     */
    public final void setTopText(String s) {
        this.pendingTopText = s;
    }

    public final Context getContext1() {
        return this.context;
    }

    public final ToDoViewModel getVm() {
        return this.viewModel;
    }

    public final Function0<Unit> getChangeList() {
        return this.changeList;
    }

    public final Function0<Unit> getChangeBatch() {
        return this.changeBatch;
    }

    public static final void onBatchClick(ToDoTopRightPopupView popup, View it) {
        popup.changeBatch.invoke();
        popup.dismiss();
    }
    /**
     * After running the callback and closing, the label toggles between the two list names: 我的待办
     * becomes 已完成待办, and any other text becomes 我的待办.
     */
    public static final void onListClick(ToDoTopRightPopupView popup, TextView tv, View it) {

        popup.changeList.invoke();
        popup.dismiss();
        tv.setText((CharSequence) (Intrinsics.areEqual(tv.getText(), "我的待办") ? "已完成待办" : "我的待办"));
    }
}
