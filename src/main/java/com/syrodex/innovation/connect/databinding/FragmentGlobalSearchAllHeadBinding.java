/*
 * Binds a layout whose root is a ConstraintLayout holding one required TextView; inflate loads the
 * layout and may add it to a parent, and bind finds the text view and builds the binding.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 全局搜索全部信息分区头部视图绑定。
 */
public final class FragmentGlobalSearchAllHeadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    public FragmentGlobalSearchAllHeadBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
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
     * @return FragmentGlobalSearchAllHeadBinding 分区头部绑定对象。
     */
    @NonNull
    public static FragmentGlobalSearchAllHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 创建绑定实例并按需挂载到父容器。
     *
     * @param inflater LayoutInflater 布局填充器。
     * @param parent ViewGroup 父容器。
     * @param attachToParent boolean 是否挂载到父容器。
     * @return FragmentGlobalSearchAllHeadBinding 分区头部绑定对象。
     */
    @NonNull
    public static FragmentGlobalSearchAllHeadBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent is applied by addView after inflation rather than passed to inflate, so
        // the returned view is the layout root that bind expects; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(2131493373, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 根据已渲染布局初始化绑定实例。
     *
     * @param rootView View 头部根视图。
     * @return FragmentGlobalSearchAllHeadBinding 分区头部绑定对象。
     */
    @NonNull
    public static FragmentGlobalSearchAllHeadBinding bind(@NonNull View rootView) {
        // The id comes from the R class of androidx.loader imported above, not from an app R
        // class; with a single view there is no labeled block, and a missing view is reported by
        // name right away.
        int id = R.id.text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return new FragmentGlobalSearchAllHeadBinding((ConstraintLayout) rootView, titleText);
    }
}
