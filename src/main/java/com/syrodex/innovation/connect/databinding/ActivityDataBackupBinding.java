/*
 * Wraps a screen layout with a ConstraintLayout root holding a back ImageView, a MagicIndicator, a
 * title TextView and a ViewPager2. Both inflate methods end in bind, which finds the four children
 * by id in sequence and builds the binding only when all of them exist. If one is missing, bind
 * throws an exception that names the id of the first absent view. The fields are final, so the
 * same views stay bound for the life of the object.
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
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityDataBackupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameters tabIndicator and contentPager are stored in the fields indicator and viewPager.
   * Callers read the field names, while the constructor argument order is back button, indicator,
   * title and pager.
   */
  public ActivityDataBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull MagicIndicator tabIndicator,
      @NonNull TextView titleLabel, @NonNull ViewPager2 contentPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.indicator = tabIndicator;
    this.titleLabel = titleLabel;
    this.viewPager = contentPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it is done by addView only when asked, and then the
    // parent must not be null.
    View root = inflater.inflate(2131492970, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataBackupBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    // Each id is stored before its lookup so that a break leaves the failing id for the message. A
    // view found under an id but of another class causes a ClassCastException at the typed
    // assignment instead.
    missingId: {
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131297187;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = 2131298232;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = 2131298441;
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      // Reached only when all four children were found. The root is cast, not looked up, so a root
      // that is not a ConstraintLayout fails here.
      return new ActivityDataBackupBinding((ConstraintLayout) rootView, backButton, tabIndicator,
          titleLabel, contentPager);
    }
    // getResourceName turns the id into its resource name for the message, which is raised as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
