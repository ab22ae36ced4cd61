/*
 * Holds a close ImageView and two further ImageViews, img1 and img2, of the dialog_gif_explain
 * layout under a ConstraintLayout root. inflate builds the tree and passes it to bind, which
 * checks closeButton, img1 and img2 in that order and throws on the first absent id. The holder
 * neither loads nor sets images; it only exposes the views.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;

/**
 * Typed references to the views of dialog_gif_explain.xml; every field is non-null once bind returns.
 */
public final class DialogGifExplainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as ImageView here, while closeButton in DialogCalBottomBinding is a TextView; each
   * binding's types follow its own layout.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  public DialogGifExplainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull ImageView img1, @NonNull ImageView img2) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.img1 = img1;
    this.img2 = img2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGifExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGifExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, the explicit addView below attaches the
    // root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_gif_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGifExplainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      // Example: with img1 present but img2 absent, id is R.id.img2 at this break and the message
      // names img2.
      if (img2 == null) {
        break missingId;
      }

      return new DialogGifExplainBinding((ConstraintLayout) rootView, closeButton, img1, img2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
