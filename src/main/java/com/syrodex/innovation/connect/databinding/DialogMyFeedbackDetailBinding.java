/*
 * Binds the views of the dialog_my_feedback_detail layout to typed final fields, either by
 * inflating that layout or by searching an already inflated root. Both inflate overloads end in
 * bind, which looks up twelve child views by id in a fixed order and stops at the first one it
 * cannot find. The object keeps no state beyond these view references. Callers read the public
 * fields and hand getRoot to whatever shows the dialog.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

public final class DialogMyFeedbackDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final LinearLayout imgLayout;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final View top;

  @NonNull
  public final TextView tvContent;

  /**
   * Parameters come in the same order that bind finds the views. Several are renamed when stored:
   * back becomes backImage, image1 to image3 become img1 to img3, imagesLay becomes imgLayout, lnl
   * becomes replyLayout and reportTime becomes time. Adding a view therefore means changing the
   * field, this parameter list and the call in bind together.
   */
  public DialogMyFeedbackDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull View bg, @NonNull TextView content, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull LinearLayout imagesLay,
      @NonNull View line, @NonNull LinearLayout lnl, @NonNull TextView reportTime,
      @NonNull View top, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.backImage = back;
    this.bg = bg;
    this.content = content;
    this.img1 = image1;
    this.img2 = image2;
    this.img3 = image3;
    this.imgLayout = imagesLay;
    this.line = line;
    this.replyLayout = lnl;
    this.time = reportTime;
    this.top = top;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches the descendants of rootView for one id. A null result breaks out of the
   * labeled block while id still holds the missing view's id, so only the first missing view is
   * reported. Example: if image2 is absent, back through image1 are found, id equals R.id.image2
   * at the break, and the exception names that resource. The root is cast to ConstraintLayout, so
   * any other root type fails with ClassCastException.
   */
  @NonNull
  public static DialogMyFeedbackDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.images_lay;
      LinearLayout imagesLay = ViewBindings.findChildViewById(rootView, id);
      if (imagesLay == null) {
        break missingId;
      }

      // This lookup uses a literal int id instead of an R.id constant. On a miss, the message
      // still shows the name the resources give this id.
      id = 2131297274;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lnl;
      LinearLayout lnl = ViewBindings.findChildViewById(rootView, id);
      if (lnl == null) {
        break missingId;
      }

      id = R.id.time;
      TextView reportTime = ViewBindings.findChildViewById(rootView, id);
      if (reportTime == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogMyFeedbackDetailBinding((ConstraintLayout) rootView, back, bg, content,
          image1, image2, image3, imagesLay, line, lnl, reportTime, top, tvContent);
    }
    // getResourceName turns the int id into a package:type/entry string for the message. It throws
    // Resources.NotFoundException instead if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogMyFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, and the root is added by hand only on request,
   * so bind always receives the layout's own root rather than the parent. Passing attachToParent
   * true requires a non-null parent; otherwise addView throws a NullPointerException.
   */
  @NonNull
  public static DialogMyFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_my_feedback_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
