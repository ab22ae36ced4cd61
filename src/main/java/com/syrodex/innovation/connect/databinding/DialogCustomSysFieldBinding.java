/*
 * Exposes the four children of a tabbed dialog layout with a FrameLayout root: a back label, a
 * MagicIndicator, a RecyclerView and a ViewPager2. inflate builds the tree from a fixed layout
 * resource and hands it to bind, which finds each child by id in that order. The first absent
 * child ends bind with a NullPointerException naming its id. The root is cast to FrameLayout only
 * after every lookup succeeds.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogCustomSysFieldBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView backText;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Every parameter has a distinct type except none shared, so a reordered argument fails to
   * compile rather than exchanging fields.
   */
  public DialogCustomSysFieldBinding(@NonNull FrameLayout rootView, @NonNull TextView backText,
      @NonNull MagicIndicator indicator, @NonNull RecyclerView recyclerView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backText = backText;
    this.indicator = indicator;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomSysFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomSysFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's LayoutParams here; attachToParent true requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(2131493161, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomSysFieldBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = 2131297187;
      // A view with this id that is not a MagicIndicator throws ClassCastException at this
      // assignment instead of taking the missing-view path.
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298441;
      // This lookup is last, so a missing pager is reported only when every earlier child was
      // found.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs after all four lookups; a root that is not a FrameLayout fails here with
      // ClassCastException.
      return new DialogCustomSysFieldBinding((FrameLayout) rootView, backText, indicator,
          recyclerView, viewPager);
    }
    // getResourceName turns the failing id into its resource name for the message; an id with no
    // resource throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
