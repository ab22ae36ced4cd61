/*
 * Binds the activity_configure layout to typed fields. Its FrameLayout root holds a close image, a
 * nested FrameLayout, a RecyclerView and eight text views. inflate builds the view tree and calls
 * bind. bind fetches the eleven children by id in a fixed order and returns a fully filled
 * binding. If any child is missing, it throws before the binding is built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

public final class ActivityConfigureBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView configure;

  @NonNull
  public final TextView configureBottom;

  @NonNull
  public final ImageView configureClose;

  @NonNull
  public final FrameLayout configureCly;

  @NonNull
  public final TextView configureProduct;

  @NonNull
  public final TextView configureRegion;

  @NonNull
  public final RecyclerView configureRv;

  @NonNull
  public final TextView configureTop;

  @NonNull
  public final TextView easyEncryptBottom;

  @NonNull
  public final TextView easyEncryptTop;

  @NonNull
  public final TextView environmentConfigureTips;

  /**
   * Stores all twelve views as passed; the order of the parameters matches the order of the
   * arguments in bind.
   */
  public ActivityConfigureBinding(@NonNull FrameLayout rootView, @NonNull TextView configure,
      @NonNull TextView configureBottom, @NonNull ImageView configureClose,
      @NonNull FrameLayout configureCly, @NonNull TextView configureProduct,
      @NonNull TextView configureRegion, @NonNull RecyclerView configureRv,
      @NonNull TextView configureTop, @NonNull TextView easyEncryptBottom,
      @NonNull TextView easyEncryptTop, @NonNull TextView environmentConfigureTips) {
    this.rootView = rootView;
    this.configure = configure;
    this.configureBottom = configureBottom;
    this.configureClose = configureClose;
    this.configureCly = configureCly;
    this.configureProduct = configureProduct;
    this.configureRegion = configureRegion;
    this.configureRv = configureRv;
    this.configureTop = configureTop;
    this.easyEncryptBottom = easyEncryptBottom;
    this.easyEncryptTop = easyEncryptTop;
    this.environmentConfigureTips = environmentConfigureTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root has no parent when it is returned.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own FrameLayout and not the parent.
    View root = inflater.inflate(R.layout.activity_configure, parent, false);
    // With attachToParent true, a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each search so that the break path can report which of the eleven
      // children was not found; the earliest missing one in this order wins.
      id = R.id.configure;
      TextView configure = ViewBindings.findChildViewById(rootView, id);
      if (configure == null) {
        break missingId;
      }

      id = R.id.configureBottom;
      TextView configureBottom = ViewBindings.findChildViewById(rootView, id);
      if (configureBottom == null) {
        break missingId;
      }

      // The close image is found under the id back; the id in the lookup decides which view fills
      // configureClose.
      id = R.id.back;
      ImageView configureClose = ViewBindings.findChildViewById(rootView, id);
      if (configureClose == null) {
        break missingId;
      }

      id = R.id.configureCly;
      FrameLayout configureCly = ViewBindings.findChildViewById(rootView, id);
      if (configureCly == null) {
        break missingId;
      }

      // The product text view is looked up under the phoneGetMobile id.
      id = R.id.phoneGetMobile;
      TextView configureProduct = ViewBindings.findChildViewById(rootView, id);
      if (configureProduct == null) {
        break missingId;
      }

      id = R.id.configureRegion;
      TextView configureRegion = ViewBindings.findChildViewById(rootView, id);
      if (configureRegion == null) {
        break missingId;
      }

      // The list is found under the recyclerView id; its adapter and layout manager are not set
      // here.
      id = R.id.recyclerView;
      RecyclerView configureRv = ViewBindings.findChildViewById(rootView, id);
      if (configureRv == null) {
        break missingId;
      }

      id = R.id.configureTop;
      TextView configureTop = ViewBindings.findChildViewById(rootView, id);
      if (configureTop == null) {
        break missingId;
      }

      id = R.id.easyEncryptBottom;
      TextView easyEncryptBottom = ViewBindings.findChildViewById(rootView, id);
      if (easyEncryptBottom == null) {
        break missingId;
      }

      // easyEncryptTop is found under the id top.
      id = R.id.top;
      TextView easyEncryptTop = ViewBindings.findChildViewById(rootView, id);
      if (easyEncryptTop == null) {
        break missingId;
      }

      id = R.id.environmentConfigureTips;
      TextView environmentConfigureTips = ViewBindings.findChildViewById(rootView, id);
      if (environmentConfigureTips == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed; a root of another type fails with
      // a ClassCastException.
      return new ActivityConfigureBinding((FrameLayout) rootView, configure, configureBottom,
          configureClose, configureCly, configureProduct, configureRegion, configureRv,
          configureTop, easyEncryptBottom, easyEncryptTop, environmentConfigureTips);
    }
    // getResourceName maps the numeric id to its name, so the message shows a readable id instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
