/*
 * Binds a layout of labels, values, icons and dividers under a ConstraintLayout root. inflate
 * loads the layout and calls bind, which resolves each required view by id in a fixed order. bind
 * returns a binding holding all the views only when none is missing; otherwise it throws naming
 * the first missing id. innerLayout is not looked up at all but set to the root itself, so
 * consumers can treat it and rootView as one view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAddContactLlBirthBinding implements ViewBinding {

@NonNull
public final ConstraintLayout rootView;

@NonNull
public final TextView labelOne;

@NonNull
public final TextView labelTwo;

@NonNull
public final TextView labelThree;

@NonNull
public final TextView labelFour;

@NonNull
public final View dividerOne;

@NonNull
public final TextView valueOne;

@NonNull
public final ImageView iconOne;

@NonNull
public final ImageView iconTwo;

@NonNull
public final View dividerTwo;

@NonNull
public final ImageView iconThree;

@NonNull
public final TextView valueTwo;

@NonNull
public final TextView valueThree;

@NonNull
public final TextView valueFour;

@NonNull
public final TextView valueFive;

@NonNull
public final ImageView iconFour;

/**
 * bind fills this with the root view cast to ConstraintLayout, not with a separate child.
 */
@NonNull
public final ConstraintLayout innerLayout;

@NonNull
public final ImageView iconFive;

@NonNull
public final TextView labelFive;

@NonNull
public final TextView labelSix;

@NonNull
public final TextView valueSix;

@NonNull
public final TextView valueSeven;

@NonNull
public final TextView valueEight;

public ActivityAddContactLlBirthBinding(@NonNull ConstraintLayout rootView,
    @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
    @NonNull TextView labelFour, @NonNull View dividerOne, @NonNull TextView valueOne,
    @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull View dividerTwo,
    @NonNull ImageView iconThree, @NonNull TextView valueTwo, @NonNull TextView valueThree,
    @NonNull TextView valueFour, @NonNull TextView valueFive, @NonNull ImageView iconFour,
    @NonNull ConstraintLayout innerLayout, @NonNull ImageView iconFive,
    @NonNull TextView labelFive, @NonNull TextView labelSix, @NonNull TextView valueSix,
    @NonNull TextView valueSeven, @NonNull TextView valueEight) {
  // Stores the views without checks. Going through bind ensures each argument was found.
  this.rootView = rootView;
  this.labelOne = labelOne;
  this.labelTwo = labelTwo;
  this.labelThree = labelThree;
  this.labelFour = labelFour;
  this.dividerOne = dividerOne;
  this.valueOne = valueOne;
  this.iconOne = iconOne;
  this.iconTwo = iconTwo;
  this.dividerTwo = dividerTwo;
  this.iconThree = iconThree;
  this.valueTwo = valueTwo;
  this.valueThree = valueThree;
  this.valueFour = valueFour;
  this.valueFive = valueFive;
  this.iconFour = iconFour;
  this.innerLayout = innerLayout;
  this.iconFive = iconFive;
  this.labelFive = labelFive;
  this.labelSix = labelSix;
  this.valueSix = valueSix;
  this.valueSeven = valueSeven;
  this.valueEight = valueEight;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  // Returns the root ConstraintLayout, the same object held in innerLayout.
  return rootView;
}

@NonNull
public static ActivityAddContactLlBirthBinding inflate(@NonNull LayoutInflater inflater) {
  // No-parent form, so nothing is attached and no parent layout params are applied.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityAddContactLlBirthBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attach is always false at inflate time, and the addView below does the attaching instead. When
  // attachToParent is true, parent must be non-null or addView throws NullPointerException.
  View root = inflater.inflate(2131492922, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityAddContactLlBirthBinding bind(@NonNull View rootView) {
  // Any missing view breaks out of the block to the error below.
  int id;
  // A null from any lookup breaks to the error after this block. Because the lookups run in order,
  // only the first absent view is reported even if later ones are also absent.
  missingId: {
    id = 2131296378;
    TextView labelOne = ViewBindings.findChildViewById(rootView, id);
    if (labelOne == null) {
      break missingId;
    }

    id = 2131296381;
    TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
    if (labelTwo == null) {
      break missingId;
    }

    id = 2131296468;
    TextView labelThree = ViewBindings.findChildViewById(rootView, id);
    if (labelThree == null) {
      break missingId;
    }

    id = 2131296498;
    TextView labelFour = ViewBindings.findChildViewById(rootView, id);
    if (labelFour == null) {
      break missingId;
    }

    id = 2131296692;
    View dividerOne = ViewBindings.findChildViewById(rootView, id);
    if (dividerOne == null) {
      break missingId;
    }

    id = 2131296695;
    TextView valueOne = ViewBindings.findChildViewById(rootView, id);
    if (valueOne == null) {
      break missingId;
    }

    id = 2131296876;
    ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
    if (iconOne == null) {
      break missingId;
    }

    id = 2131296901;
    ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
    if (iconTwo == null) {
      break missingId;
    }

    id = 2131297274;
    View dividerTwo = ViewBindings.findChildViewById(rootView, id);
    if (dividerTwo == null) {
      break missingId;
    }

    id = 2131297336;
    ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
    if (iconThree == null) {
      break missingId;
    }

    id = 2131297340;
    TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
    if (valueTwo == null) {
      break missingId;
    }

    id = 2131297343;
    TextView valueThree = ViewBindings.findChildViewById(rootView, id);
    if (valueThree == null) {
      break missingId;
    }

    id = 2131297760;
    TextView valueFour = ViewBindings.findChildViewById(rootView, id);
    if (valueFour == null) {
      break missingId;
    }

    id = 2131297761;
    TextView valueFive = ViewBindings.findChildViewById(rootView, id);
    if (valueFive == null) {
      break missingId;
    }

    id = 2131297770;
    ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
    if (iconFour == null) {
      break missingId;
    }

    // The root is cast here, in the middle of the lookups. A root that is not a ConstraintLayout
    // throws ClassCastException before the remaining ids are checked.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    id = 2131297970;
    ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
    if (iconFive == null) {
      break missingId;
    }

    id = 2131297974;
    TextView labelFive = ViewBindings.findChildViewById(rootView, id);
    if (labelFive == null) {
      break missingId;
    }

    id = 2131297977;
    TextView labelSix = ViewBindings.findChildViewById(rootView, id);
    if (labelSix == null) {
      break missingId;
    }

    id = 2131298022;
    TextView valueSix = ViewBindings.findChildViewById(rootView, id);
    if (valueSix == null) {
      break missingId;
    }

    id = 2131298389;
    TextView valueSeven = ViewBindings.findChildViewById(rootView, id);
    if (valueSeven == null) {
      break missingId;
    }

    id = 2131298390;
    TextView valueEight = ViewBindings.findChildViewById(rootView, id);
    if (valueEight == null) {
      break missingId;
    }

    // The root is cast again for rootView, and rootLayout fills the innerLayout position. The
    // argument order must follow the constructor's parameter list exactly.
    return new ActivityAddContactLlBirthBinding((ConstraintLayout) rootView, labelOne, labelTwo,
        labelThree, labelFour, dividerOne, valueOne, iconOne, iconTwo, dividerTwo, iconThree,
        valueTwo, valueThree, valueFour, valueFive, iconFour, rootLayout, iconFive, labelFive,
        labelSix, valueSix, valueSeven, valueEight);
  }
  // Builds the message from the resource name of the last id assigned, which is the one whose
  // lookup returned null.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
