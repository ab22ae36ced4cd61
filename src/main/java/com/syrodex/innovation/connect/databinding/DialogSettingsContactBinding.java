/*
 * Binds the child views of one inflated dialog layout to typed, non-null fields so callers never
 * repeat lookups. Callers either call inflate, which inflates layout 2131493302 and hands the root
 * to bind, or call bind on a root they already have. bind resolves seventeen children in a fixed
 * order and passes them to the constructor, which stores them in final fields. An instance holds
 * nothing else, so it stays tied to the one view tree it was built from.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSettingsContactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final View background;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView post;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final TextView textTwelve;

  @NonNull
  public final TextView textThirteen;

  @NonNull
  public final TextView textFourteen;

  public DialogSettingsContactBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull View background, @NonNull TextView textEight, @NonNull TextView textEleven,
      @NonNull TextView textFifteen, @NonNull TextView textFive, @NonNull TextView textFour,
      @NonNull TextView textFourteen, @NonNull TextView textNine, @NonNull TextView textOne,
      @NonNull TextView textSeven, @NonNull TextView textSix, @NonNull TextView textTen,
      @NonNull TextView textThirteen, @NonNull TextView textThree, @NonNull TextView textTwelve,
      @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.back = back;
    this.background = background;
    // Fields are filled from differently named parameters, so follow the assignment, not the name.
    // For example, textOne receives bind's local textEight, the view with id 2131296649, and
    // textFourteen receives textTwo, id 2131298124.
    this.textOne = textEight;
    this.textTwo = textEleven;
    this.textThree = textFifteen;
    this.textFour = textFive;
    this.textFive = textFour;
    this.textSix = textFourteen;
    this.textSeven = textNine;
    this.textEight = textOne;
    // post holds the view bind stored in its local textSeven, which it found under id 2131297653.
    this.post = textSeven;
    this.textTen = textSix;
    this.textNine = textTen;
    this.textEleven = textThirteen;
    this.textTwelve = textThree;
    this.textThirteen = textTwelve;
    this.textFourteen = textTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container until a
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The parent still supplies layout params, and
    // inflate then returns the layout root itself rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(2131493302, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so the returned root is unchanged. A true
      // attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsContactBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // On a failed lookup the break jumps past the return, and id still holds the id that failed.
    // The constructor runs only if every lookup succeeds.
    missingId: {
      // Lookup order decides which view gets reported. If back and bg are both absent, the message
      // names back.
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.bg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = 2131296649;
      // findChildViewById searches the root's descendants and yields null when none carries the
      // id. A match of another class fails with ClassCastException when it is assigned to the
      // local.
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = 2131296651;
      TextView textEleven = ViewBindings.findChildViewById(rootView, id);
      if (textEleven == null) {
        break missingId;
      }

      id = 2131297055;
      TextView textFifteen = ViewBindings.findChildViewById(rootView, id);
      if (textFifteen == null) {
        break missingId;
      }

      id = 2131297060;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = 2131297233;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131297243;
      TextView textFourteen = ViewBindings.findChildViewById(rootView, id);
      if (textFourteen == null) {
        break missingId;
      }

      id = 2131297408;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = 2131297409;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131297653;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = 2131297656;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = 2131298118;
      TextView textTen = ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      id = androidx.loader.R.id.text2;
      TextView textThirteen = ViewBindings.findChildViewById(rootView, id);
      if (textThirteen == null) {
        break missingId;
      }

      id = 2131298122;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131298123;
      TextView textTwelve = ViewBindings.findChildViewById(rootView, id);
      if (textTwelve == null) {
        break missingId;
      }

      id = 2131298124;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // Arguments go in lookup order, which matches the constructor's parameter order. The cast
      // requires the layout root to be a ConstraintLayout.
      return new DialogSettingsContactBinding((ConstraintLayout) rootView, back, background,
          textEight, textEleven, textFifteen, textFive, textFour, textFourteen, textNine, textOne,
          textSeven, textSix, textTen, textThirteen, textThree, textTwelve, textTwo);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name for the message, and it throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
