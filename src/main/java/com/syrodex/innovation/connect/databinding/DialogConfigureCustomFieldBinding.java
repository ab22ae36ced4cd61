/*
 * Binds the dialog_configure_custom_field layout, a FrameLayout root holding a RecyclerView, a
 * NestedScrollView, a ShadowLayout, icons and text views, into final typed fields. inflate builds
 * the view tree from the layout resource and passes its root to bind. bind checks fifteen views in
 * a fixed order and throws on the first one it cannot find, so a returned binding has every field
 * set. Several fields are bound from ids that do not match their names, so the lookups in bind,
 * not the field names, show which view each field holds.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.lxj.xpopupext.R;

public final class DialogConfigureCustomFieldBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView addText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView bottom;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * Bound from the full_icon id, not from an id matching this field's name.
   */
  @NonNull
  public final ImageView nullIcon;

  @NonNull
  public final TextView nullText;

  @NonNull
  public final TextView nullTitle;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A view class from an external library; bind requires the view under the shadow id to be a
   * ShadowLayout, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final LinearLayout tip;

  @NonNull
  public final ImageView tipIcon;

  /**
   * Bound from the title id; the field named top is a separate TextView bound from the top id.
   */
  @NonNull
  public final TextView topTitle;

  @NonNull
  public final TextView top;

  public DialogConfigureCustomFieldBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView addIcon, @NonNull TextView addText, @NonNull ImageView arrowIcon,
      @NonNull TextView bottom, @NonNull ImageView deleteIcon, @NonNull ImageView nullIcon,
      @NonNull TextView nullText, @NonNull TextView nullTitle, @NonNull RecyclerView recycleView,
      @NonNull NestedScrollView scrollView, @NonNull ShadowLayout shadow,
      @NonNull LinearLayout tip, @NonNull ImageView tipIcon, @NonNull TextView topTitle,
      @NonNull TextView top) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.addText = addText;
    this.arrowIcon = arrowIcon;
    this.bottom = bottom;
    this.deleteIcon = deleteIcon;
    this.nullIcon = nullIcon;
    this.nullText = nullText;
    this.nullTitle = nullTitle;
    this.recycleView = recycleView;
    this.scrollView = scrollView;
    this.shadow = shadow;
    this.tip = tip;
    this.tipIcon = tipIcon;
    this.topTitle = topTitle;
    this.top = top;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfigureCustomFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_ attributes are not turned into
    // LayoutParams; the three-argument form keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfigureCustomFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater only uses parent for LayoutParams;
    // attaching, if requested, happens once in the next step.
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.dialog_configure_custom_field, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfigureCustomFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each lookup so that a break leaves it at the missing view's id.
    // Example: if add_icon and the addText id resolve but arrow_icon does not, id holds the
    // arrow_icon id when the exception message is built.
    missingId: {
      id = com.syrodex.innovation.connect.R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      // Literal id values like this one are used for some lookups; the missing-view message still
      // resolves them to a resource name.
      id = 2131296353;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131296365;
      TextView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.full_icon;
      ImageView nullIcon = ViewBindings.findChildViewById(rootView, id);
      if (nullIcon == null) {
        break missingId;
      }

      id = 2131297462;
      TextView nullText = ViewBindings.findChildViewById(rootView, id);
      if (nullText == null) {
        break missingId;
      }

      id = 2131297632;
      TextView nullTitle = ViewBindings.findChildViewById(rootView, id);
      if (nullTitle == null) {
        break missingId;
      }

      // The recyclerView and scrollView ids come from the library R class imported at the top; the
      // lookup uses only the int value.
      id = R.id.recyclerView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.shadow;
      ShadowLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = 2131298108;
      LinearLayout tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.tip_icon;
      ImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.title;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.top;
      TextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a FrameLayout.
      return new DialogConfigureCustomFieldBinding((FrameLayout) rootView, addIcon, addText,
          arrowIcon, bottom, deleteIcon, nullIcon, nullText, nullTitle, recycleView, scrollView,
          shadow, tip, tipIcon, topTitle, top);
    }
    // The id left by the failed step becomes a readable resource name; getResourceName throws
    // Resources.NotFoundException if it has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
