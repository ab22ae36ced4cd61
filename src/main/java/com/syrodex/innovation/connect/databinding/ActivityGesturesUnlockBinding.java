/*
 * Holds typed references to the children of one ConstraintLayout-rooted layout: text views, image
 * views, two SwitchButton controls, three GifImageView widgets, a Space and several plain views.
 * inflate builds the tree from a layout resource and passes it to bind. bind finds twenty-eight
 * children by ID in a fixed order, casting each to its widget type, and only when all are found
 * calls the constructor, which copies every reference into a public final field. The root fills
 * both rootView and bgLayout. A missing child stops bind at the first miss and throws with that
 * child's resource name, so bind never returns a half-filled binding.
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
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.customize.SwitchButton;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityGesturesUnlockBinding implements ViewBinding {
    /**
     * The ConstraintLayout that bind received; getRoot returns it, and bgLayout refers to the same
     * object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    /**
     * Typed as plain View, so bind accepts whatever widget the layout has at this ID, with no
     * cast.
     */
    @NonNull
    public final View bg;

    /**
     * The same object as rootView, because bind passes the root for both parameters; changes made
     * through either name affect one view.
     */
    @NonNull
    public final ConstraintLayout bgLayout;

    @NonNull
    public final TextView catText;

    @NonNull
    public final ImageView chevronRight;

    @NonNull
    public final ImageView doc;

    @NonNull
    public final TextView docText;

    @NonNull
    public final View line;

    @NonNull
    public final Space space;

    /**
     * SwitchButton comes from this app's customize package, so the cast in bind only works if the
     * layout declares that class at this ID.
     */
    @NonNull
    public final SwitchButton switchBtn;

    @NonNull
    public final ImageView switchIcon;

    @NonNull
    public final TextView switchText;

    @NonNull
    public final TextView textDescB;

    @NonNull
    public final TextView top;

    @NonNull
    public final ImageView vectorStep;

    /**
     * The second SwitchButton; bind finds it after vectorStep and before vectorText, with the same
     * cast rule as switchBtn.
     */
    @NonNull
    public final SwitchButton vectorSwitch;

    @NonNull
    public final TextView vectorText;

    @NonNull
    public final View vectorView1;

    @NonNull
    public final View vectorView2;

    @NonNull
    public final View vectorView4;

    /**
     * Typed as GifImageView from the pl.droidsonroids.gif library, as are webview2 and webview3;
     * bind casts each found child to that class, so a plain ImageView at these IDs would fail.
     */
    @NonNull
    public final GifImageView webview;

    @NonNull
    public final GifImageView webview2;

    @NonNull
    public final GifImageView webview3;

    @NonNull
    public final ImageView wvHard;

    @NonNull
    public final ImageView wvNormal;

    @NonNull
    public final ImageView wvPast;

    @NonNull
    public final TextView wvTextHard;

    @NonNull
    public final TextView wvTextNormal;

    @NonNull
    public final TextView wvTextPast;

    /**
     * Takes the views in the order bind finds them, with the root first and again as the fourth
     * argument. Each one goes into the field at the matching position without any check, so bind
     * is the path that guarantees non-null values; a direct caller must supply them itself.
     */
    public ActivityGesturesUnlockBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView,
            @NonNull View view, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView,
            @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView2,
            @NonNull View view2, @NonNull Space space, @NonNull SwitchButton switchButton, @NonNull ImageView imageView4,
            @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
            @NonNull ImageView imageView5, @NonNull SwitchButton switchButton2, @NonNull TextView textView6,
            @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull GifImageView gifImageView,
            @NonNull GifImageView gifImageView2, @NonNull GifImageView gifImageView3, @NonNull ImageView imageView6,
            @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull TextView textView7,
            @NonNull TextView textView8, @NonNull TextView textView9) {
        this.rootView = constraintLayout;
        this.back = imageView;
        this.bg = view;
        this.bgLayout = constraintLayout2;
        this.catText = textView;
        this.chevronRight = imageView2;
        this.doc = imageView3;
        this.docText = textView2;
        this.line = view2;
        this.space = space;
        this.switchBtn = switchButton;
        this.switchIcon = imageView4;
        this.switchText = textView3;
        this.textDescB = textView4;
        this.top = textView5;
        this.vectorStep = imageView5;
        this.vectorSwitch = switchButton2;
        this.vectorText = textView6;
        this.vectorView1 = view3;
        this.vectorView2 = view4;
        this.vectorView4 = view5;
        this.webview = gifImageView;
        this.webview2 = gifImageView2;
        this.webview3 = gifImageView3;
        this.wvHard = imageView6;
        this.wvNormal = imageView7;
        this.wvPast = imageView8;
        this.wvTextHard = textView7;
        this.wvTextNormal = textView8;
        this.wvTextPast = textView9;
    }

    @NonNull
    public static ActivityGesturesUnlockBinding bind(@NonNull View view) {
        // Each step sets i to the ID it is about to look up, so the throw at the end reports the
        // first lookup that returned null.
        int i = R.id.back;
        // This ID, like bg and top below, is read from an imported library's R class rather than
        // written as a literal; either way it has to match an ID in the inflated layout for the
        // lookup to succeed.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.back);
        if (imageView != null) {
            i = com.lxj.xpopupext.R.id.bg;
            // No cast is needed for a plain View, so only a missing child can stop bind here.
            View bg = ViewBindings.findChildViewById(view, com.lxj.xpopupext.R.id.bg);
            if (bg != null) {
                // The root is cast only after two lookups have succeeded; a root that is not a
                // ConstraintLayout throws ClassCastException at this point rather than the
                // NullPointerException below.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = 2131296805;
                // Trace: if this lookup returns null, i is 2131296805, every later check is
                // skipped, and the message names that ID's resource.
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296805);
                if (textView != null) {
                    i = 2131297405;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131297405);
                    if (imageView2 != null) {
                        i = 2131297406;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131297406);
                        if (imageView3 != null) {
                            i = 2131297407;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131297407);
                            if (textView2 != null) {
                                i = 2131297904;
                                View line = ViewBindings.findChildViewById(view, 2131297904);
                                if (line != null) {
                                    i = 2131297982;
                                    // Space is cast like the other widgets, so the layout has to
                                    // use android.widget.Space at this ID.
                                    Space space = (Space) ViewBindings.findChildViewById(view, 2131297982);
                                    if (space != null) {
                                        i = 2131298080;
                                        // Only null is checked, so a different widget type at this
                                        // ID fails the cast with ClassCastException instead of
                                        // reaching the missing-view message.
                                        SwitchButton switchButton = (SwitchButton) ViewBindings.findChildViewById(view, 2131298080);
                                        if (switchButton != null) {
                                            i = 2131298081;
                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, 2131298081);
                                            if (imageView4 != null) {
                                                i = 2131298083;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131298083);
                                                if (textView3 != null) {
                                                    i = 2131298118;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131298118);
                                                    if (textView4 != null) {
                                                        i = com.lxj.xpopupext.R.id.top;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, com.lxj.xpopupext.R.id.top);
                                                        if (textView5 != null) {
                                                            i = 2131298268;
                                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, 2131298268);
                                                            if (imageView5 != null) {
                                                                i = 2131298269;
                                                                SwitchButton switchButton2 = (SwitchButton) ViewBindings.findChildViewById(view, 2131298269);
                                                                if (switchButton2 != null) {
                                                                    i = 2131298270;
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131298270);
                                                                    if (textView6 != null) {
                                                                        i = 2131298336;
                                                                        // Three plain-view lookups follow, at IDs
                                                                        // 2131298336, 2131298337 and 2131298338, filling
                                                                        // vectorView1, vectorView2 and vectorView4 in that
                                                                        // order.
                                                                        View vectorView1 = ViewBindings.findChildViewById(view, 2131298336);
                                                                        if (vectorView1 != null) {
                                                                            i = 2131298337;
                                                                            View vectorView2 = ViewBindings.findChildViewById(view, 2131298337);
                                                                            if (vectorView2 != null) {
                                                                                i = 2131298338;
                                                                                View vectorView4 = ViewBindings.findChildViewById(view, 2131298338);
                                                                                if (vectorView4 != null) {
                                                                                    i = 2131298345;
                                                                                    // The three GifImageView lookups run on consecutive
                                                                                    // IDs and fill webview, webview2 and webview3 in
                                                                                    // that order.
                                                                                    GifImageView gifImageView = (GifImageView) ViewBindings.findChildViewById(view, 2131298345);
                                                                                    if (gifImageView != null) {
                                                                                        i = 2131298346;
                                                                                        GifImageView gifImageView2 = (GifImageView) ViewBindings.findChildViewById(view, 2131298346);
                                                                                        if (gifImageView2 != null) {
                                                                                            i = 2131298347;
                                                                                            GifImageView gifImageView3 = (GifImageView) ViewBindings.findChildViewById(view, 2131298347);
                                                                                            if (gifImageView3 != null) {
                                                                                                i = 2131298350;
                                                                                                // These three ImageView lookups fill wvHard,
                                                                                                // wvNormal and wvPast in turn.
                                                                                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, 2131298350);
                                                                                                if (imageView6 != null) {
                                                                                                    i = 2131298351;
                                                                                                    ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, 2131298351);
                                                                                                    if (imageView7 != null) {
                                                                                                        i = 2131298352;
                                                                                                        ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, 2131298352);
                                                                                                        if (imageView8 != null) {
                                                                                                            i = 2131298356;
                                                                                                            // The last three lookups fill wvTextHard,
                                                                                                            // wvTextNormal and wvTextPast in turn; the final one
                                                                                                            // gates the constructor call.
                                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131298356);
                                                                                                            if (textView7 != null) {
                                                                                                                i = 2131298357;
                                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, 2131298357);
                                                                                                                if (textView8 != null) {
                                                                                                                    i = 2131298358;
                                                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, 2131298358);
                                                                                                                    if (textView9 != null) {
                                                                                                                        // Reached only when all twenty-eight lookups
                                                                                                                        // succeed. The argument order must match the
                                                                                                                        // constructor's parameter list exactly, since many
                                                                                                                        // arguments share a type and a swap between two
                                                                                                                        // TextViews or ImageViews would compile but bind the
                                                                                                                        // wrong fields.
                                                                                                                        return new ActivityGesturesUnlockBinding(constraintLayout, imageView, bg, constraintLayout, textView, imageView2, imageView3, textView2, line, space, switchButton, imageView4, textView3, textView4, textView5, imageView5, switchButton2, textView6, vectorView1, vectorView2, vectorView4, gifImageView, gifImageView2, gifImageView3, imageView6, imageView7, imageView8, textView7, textView8, textView9);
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
        // getResourceName turns the numeric ID in i into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityGesturesUnlockBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the layout root's layout attributes are not turned into LayoutParams
        // until the view is added somewhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityGesturesUnlockBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToRoot false lets the parent build LayoutParams from the
        // root's attributes without adding the view; adding happens below only when z is true.
        View view = layoutInflater.inflate(2131492991, viewGroup, false);
        // When z is true, viewGroup must not be null, because addView is called on it directly.
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that bgLayout holds.
        return this.rootView;
    }
}
