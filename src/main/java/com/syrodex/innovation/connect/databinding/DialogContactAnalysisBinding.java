/*
 * Binds the contact-analysis dialog layout. It inflates one layout resource, looks up twenty
 * required child views, and stores them as public final fields beside the root ConstraintLayout,
 * which is held in two fields. bind runs the lookups in a fixed order, returns once all are found,
 * and otherwise throws for the first missing id. Several ids come from library R classes
 * (androidx.camera.view, com.lxj.xpopupext, com.umeng.socialize.core) rather than literals.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogContactAnalysisBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView moreImage;

    /**
     * Same object as rootView; bind passes the root in both places, and this field is never looked
     * up by id.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final FrameLayout headerLayout;

    /**
     * Declared as plain View, like breathingLayout, shadowView and view2, so any view type at that
     * id is accepted and only View methods are available without a cast.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View breathingLayout;

    @NonNull
    public final View shadowView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ProgressBar topBallProgress;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvInfo2;

    @NonNull
    public final RecyclerView recyclerView2;

    @NonNull
    public final View view2;

    @NonNull
    public final ImageView arrowImage;

    /**
     * Looked up like the others, but its id comes from com.umeng.socialize.core's R class; the
     * view there must be a WebView.
     */
    @NonNull
    public final WebView webView;

    /**
     * Stores the arguments in declaration order without checks. bind, the caller shown, calls it
     * only after all twenty lookups succeed and passes the root as both rootView and
     * constraintLayout.
     */
    public DialogContactAnalysisBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
        @NonNull ImageView closeImage, @NonNull TextView titleText, @NonNull ImageView moreImage,
        @NonNull ConstraintLayout constraintLayout, @NonNull TextView nameText, @NonNull TextView summaryText,
        @NonNull FrameLayout headerLayout, @NonNull View lineView, @NonNull RecyclerView recyclerView,
        @NonNull View breathingLayout, @NonNull View shadowView, @NonNull ProgressBar progressBar,
        @NonNull LinearLayout linearLayout, @NonNull ProgressBar topBallProgress, @NonNull TextView tvInfo,
        @NonNull TextView tvInfo2, @NonNull RecyclerView recyclerView2, @NonNull View view2,
        @NonNull ImageView arrowImage, @NonNull WebView webView) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.titleText = titleText;
        this.moreImage = moreImage;
        this.constraintLayout = constraintLayout;
        this.nameText = nameText;
        this.summaryText = summaryText;
        this.headerLayout = headerLayout;
        this.lineView = lineView;
        this.recyclerView = recyclerView;
        this.breathingLayout = breathingLayout;
        this.shadowView = shadowView;
        this.progressBar = progressBar;
        this.linearLayout = linearLayout;
        this.topBallProgress = topBallProgress;
        this.tvInfo = tvInfo;
        this.tvInfo2 = tvInfo2;
        this.recyclerView2 = recyclerView2;
        this.view2 = view2;
        this.arrowImage = arrowImage;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogContactAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // false keeps the inflater from attaching, so it uses parent only for layout params. The
        // root is added below when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(2131493132, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup writes id first and breaks out of the labeled block on null, so the shared throw
     * after the block always reports the first child that is missing.
     */
    @NonNull
    public static DialogContactAnalysisBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // R is androidx.camera.view.R in this file, so this is that class's back id rather
            // than a literal.
            id = R.id.back;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = 2131296510;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = 2131296584;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131296585;
            ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) {
                break missingId;
            }

            // No lookup and no null check here, so this step cannot break out of the block. The
            // cast throws ClassCastException if the root is not a ConstraintLayout, before
            // nameText is looked up.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = 2131296805;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131296810;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = 2131297010;
            FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131297129;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = 2131297210;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131297274;
            View breathingLayout = ViewBindings.findChildViewById(rootView, id);
            if (breathingLayout == null) {
                break missingId;
            }

            id = 2131297307;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            // Fully qualified because R already names the camera library's class in this file; the
            // view must be a ProgressBar.
            id = com.lxj.xpopupext.R.id.loadProgress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131297413;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = 2131297671;
            ProgressBar topBallProgress = ViewBindings.findChildViewById(rootView, id);
            if (topBallProgress == null) {
                break missingId;
            }

            id = 2131298118;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = 2131298232;
            TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo2 == null) {
                break missingId;
            }

            id = 2131298245;
            RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView2 == null) {
                break missingId;
            }

            id = 2131298431;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = 2131298455;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = com.umeng.socialize.core.R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when every lookup above found its view; the root is cast again for
            // rootView.
            return new DialogContactAnalysisBinding((ConstraintLayout) rootView, backImage, closeImage, titleText,
                moreImage, constraintLayout, nameText, summaryText, headerLayout, lineView, recyclerView,
                breathingLayout, shadowView, progressBar, linearLayout, topBallProgress, tvInfo, tvInfo2, recyclerView2,
                view2, arrowImage, webView);
        }
        // Example: if headerLayout is absent, id still holds the value set just before its lookup,
        // so the message names headerLayout's resource and the thirteen lookups after it never
        // run.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException with the resource name appended, so callers see which
        // id the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
