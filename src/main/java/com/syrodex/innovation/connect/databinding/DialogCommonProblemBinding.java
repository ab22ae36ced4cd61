/*
 * Holds final, typed references to the views of the dialog_common_problem layout so callers can
 * reach them without repeated lookups. Callers either call inflate, which builds the view tree
 * from the layout resource and hands its root to bind, or call bind directly on a root they
 * inflated themselves. bind looks up fifteen required views by id in a fixed order. It either
 * returns a binding with every field set or throws on the first view it cannot find, so a returned
 * binding never holds a null field.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.customize.DrawHookView;

/**
 * Every field is final and set once in the constructor, so a binding is a fixed set of references
 * into one view tree; inflating the layout again needs a new binding.
 */
public final class DialogCommonProblemBinding implements ViewBinding {
  /**
   * Root of the layout, cast to ConstraintLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bottom;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final TextView middle1;

  @NonNull
  public final TextView middle2;

  @NonNull
  public final TextView middle3;

  @NonNull
  public final TextView middle4;

  /**
   * findChildViewById returns a generic type, so if the view under this id is of another class,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DrawHookView mutual;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeT;

  @NonNull
  public final TextView typeWH;

  @NonNull
  public final TextView velocity;

  @NonNull
  public final TextView wifi;

  @NonNull
  public final TextView wifiT;

  @NonNull
  public final View wifiTop;

  public DialogCommonProblemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView bottom, @NonNull View bottomBg, @NonNull TextView middle1,
      @NonNull TextView middle2, @NonNull TextView middle3, @NonNull TextView middle4,
      @NonNull DrawHookView mutual, @NonNull TextView type,
      @NonNull TextView typeT, @NonNull TextView typeWH, @NonNull TextView velocity,
      @NonNull TextView wifi, @NonNull TextView wifiT, @NonNull View wifiTop) {
    this.rootView = rootView;
    this.back = back;
    this.bottom = bottom;
    this.bottomBg = bottomBg;
    this.middle1 = middle1;
    this.middle2 = middle2;
    this.middle3 = middle3;
    this.middle4 = middle4;
    this.mutual = mutual;
    this.type = type;
    this.typeT = typeT;
    this.typeWH = typeWH;
    this.velocity = velocity;
    this.wifi = wifi;
    this.wifiT = wifiT;
    this.wifiTop = wifiTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to build
    // LayoutParams from; use the three-argument form when the dialog goes into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the
    // parent's type while attaching is done explicitly below, so the root is added at most once.
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.dialog_common_problem, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonProblemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes the id before its lookup, so when a lookup returns null and breaks out of
    // this labeled block, id still holds the id of the missing view. Example: if back is found but
    // bottom is not, the break leaves id at the bottom id and the error names that resource.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.bottom;
      TextView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // The field name differs from the resource id here (bg for bottomBg, and top for wifiTop
      // below), so search the layout by id, not by field name, when editing.
      id = com.lxj.xpopupext.R.id.bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.middle1;
      TextView middle1 = ViewBindings.findChildViewById(rootView, id);
      if (middle1 == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.middle2;
      TextView middle2 = ViewBindings.findChildViewById(rootView, id);
      if (middle2 == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.middle3;
      TextView middle3 = ViewBindings.findChildViewById(rootView, id);
      if (middle3 == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.middle4;
      TextView middle4 = ViewBindings.findChildViewById(rootView, id);
      if (middle4 == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.mutual;
      DrawHookView mutual = ViewBindings.findChildViewById(rootView, id);
      if (mutual == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.type_t;
      TextView typeT = ViewBindings.findChildViewById(rootView, id);
      if (typeT == null) {
        break missingId;
      }

      // A literal id value in place of a named constant; if no view carries it, the error message
      // still shows its name through getResourceName.
      id = 2131298178;
      TextView typeWH = ViewBindings.findChildViewById(rootView, id);
      if (typeWH == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.velocity;
      TextView velocity = ViewBindings.findChildViewById(rootView, id);
      if (velocity == null) {
        break missingId;
      }

      id = 2131298180;
      TextView wifi = ViewBindings.findChildViewById(rootView, id);
      if (wifi == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.wifiT;
      TextView wifiT = ViewBindings.findChildViewById(rootView, id);
      if (wifiT == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.top;
      View wifiTop = ViewBindings.findChildViewById(rootView, id);
      if (wifiTop == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the cast throws ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new DialogCommonProblemBinding((ConstraintLayout) rootView, back, bottom, bottomBg,
          middle1, middle2, middle3, middle4, mutual, type, typeT, typeWH, velocity, wifi,
          wifiT, wifiTop);
    }
    // getResourceName turns the int id into a package:type/name string, and throws
    // Resources.NotFoundException itself if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException at bind time, before any caller could use
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
