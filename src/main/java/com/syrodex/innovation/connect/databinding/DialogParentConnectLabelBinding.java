/*
 * Exposes the views of the dialog_parent_connect_label layout as final fields: title, close and
 * cancel controls, scrolling content, two icon-and-text pairs, a RecyclerView and a divider. bind
 * resolves eleven children in the order the constructor takes them. It throws at the first missing
 * id, reporting that id's resource name. The inflate overloads create the root and then delegate
 * to bind, and the binding holds nothing but these references.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

public final class DialogParentConnectLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final RecyclerView personal;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  /**
   * Parameter order matches the order of the lookups in bind and the arguments of its constructor
   * call. Reordering one side without the other would store views in the wrong fields wherever the
   * types still line up.
   */
  public DialogParentConnectLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull ImageView close, @NonNull TextView content,
      @NonNull ImageView firstIcon, @NonNull TextView firstText, @NonNull RecyclerView personal,
      @NonNull NestedScrollView contentScroll, @NonNull ImageView secondIcon,
      @NonNull TextView secondText, @NonNull TextView title, @NonNull View divider) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.content = content;
    this.firstIcon = firstIcon;
    this.firstText = firstText;
    this.personal = personal;
    this.contentScroll = contentScroll;
    this.secondIcon = secondIcon;
    this.secondText = secondText;
    this.title = title;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup must succeed before the constructor runs. The first null breaks out with id still
   * set, so for example a missing second icon is reported even if the later second text and title
   * also exist. Several lookups use literal ids instead of R.id constants; the error path still
   * resolves them to names.
   */
  @NonNull
  public static DialogParentConnectLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = 2131296614;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // This is the same literal used for content in DialogNewVersionBinding.
      id = 2131296655;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131297505;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131297506;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // The view with id recyclerView is stored in the field named personal.
      id = R.id.recyclerView;
      RecyclerView personal = ViewBindings.findChildViewById(rootView, id);
      if (personal == null) {
        break missingId;
      }

      // In this layout the scrollView id must be a NestedScrollView. The same id name is bound as
      // a plain ScrollView in DialogNewVersionBinding, and a mismatch in either layout throws
      // ClassCastException during bind.
      id = R.id.scrollView;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = 2131297854;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131297858;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131298255;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. The arguments follow the constructor's parameter
      // order, not the order of the field declarations.
      return new DialogParentConnectLabelBinding((ConstraintLayout) rootView, cancel, close,
          content, firstIcon, firstText, personal, contentScroll, secondIcon, secondText, title,
          divider);
    }
    // The message names the missing view by resource entry, which makes layout mismatches easy to
    // trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogParentConnectLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParentConnectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached only on request, so bind always receives the
    // layout root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_parent_connect_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
