/*
 * Callback attached to the position selector opened from AddCompanyPopupView. Its onDismiss override first
 * commits company text the user typed but didn't match, then refreshes the company in the shared
 * view model. It then rebuilds and focuses the position field from the view model's option list.
 * It reaches the popup's private binding and view model only through the popup's static accessors,
 * which throw if binding isn't set yet.
 */
package com.syrodex.innovation.connect.popup.contact;

import android.view.Gravity;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.lxj.xpopup.core.BasePopupView;
import com.syrodex.innovation.connect.databinding.DialogAddCompanyBinding;
import com.syrodex.innovation.connect.view.connections.AddContactViewModel;

import com.lxj.xpopup.interfaces.SimpleCallback;

import kotlin.text.StringsKt;

public final class AfterShowListener extends SimpleCallback {
    /**
     * The form popup whose fields are synced; it is distinct from the popupView argument of onDismiss,
     * which is the selector.
     */
    public final AddCompanyPopupView popupView;

    public AfterShowListener(AddCompanyPopupView owner) {
        this.popupView = owner;
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        super.onDismiss(popupView);

        DialogAddCompanyBinding dialogAddCompanyBinding = null;

        if (AddCompanyPopupView.getBinding(this.popupView) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        }

        CharSequence text = AddCompanyPopupView.getBinding(this.popupView).companyName.getText();
        boolean isBlank = (text == null || text.length() == 0) ? true : false;
        // An empty company field skips assignCompanyByName, but refreshCompany below still runs
        // with the current keyword.
        if (!isBlank) {

            if (AddCompanyPopupView.getBinding(this.popupView) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
            }
            // Compares the trimmed company text with the view model's keyword; only a difference
            // leads to assignCompanyByName with that text and the event time.
            boolean keywordDiffers = !Intrinsics.areEqual(StringsKt.trim(AddCompanyPopupView.getBinding(this.popupView).companyName.getText().toString()).toString(), AddCompanyPopupView.getViewModelOf(this.popupView).searchKeyword);
            if (keywordDiffers) {
                AddContactViewModel addContactViewModelOf = AddCompanyPopupView.getViewModelOf(this.popupView);
                if (AddCompanyPopupView.getBinding(this.popupView) == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                }
                addContactViewModelOf.assignCompanyByName(StringsKt.trim(AddCompanyPopupView.getBinding(this.popupView).companyName.getText().toString()).toString(), AddCompanyPopupView.getViewModelOf(this.popupView).getEventTime());
            }
        }

        AddCompanyPopupView.getViewModelOf(this.popupView).refreshCompany(AddCompanyPopupView.getViewModelOf(this.popupView).searchKeyword, AddCompanyPopupView.getViewModelOf(this.popupView).getEventTime());

        if (AddCompanyPopupView.getBinding(this.popupView) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        }

        AddCompanyPopupView.getBinding(this.popupView).thirdTextCancel.setText(AddCompanyPopupView.joinPostNamesOf(this.popupView, "\u3001"));

        if (AddCompanyPopupView.getBinding(this.popupView) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        }
        TextView positionView = AddCompanyPopupView.getBinding(this.popupView).thirdTextCancel;

        if (AddCompanyPopupView.getBinding(this.popupView) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        }
        // Text longer than 5 characters gets the first gravity value, otherwise the second, the
        // same rule the popup uses.
        int gravity = AddCompanyPopupView.getBinding(this.popupView).thirdTextCancel.getText().length() > 5 ? Gravity.START : Gravity.END;
        positionView.setGravity(gravity);

        if (AddCompanyPopupView.getBinding(this.popupView) != null) {
            dialogAddCompanyBinding = AddCompanyPopupView.getBinding(this.popupView);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        }
        // Focus returns to the position field here, whereas the company selector's callback
        // focuses firstText.
        dialogAddCompanyBinding.thirdTextCancel.requestFocus();
    }
}
