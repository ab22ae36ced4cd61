/*
 * Binds the views of the fragment_summary2 layout to typed final fields, so calling code can reach
 * each child without looking it up again. Both inflate overloads inflate the layout, optionally
 * attach it to a parent, and pass the root to bind. bind looks up each child id in a fixed order
 * and calls the constructor only after every lookup has found a view. The constructor only stores
 * the references, and getRoot returns the FrameLayout root. If a view is absent, bind throws a
 * NullPointerException naming the first missing id, so the layout must keep every id listed here
 * with a compatible view class.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;
import widemouthlibrary.wmview.WMEditText;

/**
 * Holds the views of fragment_summary2, whose root is a FrameLayout.
 */
public final class FragmentSummary2Binding implements ViewBinding {
  /**
   * The inflated layout root, kept as a FrameLayout because bind casts the given root view to that
   * class before constructing the binding.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Each child field holds the view found under the id with the same name; bind never constructs
   * the binding with a null child, which is what makes the NonNull annotations hold.
   */
  @NonNull
  public final ImageView addImgIv;

  @NonNull
  public final ImageView addToDoIv;

  @NonNull
  public final ImageView autoSave;

  @NonNull
  public final FrameLayout autoSaveLayout;

  @NonNull
  public final ImageView autoSaveOver;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView crash;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final FrameLayout editorContainer;

  @NonNull
  public final ImageView eventIv;

  @NonNull
  public final TextView eventTv;

  @NonNull
  public final View imgLine;

  @NonNull
  public final RecyclerView imgRecyclerView;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final ImageView recordIv;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final TextView recordTv;

  @NonNull
  public final ImageView remarkIcon;

  @NonNull
  public final View remarkLine;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final FrameLayout save;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView star;

  /**
   * The lookup result is assigned to a WMEditText local, so the layout must declare this id with
   * that class or a subclass, or the implicit generic cast fails with a ClassCastException.
   */
  @NonNull
  public final WMEditText titleEt;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout toDoLayout;

  @NonNull
  public final View toDoLine;

  @NonNull
  public final RecyclerView toDoRecyclerView;

  @NonNull
  public final TextView toDoTitle;

  @NonNull
  public final ImageView todoIcon;

  @NonNull
  public final TextView toLogin;

  @NonNull
  public final View touchLayout;

  @NonNull
  public final ImageView vipLevelIv;

  /**
   * Stores the references exactly as given and checks nothing; bind is the path that guarantees
   * each argument was found and non-null, and the argument order must match this parameter list.
   */
  public FragmentSummary2Binding(@NonNull FrameLayout rootView, @NonNull ImageView addImgIv, @NonNull ImageView addToDoIv, @NonNull ImageView autoSave, @NonNull FrameLayout autoSaveLayout, @NonNull ImageView autoSaveOver, @NonNull ImageView back, @NonNull View bottomBar, @NonNull ConstraintLayout contentLayout, @NonNull TextView crash, @NonNull ImageView delete, @NonNull FrameLayout editorContainer, @NonNull ImageView eventIv, @NonNull TextView eventTv, @NonNull View imgLine, @NonNull RecyclerView imgRecyclerView, @NonNull FrameLayout mainLayout, @NonNull ImageView more, @NonNull TextView previewText, @NonNull ImageView recordIv, @NonNull LinearLayout recordLayout, @NonNull TextView recordTv, @NonNull ImageView remarkIcon, @NonNull View remarkLine, @NonNull TextView remarkTv, @NonNull FrameLayout save, @NonNull TextView saveTv, @NonNull NestedScrollView scrollView, @NonNull ImageView share, @NonNull ImageView star, @NonNull WMEditText titleEt, @NonNull TextView titleTv, @NonNull LinearLayout toDoLayout, @NonNull View toDoLine, @NonNull RecyclerView toDoRecyclerView, @NonNull TextView toDoTitle, @NonNull ImageView todoIcon, @NonNull TextView toLogin, @NonNull View touchLayout, @NonNull ImageView vipLevelIv) {
    this.rootView = rootView;
    this.addImgIv = addImgIv;
    this.addToDoIv = addToDoIv;
    this.autoSave = autoSave;
    this.autoSaveLayout = autoSaveLayout;
    this.autoSaveOver = autoSaveOver;
    this.back = back;
    this.bottomBar = bottomBar;
    this.contentLayout = contentLayout;
    this.crash = crash;
    this.delete = delete;
    this.editorContainer = editorContainer;
    this.eventIv = eventIv;
    this.eventTv = eventTv;
    this.imgLine = imgLine;
    this.imgRecyclerView = imgRecyclerView;
    this.mainLayout = mainLayout;
    this.more = more;
    this.previewText = previewText;
    this.recordIv = recordIv;
    this.recordLayout = recordLayout;
    this.recordTv = recordTv;
    this.remarkIcon = remarkIcon;
    this.remarkLine = remarkLine;
    this.remarkTv = remarkTv;
    this.save = save;
    this.saveTv = saveTv;
    this.scrollView = scrollView;
    this.share = share;
    this.star = star;
    this.titleEt = titleEt;
    this.titleTv = titleTv;
    this.toDoLayout = toDoLayout;
    this.toDoLine = toDoLine;
    this.toDoRecyclerView = toDoRecyclerView;
    this.toDoTitle = toDoTitle;
    this.todoIcon = todoIcon;
    this.toLogin = toLogin;
    this.touchLayout = touchLayout;
    this.vipLevelIv = vipLevelIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, so code that inflated through this class
    // can hand this view back as the fragment's content.
    return rootView;
  }

  @NonNull
  public static FragmentSummary2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without any parent's layout params
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummary2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent; this lets bind receive the layout root, with attaching done separately below.
    View root = inflater.inflate(R.layout.fragment_summary2, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, and it searches only the inflated root's own subtree, so
    // attaching does not change what it finds.
    return bind(root);
  }

  /**
   * Stops at the first missing view and reports its id.
   */
  @NonNull
  public static FragmentSummary2Binding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found, which the error message uses.
    int id;
    // Every lookup either continues or breaks out of this labelled block on null, and the only
    // normal exit from inside it is the return that builds the binding, so code after the block
    // runs only for a missing view.
    missingId: {
      id = R.id.addImgIv;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none has it.
      ImageView addImgIv = ViewBindings.findChildViewById(rootView, id);
      if (addImgIv == null) {
        break missingId;
      }

      id = R.id.addToDoIv;
      ImageView addToDoIv = ViewBindings.findChildViewById(rootView, id);
      if (addToDoIv == null) {
        break missingId;
      }

      id = R.id.autoSave;
      ImageView autoSave = ViewBindings.findChildViewById(rootView, id);
      if (autoSave == null) {
        break missingId;
      }

      id = R.id.autoSaveLayout;
      FrameLayout autoSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveLayout == null) {
        break missingId;
      }

      id = R.id.autoSaveOver;
      ImageView autoSaveOver = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveOver == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // A missing view stops the chain at once; for example, if addImgIv through back are found
      // but bottomBar is absent, id is left at R.id.bottomBar and no later ids are looked up.
      id = R.id.bottomBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.crash;
      TextView crash = ViewBindings.findChildViewById(rootView, id);
      if (crash == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.editorContainer;
      FrameLayout editorContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorContainer == null) {
        break missingId;
      }

      id = R.id.eventIv;
      ImageView eventIv = ViewBindings.findChildViewById(rootView, id);
      if (eventIv == null) {
        break missingId;
      }

      id = R.id.eventTv;
      TextView eventTv = ViewBindings.findChildViewById(rootView, id);
      if (eventTv == null) {
        break missingId;
      }

      id = R.id.imgLine;
      View imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.imgRecyclerView;
      RecyclerView imgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imgRecyclerView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.previewText;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.recordIv;
      ImageView recordIv = ViewBindings.findChildViewById(rootView, id);
      if (recordIv == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.recordTv;
      TextView recordTv = ViewBindings.findChildViewById(rootView, id);
      if (recordTv == null) {
        break missingId;
      }

      id = R.id.remarkIcon;
      ImageView remarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (remarkIcon == null) {
        break missingId;
      }

      id = R.id.remarkLine;
      View remarkLine = ViewBindings.findChildViewById(rootView, id);
      if (remarkLine == null) {
        break missingId;
      }

      id = R.id.remarkTv;
      TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.save;
      FrameLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The scroll container is looked up like any other child, so a layout that renames or
      // removes it makes bind throw before the binding exists.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.titleEt;
      WMEditText titleEt = ViewBindings.findChildViewById(rootView, id);
      if (titleEt == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toDoLayout;
      LinearLayout toDoLayout = ViewBindings.findChildViewById(rootView, id);
      if (toDoLayout == null) {
        break missingId;
      }

      id = R.id.toDoLine;
      View toDoLine = ViewBindings.findChildViewById(rootView, id);
      if (toDoLine == null) {
        break missingId;
      }

      id = R.id.toDoRecyclerView;
      RecyclerView toDoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (toDoRecyclerView == null) {
        break missingId;
      }

      id = R.id.toDoTitle;
      TextView toDoTitle = ViewBindings.findChildViewById(rootView, id);
      if (toDoTitle == null) {
        break missingId;
      }

      id = R.id.todoIcon;
      ImageView todoIcon = ViewBindings.findChildViewById(rootView, id);
      if (todoIcon == null) {
        break missingId;
      }

      id = R.id.toLogin;
      TextView toLogin = ViewBindings.findChildViewById(rootView, id);
      if (toLogin == null) {
        break missingId;
      }

      id = R.id.touchLayout;
      View touchLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchLayout == null) {
        break missingId;
      }

      // This is the last check; reaching the next statement means every child id was found.
      id = R.id.vipLevelIv;
      ImageView vipLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (vipLevelIv == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all lookups succeed, so a root of another class
      // gives a ClassCastException here rather than the missing-view error.
      return new FragmentSummary2Binding((FrameLayout) rootView, addImgIv, addToDoIv, autoSave, autoSaveLayout, autoSaveOver, back, bottomBar, contentLayout, crash, delete, editorContainer, eventIv, eventTv, imgLine, imgRecyclerView, mainLayout, more, previewText, recordIv, recordLayout, recordTv, remarkIcon, remarkLine, remarkTv, save, saveTv, scrollView, share, star, titleEt, titleTv, toDoLayout, toDoLine, toDoRecyclerView, toDoTitle, todoIcon, toLogin, touchLayout, vipLevelIv);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // like "Missing required view with ID: com.syrodex.innovation.connect:id/bottomBar" for the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, so inflate and bind declare no
    // exception and callers must not expect a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
