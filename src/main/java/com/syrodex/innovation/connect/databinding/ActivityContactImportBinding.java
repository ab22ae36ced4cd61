package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

/**
 * Binding for activity_contact_import. All thirteen child views are required. bind stops at the
 * first missing one, in the order it looks them up.
 */
public final class ActivityContactImportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final TextView sixthText;

  public ActivityContactImportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull TextView firstText, @NonNull ImageView secondImage,
      @NonNull TextView secondText, @NonNull ImageView thirdImage, @NonNull TextView thirdText,
      @NonNull RecyclerView recyclerView, @NonNull ImageView fourthImage,
      @NonNull ImageView fifthImage, @NonNull TextView fifthText, @NonNull EditText inputEdit,
      @NonNull ImageView sixthImage, @NonNull TextView sixthText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.secondImage = secondImage;
    this.secondText = secondText;
    this.thirdImage = thirdImage;
    this.thirdText = thirdText;
    this.recyclerView = recyclerView;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.fifthText = fifthText;
    this.inputEdit = inputEdit;
    this.sixthImage = sixthImage;
    this.sixthText = sixthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The view is added to it below when
    // attachToParent is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.activity_contact_import,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactImportBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // Ids here mix com.lxj.xpopupext.R, androidx.camera.view.R and literal values. Each must
      // equal the id the layout assigns, or bind throws for that view.
      id = R.id.add;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131296408;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // This id is taken from the camera library's R class. Matching relies only on its int value.
      id = androidx.camera.view.R.id.back;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131296466;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131296883;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131296888;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Same recyclerView constant as in ActivityContactDetailsBinding. Each lookup searches only
      // under its own root.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297846;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131297849;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = 2131297850;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131297853;
      // The result is cast to EditText on assignment. A view of another type under this id fails
      // with ClassCastException instead of the missing-view error.
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = 2131297854;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = 2131298232;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout.
      return new ActivityContactImportBinding((ConstraintLayout) rootView, firstImage, firstText,
          secondImage, secondText, thirdImage, thirdText, recyclerView, fourthImage, fifthImage,
          fifthText, inputEdit, sixthImage, sixthText);
    }
    // The message names the id of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
