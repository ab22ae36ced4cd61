/*
 * Binds the contact top import dialog layout: an import image and a close image on a
 * ConstraintLayout root. The inflate overloads inflate the layout and hand the root to bind. bind
 * looks up the import image and then the close image, and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogContactTopImportBinding implements ViewBinding {
    @NonNull
    public final ImageView closeImage;

    /**
     * The view found under this id must be an AppCompatImageView or a subclass of it, otherwise
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView importImage;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores the references as given, in the order root, import image, close image.
     */
    public DialogContactTopImportBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView importImage, @NonNull ImageView closeImage) {
        this.rootView = rootView;
        this.importImage = importImage;
        this.closeImage = closeImage;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogContactTopImportBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // The import image is checked first, so if both are absent, only its id is reported.
        missingId: {
            id = 2131297117;
            AppCompatImageView importImage = ViewBindings.findChildViewById(rootView, id);
            if (importImage == null) {
                break missingId;
            }

            id = 2131297118;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a root of another type throws
            // ClassCastException rather than a missing-view error.
            return new DialogContactTopImportBinding((ConstraintLayout) rootView, importImage,
                    closeImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogContactTopImportBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactTopImportBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root is returned, then adds it to parent when
        // asked. That step needs a non-null parent.
        View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.dialog_contact_top_import, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
