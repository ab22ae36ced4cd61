/*
 * Gives typed access to the views of one inflated dialog layout so callers can reach them without
 * their own lookups. Both inflate methods build the view tree and pass its root to bind. bind
 * finds every required child by id and either returns a binding with all fields set or throws with
 * the name of the first id it could not find. Every reference is final and set once in the
 * constructor, so a binding stays tied to the tree it was built from, and getRoot exposes the top
 * FrameLayout for the caller to show.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.customize.SwitchButton;
import com.syrodex.innovation.connect.customize.ratingstar.RatingStarView;

/**
 * Instances normally come from bind or inflate, and those methods only construct one after every
 * lookup has returned a view, which keeps the NonNull markers true.
 */
public final class DialogAddCustomFieldBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Not found by id: bind stores the root itself here, so container and rootView refer to the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final RatingStarView ratingStar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final SwitchButton switchOne;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final SwitchButton switchTwo;

  @NonNull
  public final TextView valueFour;

  @NonNull
  public final TextView valueFive;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final TextView valueSix;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final TextView valueSeven;

  @NonNull
  public final TextView valueEight;

  /**
   * Stores each argument unchanged and checks nothing; bind is the path that verifies the views
   * exist before calling this.
   */
  public DialogAddCustomFieldBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull FrameLayout container, @NonNull ImageView iconEnd, @NonNull EditText inputField,
      @NonNull RatingStarView ratingStar, @NonNull NestedScrollView scrollView,
      @NonNull ImageView iconStart, @NonNull TextView labelText,
      @NonNull LinearLayout contentLayout, @NonNull View divider, @NonNull View divider2,
      @NonNull SwitchButton switchOne, @NonNull TextView valueOne, @NonNull TextView valueTwo,
      @NonNull TextView valueThree, @NonNull SwitchButton switchTwo, @NonNull TextView valueFour,
      @NonNull TextView valueFive, @NonNull ImageView iconThree, @NonNull TextView valueSix,
      @NonNull ImageView iconFour, @NonNull TextView valueSeven, @NonNull TextView valueEight) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
    this.iconEnd = iconEnd;
    this.inputField = inputField;
    this.ratingStar = ratingStar;
    this.scrollView = scrollView;
    this.iconStart = iconStart;
    this.labelText = labelText;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.divider2 = divider2;
    this.switchOne = switchOne;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.switchTwo = switchTwo;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.iconThree = iconThree;
    this.valueSix = valueSix;
    this.iconFour = iconFour;
    this.valueSeven = valueSeven;
    this.valueEight = valueEight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from a parent and
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static DialogAddCustomFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCustomFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root while parent
    // still supplies its LayoutParams; the literal is the layout resource passed to inflate.
    View root = inflater.inflate(2131493082, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogAddCustomFieldBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each break leaves this block straight for the error path below; reaching the return inside
    // means every lookup found its view.
    missingId: {
      // id is set before each lookup so the error path can name the missing view; for example, if
      // icon is found but titleText is not, id keeps the value assigned just before the titleText
      // lookup.
      id = 2131296437;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Some ids are read from library R classes rather than written as literals; the lookup only
      // compares the int value with the ids in the inflated tree.
      id = R.id.back;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296529;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast to FrameLayout, so a root of another type fails
      // with ClassCastException instead of the missing-view message.
      FrameLayout container = (FrameLayout) rootView;

      id = 2131297454;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = 2131297456;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131297707;
      RatingStarView ratingStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297888;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = 2131297889;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131297901;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131298085;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131298132;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131298133;
      SwitchButton switchOne = ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = 2131298134;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = 2131298161;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = 2131298162;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = 2131298163;
      SwitchButton switchTwo = ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = 2131298165;
      TextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = 2131298232;
      TextView valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      id = 2131298246;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = 2131298341;
      TextView valueSix = ViewBindings.findChildViewById(rootView, id);
      if (valueSix == null) {
        break missingId;
      }

      id = 2131298344;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = 2131298354;
      TextView valueSeven = ViewBindings.findChildViewById(rootView, id);
      if (valueSeven == null) {
        break missingId;
      }

      id = 2131298355;
      TextView valueEight = ViewBindings.findChildViewById(rootView, id);
      if (valueEight == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as container.
      return new DialogAddCustomFieldBinding((FrameLayout) rootView, icon, titleText, subtitleText,
          container, iconEnd, inputField, ratingStar, scrollView, iconStart, labelText,
          contentLayout, divider, divider2, switchOne, valueOne, valueTwo, valueThree, switchTwo,
          valueFour, valueFive, iconThree, valueSix, iconFour, valueSeven, valueEight);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller gets either a binding with every field set or no binding at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
