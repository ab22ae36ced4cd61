/*
 * Gives typed access to a screen layout whose root is a ConstraintLayout, holding a GifView, an
 * ImageView and four TextViews. The inflate overloads produce the view tree and pass it to bind.
 * bind resolves the six children in a fixed order, throws on the first one absent with its
 * resource name, and builds the holder only when all are present. The fields are final, so a
 * binding stays tied to the one tree it was made from.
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

import com.cunoraz.gifview.library.GifView;

/**
 * 设置密钥界面Binding对象
 *
 */
public final class ActivitySetSecretKeyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * GifView comes from an external GIF library; the lookup result is cast on assignment, so any
   * other view class under this id raises ClassCastException.
   */
  @NonNull
  public final GifView gifView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  public ActivitySetSecretKeyBinding(@NonNull ConstraintLayout root, @NonNull GifView gifView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull ImageView imageView,
      @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.root = root;
    this.gifView = gifView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.imageView = imageView;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySetSecretKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetSecretKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is manual, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(2131493037, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetSecretKeyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so on a break id names the view that was missing; for example, if
    // the GifView and first text are found but the second text is not, id holds the second text's
    // id.
    missingId: {
      id = 2131297028;
      GifView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = 2131297029;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131297048;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131297165;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131298118;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // This last id is read from the imported R class instead of an inline number; the view
      // carrying it must be a TextView or the assignment throws.
      id = R.id.text2;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // Runs only after all six lookups pass; the root must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new ActivitySetSecretKeyBinding((ConstraintLayout) rootView, gifView, firstText,
          secondText, imageView, thirdText, fourthText);
    }
    // getResourceName converts the failing id to its package:type/name form for the message and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
