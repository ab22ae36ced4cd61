/*
 * Binds a ConstraintLayout-rooted layout holding two EditText fields, many ImageView and TextView
 * children, plain View dividers and one FrameLayout. inflate reads the layout and passes the root
 * to bind. bind looks up twenty-five children by id in field order and throws a
 * NullPointerException carrying the resource name of the first one missing. locationAdd is not a
 * looked-up child but the root itself, cast, so rootView and locationAdd hold the same object. All
 * fields are final and set once in the constructor.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityToDoDetail1Binding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout commentElement;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView done;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout locationAdd;

  @NonNull
  public final EditText locationDetail;

  @NonNull
  public final View locationDivider;

  @NonNull
  public final TextView locationElement;

  @NonNull
  public final ImageView locationImg;

  @NonNull
  public final View lremSeperator;

  @NonNull
  public final ImageView onekFingerImg;

  @NonNull
  public final TextView onekFingerText;

  @NonNull
  public final ImageView pinImg;

  @NonNull
  public final TextView pinText;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ImageView timeSearch;

  @NonNull
  public final ImageView timeStart;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final EditText todoDetail;

  @NonNull
  public final ImageView todoImg;

  @NonNull
  public final TextView todoText;

  @NonNull
  public final TextView toolbarHolder;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView upload;

  @NonNull
  public final ImageView uploadImg;

  /**
   * Takes the root followed by each view in field order. bind passes its locals positionally, so
   * any reordering of these parameters must be mirrored in the call at the end of bind, or views
   * of the same type would silently land in the wrong fields.
   */
  public ActivityToDoDetail1Binding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout commentElement, @NonNull ImageView delete, @NonNull ImageView done,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout locationAdd,
      @NonNull EditText locationDetail, @NonNull View locationDivider,
      @NonNull TextView locationElement, @NonNull ImageView locationImg, @NonNull View lremSeperator,
      @NonNull ImageView onekFingerImg, @NonNull TextView onekFingerText, @NonNull ImageView pinImg,
      @NonNull TextView pinText, @NonNull ImageView search, @NonNull ImageView timeSearch,
      @NonNull ImageView timeStart, @NonNull TextView timeText, @NonNull EditText todoDetail,
      @NonNull ImageView todoImg, @NonNull TextView todoText, @NonNull TextView toolbarHolder,
      @NonNull TextView toolbarText, @NonNull View topLine, @NonNull TextView upload,
      @NonNull ImageView uploadImg) {
    this.rootView = rootView;
    this.back = back;
    this.commentElement = commentElement;
    this.delete = delete;
    this.done = done;
    this.locationAdd = locationAdd;
    this.locationDetail = locationDetail;
    this.locationDivider = locationDivider;
    this.locationElement = locationElement;
    this.locationImg = locationImg;
    this.lremSeperator = lremSeperator;
    this.onekFingerImg = onekFingerImg;
    this.onekFingerText = onekFingerText;
    this.pinImg = pinImg;
    this.pinText = pinText;
    this.search = search;
    this.timeSearch = timeSearch;
    this.timeStart = timeStart;
    this.timeText = timeText;
    this.todoDetail = todoDetail;
    this.todoImg = todoImg;
    this.todoText = todoText;
    this.toolbarHolder = toolbarHolder;
    this.toolbarText = toolbarText;
    this.topLine = topLine;
    this.upload = upload;
    this.uploadImg = uploadImg;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order from back through uploadImg, with locationAdd taken from the root
   * rather than found.
   */
  @NonNull
  public static ActivityToDoDetail1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each id assignment comes before its lookup, so a break out of this labeled block leaves id
    // holding the view that was not found. Only the first missing view is reported even if several
    // are absent.
    missingId: {
      id = 2131296449;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131296450;
      FrameLayout commentElement = ViewBindings.findChildViewById(rootView, id);
      if (commentElement == null) {
        break missingId;
      }

      id = 2131296451;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // done is found with the back id constant from the imported androidx.camera.view R class
      // rather than a numeric literal. Whichever view carries that id in this layout is assigned
      // as an ImageView.
      id = R.id.back;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // locationAdd is the root cast to ConstraintLayout, with no lookup. It runs after four child
      // lookups, so a missing back, commentElement, delete or done is reported before any
      // ClassCastException from a wrongly typed root.
      androidx.constraintlayout.widget.ConstraintLayout locationAdd = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = 2131296696;
      // The view with this id must be an EditText or a subclass; otherwise the generic result
      // fails with ClassCastException, which bind does not catch.
      EditText locationDetail = ViewBindings.findChildViewById(rootView, id);
      if (locationDetail == null) {
        break missingId;
      }

      id = 2131296769;
      View locationDivider = ViewBindings.findChildViewById(rootView, id);
      if (locationDivider == null) {
        break missingId;
      }

      id = 2131296770;
      TextView locationElement = ViewBindings.findChildViewById(rootView, id);
      if (locationElement == null) {
        break missingId;
      }

      id = 2131296771;
      ImageView locationImg = ViewBindings.findChildViewById(rootView, id);
      if (locationImg == null) {
        break missingId;
      }

      id = 2131296772;
      // lremSeperator and the other plain View fields accept any view type, so for these ids only
      // their presence is checked.
      View lremSeperator = ViewBindings.findChildViewById(rootView, id);
      if (lremSeperator == null) {
        break missingId;
      }

      id = 2131296773;
      ImageView onekFingerImg = ViewBindings.findChildViewById(rootView, id);
      if (onekFingerImg == null) {
        break missingId;
      }

      id = 2131296774;
      TextView onekFingerText = ViewBindings.findChildViewById(rootView, id);
      if (onekFingerText == null) {
        break missingId;
      }

      id = 2131296927;
      ImageView pinImg = ViewBindings.findChildViewById(rootView, id);
      if (pinImg == null) {
        break missingId;
      }

      id = 2131296943;
      TextView pinText = ViewBindings.findChildViewById(rootView, id);
      if (pinText == null) {
        break missingId;
      }

      id = 2131297569;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = 2131297712;
      ImageView timeSearch = ViewBindings.findChildViewById(rootView, id);
      if (timeSearch == null) {
        break missingId;
      }

      id = 2131297714;
      ImageView timeStart = ViewBindings.findChildViewById(rootView, id);
      if (timeStart == null) {
        break missingId;
      }

      id = 2131297717;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131297751;
      // Second EditText lookup; the same type rule applies as for locationDetail.
      EditText todoDetail = ViewBindings.findChildViewById(rootView, id);
      if (todoDetail == null) {
        break missingId;
      }

      id = 2131297756;
      ImageView todoImg = ViewBindings.findChildViewById(rootView, id);
      if (todoImg == null) {
        break missingId;
      }

      id = 2131297758;
      TextView todoText = ViewBindings.findChildViewById(rootView, id);
      if (todoText == null) {
        break missingId;
      }

      id = 2131297764;
      TextView toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }

      id = 2131298118;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = 2131298209;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = 2131298232;
      TextView upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      id = 2131298246;
      ImageView uploadImg = ViewBindings.findChildViewById(rootView, id);
      if (uploadImg == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed. The constructor receives the root
      // twice: once as rootView and once through locationAdd.
      return new ActivityToDoDetail1Binding((androidx.constraintlayout.widget.ConstraintLayout) rootView, back, commentElement, delete, done, locationAdd, locationDetail, locationDivider, locationElement, locationImg, lremSeperator, onekFingerImg, onekFingerText, pinImg, pinText, search, timeSearch, timeStart, timeText, todoDetail, todoImg, todoText, toolbarHolder, toolbarText, topLine, upload, uploadImg);
    }
    // getResourceName turns the failing id into its package:type/entry form for the message. If
    // the id is not known to rootView's Resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as an unchecked exception, so removing or renaming any of these ids in
    // the layout makes every bind of this class fail at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityToDoDetail1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToDoDetail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build layout params for the root, but attachToRoot is false, so the
    // addView below is the only attaching step.
    View root = inflater.inflate(2131493047, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    // A freshly inflated root goes through the same twenty-five checks as a view handed to bind
    // directly.
    return bind(root);
  }
}
