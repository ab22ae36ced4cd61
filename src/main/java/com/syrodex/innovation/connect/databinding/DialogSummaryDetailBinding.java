/*
 * Binds the views of a dialog layout rooted at a FrameLayout: eighteen children found by id,
 * including close, back, left and right icons, a title, a RecyclerView, a NestedScrollView, a
 * ScrollEditText for notes and several text and divider views, plus a container field that is the
 * root itself. Either inflate overload inflates the layout and passes its root to bind. bind
 * resolves the children in a fixed order and returns a fully populated binding, or throws on the
 * first id it cannot find, so no later child is looked up once one is missing.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.customize.ScrollEditText;

public final class DialogSummaryDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView backIcon;

  /**
   * Same object as rootView: bind fills it by casting the root instead of looking up a child, so
   * changes made through either field affect one view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View separator;

  @NonNull
  public final ScrollEditText notesInput;

  @NonNull
  public final TextView notesLabel;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final View bottomBar;

  /**
   * Plain field assignment with no checks; rootView and container are expected to be the same
   * view, as bind passes them.
   */
  public DialogSummaryDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIcon,
      @NonNull View divider, @NonNull ImageView backIcon, @NonNull FrameLayout container,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView title,
      @NonNull RecyclerView list, @NonNull NestedScrollView scrollView,
      @NonNull TextView subtitle, @NonNull View separator, @NonNull ScrollEditText notesInput,
      @NonNull TextView notesLabel, @NonNull View footerDivider, @NonNull TextView valueOne,
      @NonNull TextView valueTwo, @NonNull View separatorTwo, @NonNull TextView actionText,
      @NonNull View bottomBar) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.divider = divider;
    this.backIcon = backIcon;
    this.container = container;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.title = title;
    this.list = list;
    this.scrollView = scrollView;
    this.subtitle = subtitle;
    this.separator = separator;
    this.notesInput = notesInput;
    this.notesLabel = notesLabel;
    this.footerDivider = footerDivider;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.separatorTwo = separatorTwo;
    this.actionText = actionText;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSummaryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSummaryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, since it would then return the parent instead of
    // the inflated root; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(2131493315, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSummaryDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = 2131296367;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131296368;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // The root itself serves as the container, so it is not looked up among the children; if the
      // root is not a FrameLayout this cast throws ClassCastException rather than the missing-view
      // exception.
      FrameLayout container = (FrameLayout) rootView;

      id = 2131296796;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131296927;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131296943;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This id and the next are read from a library's R class rather than written as literals;
      // only the integer value matters to the lookup.
      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131298118;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131298120;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131298185;
      // The lookup's result takes the type of the variable it is assigned to, so the view at this
      // id must be a ScrollEditText or the assignment throws ClassCastException.
      ScrollEditText notesInput = ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      id = 2131298190;
      TextView notesLabel = ViewBindings.findChildViewById(rootView, id);
      if (notesLabel == null) {
        break missingId;
      }

      id = 2131298209;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = 2131298232;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = 2131298239;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = 2131298240;
      View separatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwo == null) {
        break missingId;
      }

      id = 2131298247;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131298253;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      return new DialogSummaryDetailBinding((FrameLayout) rootView, closeIcon, divider, backIcon,
          container, leftIcon, rightIcon, title, list, scrollView, subtitle, separator, notesInput,
          notesLabel, footerDivider, valueOne, valueTwo, separatorTwo, actionText, bottomBar);
    }
    // Only a break reaches here, and id then holds the first id whose view was missing; e.g. if
    // the title is absent, every lookup before it succeeded, none after it ran, and the message
    // carries the title id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
