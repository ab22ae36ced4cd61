/*
 * Binds one top item of the contact-analysis dialog: a FrameLayout root with a background view and
 * two TextViews, which bind finds in that order and exposes as public final fields. inflate
 * supplies the root view, and bind throws on the first child it cannot find.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class DialogContactAnalysisTopItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Typed as plain View despite its name, so any view type at that id passes the lookup.
     */
    @NonNull
    public final View bgImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView numText;

    public DialogContactAnalysisTopItemBinding(@NonNull FrameLayout rootView, @NonNull View bgImage,
        @NonNull TextView nameText, @NonNull TextView numText) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.nameText = nameText;
        this.numText = numText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogContactAnalysisTopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactAnalysisTopItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131493133, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block lets each null lookup jump to one shared throw with id still set to the
     * missing child's id. For example, a missing numText means bgImage and nameText were already
     * found.
     */
    @NonNull
    public static DialogContactAnalysisTopItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // R is com.lxj.xpopupext.R in this file, so this id comes from that class rather than
            // a literal.
            id = R.id.bg;
            View bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = 2131296753;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131297452;
            TextView numText = ViewBindings.findChildViewById(rootView, id);
            if (numText == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a FrameLayout, after all
            // three children were found.
            return new DialogContactAnalysisTopItemBinding((FrameLayout) rootView, bgImage, nameText, numText);
        }
        // getResourceName gives the failing id in package:type/entry form for the message, and
        // throws Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
