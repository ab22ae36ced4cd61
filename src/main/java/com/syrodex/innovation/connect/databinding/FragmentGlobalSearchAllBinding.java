/*
 * Wraps the views of one inflated layout, rooted at a NestedScrollView, as typed final fields so
 * callers need no repeated lookups. inflate loads the layout resource and may add it to a parent,
 * then hands the root to bind. bind finds each required child by id in a fixed order, casts the
 * root and passes everything to the constructor. The children form four groups, each with a
 * RecyclerView, two ImageViews and two TextViews, three of them also with a plain View, plus a
 * LinearLayout and TextView outside the groups. Any absent child makes bind throw instead of
 * returning a binding.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 全局搜索“全部”页面内容视图绑定。
 */
public final class FragmentGlobalSearchAllBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot; bind passes the same NestedScrollView object for
     * scrollView as well, so both fields refer to one view.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final RecyclerView toDoLayout;

    @NonNull
    public final ImageView toDoMoreIv;

    @NonNull
    public final ImageView toDoTitleIv;

    @NonNull
    public final ImageView summaryTitleIv;

    @NonNull
    public final TextView toDoTitle;

    @NonNull
    public final TextView toDoMoreTv;

    @NonNull
    public final View toDoSpace;

    @NonNull
    public final RecyclerView contactLayout;

    @NonNull
    public final ImageView contactTitleIv;

    @NonNull
    public final ImageView contactMoreIv;

    @NonNull
    public final TextView contactTitle;

    @NonNull
    public final TextView contactMoreTv;

    @NonNull
    public final View contactSpace;

    /**
     * Filled from the firstHeader parameter, which bind finds under the same id that
     * FragmentGlobalSearchContactBinding and FragmentGlobalSearchEventBinding store as
     * headerLayout.
     */
    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView eventLayout;

    @NonNull
    public final ImageView eventTitleIv;

    @NonNull
    public final ImageView eventMoreIv;

    @NonNull
    public final TextView eventTitle;

    @NonNull
    public final TextView eventMoreTv;

    /**
     * Filled from secondTitle, found under the id that the contact binding stores as moreText and
     * the event binding as headerText.
     */
    @NonNull
    public final TextView emptyTv;

    @NonNull
    public final View eventSpace;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView summaryLayout;

    @NonNull
    public final ImageView summaryMoreIv;

    @NonNull
    public final TextView summaryTitle;

    @NonNull
    public final TextView summaryMoreTv;

    public FragmentGlobalSearchAllBinding(
            @NonNull NestedScrollView rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView firstList,
            @NonNull ImageView firstIcon,
            @NonNull TextView firstTitle,
            @NonNull View firstDivider,
            @NonNull TextView firstMore,
            @NonNull ImageView firstArrow,
            @NonNull LinearLayout firstHeader,
            @NonNull TextView secondTitle,
            @NonNull RecyclerView secondList,
            @NonNull ImageView secondIcon,
            @NonNull TextView secondMore,
            @NonNull View secondDivider,
            @NonNull TextView secondCount,
            @NonNull ImageView secondArrow,
            @NonNull NestedScrollView scrollView,
            @NonNull RecyclerView thirdList,
            @NonNull ImageView thirdIcon,
            @NonNull TextView thirdTitle,
            @NonNull TextView thirdMore,
            @NonNull ImageView fourthIcon,
            @NonNull RecyclerView fourthList,
            @NonNull ImageView fourthArrow,
            @NonNull TextView fourthTitle,
            @NonNull View fourthDivider,
            @NonNull TextView fourthMore,
            @NonNull ImageView fourthBadge
    ) {
        this.rootView = rootView;
        this.constraintLayout = contentLayout;
        // contact fields take firstList through firstArrow, emptyLayout and emptyTv take
        // firstHeader and secondTitle, event fields take secondList through secondArrow,
        // summaryLayout through summaryTitle take the third group, and summaryTitleIv plus the
        // to-do fields take the fourth.
        this.contactLayout = firstList;
        this.contactMoreIv = firstIcon;
        this.contactMoreTv = firstTitle;
        this.contactSpace = firstDivider;
        this.contactTitle = firstMore;
        this.contactTitleIv = firstArrow;
        this.emptyLayout = firstHeader;
        this.emptyTv = secondTitle;
        this.eventLayout = secondList;
        this.eventMoreIv = secondIcon;
        this.eventMoreTv = secondMore;
        this.eventSpace = secondDivider;
        this.eventTitle = secondCount;
        this.eventTitleIv = secondArrow;
        this.scrollView = scrollView;
        this.summaryLayout = thirdList;
        this.summaryMoreIv = thirdIcon;
        this.summaryMoreTv = thirdTitle;
        this.summaryTitle = thirdMore;
        this.summaryTitleIv = fourthIcon;
        this.toDoLayout = fourthList;
        this.toDoMoreIv = fourthArrow;
        this.toDoMoreTv = fourthTitle;
        this.toDoSpace = fourthDivider;
        this.toDoTitle = fourthMore;
        this.toDoTitleIv = fourthBadge;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        // Returns the NestedScrollView stored at construction, the same object as scrollView.
        return rootView;
    }

    /**
     * 使用布局填充器创建绑定实例。
     *
     * @param inflater LayoutInflater 布局填充器。
     * @return FragmentGlobalSearchAllBinding 页面绑定对象。
     */
    @NonNull
    public static FragmentGlobalSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the root gets no layout params
        // from a container and stays detached until the caller places it.
        return inflate(inflater, null, false);
    }

    /**
     * 创建绑定实例并按需挂载到父容器。
     *
     * @param inflater LayoutInflater 布局填充器。
     * @param parent ViewGroup 父容器。
     * @param attachToParent boolean 是否挂载到父容器。
     * @return FragmentGlobalSearchAllBinding 页面绑定对象。
     */
    @NonNull
    public static FragmentGlobalSearchAllBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The third argument is always false so that inflate returns the layout root itself; with
        // true LayoutInflater returns the parent instead, and bind would search the wrong view.
        // Passing parent still lets LayoutInflater build layout params for the root from it.
        View root = inflater.inflate(2131493372, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly; the root is added before bind looks up its children.
        if (attachToParent) {
            parent.addView(root);
        }
        // A lookup failure in bind surfaces here as a NullPointerException, and when
        // attachToParent was true the root has already been added to parent by then.
        return bind(root);
    }

    /**
     * 根据已渲染布局初始化绑定实例。
     *
     * @param rootView View 页面根视图。
     * @return FragmentGlobalSearchAllBinding 页面绑定对象。
     */
    @NonNull
    public static FragmentGlobalSearchAllBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed, for the error message below.
        int id;
        // Every failed lookup breaks out of this block, skipping the return and falling through to
        // the throw; the block only completes by returning the new binding.
        missingId:
        {
            // Lookups run in a fixed order and stop at the first missing view, so only the first
            // absent id is reported even if several are missing. findChildViewById returns null
            // when no descendant of rootView carries the id.
            id = 2131296662;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131296672;
            RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
            if (firstList == null) {
                break missingId;
            }

            id = 2131296673;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = 2131296674;
            TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
            if (firstTitle == null) {
                break missingId;
            }

            id = 2131296677;
            View firstDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstDivider == null) {
                break missingId;
            }

            id = 2131296679;
            TextView firstMore = ViewBindings.findChildViewById(rootView, id);
            if (firstMore == null) {
                break missingId;
            }

            id = 2131296680;
            ImageView firstArrow = ViewBindings.findChildViewById(rootView, id);
            if (firstArrow == null) {
                break missingId;
            }

            id = 2131296884;
            LinearLayout firstHeader = ViewBindings.findChildViewById(rootView, id);
            if (firstHeader == null) {
                break missingId;
            }

            id = 2131296888;
            TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
            if (secondTitle == null) {
                break missingId;
            }

            id = 2131296929;
            RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            id = 2131296930;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = 2131296931;
            TextView secondMore = ViewBindings.findChildViewById(rootView, id);
            if (secondMore == null) {
                break missingId;
            }

            id = 2131296934;
            View secondDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondDivider == null) {
                break missingId;
            }

            id = 2131296940;
            TextView secondCount = ViewBindings.findChildViewById(rootView, id);
            if (secondCount == null) {
                break missingId;
            }

            id = 2131296941;
            ImageView secondArrow = ViewBindings.findChildViewById(rootView, id);
            if (secondArrow == null) {
                break missingId;
            }

            // The root is not looked up but cast directly, which throws ClassCastException rather
            // than the missing-view exception if the layout root is not a NestedScrollView.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = 2131298062;
            RecyclerView thirdList = ViewBindings.findChildViewById(rootView, id);
            if (thirdList == null) {
                break missingId;
            }

            id = 2131298066;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = 2131298068;
            TextView thirdTitle = ViewBindings.findChildViewById(rootView, id);
            if (thirdTitle == null) {
                break missingId;
            }

            id = 2131298072;
            TextView thirdMore = ViewBindings.findChildViewById(rootView, id);
            if (thirdMore == null) {
                break missingId;
            }

            id = 2131298073;
            ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fourthIcon == null) {
                break missingId;
            }

            id = 2131298198;
            RecyclerView fourthList = ViewBindings.findChildViewById(rootView, id);
            if (fourthList == null) {
                break missingId;
            }

            id = 2131298200;
            ImageView fourthArrow = ViewBindings.findChildViewById(rootView, id);
            if (fourthArrow == null) {
                break missingId;
            }

            id = 2131298201;
            TextView fourthTitle = ViewBindings.findChildViewById(rootView, id);
            if (fourthTitle == null) {
                break missingId;
            }

            id = 2131298204;
            View fourthDivider = ViewBindings.findChildViewById(rootView, id);
            if (fourthDivider == null) {
                break missingId;
            }

            id = 2131298205;
            TextView fourthMore = ViewBindings.findChildViewById(rootView, id);
            if (fourthMore == null) {
                break missingId;
            }

            id = 2131298206;
            ImageView fourthBadge = ViewBindings.findChildViewById(rootView, id);
            if (fourthBadge == null) {
                break missingId;
            }

            // rootView is cast again here, and scrollView holds the same cast object, so the
            // binding's root and scrollView fields are one view.
            return new FragmentGlobalSearchAllBinding(
                    (NestedScrollView) rootView,
                    contentLayout,
                    firstList,
                    firstIcon,
                    firstTitle,
                    firstDivider,
                    firstMore,
                    firstArrow,
                    firstHeader,
                    secondTitle,
                    secondList,
                    secondIcon,
                    secondMore,
                    secondDivider,
                    secondCount,
                    secondArrow,
                    scrollView,
                    thirdList,
                    thirdIcon,
                    thirdTitle,
                    thirdMore,
                    fourthIcon,
                    fourthList,
                    fourthArrow,
                    fourthTitle,
                    fourthDivider,
                    fourthMore,
                    fourthBadge
            );
        }
        // Reached only through a break; id holds the value assigned just before the failing
        // lookup. For example, if every view up to secondIcon exists but the next lookup returns
        // null, id is the value set for secondMore and getResourceName turns it into that
        // resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException with the resource name appended,
        // the same exception type the other bindings use for this case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
