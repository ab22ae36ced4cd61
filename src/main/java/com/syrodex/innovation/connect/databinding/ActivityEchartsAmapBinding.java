/*
 * Holds typed references to the views of a screen layout with a map view, two graph web views, a
 * chart web view, a RecyclerView, three frame containers and several text and image views. Callers
 * either let inflate build the view tree from its layout resource or pass an existing tree to
 * bind. Both paths end in bind, which looks up every required child by ID and either returns a
 * fully populated instance or throws. All fields are final and set once in the constructor, so an
 * instance does not change after bind returns, and getRoot hands out the root ConstraintLayout.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.syrodex.innovation.connect.customize.echarts.GraphWebView;
import com.syrodex.innovation.connect.customize.echarts.TEChartWebView;

/**
 * Every field is NonNull, and bind only constructs an instance after each lookup has returned a
 * non-null view, so no field of an instance returned by bind is null.
 */
public final class ActivityEchartsAmapBinding implements ViewBinding {
  /**
   * Root of the view tree; bind passes the same cast root here and as mainLayout, so the two
   * fields hold one object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final FrameLayout container1;

  @NonNull
  public final TextView txt4;

  /**
   * Not looked up by ID: bind takes it by casting the root itself, so it is the same instance as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView txt5;

  @NonNull
  public final FrameLayout container2;

  @NonNull
  public final TextView txt6;

  @NonNull
  public final GraphWebView graphview1;

  @NonNull
  public final FrameLayout container3;

  @NonNull
  public final TextView txt7;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TEChartWebView teChartWebView;

  @NonNull
  public final View v1;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final TextView txt8;

  @NonNull
  public final GraphWebView graphview2;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final TextView txt9;

  @NonNull
  public final View v2;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees each
   * argument is present, so any other caller must keep that rule itself.
   */
  public ActivityEchartsAmapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView txt1, @NonNull TextView txt2, @NonNull TextView txt3,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull FrameLayout container1,
      @NonNull TextView txt4, @NonNull ConstraintLayout mainLayout, @NonNull TextView txt5,
      @NonNull FrameLayout container2, @NonNull TextView txt6, @NonNull GraphWebView graphview1,
      @NonNull FrameLayout container3, @NonNull TextView txt7, @NonNull RecyclerView rv,
      @NonNull TEChartWebView teChartWebView, @NonNull View v1, @NonNull MapView mapview,
      @NonNull ImageView img3, @NonNull TextView txt8, @NonNull GraphWebView graphview2,
      @NonNull ImageView img4, @NonNull TextView txt9, @NonNull View v2) {
    this.rootView = rootView;
    this.back = back;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.img1 = img1;
    this.img2 = img2;
    this.container1 = container1;
    this.txt4 = txt4;
    this.mainLayout = mainLayout;
    this.txt5 = txt5;
    this.container2 = container2;
    this.txt6 = txt6;
    this.graphview1 = graphview1;
    this.container3 = container3;
    this.txt7 = txt7;
    this.rv = rv;
    this.teChartWebView = teChartWebView;
    this.v1 = v1;
    this.mapview = mapview;
    this.img3 = img3;
    this.txt8 = txt8;
    this.graphview2 = graphview2;
    this.img4 = img4;
    this.txt9 = txt9;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityEchartsAmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEchartsAmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent; the parent, when given, only supplies layout params, and attaching happens
    // separately through addView. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(2131492973, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Even a freshly inflated tree goes through bind, so a layout that lacks any required view
    // fails here rather than leaving a null field.
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and stops at the first miss. For example, if back
   * and the first three text views are found but img1 is not, id still holds img1's ID at the
   * break, so the exception names img1's resource.
   */
  @NonNull
  public static ActivityEchartsAmapBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // break missingId skips the return and falls through to the error path below, so reaching the
    // return means every lookup succeeded.
    missingId: {
      id = R.id.back;
      // ViewBindings.findChildViewById returns null instead of throwing when nothing below
      // rootView has the ID, which is why every lookup is followed by a null check.
      ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = 2131296580;
      TextView txt1 = ViewBindings.findChildViewById(rootView, 2131296580);
      if (txt1 == null) {
        break missingId;
      }

      id = 2131296581;
      TextView txt2 = ViewBindings.findChildViewById(rootView, 2131296581);
      if (txt2 == null) {
        break missingId;
      }

      id = 2131296584;
      TextView txt3 = ViewBindings.findChildViewById(rootView, 2131296584);
      if (txt3 == null) {
        break missingId;
      }

      id = 2131296585;
      ImageView img1 = ViewBindings.findChildViewById(rootView, 2131296585);
      if (img1 == null) {
        break missingId;
      }

      id = 2131296603;
      ImageView img2 = ViewBindings.findChildViewById(rootView, 2131296603);
      if (img2 == null) {
        break missingId;
      }

      id = 2131296604;
      FrameLayout container1 = ViewBindings.findChildViewById(rootView, 2131296604);
      if (container1 == null) {
        break missingId;
      }

      id = 2131296605;
      TextView txt4 = ViewBindings.findChildViewById(rootView, 2131296605);
      if (txt4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after the first eight lookups succeed, so a missing earlier view is reported first.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = 2131296805;
      TextView txt5 = ViewBindings.findChildViewById(rootView, 2131296805);
      if (txt5 == null) {
        break missingId;
      }

      id = 2131296884;
      FrameLayout container2 = ViewBindings.findChildViewById(rootView, 2131296884);
      if (container2 == null) {
        break missingId;
      }

      id = 2131296888;
      TextView txt6 = ViewBindings.findChildViewById(rootView, 2131296888);
      if (txt6 == null) {
        break missingId;
      }

      id = 2131297061;
      GraphWebView graphview1 = ViewBindings.findChildViewById(rootView, 2131297061);
      if (graphview1 == null) {
        break missingId;
      }

      id = 2131297195;
      FrameLayout container3 = ViewBindings.findChildViewById(rootView, 2131297195);
      if (container3 == null) {
        break missingId;
      }

      id = 2131297196;
      TextView txt7 = ViewBindings.findChildViewById(rootView, 2131297196);
      if (txt7 == null) {
        break missingId;
      }

      id = 2131297197;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, 2131297197);
      if (rv == null) {
        break missingId;
      }

      id = 2131297198;
      TEChartWebView teChartWebView = ViewBindings.findChildViewById(rootView, 2131297198);
      if (teChartWebView == null) {
        break missingId;
      }

      id = 2131297321;
      // v1 is typed as plain View, so any view class with this ID satisfies it; typed lookups such
      // as the MapView below rely on the generic return and throw ClassCastException at assignment
      // if the view found has another class.
      View v1 = ViewBindings.findChildViewById(rootView, 2131297321);
      if (v1 == null) {
        break missingId;
      }

      id = 2131297350;
      MapView mapview = ViewBindings.findChildViewById(rootView, 2131297350);
      if (mapview == null) {
        break missingId;
      }

      id = 2131297747;
      ImageView img3 = ViewBindings.findChildViewById(rootView, 2131297747);
      if (img3 == null) {
        break missingId;
      }

      id = 2131297748;
      TextView txt8 = ViewBindings.findChildViewById(rootView, 2131297748);
      if (txt8 == null) {
        break missingId;
      }

      id = 2131297749;
      GraphWebView graphview2 = ViewBindings.findChildViewById(rootView, 2131297749);
      if (graphview2 == null) {
        break missingId;
      }

      id = 2131297854;
      ImageView img4 = ViewBindings.findChildViewById(rootView, 2131297854);
      if (img4 == null) {
        break missingId;
      }

      id = 2131298232;
      TextView txt9 = ViewBindings.findChildViewById(rootView, 2131298232);
      if (txt9 == null) {
        break missingId;
      }

      id = 2131298431;
      View v2 = ViewBindings.findChildViewById(rootView, 2131298431);
      if (v2 == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootView and once as mainLayout.
      return new ActivityEchartsAmapBinding(mainLayout, back, txt1, txt2, txt3, img1, img2,
          container1, txt4, mainLayout, txt5, container2, txt6, graphview1, container3, txt7, rv,
          teChartWebView, v1, mapview, img3, txt8, graphview2, img4, txt9, v2);
    }
    // getResourceName throws Resources.NotFoundException if id has no resource entry, and that
    // exception would then replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
