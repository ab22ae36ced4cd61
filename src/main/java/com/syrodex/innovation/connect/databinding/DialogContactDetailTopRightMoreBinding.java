/*
 * Gives typed access to a "more options" popup layout made of a ConstraintLayout root that holds
 * icon and label pairs, a background view, a spacer and a triangle marker. inflate builds the tree
 * and passes the root to bind, which looks up sixteen children in a fixed order and throws on the
 * first absent one. A binding built by bind therefore holds seventeen non-null references: the
 * root and every child. Callers read the fields to set text, icons and click handling after bind
 * returns.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class DialogContactDetailTopRightMoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView attachedListContainer;

    @NonNull
    public final ImageView autoRefreshValue;

    @NonNull
    public final TextView backgroundImgSelectedIndicator;

    /**
     * Typed as plain View, so any widget class under this id is accepted.
     */
    @NonNull
    public final View blurMaskImgView;

    @NonNull
    public final ImageView bold;

    @NonNull
    public final TextView dateGroup;

    @NonNull
    public final ImageView draShadowView;

    @NonNull
    public final TextView eraserBtn;

    @NonNull
    public final ImageView exitFullscrBtn;

    @NonNull
    public final TextView exitFullscrBtnLabel;

    @NonNull
    public final ImageView groupCasino;

    @NonNull
    public final TextView groupProfileLink;

    @NonNull
    public final ImageView optionIcon;

    @NonNull
    public final TextView optionLabel;

    /**
     * A Space, so only its size takes part in the layout.
     */
    @NonNull
    public final Space horizontal;

    @NonNull
    public final ImageView triangle;

    /**
     * Only assigns the references and checks nothing; the non-null guarantee holds only for
     * instances made by bind or inflate.
     */
    public DialogContactDetailTopRightMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView attachedListContainer, @NonNull ImageView autoRefreshValue,
            @NonNull TextView backgroundImgSelectedIndicator, @NonNull View blurMaskImgView, @NonNull ImageView bold,
            @NonNull TextView dateGroup, @NonNull ImageView draShadowView, @NonNull TextView eraserBtn,
            @NonNull ImageView exitFullscrBtn, @NonNull TextView exitFullscrBtnLabel, @NonNull ImageView groupCasino,
            @NonNull TextView groupProfileLink, @NonNull ImageView optionIcon, @NonNull TextView optionLabel,
            @NonNull Space horizontal, @NonNull ImageView triangle) {
        this.rootView = rootView;
        this.attachedListContainer = attachedListContainer;
        this.autoRefreshValue = autoRefreshValue;
        this.backgroundImgSelectedIndicator = backgroundImgSelectedIndicator;
        this.blurMaskImgView = blurMaskImgView;
        this.bold = bold;
        this.dateGroup = dateGroup;
        this.draShadowView = draShadowView;
        this.eraserBtn = eraserBtn;
        this.exitFullscrBtn = exitFullscrBtn;
        this.exitFullscrBtnLabel = exitFullscrBtnLabel;
        this.groupCasino = groupCasino;
        this.groupProfileLink = groupProfileLink;
        this.optionIcon = optionIcon;
        this.optionLabel = optionLabel;
        this.horizontal = horizontal;
        this.triangle = triangle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Runs sixteen lookups, each nested in the success branch of the one before, so a lookup only
     * happens once every earlier child has been found.
     */
    @NonNull
    public static DialogContactDetailTopRightMoreBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // The id is stored before each search so that, on failure, the exception names exactly
            // the view that was not found.
            id = 2131296424;
            ImageView attachedListContainer = ViewBindings.findChildViewById(view, 2131296424);
            if (attachedListContainer != null) {
                id = 2131296425;
                ImageView autoRefreshValue = ViewBindings.findChildViewById(view, 2131296425);
                if (autoRefreshValue != null) {
                    id = 2131296426;
                    TextView backgroundImgSelectedIndicator = ViewBindings.findChildViewById(view, 2131296426);
                    if (backgroundImgSelectedIndicator != null) {
                        // Uses R.id.bg from the imported library R class; like the literals, only
                        // its int value is used in the search.
                        id = R.id.bg;
                        View blurMaskImgView = ViewBindings.findChildViewById(view, R.id.bg);
                        if (blurMaskImgView != null) {
                            id = 2131296736;
                            // The variable types fix the expected classes: a view found under an
                            // id but of another class fails with ClassCastException at the
                            // assignment, not with the missing-view exception.
                            ImageView bold = ViewBindings.findChildViewById(view, 2131296736);
                            if (bold != null) {
                                id = 2131296741;
                                TextView dateGroup = ViewBindings.findChildViewById(view, 2131296741);
                                if (dateGroup != null) {
                                    id = 2131296799;
                                    ImageView draShadowView = ViewBindings.findChildViewById(view, 2131296799);
                                    if (draShadowView != null) {
                                        id = 2131296801;
                                        TextView eraserBtn = ViewBindings.findChildViewById(view, 2131296801);
                                        if (eraserBtn != null) {
                                            id = 2131297034;
                                            ImageView exitFullscrBtn = ViewBindings.findChildViewById(view, 2131297034);
                                            if (exitFullscrBtn != null) {
                                                id = 2131297041;
                                                TextView exitFullscrBtnLabel = ViewBindings.findChildViewById(view, 2131297041);
                                                if (exitFullscrBtnLabel != null) {
                                                    id = 2131297184;
                                                    ImageView groupCasino = ViewBindings.findChildViewById(view, 2131297184);
                                                    if (groupCasino != null) {
                                                        id = 2131297185;
                                                        TextView groupProfileLink = ViewBindings.findChildViewById(view, 2131297185);
                                                        if (groupProfileLink != null) {
                                                            id = 2131297379;
                                                            ImageView optionIcon = ViewBindings.findChildViewById(view, 2131297379);
                                                            if (optionIcon != null) {
                                                                id = 2131297382;
                                                                TextView optionLabel = ViewBindings.findChildViewById(view, 2131297382);
                                                                if (optionLabel != null) {
                                                                    id = 2131297982;
                                                                    // A view under this id that is not a Space fails the
                                                                    // cast here even though it exists.
                                                                    Space horizontal = ViewBindings.findChildViewById(view, 2131297982);
                                                                    if (horizontal != null) {
                                                                        id = R.id.triangle;
                                                                        // The last lookup; only when it succeeds is the
                                                                        // binding built, so the root cast in the next
                                                                        // statement is checked after all children.
                                                                        ImageView triangle = ViewBindings.findChildViewById(view, R.id.triangle);
                                                                        if (triangle != null) {
                                                                            // A root that is not a ConstraintLayout throws
                                                                            // ClassCastException here, after every child lookup
                                                                            // has passed.
                                                                            return new DialogContactDetailTopRightMoreBinding((ConstraintLayout) view, attachedListContainer, autoRefreshValue, backgroundImgSelectedIndicator, blurMaskImgView, bold, dateGroup, draShadowView, eraserBtn, exitFullscrBtn, exitFullscrBtnLabel, groupCasino, groupProfileLink, optionIcon, optionLabel, horizontal, triangle);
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
                            }
                        }
                    }
                }
            }
        }
        // Example: if every child up to optionLabel is found but the Space is missing, id holds
        // 2131297982 and the message carries that id's resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * No parent is given, so the root gets no parent layout params and is left unattached for the
     * caller to add.
     */
    @NonNull
    public static DialogContactDetailTopRightMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactDetailTopRightMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached only through the explicit addView below, so it is never added
        // twice; a null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(2131493136, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
