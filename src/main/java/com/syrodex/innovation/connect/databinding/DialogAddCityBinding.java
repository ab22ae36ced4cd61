/*
 * Builds typed references to the views of the dialog_add_city layout, either from a fresh
 * inflation through inflate or from an existing root passed to bind. Both paths end in bind. It
 * looks up each required child in a fixed order and throws at the first one that is absent. Once
 * built, every field is final and points into the same view tree. The root doubles as rightItem,
 * and the two EditText views are each reachable under a second name.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

public final class DialogAddCityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rightItem;

  @NonNull
  public final EditText secondEditText;

  /** The city field under the name AddCityPopupView reads; the same view as editText. */
  @NonNull
  public final EditText cityName;

  /** The detail address field under the name AddCityPopupView reads; the same view as secondEditText. */
  @NonNull
  public final EditText detailAddress;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView textView;

  /**
   * Each view is stored as given, except that editText and secondEditText are also assigned to
   * cityName and detailAddress, so each pair is one object.
   */
  public DialogAddCityBinding(@NonNull FrameLayout rootView, @NonNull ImageView firstImageView,
      @NonNull TextView firstTextView, @NonNull EditText editText, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout rightItem, @NonNull EditText secondEditText,
      @NonNull ImageView secondImageView, @NonNull ImageView imageView,
      @NonNull TextView secondTextView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.firstTextView = firstTextView;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.rightItem = rightItem;
    this.secondEditText = secondEditText;
    this.cityName = editText;
    this.detailAddress = secondEditText;
    this.secondImageView = secondImageView;
    this.imageView = imageView;
    this.secondTextView = secondTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup sets id before searching, so a break out of the labeled block leaves id holding
   * the id that was not found. For example, with no recyclerView child the block exits right after
   * that lookup, detailAddress and the later views are never searched, and the message names
   * recyclerView. A child of another type under a checked id makes its cast throw
   * ClassCastException instead.
   */
  @NonNull
  public static DialogAddCityBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.firstImageView;
      ImageView firstImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.firstTextView;
      TextView firstTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      // The view kept as editText and cityName is found under the cityName id.
      id = R.id.cityName;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // There is no lookup here: rightItem is the root itself cast to FrameLayout, so this step
      // cannot break out of the block.
      FrameLayout rightItem = (FrameLayout) rootView;

      id = R.id.detailAddress;
      EditText secondEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.secondImageView;
      ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      TextView secondTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new DialogAddCityBinding((FrameLayout) rootView, firstImageView, firstTextView, editText,
          recyclerView, rightItem, secondEditText, secondImageView, imageView,
          secondTextView, textView);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogAddCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout parameters; false keeps it from attaching,
    // which the next step does only on request.
    View root = inflater.inflate(R.layout.dialog_add_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
