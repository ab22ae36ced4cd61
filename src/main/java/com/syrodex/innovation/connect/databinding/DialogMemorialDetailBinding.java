/*
 * Looks up the views of the dialog_memorial_detail layout by id and keeps them as final fields, so
 * callers reach each view without their own findViewById calls. Both inflate overloads inflate
 * that layout and hand its root to bind. bind can also be called directly on a root inflated
 * elsewhere, and it is where every lookup happens. bind stops at the first id it cannot find and
 * throws NullPointerException naming that id, so an instance exists only once all twenty-one child
 * views were found. An instance holds nothing but these view references.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * ViewBinding class generated for the memorial detail dialog layout.
 */
public final class DialogMemorialDetailBinding implements ViewBinding {
    /**
     * The view bind received, cast to ConstraintLayout; getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under an id constant read from androidx.camera.view.R rather than the app's own R
     * class, so the layout's view must carry that integer id for bind to succeed.
     */
    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView cancel;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView day;

    @NonNull
    public final TextView hour;

    @NonNull
    public final TextView minute;

    @NonNull
    public final TextView month;

    @NonNull
    public final EditText name;

    @NonNull
    public final ImageView quanshan;

    @NonNull
    public final FrameLayout remindTimeLayout;

    /**
     * A TagFlowLayout from the com.zhy flowlayout library, found under id tab_layout.
     */
    @NonNull
    public final TagFlowLayout tabLayout;

    @NonNull
    public final TextView tips;

    @NonNull
    public final ImageView tixing;

    /**
     * Holds the view whose id is title_label, not an id named title, so a search for title in the
     * layout XML will not find it.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView year;

    @NonNull
    public final ImageView yuangao;

    @NonNull
    public final TextView yuangaoMsg;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final ImageView detailIcon;

    public DialogMemorialDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView back,
            @NonNull ImageView cancel,
            @NonNull TextView confirm,
            @NonNull TextView content,
            @NonNull TextView day,
            @NonNull TextView hour,
            @NonNull TextView minute,
            @NonNull TextView month,
            @NonNull EditText name,
            @NonNull ImageView quanshan,
            @NonNull FrameLayout remindTimeLayout,
            @NonNull TagFlowLayout tabLayout,
            @NonNull TextView tips,
            @NonNull ImageView tixing,
            @NonNull TextView title,
            @NonNull TextView year,
            @NonNull ImageView yuangao,
            @NonNull TextView yuangaoMsg,
            @NonNull TextView detailText,
            @NonNull TextView headerTitle,
            @NonNull ImageView detailIcon) {
        this.rootView = rootView;
        this.back = back;
        this.cancel = cancel;
        this.confirm = confirm;
        this.content = content;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.month = month;
        this.name = name;
        this.quanshan = quanshan;
        this.remindTimeLayout = remindTimeLayout;
        this.tabLayout = tabLayout;
        this.tips = tips;
        this.tixing = tixing;
        this.title = title;
        this.year = year;
        this.yuangao = yuangao;
        this.yuangaoMsg = yuangaoMsg;
        this.detailText = detailText;
        this.headerTitle = headerTitle;
        this.detailIcon = detailIcon;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root without
     * casting.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater ignores the layout_ attributes on the layout's root element,
     * so the caller must give the root layout params if it needs them.
     */
    @NonNull
    public static DialogMemorialDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMemorialDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False keeps inflate returning the inflated root; with true it would return parent and
        // bind would search the wrong view. parent is still passed so the root gets layout params
        // generated by parent.
        View root = inflater.inflate(R.layout.dialog_memorial_detail, parent, false);
        // attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById is generic, so each view's type comes from the variable it is assigned to;
     * a view of another class under that id throws ClassCastException at the assignment.
     */
    @NonNull
    public static DialogMemorialDetailBinding bind(@NonNull View rootView) {
        // Set to the id about to be searched before each lookup, so that after a failed lookup it
        // still holds the id that was not found.
        int id;
        // Each null breaks out of this block, skipping the return and falling through to the
        // throw. Example: if cancel and tips are both absent, the search stops at cancel and
        // confirm onward are never looked up, so the message names cancel.
        missingId: {
            // findChildViewById looks among the descendants of rootView, not at rootView itself.
            id = androidx.camera.view.R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.cancel;
            ImageView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.day;
            TextView day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }

            id = R.id.hour;
            TextView hour = ViewBindings.findChildViewById(rootView, id);
            if (hour == null) {
                break missingId;
            }

            id = R.id.minute;
            TextView minute = ViewBindings.findChildViewById(rootView, id);
            if (minute == null) {
                break missingId;
            }

            id = R.id.month;
            TextView month = ViewBindings.findChildViewById(rootView, id);
            if (month == null) {
                break missingId;
            }

            id = R.id.name;
            EditText name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.quanshan;
            ImageView quanshan = ViewBindings.findChildViewById(rootView, id);
            if (quanshan == null) {
                break missingId;
            }

            id = R.id.remind_time_layout;
            FrameLayout remindTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (remindTimeLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TagFlowLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.tixing;
            ImageView tixing = ViewBindings.findChildViewById(rootView, id);
            if (tixing == null) {
                break missingId;
            }

            id = R.id.title_label;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.year;
            TextView year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            id = R.id.yuangao;
            ImageView yuangao = ViewBindings.findChildViewById(rootView, id);
            if (yuangao == null) {
                break missingId;
            }

            id = R.id.yuangao_msg;
            TextView yuangaoMsg = ViewBindings.findChildViewById(rootView, id);
            if (yuangaoMsg == null) {
                break missingId;
            }

            id = R.id.detail_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.header_title;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.detail_icon;
            ImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
            if (detailIcon == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout; it runs
            // only after all twenty-one lookups have succeeded.
            return new DialogMemorialDetailBinding((ConstraintLayout) rootView, back, cancel,
                    confirm, content, day, hour, minute, month, name, quanshan, remindTimeLayout,
                    tabLayout, tips, tixing, title, year, yuangao, yuangaoMsg, detailText,
                    headerTitle, detailIcon);
        }
        // This is reached only through a break above. getResourceName gives package:type/entry
        // form, e.g. com.syrodex.innovation.connect:id/cancel when cancel is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName throws Resources.NotFoundException instead if id has no resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
