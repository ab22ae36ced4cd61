/*
 * Wraps a dialog layout with a ConstraintLayout root holding many children, bound in a fixed
 * order: several texts, three images, a LinearLayout, two RecyclerViews, a NestedScrollView, an
 * EditText and two dividers. inflate builds the layout and hands its root to bind. bind checks
 * each child and throws a NullPointerException naming the first missing id. The root fills both
 * rootView and contentLayout, so in a bind-built instance those two fields are one object. Callers
 * reach every view through the public final fields, none of which bind leaves null.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class DialogEventLabel2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final TextView subLabelText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final View bottomDivider;

  /**
   * Stores all eighteen references without checking them. The guarantees that none is null and
   * that rootView equals contentLayout come only from bind.
   */
  public DialogEventLabel2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView footerText, @NonNull ImageView actionIcon, @NonNull TextView labelText,
      @NonNull TextView bottomText, @NonNull LinearLayout labelLayout,
      @NonNull TextView subLabelText, @NonNull ImageView iconImage, @NonNull RecyclerView listView,
      @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView scrollView,
      @NonNull EditText inputEdit, @NonNull ImageView closeIcon, @NonNull RecyclerView tagList,
      @NonNull TextView valueText, @NonNull TextView titleText, @NonNull View divider,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.actionIcon = actionIcon;
    this.labelText = labelText;
    this.bottomText = bottomText;
    this.labelLayout = labelLayout;
    this.subLabelText = subLabelText;
    this.iconImage = iconImage;
    this.listView = listView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.inputEdit = inputEdit;
    this.closeIcon = closeIcon;
    this.tagList = tagList;
    this.valueText = valueText;
    this.titleText = titleText;
    this.divider = divider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventLabel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventLabel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the root can be returned, and it is then added to
    // parent by hand if requested. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(2131493183, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventLabel2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id left at the view just tried, so the message names
    // exactly that view. For example, if the first seven children exist but the list does not, id
    // is R.id.recyclerView.
    missingId: {
      id = 2131296562;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131296614;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = 2131296655;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131296882;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = 2131296884;
      // The generic lookup result is cast to LinearLayout on assignment. A view of another class
      // under this id throws ClassCastException rather than the missing-view error.
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = 2131296888;
      TextView subLabelText = ViewBindings.findChildViewById(rootView, id);
      if (subLabelText == null) {
        break missingId;
      }

      id = 2131297119;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root view doubles as the content layout
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // This lookup and all later ones run only after the root cast above. A root that is not a
      // ConstraintLayout fails with ClassCastException before scrollView, inputEdit and the rest
      // are checked.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297853;
      // inputEdit must be an EditText, so a plain TextView with this id fails the cast on
      // assignment.
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = 2131297854;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131297856;
      // tagList and listView are separate RecyclerView lookups with different ids, so the layout
      // must contain both lists for bind to succeed.
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = 2131297858;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298255;
      // Both dividers are typed as plain View, so only their absence can fail these lookups,
      // whatever widget class carries the ids.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131298227;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // contentLayout is passed as the first and the tenth argument, making rootView and
      // contentLayout the same object.
      return new DialogEventLabel2Binding(contentLayout, footerText, actionIcon, labelText,
          bottomText, labelLayout, subLabelText, iconImage, listView, contentLayout, scrollView,
          inputEdit, closeIcon, tagList, valueText, titleText, divider, bottomDivider);
    }
    // Reached only through a break, so id is the first child whose lookup returned null, and its
    // resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
