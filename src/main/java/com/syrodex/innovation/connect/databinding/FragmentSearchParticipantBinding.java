/*
 * Gives typed, non-null access to the root of a ConstraintLayout-rooted layout and nine of its
 * children. inflate builds the tree from a fixed layout id and delegates to bind. bind resolves
 * the children by id in a fixed order and throws, naming the first id it does not find. Unlike the
 * memorial and verification bindings, this one exposes the root under only one field.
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
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchParticipantBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchInput;

  /**
   * Typed as plain View, so no cast can fail for this field or bottomDivider; any view class under
   * these ids is accepted.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Arguments are positional and several share a type, so swapping two ImageViews or two Views
   * would still compile but bind the wrong widgets.
   */
  public FragmentSearchParticipantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView actionText, @NonNull ImageView actionIcon,
      @NonNull LinearLayout listContainer, @NonNull TextView emptyText,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchInput, @NonNull View topDivider,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.actionText = actionText;
    this.actionIcon = actionIcon;
    this.listContainer = listContainer;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the layout's own view; it is added to parent afterwards
    // only if requested, which then requires a non-null parent.
    View root = inflater.inflate(2131493388, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchParticipantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id constant comes from a library's R class rather than a literal; findChildViewById
      // uses only its int value.
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296562;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131296614;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = 2131296884;
      // The same numeric id is bound as a FrameLayout in FragmentNearFutureMemorialBinding, so the
      // declared type here must match the view this layout places under it, or this assignment
      // throws ClassCastException.
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = 2131296888;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297853;
      // This numeric id is also looked up as searchInput in FragmentSelectParticipant2Binding.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131298227;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131298240;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new FragmentSearchParticipantBinding((ConstraintLayout) rootView, backButton,
          actionText, actionIcon, listContainer, emptyText, recyclerView, searchInput, topDivider,
          bottomDivider);
    }
    // Reached only through a break. id is the value of the lookup that failed; for example, it is
    // the bottom divider's id when every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
