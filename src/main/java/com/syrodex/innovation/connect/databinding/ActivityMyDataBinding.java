/*
 * Binds a ConstraintLayout root and nineteen views inside it, including a custom SwitchButton,
 * into final fields with descriptive names. inflate builds the tree from a layout resource and
 * passes its root to bind. bind finds each child by ID into locally named variables and hands them
 * by position to the constructor, which stores each under its field name. A missing child stops
 * the lookups at once and raises an exception naming that ID.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.customize.SwitchButton;

/**
 * {@link ViewBinding} class for the my data layout.
 * <p>
 * Inflate it:
 * <pre>{@code ActivityMyDataBinding binding = ActivityMyDataBinding.inflate(layoutInflater);}</pre>
 * <p>
 * Or bind an already inflated view:
 * <pre>{@code ActivityMyDataBinding binding = ActivityMyDataBinding.bind(viewRoot);}</pre>
 */
public final class ActivityMyDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Field names here do not match the constructor's parameter names, and the mapping is purely by
   * position, so the third argument, textView, lands in backup.
   */
  @NonNull
  public final TextView backup;

  @NonNull
  public final View backupBg;

  @NonNull
  public final TextView dataProtector;

  @NonNull
  public final TextView dataProtectorDesc;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout emptyLinear;

  @NonNull
  public final TextView emptyUpdate;

  @NonNull
  public final TextView exportData;

  /**
   * The project's own SwitchButton type; bind casts the found view to it on assignment.
   */
  @NonNull
  public final SwitchButton isOpenSb;

  /**
   * Typed only as View, so any widget class under its ID is accepted.
   */
  @NonNull
  public final View isOpenSbClick;

  @NonNull
  public final TextView lookOver;

  @NonNull
  public final TextView restore;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView topCenterTv;

  @NonNull
  public final ImageView vip;

  @NonNull
  public final ImageView vipBackup;

  /**
   * Parameters are renamed in the fields below; for example, relateLayout becomes emptyLinear and
   * switchView becomes isOpenSb. Twelve parameters are TextViews, so a shift in order would
   * compile but put the wrong view in each field.
   */
  public ActivityMyDataBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView textView, @NonNull View view, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull LinearLayout relateLayout,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull SwitchButton switchView,
      @NonNull View view2, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView text2, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull ImageView imageView, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.back = back;
    this.backup = textView;
    this.backupBg = view;
    this.dataProtector = textView2;
    this.dataProtectorDesc = textView3;
    this.desc = textView4;
    this.emptyLinear = relateLayout;
    this.emptyUpdate = textView5;
    this.exportData = textView6;
    this.isOpenSb = switchView;
    this.isOpenSbClick = view2;
    this.lookOver = textView7;
    this.restore = textView8;
    this.text1 = textView9;
    this.text2 = text2;
    this.text3 = textView10;
    this.topCenterTv = textView11;
    this.vip = imageView;
    this.vipBackup = imageView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the inflated root that bind casts; passing true
    // would return parent instead.
    View root = inflater.inflate(2131493017, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDataBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the same order as the constructor's parameters, which lets the return
    // statement pass the locals straight through.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131296461;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131296462;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = 2131296744;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131296745;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131296805;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131296885;
      // The local relateLayout holds the view that ends up stored as emptyLinear; locals follow
      // parameter names, not field names.
      LinearLayout relateLayout = ViewBindings.findChildViewById(rootView, id);
      if (relateLayout == null) {
        break missingId;
      }

      id = 2131296891;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131296954;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131297206;
      // Generic lookup: a view under this ID that is not a SwitchButton throws ClassCastException
      // here rather than taking the missing-ID path.
      SwitchButton switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = 2131297207;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = 2131297326;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131297788;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131298118;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // text2 is the one parameter whose name matches its field, and its ID comes from an imported
      // R class rather than a literal.
      id = androidx.loader.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131298122;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131298232;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131298451;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131298452;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // All nineteen children were found, and the cast requires the layout root to be a
      // ConstraintLayout. The argument order decides which view each field receives; textView11,
      // for example, becomes topCenterTv.
      return new ActivityMyDataBinding((ConstraintLayout) rootView, back, textView, view,
          textView2, textView3, textView4, relateLayout, textView5, textView6, switchView, view2,
          textView7, textView8, textView9, text2, textView10, textView11, imageView, imageView2);
    }
    // Reached only through a break, with id set to the failing lookup; getResourceName gives the
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
