/*
 * Binds the bind-WeChat-QR-code dialog layout to typed view fields. inflate() inflates the layout
 * and passes its root to bind(), which finds the seven required children by resource ID in a fixed
 * order and throws, naming the first one that is missing. The root is cast to ConstraintLayout,
 * stored in rootLayout and returned by getRoot().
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

/** 绑定微信二维码弹窗布局绑定类。 */
public final class DialogBindWeChatQrcodeBinding implements ViewBinding {
  /** 根布局。 */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final TextView titleText;

  @NonNull public final ImageView qrcodeImage;

  @NonNull public final TextView firstText;

  @NonNull public final TextView secondText;

  @NonNull public final TextView thirdText;

  @NonNull public final TextView fourthText;

  @NonNull public final View lineView;

  /**
   * The parameter order differs from the field order: lineView comes fourth here, before
   * firstText, while its field is declared last. Callers must follow this signature, since
   * swapping two TextViews would still compile.
   */
  public DialogBindWeChatQrcodeBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleText,
      @NonNull ImageView qrcodeImage,
      @NonNull View lineView,
      @NonNull TextView firstText,
      @NonNull TextView secondText,
      @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.qrcodeImage = qrcodeImage;
    this.lineView = lineView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogBindWeChatQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindWeChatQrcodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root. When attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(2131493093, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindWeChatQrcodeBinding bind(@NonNull View rootView) {
    // 定义查找的 ID
    int id;
    missingId: {
      id = 2131296562;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296640;
      ImageView qrcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.line1;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = 2131297828;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131298117;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131298118;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The cast runs only after all seven children were found. A root of another type therefore
      // fails with ClassCastException, not the missing-view exception.
      return new DialogBindWeChatQrcodeBinding((ConstraintLayout) rootView, titleText, qrcodeImage, lineView, firstText, secondText, thirdText, fourthText);
    }
    // Reached only by a break. getResourceName turns the stored ID into its package:type/name
    // string for the message, and it throws Resources.NotFoundException if the ID is unknown.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
