/*
 * Gives typed access to a profile-style card layout: a ConstraintLayout root with a location icon
 * and text fields for age, city, distance, points, replies, stars and a title. inflate builds the
 * card and passes the root to bind, which finds ten children in a fixed order and throws on the
 * first one absent. A binding from bind therefore holds eleven non-null references that callers
 * fill with text after binding.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogContactFiledGuideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView age;

    @NonNull
    public final TextView city;

    @NonNull
    public final ImageView localIcon;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final TextView distance;

    @NonNull
    public final TextView point;

    @NonNull
    public final TextView reply;

    @NonNull
    public final TextView replyText;

    @NonNull
    public final TextView star;

    @NonNull
    public final TextView title;

    /**
     * Only stores the views; no check runs here, so the non-null guarantee applies only to
     * bindings created by bind or inflate.
     */
    public DialogContactFiledGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView age,
            @NonNull TextView city, @NonNull ImageView localIcon, @NonNull TextView cityText,
            @NonNull TextView distance, @NonNull TextView point, @NonNull TextView reply,
            @NonNull TextView replyText, @NonNull TextView star, @NonNull TextView title) {
        this.rootView = rootView;
        this.age = age;
        this.city = city;
        this.localIcon = localIcon;
        this.cityText = cityText;
        this.distance = distance;
        this.point = point;
        this.reply = reply;
        this.replyText = replyText;
        this.star = star;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup is nested inside the previous success, so searching stops at the first missing
     * child and its id, already stored, names it in the exception.
     */
    @NonNull
    public static DialogContactFiledGuideBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // Library R fields and plain int literals are mixed as ids; the search uses only the
            // int value.
            id = 2131296562;
            TextView age = ViewBindings.findChildViewById(view, 2131296562);
            if (age != null) {
                id = 2131296805;
                TextView city = ViewBindings.findChildViewById(view, 2131296805);
                if (city != null) {
                    id = 2131297164;
                    // The only image view in the card; the variable type makes a non-ImageView
                    // under this id fail with ClassCastException instead of the missing-view
                    // exception.
                    ImageView localIcon = ViewBindings.findChildViewById(view, 2131297164);
                    if (localIcon != null) {
                        id = 2131298118;
                        TextView cityText = ViewBindings.findChildViewById(view, 2131298118);
                        if (cityText != null) {
                            id = R.id.text2;
                            // The distance field is looked up under R.id.text2, so the field name
                            // and the id name differ; go by the id when editing the layout.
                            TextView distance = ViewBindings.findChildViewById(view, R.id.text2);
                            if (distance != null) {
                                id = 2131298122;
                                TextView point = ViewBindings.findChildViewById(view, 2131298122);
                                if (point != null) {
                                    id = 2131298123;
                                    TextView reply = ViewBindings.findChildViewById(view, 2131298123);
                                    if (reply != null) {
                                        id = 2131298124;
                                        TextView replyText = ViewBindings.findChildViewById(view, 2131298124);
                                        if (replyText != null) {
                                            id = 2131298125;
                                            TextView star = ViewBindings.findChildViewById(view, 2131298125);
                                            if (star != null) {
                                                id = R.id.title;
                                                // The last lookup; its success leads straight to
                                                // construction, where a root that is not a
                                                // ConstraintLayout throws ClassCastException.
                                                TextView title = ViewBindings.findChildViewById(view, R.id.title);
                                                if (title != null) {
                                                    return new DialogContactFiledGuideBinding((ConstraintLayout) view, age, city, localIcon, cityText, distance, point, reply, replyText, star, title);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if age and city are found but the icon is not, id holds 2131297164 and the
        // message gives that id's resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * No parent is supplied, so the card gets no parent layout params and is not attached.
     */
    @NonNull
    public static DialogContactFiledGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactFiledGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is added to parent only in the explicit step below, which requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(2131493138, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
