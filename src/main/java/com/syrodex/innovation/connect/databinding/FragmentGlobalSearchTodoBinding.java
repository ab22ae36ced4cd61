/*
 * Binds the fragment_global_search_todo layout to typed fields: a LinearLayout, a header TextView,
 * a RecyclerView and a TextView exposed as resultCount. inflate builds the layout, attaches it to
 * the parent only when asked, and hands the root to bind. bind checks each required child in a
 * fixed order and builds the object only when all are found. Otherwise it reports the first
 * missing one by resource name.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class FragmentGlobalSearchTodoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Receives the constructor's footerText argument, which is the last view located by bind.
   */
  @NonNull
  public final TextView resultCount;

  public FragmentGlobalSearchTodoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView headerText,
      @NonNull RecyclerView recyclerView, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.headerText = headerText;
    this.recyclerView = recyclerView;
    this.resultCount = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalSearchTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalSearchTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and attachment is done by the addView call below, so the returned
    // root is always the layout's own root. A null parent together with attachToParent true fails
    // at addView.
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.fragment_global_search_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalSearchTodoBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block jumps to the error path with id still set to the lookup that
    // returned null, which is why id is assigned before every findChildViewById call.
    missingId: {
      id = 2131296884;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131296888;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The RecyclerView id is read from the imported library R class rather than the app's R
      // class.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297789;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new FragmentGlobalSearchTodoBinding((ConstraintLayout) rootView, linearLayout,
          headerText, recyclerView, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the failing id into its resource name, so the exception message names
    // the view instead of giving a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
