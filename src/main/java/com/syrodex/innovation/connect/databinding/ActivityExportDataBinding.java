/*
 * Holds typed references to the views of the activity_export_data layout, found once by id.
 * inflate builds the layout and passes it to bind. bind looks up every required view in the order
 * the fields are declared, then either returns a binding holding all of them or throws with the
 * name of the first id it could not find. The root must be a LinearLayout, because bind casts it
 * to one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.customize.SwitchButton;

/**
 * Binds activity_export_data.
 */
public final class ActivityExportDataBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the given root to LinearLayout, so a root of another
   * type throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * The lookup result is assigned to this field's type, so a view of another class under this id
   * fails with ClassCastException during bind.
   */
  @NonNull
  public final SwitchButton allTimeSwitch;

  @NonNull
  public final LinearLayout clContent;

  /**
   * This field and endTimeClickView are typed as plain View, so a view of any class under their
   * ids binds.
   */
  @NonNull
  public final View startTimeClickView;

  @NonNull
  public final View endTimeClickView;

  @NonNull
  public final View startTimeDivider;

  @NonNull
  public final View endTimeDivider;

  @NonNull
  public final TextView startTimeLabel;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView endTimeLabel;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final ImageView tipsIv;

  @NonNull
  public final ImageView eventSelectIv;

  @NonNull
  public final ImageView contactSelectIv;

  @NonNull
  public final ImageView summarySelectIv;

  @NonNull
  public final ImageView toDoSelectIv;

  /**
   * exportBtn is looked up last, so its id is reported only after every other view has been found.
   */
  @NonNull
  public final TextView exportBtn;

  /**
   * Only stores the references and performs no lookup or check of its own. bind is the path that
   * guarantees every argument was actually found.
   */
  public ActivityExportDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn, @NonNull SwitchButton allTimeSwitch, @NonNull LinearLayout clContent, @NonNull View startTimeClickView, @NonNull View endTimeClickView, @NonNull View startTimeDivider, @NonNull View endTimeDivider, @NonNull TextView startTimeLabel, @NonNull TextView startTimeTv, @NonNull TextView endTimeLabel, @NonNull TextView endTimeTv, @NonNull ImageView tipsIv, @NonNull ImageView eventSelectIv, @NonNull ImageView contactSelectIv, @NonNull ImageView summarySelectIv, @NonNull ImageView toDoSelectIv, @NonNull TextView exportBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.allTimeSwitch = allTimeSwitch;
    this.clContent = clContent;
    this.startTimeClickView = startTimeClickView;
    this.endTimeClickView = endTimeClickView;
    this.startTimeDivider = startTimeDivider;
    this.endTimeDivider = endTimeDivider;
    this.startTimeLabel = startTimeLabel;
    this.startTimeTv = startTimeTv;
    this.endTimeLabel = endTimeLabel;
    this.endTimeTv = endTimeTv;
    this.tipsIv = tipsIv;
    this.eventSelectIv = eventSelectIv;
    this.contactSelectIv = contactSelectIv;
    this.summarySelectIv = summarySelectIv;
    this.toDoSelectIv = toDoSelectIv;
    this.exportBtn = exportBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached, and root layout params from the XML
    // have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards only when asked. With attachToParent
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_export_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen only in bind, so inflate and bind fail the same way when a view is missing.
    return bind(root);
  }

  @NonNull
  public static ActivityExportDataBinding bind(@NonNull View rootView) {
    // The first absent view ends the search, and its id is reported.
    int id;
    // id is set before each lookup, so after a break it holds exactly the id that failed. The
    // block can end only by returning or by a break.
    missingId: {
      id = R.id.backBtn;
      // The search is confined to the views under rootView.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.allTimeSwitch;
      SwitchButton allTimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allTimeSwitch == null) {
        break missingId;
      }

      id = R.id.clContent;
      LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.startTimeClickView;
      View startTimeClickView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeClickView == null) {
        break missingId;
      }

      id = R.id.endTimeClickView;
      View endTimeClickView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeClickView == null) {
        break missingId;
      }

      id = R.id.startTimeDivider;
      View startTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (startTimeDivider == null) {
        break missingId;
      }

      id = R.id.endTimeDivider;
      View endTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (endTimeDivider == null) {
        break missingId;
      }

      id = R.id.startTimeLabel;
      TextView startTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLabel == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.endTimeLabel;
      TextView endTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLabel == null) {
        break missingId;
      }

      id = R.id.endTimeTv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.tipsIv;
      ImageView tipsIv = ViewBindings.findChildViewById(rootView, id);
      if (tipsIv == null) {
        break missingId;
      }

      id = R.id.eventSelectIv;
      ImageView eventSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (eventSelectIv == null) {
        break missingId;
      }

      id = R.id.contactSelectIv;
      ImageView contactSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (contactSelectIv == null) {
        break missingId;
      }

      id = R.id.summarySelectIv;
      ImageView summarySelectIv = ViewBindings.findChildViewById(rootView, id);
      if (summarySelectIv == null) {
        break missingId;
      }

      id = R.id.toDoSelectIv;
      ImageView toDoSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (toDoSelectIv == null) {
        break missingId;
      }

      id = R.id.exportBtn;
      TextView exportBtn = ViewBindings.findChildViewById(rootView, id);
      if (exportBtn == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded.
      return new ActivityExportDataBinding((LinearLayout) rootView, backBtn, allTimeSwitch, clContent, startTimeClickView, endTimeClickView, startTimeDivider, endTimeDivider, startTimeLabel, startTimeTv, endTimeLabel, endTimeTv, tipsIv, eventSelectIv, contactSelectIv, summarySelectIv, toDoSelectIv, exportBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name so that the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException naming the missing view, not as a null
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
