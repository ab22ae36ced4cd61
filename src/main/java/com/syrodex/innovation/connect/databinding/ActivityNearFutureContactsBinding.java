/*
 * Gives typed access to a back ImageView, a MagicIndicator, a search ImageView and a ViewPager2
 * under a ConstraintLayout root. inflate builds the tree from
 * R.layout.activity_near_future_contacts and passes its root to bind. bind resolves four ids in
 * order and either constructs the binding or throws a NullPointerException naming the first id it
 * could not find. Fields are final and are set only by the constructor.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.syrodex.innovation.connect.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed references to the views of activity_near_future_contacts.xml; every field is non-null once bind returns.
 */
public final class ActivityNearFutureContactsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityNearFutureContactsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull MagicIndicator indicator, @NonNull ImageView searchIv, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.indicator = indicator;
    this.searchIv = searchIv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNearFutureContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearFutureContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; parent, when non-null, only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_near_future_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearFutureContactsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.indicator;
      // findChildViewById is generic, so a view with this id that is not a MagicIndicator raises
      // ClassCastException here rather than the missing-view error.
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.searchIv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityNearFutureContactsBinding((ConstraintLayout) rootView, back, indicator, searchIv, viewPager);
    }
    // id still holds the value set just before the failed lookup, so when searchIv is the absent
    // view this resolves to a name like package:id/searchIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
