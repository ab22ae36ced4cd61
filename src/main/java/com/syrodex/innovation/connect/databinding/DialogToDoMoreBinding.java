/*
 * Binds an options panel rooted in a ConstraintLayout: a background view, two gap views, three
 * line views, four option texts, a title and a top text. inflate builds the layout from a fixed
 * resource id and then runs bind. bind checks all twelve children in the same order the
 * constructor takes them and throws at the first absent one. Every field of a returned binding is
 * therefore non-null, and getRoot returns the root that bind cast.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class DialogToDoMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view type at this id is accepted. The same holds for gap1, gap2,
   * line1, line2 and line3.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final View gap1;

  @NonNull
  public final TextView option1;

  @NonNull
  public final View gap2;

  @NonNull
  public final TextView option2;

  @NonNull
  public final TextView option3;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView option4;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView top;

  public DialogToDoMoreBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull View gap1, @NonNull TextView option1, @NonNull View gap2,
      @NonNull TextView option2, @NonNull TextView option3, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull TextView option4,
      @NonNull TextView title, @NonNull TextView top) {
    this.rootView = rootView;
    this.bg = bg;
    this.gap1 = gap1;
    this.option1 = option1;
    this.gap2 = gap2;
    this.option2 = option2;
    this.option3 = option3;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.option4 = option4;
    this.title = title;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToDoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToDoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent for layout params because false is passed. The explicit
    // addView attaches it when requested, and throws if parent is null.
    View root = inflater.inflate(2131493327, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToDoMoreBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    missingId: {
      // Some ids here come from library R classes and others are numeric literals, but all are
      // looked up under the same root. The lookup order decides which id the error reports when
      // several views are missing.
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = 2131296488;
      View gap1 = ViewBindings.findChildViewById(rootView, id);
      if (gap1 == null) {
        break missingId;
      }

      id = 2131296562;
      // findChildViewById is generic, so if the view at this id is not a TextView the assignment
      // throws ClassCastException instead of reaching the missing-view message.
      TextView option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = 2131296565;
      View gap2 = ViewBindings.findChildViewById(rootView, id);
      if (gap2 == null) {
        break missingId;
      }

      id = 2131296796;
      TextView option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = 2131296833;
      TextView option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = androidx.loader.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = 2131297276;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = androidx.loader.R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = 2131297495;
      TextView option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      TextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all twelve lookups succeed. A root of
      // another type therefore fails with ClassCastException rather than a missing-view error.
      return new DialogToDoMoreBinding((ConstraintLayout) rootView, bg, gap1, option1, gap2,
          option2, option3, line1, line2, line3, option4, title, top);
    }
    // id holds the last id tried. For example, if the first eleven views are present and top is
    // missing, the message names top's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
