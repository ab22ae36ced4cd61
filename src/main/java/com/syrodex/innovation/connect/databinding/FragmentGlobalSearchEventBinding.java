/*
 * Binds a layout rooted at a ConstraintLayout with a LinearLayout, a RecyclerView and two
 * TextViews; inflate loads it and can attach it to a parent, and bind finds the four children by
 * id, throwing a NullPointerException that names the first one missing.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

/**
 * 全局搜索事件分区视图绑定。
 */
public final class FragmentGlobalSearchEventBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView eventList;

    /**
     * Set from the emptyText parameter, the last view bind finds.
     */
    @NonNull
    public final TextView resultCount;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView headerText;

    /**
     * Unlike the contact binding there is no moreText; the order headerLayout, headerText,
     * eventList, emptyText matches bind's lookups, and the two TextViews can be swapped without a
     * compile error.
     */
    public FragmentGlobalSearchEventBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout headerLayout,
            @NonNull TextView headerText,
            @NonNull RecyclerView eventList,
            @NonNull TextView emptyText
    ) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.headerText = headerText;
        this.eventList = eventList;
        this.resultCount = emptyText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * 使用布局填充器创建绑定实例。
     *
     * @param inflater LayoutInflater 布局填充器。
     * @return FragmentGlobalSearchEventBinding 事件分区绑定对象。
     */
    @NonNull
    public static FragmentGlobalSearchEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 创建绑定实例并按需挂载到父容器。
     *
     * @param inflater LayoutInflater 布局填充器。
     * @param parent ViewGroup 父容器。
     * @param attachToParent boolean 是否挂载到父容器。
     * @return FragmentGlobalSearchEventBinding 事件分区绑定对象。
     */
    @NonNull
    public static FragmentGlobalSearchEventBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false keeps inflate returning the layout root; attaching happens through addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131493376, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 根据已渲染布局初始化绑定实例。
     *
     * @param rootView View 事件分区根视图。
     * @return FragmentGlobalSearchEventBinding 事件分区绑定对象。
     */
    @NonNull
    public static FragmentGlobalSearchEventBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // These two ids are the constants the contact binding uses for headerLayout and
            // moreText, so the view that binding calls moreText is stored here as headerText.
            id = 2131296884;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131296888;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // Same xpopupext recyclerView id as the contact binding's list.
            id = R.id.recyclerView;
            RecyclerView eventList = ViewBindings.findChildViewById(rootView, id);
            if (eventList == null) {
                break missingId;
            }

            id = 2131297789;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            return new FragmentGlobalSearchEventBinding(
                    (ConstraintLayout) rootView,
                    headerLayout,
                    headerText,
                    eventList,
                    emptyText
            );
        }
        // Reached only by a break, with id set to the failed lookup's value; getResourceName turns
        // it into a full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
