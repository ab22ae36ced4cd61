/*
 * Binds a login screen layout to typed view fields. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind finds each required child by id, stops with an
 * exception naming the first child that is absent, and otherwise passes every view to the
 * constructor. All fields are final and set once, so a binding keeps the views found at bind time
 * for its whole life. The top ConstraintLayout is exposed both by getRoot and as contentLayout,
 * and bind can also be called directly on a tree already inflated from the same layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.syrodex.innovation.connect.customize.PhoneNumEditText;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind fills it by casting the view it was given, and getRoot returns
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, because a child
   * lookup searches below the root and does not match the root view itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Its id is read from an imported field rather than written as a literal, but it is checked like
   * every other child.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  /**
   * Declared with the project's own PhoneNumEditText type, so the view under this id in the layout
   * must be that class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final PhoneNumEditText phoneInput;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView eleventhText;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final TextView twelfthText;

  /**
   * Stores each view as given with no checks; bind is the path that ensures none is null, so a
   * direct caller must supply the same non-null views itself.
   */
  public ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull TextView firstText,
      @NonNull ImageView fourthImage, @NonNull TextView secondText,
      @NonNull FrameLayout frameLayout, @NonNull View line1, @NonNull TextView thirdText,
      @NonNull TextView message, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull PhoneNumEditText phoneInput, @NonNull TextView seventhText,
      @NonNull View secondDivider, @NonNull ImageView fifthImage, @NonNull TextView eighthText,
      @NonNull EditText editText, @NonNull TextView ninthText, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView tenthText, @NonNull TextView eleventhText, @NonNull ImageView sixthImage,
      @NonNull ImageView seventhImage, @NonNull TextView twelfthText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstText = firstText;
    this.fourthImage = fourthImage;
    this.secondText = secondText;
    this.frameLayout = frameLayout;
    this.line1 = line1;
    this.thirdText = thirdText;
    this.message = message;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.phoneInput = phoneInput;
    this.seventhText = seventhText;
    this.secondDivider = secondDivider;
    this.fifthImage = fifthImage;
    this.eighthText = eighthText;
    this.editText = editText;
    this.ninthText = ninthText;
    this.shadowLayout = shadowLayout;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
    this.twelfthText = twelfthText;
  }

  /**
   * Satisfies ViewBinding with the root typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so nothing is attached and the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's layout parameters can be built from it;
   * attaching happens afterwards by addView, so when attachToParent is true parent must not be
   * null.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind needs in order to cast it to ConstraintLayout.
    View root = inflater.inflate(2131492995, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, so a layout lacking a required child fails here,
    // at inflation time.
    return bind(root);
  }

  /**
   * Returns a binding for the root of an inflated login layout or throws when a required child is
   * absent; a child of the wrong class gives a ClassCastException instead, since each lookup's
   * result is cast to the declared type on assignment.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The labelled block lets any failed lookup jump past the return to the error code, and id
    // always holds the id of the last lookup tried, which is the one that failed.
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is searched, not the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131296624;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131296625;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131296637;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131296641;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131296977;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131297003;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131297009;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = 2131297323;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Also an id read from an imported field; the lookup and null check work the same as for
      // literal ids.
      id = com.lxj.xpopupext.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = 2131297537;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131297579;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131297630;
      PhoneNumEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = 2131297631;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = 2131297677;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = 2131297678;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = 2131297679;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = 2131297696;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131297738;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = 2131297929;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = 2131297947;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      id = 2131298174;
      TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
      if (eleventhText == null) {
        break missingId;
      }

      id = 2131298227;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = 2131298419;
      ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = 2131298420;
      TextView twelfthText = ViewBindings.findChildViewById(rootView, id);
      if (twelfthText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no argument is null; the root is passed
      // twice, as rootView and as contentLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, contentLayout, firstImage,
          secondImage, thirdImage, firstText, fourthImage, secondText, frameLayout, line1,
          thirdText, message, fifthText, sixthText, phoneInput, seventhText, secondDivider,
          fifthImage, eighthText, editText, ninthText, shadowLayout, tenthText, eleventhText,
          sixthImage, seventhImage, twelfthText);
    }
    // getResourceName turns the numeric id into its resource name for the message, so if only the
    // phoneInput lookup fails, the error shows that view's id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException thrown at inflate or bind time, rather
    // than left to surface later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
