/*
 * Binds a ConstraintLayout-rooted form with a phone-number field, a verification-code field, clear
 * icons, several texts and a ShadowLayout. inflate loads the layout and passes the root to bind.
 * bind looks up twelve children by ID in a fixed order, casting each to its widget type, including
 * the custom PhoneNumEditText. It builds the holder with the root used twice, or throws naming the
 * first missing view.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.syrodex.innovation.connect.customize.PhoneNumEditText;

public final class FragmentForgetPasswordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView backIcon;
    /**
     * Holds the same ConstraintLayout as rootLayout when built through bind.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView clearPhoneNumIv;
    @NonNull
    public final ImageView clearPwdNumIv;
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final TextView loginText;
    @NonNull
    public final TextView tipsText;
    /**
     * Typed as the custom PhoneNumEditText, so the view with this ID must be that class for the
     * cast in bind to succeed.
     */
    @NonNull
    public final PhoneNumEditText phoneNumEt;
    @NonNull
    public final TextView phoneTips;
    /**
     * The ShadowLayout type comes from an imported library class; the view with this ID must be
     * that class.
     */
    @NonNull
    public final ShadowLayout shadowButton;
    @NonNull
    public final EditText verificationCodeEt;
    @NonNull
    public final TextView sendCodeText;

    /**
     * Stores each argument with no checks; several TextView parameters sit next to each other, so
     * argument order must match bind's call.
     */
    public FragmentForgetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon, @NonNull ConstraintLayout contentLayout, @NonNull ImageView clearPhoneNumIv, @NonNull ImageView clearPwdNumIv, @NonNull TextView agreementText, @NonNull TextView loginText, @NonNull TextView tipsText, @NonNull PhoneNumEditText phoneNumEt, @NonNull TextView phoneTips, @NonNull ShadowLayout shadowButton, @NonNull EditText verificationCodeEt, @NonNull TextView sendCodeText) {
        this.rootLayout = rootView;
        this.backIcon = backIcon;
        this.contentLayout = contentLayout;
        this.clearPhoneNumIv = clearPhoneNumIv;
        this.clearPwdNumIv = clearPwdNumIv;
        this.agreementText = agreementText;
        this.loginText = loginText;
        this.tipsText = tipsText;
        this.phoneNumEt = phoneNumEt;
        this.phoneTips = phoneTips;
        this.shadowButton = shadowButton;
        this.verificationCodeEt = verificationCodeEt;
        this.sendCodeText = sendCodeText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches, so root is always the layout root; attaching by flag below
        // needs a non-null viewGroup.
        View root = layoutInflater.inflate(2131493371, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentForgetPasswordBinding bind(@NonNull View rootView) {
        // The first ID comes from the imported androidx.camera.view R class; the rest are numeric
        // literals, and id tracks the lookup in progress.
        int id = R.id.back;
        ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back);
        if (backIcon != null) {
            // The root view doubles as the content layout
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = 2131296624;
            ImageView clearPhoneNumIv = (ImageView) ViewBindings.findChildViewById(rootView, 2131296624);
            if (clearPhoneNumIv != null) {
                id = 2131296625;
                ImageView clearPwdNumIv = (ImageView) ViewBindings.findChildViewById(rootView, 2131296625);
                if (clearPwdNumIv != null) {
                    id = 2131296641;
                    TextView agreementText = (TextView) ViewBindings.findChildViewById(rootView, 2131296641);
                    if (agreementText != null) {
                        id = 2131297498;
                        TextView loginText = (TextView) ViewBindings.findChildViewById(rootView, 2131297498);
                        if (loginText != null) {
                            id = 2131297579;
                            TextView tipsText = (TextView) ViewBindings.findChildViewById(rootView, 2131297579);
                            if (tipsText != null) {
                                id = 2131297630;
                                // A view with this ID that is not a PhoneNumEditText throws
                                // ClassCastException, not the missing-view error.
                                PhoneNumEditText phoneNumEt = (PhoneNumEditText) ViewBindings.findChildViewById(rootView, 2131297630);
                                if (phoneNumEt != null) {
                                    id = 2131297631;
                                    TextView phoneTips = (TextView) ViewBindings.findChildViewById(rootView, 2131297631);
                                    if (phoneTips != null) {
                                        id = 2131297929;
                                        // Same rule for the ShadowLayout cast: wrong class means
                                        // ClassCastException.
                                        ShadowLayout shadowButton = (ShadowLayout) ViewBindings.findChildViewById(rootView, 2131297929);
                                        if (shadowButton != null) {
                                            id = 2131298421;
                                            EditText verificationCodeEt = (EditText) ViewBindings.findChildViewById(rootView, 2131298421);
                                            if (verificationCodeEt != null) {
                                                id = 2131298422;
                                                TextView sendCodeText = (TextView) ViewBindings.findChildViewById(rootView, 2131298422);
                                                if (sendCodeText != null) {
                                                    // rootLayout fills both the root and contentLayout
                                                    // arguments; the other eleven are separate lookup
                                                    // results in declaration order.
                                                    return new FragmentForgetPasswordBinding(rootLayout, backIcon, rootLayout, clearPhoneNumIv, clearPwdNumIv, agreementText, loginText, tipsText, phoneNumEt, phoneTips, shadowButton, verificationCodeEt, sendCodeText);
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
        // Reached when any lookup returned null; the message carries the resource name of the ID
        // then held, for example the code field's ID if only that view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
