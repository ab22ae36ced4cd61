/*
 * Binds a layout rooted at a ConstraintLayout that holds a LinearLayout, a RecyclerView and three
 * TextViews. inflate loads the layout and may attach it, and bind looks up the five children by id
 * and throws if any is missing.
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
 * 全局搜索联系人分区视图绑定。
 */
public final class FragmentGlobalSearchContactBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView contactList;

    /**
     * Stored from the emptyText parameter, the view bind finds last; field and parameter names
     * differ but refer to the same view.
     */
    @NonNull
    public final TextView resultCount;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView moreText;

    /**
     * Parameter order follows bind's lookup order; headerText and moreText are both TextViews, so
     * swapping them here or in bind compiles and exchanges the views.
     */
    public FragmentGlobalSearchContactBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView headerText,
            @NonNull LinearLayout headerLayout,
            @NonNull TextView moreText,
            @NonNull RecyclerView contactList,
            @NonNull TextView emptyText
    ) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.headerLayout = headerLayout;
        this.moreText = moreText;
        this.contactList = contactList;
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
     * @return FragmentGlobalSearchContactBinding 联系人分区绑定对象。
     */
    @NonNull
    public static FragmentGlobalSearchContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 创建绑定实例并按需挂载到父容器。
     *
     * @param inflater LayoutInflater 布局填充器。
     * @param parent ViewGroup 父容器。
     * @param attachToParent boolean 是否挂载到父容器。
     * @return FragmentGlobalSearchContactBinding 联系人分区绑定对象。
     */
    @NonNull
    public static FragmentGlobalSearchContactBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // inflate never attaches; addView does so when requested, and parent must then be
        // non-null, so bind always receives the layout root.
        View root = inflater.inflate(2131493375, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 根据已渲染布局初始化绑定实例。
     *
     * @param rootView View 联系人分区根视图。
     * @return FragmentGlobalSearchContactBinding 联系人分区绑定对象。
     */
    @NonNull
    public static FragmentGlobalSearchContactBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This id is not looked up by the event binding; the next two are shared with it.
            id = 2131296879;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = 2131296884;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // The event binding looks up this same id and stores the result as headerText.
            id = 2131296888;
            TextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }

            // The list id comes from the xpopupext R class imported above, the same constant the
            // event binding uses for its list.
            id = R.id.recyclerView;
            RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
            if (contactList == null) {
                break missingId;
            }

            id = 2131297789;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The root is cast directly; a root that is not a ConstraintLayout throws
            // ClassCastException instead of the missing-view exception.
            return new FragmentGlobalSearchContactBinding(
                    (ConstraintLayout) rootView,
                    headerText,
                    headerLayout,
                    moreText,
                    contactList,
                    emptyText
            );
        }
        // id holds the value of the first lookup that returned null, e.g. the recyclerView
        // constant when all three header views exist but the list does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
