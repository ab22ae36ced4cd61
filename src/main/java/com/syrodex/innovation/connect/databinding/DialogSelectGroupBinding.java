/*
 * Holds typed references to fourteen views of one layout: header texts and icons, an action row, a
 * list, a nested scroll container, a right-hand icon and text, a title and a divider. inflate
 * creates the layout and hands it to bind, and bind can also be called on a tree that is already
 * inflated. bind looks up each child once, in order, and returns a complete instance only when all
 * of them exist. Otherwise it throws with the resource name of the first missing id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

/**
 * Field names do not follow ids: listView is found under the recyclerView id and scrollContainer
 * under the scrollView id, so renaming a field does not change which view it binds.
 */
public final class DialogSelectGroupBinding implements ViewBinding {
  /**
   * For instances built by bind, this is the view that was passed in, cast to ConstraintLayout;
   * the cast throws ClassCastException for any other root class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  /**
   * Takes views in the order bind finds them and stores them without checks, so a direct caller
   * must supply non-null views from this layout.
   */
  public DialogSelectGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftText, @NonNull TextView countText, @NonNull ImageView checkIcon,
      @NonNull TextView labelText, @NonNull TextView headerTitle, @NonNull ImageView iconImage,
      @NonNull LinearLayout actionLayout, @NonNull TextView subtitleText,
      @NonNull RecyclerView listView, @NonNull NestedScrollView scrollContainer,
      @NonNull ImageView rightIcon, @NonNull TextView rightText, @NonNull TextView titleText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.countText = countText;
    this.checkIcon = checkIcon;
    this.labelText = labelText;
    this.headerTitle = headerTitle;
    this.iconImage = iconImage;
    this.actionLayout = actionLayout;
    this.subtitleText = subtitleText;
    this.listView = listView;
    this.scrollContainer = scrollContainer;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root that bind searches. A
    // non-null parent still supplies layout params, and attachToParent true requires a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(2131493286, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching and breaks out of this block at the first null, so
    // id always names the view that failed.
    missingId: {
      id = 2131296415;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = 2131296562;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131296614;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = 2131296655;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131296882;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = 2131296883;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296884;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131296888;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // These two ids come from a library R class rather than from numeric literals, but they are
      // resolved the same way, by searching only below rootView.
      id = R.id.recyclerView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // rightIcon and rightText use the same ids that the contact-import binding uses for searchIv
      // and searchTv. Each binding searches only its own tree, so the shared ids do not clash.
      id = 2131297854;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131297858;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      // A view with this id that is not a TextView makes the assignment throw ClassCastException
      // instead of the missing-view exception.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298255;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // rootView is cast here, after every lookup has succeeded, so a root with the wrong class is
      // reported only once all fourteen children have been found.
      return new DialogSelectGroupBinding((ConstraintLayout) rootView, leftText, countText,
          checkIcon, labelText, headerTitle, iconImage, actionLayout, subtitleText, listView,
          scrollContainer, rightIcon, rightText, titleText, dividerView);
    }
    // Reached only through a break. For example, if everything through subtitleText is found but
    // the list is missing, id still holds the recyclerView id, getResourceName resolves its full
    // name and the NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
