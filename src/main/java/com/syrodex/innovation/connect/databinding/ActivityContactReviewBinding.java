/*
 * Holds typed references to the views of the activity_contact_review layout, so callers avoid
 * repeated findViewById lookups. inflate builds the view tree from the layout and hands its root
 * to bind. bind looks up forty-five required children under that root and stops at the first one
 * it cannot find. Otherwise it passes all of them, with the root cast to ConstraintLayout, to the
 * constructor. The resulting object only stores references; it shares the views with the tree it
 * was built from and keeps no other state.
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

import com.syrodex.innovation.connect.R;

/**
 * View binding for the activity_contact_review layout.
 */
public final class ActivityContactReviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the same object bind received; getRoot returns it, and every
   * other field is a view found below it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as plain View, so bind accepts any view class under this id, and callers need a cast for
   * subclass-specific API.
   */
  @NonNull
  public final View anchor;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final View position18Dp;

  @NonNull
  public final TextView secondaryTitle;

  @NonNull
  public final TextView secondaryTitleOne;

  @NonNull
  public final TextView secondaryTitleTwo;

  @NonNull
  public final View separatorThree;

  @NonNull
  public final TextView separator;

  @NonNull
  public final TextView textView9ExtraTwo2;

  @NonNull
  public final TextView textView9ExtraTwo21;

  @NonNull
  public final ImageView selectionCheck;

  @NonNull
  public final TextView textView9ExtraTwo211;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View separatorOne;

  @NonNull
  public final View line1;

  @NonNull
  public final View separatorThree1;

  @NonNull
  public final View line3;

  @NonNull
  public final View separatorThree3;

  @NonNull
  public final View separatorThree4;

  @NonNull
  public final TextView separatorTwo;

  @NonNull
  public final View separatorTwo1;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ImageView textView91;

  @NonNull
  public final TextView textView9ExtraTen;

  @NonNull
  public final View textView9ExtraTwo3;

  @NonNull
  public final TextView textView9ExtraTwo26;

  @NonNull
  public final TextView textView9ExtraTwo27;

  @NonNull
  public final TextView textView9ExtraTwo28;

  @NonNull
  public final View textView9ExtraTwo4;

  @NonNull
  public final TextView textView9ExtraTwo29;

  @NonNull
  public final TextView textView9ExtraTwo210;

  @NonNull
  public final TextView textView9ExtraTwo211B;

  @NonNull
  public final ImageView textView9ExtraTwo212;

  @NonNull
  public final TextView textView9ExtraTwo213;

  @NonNull
  public final TextView textView9ExtraTwo214;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textView9ExtraTwo216;

  @NonNull
  public final TextView textView9ExtraTwo217;

  @NonNull
  public final TextView textView9ExtraTwo218;

  @NonNull
  public final View textView9ExtraTwo5;

  @NonNull
  public final ImageView textView9I;

  @NonNull
  public final TextView textView9T;

  public ActivityContactReviewBinding(@NonNull ConstraintLayout rootView, @NonNull View anchor,
      @NonNull TextView categoryText, @NonNull TextView dateText, @NonNull ImageView imageOne,
      @NonNull TextView linkText, @NonNull View position18Dp, @NonNull TextView secondaryTitle,
      @NonNull TextView secondaryTitleOne, @NonNull TextView secondaryTitleTwo,
      @NonNull View separatorThree, @NonNull TextView separator,
      @NonNull TextView textView9ExtraTwo2, @NonNull TextView textView9ExtraTwo21,
      @NonNull ImageView selectionCheck, @NonNull TextView textView9ExtraTwo211,
      @NonNull ImageView back, @NonNull View separatorOne, @NonNull View line1,
      @NonNull View separatorThree1, @NonNull View line3, @NonNull View separatorThree3,
      @NonNull View separatorThree4, @NonNull TextView separatorTwo, @NonNull View separatorTwo1,
      @NonNull TextView textView9, @NonNull ImageView textView91,
      @NonNull TextView textView9ExtraTen, @NonNull View textView9ExtraTwo3,
      @NonNull TextView textView9ExtraTwo26, @NonNull TextView textView9ExtraTwo27,
      @NonNull TextView textView9ExtraTwo28, @NonNull View textView9ExtraTwo4,
      @NonNull TextView textView9ExtraTwo29, @NonNull TextView textView9ExtraTwo210,
      @NonNull TextView textView9ExtraTwo211B, @NonNull ImageView textView9ExtraTwo212,
      @NonNull TextView textView9ExtraTwo213, @NonNull TextView textView9ExtraTwo214,
      @NonNull TextView text2, @NonNull TextView textView9ExtraTwo216,
      @NonNull TextView textView9ExtraTwo217, @NonNull TextView textView9ExtraTwo218,
      @NonNull View textView9ExtraTwo5, @NonNull ImageView textView9I,
      @NonNull TextView textView9T) {
    // Plain field assignments with no side effects, so their order does not matter.
    this.rootView = rootView;
    this.anchor = anchor;
    this.categoryText = categoryText;
    this.dateText = dateText;
    this.imageOne = imageOne;
    this.linkText = linkText;
    this.position18Dp = position18Dp;
    this.secondaryTitle = secondaryTitle;
    this.secondaryTitleOne = secondaryTitleOne;
    this.secondaryTitleTwo = secondaryTitleTwo;
    this.separatorThree = separatorThree;
    this.separator = separator;
    this.textView9ExtraTwo2 = textView9ExtraTwo2;
    this.textView9ExtraTwo21 = textView9ExtraTwo21;
    this.selectionCheck = selectionCheck;
    this.textView9ExtraTwo211 = textView9ExtraTwo211;
    this.back = back;
    this.separatorOne = separatorOne;
    this.line1 = line1;
    this.separatorThree1 = separatorThree1;
    this.line3 = line3;
    this.separatorThree3 = separatorThree3;
    this.separatorThree4 = separatorThree4;
    this.separatorTwo = separatorTwo;
    this.separatorTwo1 = separatorTwo1;
    this.textView9 = textView9;
    this.textView91 = textView91;
    this.textView9ExtraTen = textView9ExtraTen;
    this.textView9ExtraTwo3 = textView9ExtraTwo3;
    this.textView9ExtraTwo26 = textView9ExtraTwo26;
    this.textView9ExtraTwo27 = textView9ExtraTwo27;
    this.textView9ExtraTwo28 = textView9ExtraTwo28;
    this.textView9ExtraTwo4 = textView9ExtraTwo4;
    this.textView9ExtraTwo29 = textView9ExtraTwo29;
    this.textView9ExtraTwo210 = textView9ExtraTwo210;
    this.textView9ExtraTwo211B = textView9ExtraTwo211B;
    this.textView9ExtraTwo212 = textView9ExtraTwo212;
    this.textView9ExtraTwo213 = textView9ExtraTwo213;
    this.textView9ExtraTwo214 = textView9ExtraTwo214;
    this.text2 = text2;
    this.textView9ExtraTwo216 = textView9ExtraTwo216;
    this.textView9ExtraTwo217 = textView9ExtraTwo217;
    this.textView9ExtraTwo218 = textView9ExtraTwo218;
    this.textView9ExtraTwo5 = textView9ExtraTwo5;
    this.textView9I = textView9I;
    this.textView9T = textView9T;
  }

  /**
   * Satisfies ViewBinding; the covariant ConstraintLayout return lets callers use the root's
   * layout API without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes have no parent to
   * be resolved against and are not turned into LayoutParams; use the three-argument form when the
   * root will live in a known container.
   */
  @NonNull
  public static ActivityContactReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since a true flag calls addView on it.
   * The parent is still passed to the inflater so the root receives LayoutParams generated by that
   * parent's type.
   */
  @NonNull
  public static ActivityContactReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root itself; with true it would return
    // the parent, and bind would then search the parent's tree and cast the parent to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_contact_review, parent, false);
    if (attachToParent) {
      // Attachment happens before bind runs, so if bind throws for a missing child, the root has
      // already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up one by one in a fixed order, writing each id into the shared local id just
   * before its lookup. A null result breaks out of the labeled block with id still holding the id
   * that failed. Example: if anchor is found but categoryText is not, id was last set at the
   * categoryText step. The break then skips every later lookup and the constructor, and
   * getResourceName turns that id into the reported name.
   */
  @NonNull
  public static ActivityContactReviewBinding bind(@NonNull View rootView) {
    // Every child is required; the first one not found is reported by its resource name.
    int id;
    // The block ends either in the return at its bottom or in a break, so falling out of it always
    // means a lookup returned null; that is why the code after it throws unconditionally.
    missingId: {
      // id is written before the lookup, not after, so it already holds this view's id if the
      // check below breaks out.
      id = 2131296393;
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = 2131296394;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = 2131296395;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131296396;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131296397;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = 2131296398;
      View position18Dp = ViewBindings.findChildViewById(rootView, id);
      if (position18Dp == null) {
        break missingId;
      }

      id = 2131296399;
      TextView secondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitle == null) {
        break missingId;
      }

      id = 2131296400;
      TextView secondaryTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitleOne == null) {
        break missingId;
      }

      id = 2131296401;
      TextView secondaryTitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitleTwo == null) {
        break missingId;
      }

      id = 2131296402;
      View separatorThree = ViewBindings.findChildViewById(rootView, id);
      if (separatorThree == null) {
        break missingId;
      }

      id = 2131296403;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131296404;
      TextView textView9ExtraTwo2 = ViewBindings.findChildViewById(rootView, id);
      if (textView9ExtraTwo2 == null) {
        break missingId;
      }

      id = 2131296405;
      TextView textView9ExtraTwo21 = ViewBindings.findChildViewById(rootView, id);
      if (textView9ExtraTwo21 == null) {
        break missingId;
      }

      id = 2131296406;
      ImageView selectionCheck = ViewBindings.findChildViewById(rootView, id);
      if (selectionCheck == null) {
        break missingId;
      }

      id = 2131296407;
      TextView textView9ExtraTwo211 = ViewBindings.findChildViewById(rootView, id);
      if (textView9ExtraTwo211 == null) {
        break missingId;
      }

      // This id comes from the androidx.camera.view R class rather than the app's R; the lookup
      // still just matches a child by that int id under the root.
      id = androidx.camera.view.R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131296808;
      View separatorOne = ViewBindings.findChildViewById(rootView, id);
      if (separatorOne == null) {
        break missingId;
      }

      // line1, line3 and text2 take their ids from androidx.loader.R and are matched the same way,
      // by integer id under the root.
      id = androidx.loader.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = 2131297276;
      View separatorThree1 = ViewBindings.findChildViewById(rootView, id);
      if (separatorThree1 == null) {
        break missingId;
      }

      id = androidx.loader.R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = 2131297278;
      View separatorThree3 = ViewBindings.findChildViewById(rootView, id);
      if (separatorThree3 == null) {
        break missingId;
      }

      id = 2131297474;
      View separatorThree4 = ViewBindings.findChildViewById(rootView, id);
      if (separatorThree4 == null) {
        break missingId;
      }

      id = 2131297475;
      TextView separatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwo == null) {
        break missingId;
      }

      id = 2131297476;
      View separatorTwo1 = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwo1 == null) {
        break missingId;
      }

      id = 2131297477;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131297478;
      // Assigning the generic result to ImageView inserts a cast. If the view with this id is of
      // another class, the failure is a ClassCastException here, not the missing-view exception at
      // the end.
      ImageView textView91 = ViewBindings.findChildViewById(rootView, id);
      if (textView91 == null) {
        break missingId;
      }

      id = 2131297479;
      TextView textView9ExtraTen = ViewBindings.findChildViewById(rootView, id);
      if (textView9ExtraTen == null) {
        break missingId;
      }

      id = 2131297480;
      View textView9ExtraTwo3 = ViewBindings.findChildViewById(rootView, id);
      if (textView9ExtraTwo3 == null) {
        break missingId;
      }

      id = 2131297481;
      TextView textView9ExtraTwo26 = ViewBindings.findChildViewById(rootView, id);
      if (textView9ExtraTwo26 == null) {
        break missingId;
      }

      id = 2131297482;
      TextView textView9ExtraTwo27 = ViewBindings.findChildViewById(rootView, id);
      if (textView9ExtraTwo27 == null) {
        break missingId;
      }

      id = 2131297483;
      TextView textView9ExtraTwo28 = ViewBindings.findChildViewById(rootView, id);
      if (textView9ExtraTwo28 == null) {
        break missingId;
      }

      id = 2131297484;
      View textView9ExtraTwo4 = ViewBindings.findChildViewById(rootView, id);
      if (textView9ExtraTwo4 == null) {
        break missingId;
      }

      id = 2131297485;
      TextView textView9ExtraTwo29 = ViewBindings.findChildViewById(rootView, id);
      if (textView9ExtraTwo29 == null) {
        break missingId;
      }

      id = 2131297486;
      TextView textView9ExtraTwo210 = ViewBindings.findChildViewById(rootView, id);
      if (textView9ExtraTwo210 == null) {
        break missingId;
      }

      id = 2131297487;
      TextView textView9ExtraTwo211B = ViewBindings.findChildViewById(rootView, id);
      if (textView9ExtraTwo211B == null) {
        break missingId;
      }

      id = 2131297488;
      ImageView textView9ExtraTwo212 = ViewBindings.findChildViewById(rootView, id);
      if (textView9ExtraTwo212 == null) {
        break missingId;
      }

      id = 2131297489;
      TextView textView9ExtraTwo213 = ViewBindings.findChildViewById(rootView, id);
      if (textView9ExtraTwo213 == null) {
        break missingId;
      }

      id = 2131298118;
      TextView textView9ExtraTwo214 = ViewBindings.findChildViewById(rootView, id);
      if (textView9ExtraTwo214 == null) {
        break missingId;
      }

      id = androidx.loader.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131298122;
      TextView textView9ExtraTwo216 = ViewBindings.findChildViewById(rootView, id);
      if (textView9ExtraTwo216 == null) {
        break missingId;
      }

      id = 2131298123;
      TextView textView9ExtraTwo217 = ViewBindings.findChildViewById(rootView, id);
      if (textView9ExtraTwo217 == null) {
        break missingId;
      }

      id = 2131298171;
      TextView textView9ExtraTwo218 = ViewBindings.findChildViewById(rootView, id);
      if (textView9ExtraTwo218 == null) {
        break missingId;
      }

      id = 2131298172;
      View textView9ExtraTwo5 = ViewBindings.findChildViewById(rootView, id);
      if (textView9ExtraTwo5 == null) {
        break missingId;
      }

      id = 2131298173;
      ImageView textView9I = ViewBindings.findChildViewById(rootView, id);
      if (textView9I == null) {
        break missingId;
      }

      id = 2131298232;
      TextView textView9T = ViewBindings.findChildViewById(rootView, id);
      if (textView9T == null) {
        break missingId;
      }

      // Runs only after all forty-five lookups succeeded. The lookups need the root only to be a
      // ViewGroup, so a tree whose children all match but whose root is another ViewGroup fails at
      // this cast with ClassCastException.
      return new ActivityContactReviewBinding((ConstraintLayout) rootView, anchor, categoryText,
          dateText, imageOne, linkText, position18Dp, secondaryTitle, secondaryTitleOne,
          secondaryTitleTwo, separatorThree, separator, textView9ExtraTwo2, textView9ExtraTwo21,
          selectionCheck, textView9ExtraTwo211, back, separatorOne, line1, separatorThree1, line3,
          separatorThree3, separatorThree4, separatorTwo, separatorTwo1, textView9, textView91,
          textView9ExtraTen, textView9ExtraTwo3, textView9ExtraTwo26, textView9ExtraTwo27,
          textView9ExtraTwo28, textView9ExtraTwo4, textView9ExtraTwo29, textView9ExtraTwo210,
          textView9ExtraTwo211B, textView9ExtraTwo212, textView9ExtraTwo213, textView9ExtraTwo214,
          text2, textView9ExtraTwo216, textView9ExtraTwo217, textView9ExtraTwo218,
          textView9ExtraTwo5, textView9I, textView9T);
    }
    // getResourceName turns id into its package:type/entry form. If id has no resource name, it
    // throws Resources.NotFoundException, and that exception propagates instead of the one below.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so a caller that wants to handle them must
    // catch that type; the message ends with the resource name obtained above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
