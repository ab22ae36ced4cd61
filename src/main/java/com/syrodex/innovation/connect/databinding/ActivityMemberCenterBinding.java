/*
 * Provides typed access to the fourteen child views of the activity_member_center layout and its
 * LinearLayout root. inflate builds the tree unattached, optionally adds it to a parent, then
 * calls bind; bind also works alone on a tree inflated elsewhere. bind walks the ids in field
 * order and throws at the first absent one, so any instance it returns is complete. The class
 * holds references only, and each view's content and listeners are set by its users.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;

/**
 * Binds activity_member_center: membership state, price list, purchase actions, privilege cards
 * and the privilege comparison columns.
 */
public final class ActivityMemberCenterBinding implements ViewBinding {
  /**
   * Must be a LinearLayout: bind casts the received view to this type once every child has been
   * found.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView vipStatusText;

  @NonNull
  public final TextView priceTipText;

  /**
   * Located only; items appear only after the caller gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView priceRecyclerView;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final TextView manageText;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final TextView redeemText;

  @NonNull
  public final LinearLayout privilegeCardLayout;

  /**
   * The four column fields are LinearLayouts, so callers can add child views to them; the layout
   * must declare LinearLayout (or a subclass) for these ids, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout vipColumn;

  @NonNull
  public final LinearLayout nameColumn;

  @NonNull
  public final LinearLayout secondColumn;

  @NonNull
  public final LinearLayout thirdColumn;

  /**
   * Typed as plain View, so widget-specific calls need a cast; visibility and click handling work
   * without one.
   */
  @NonNull
  public final View loadingView;

  /**
   * Copies all fifteen references unchecked; the guarantee that none are null comes from bind.
   */
  public ActivityMemberCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull TextView vipStatusText, @NonNull TextView priceTipText, @NonNull RecyclerView priceRecyclerView, @NonNull TextView payButton, @NonNull TextView manageText, @NonNull TextView recordText, @NonNull TextView redeemText, @NonNull LinearLayout privilegeCardLayout, @NonNull LinearLayout vipColumn, @NonNull LinearLayout nameColumn, @NonNull LinearLayout secondColumn, @NonNull LinearLayout thirdColumn, @NonNull View loadingView) {
    this.rootView = rootView;
    this.back = back;
    this.vipStatusText = vipStatusText;
    this.priceTipText = priceTipText;
    this.priceRecyclerView = priceRecyclerView;
    this.payButton = payButton;
    this.manageText = manageText;
    this.recordText = recordText;
    this.redeemText = redeemText;
    this.privilegeCardLayout = privilegeCardLayout;
    this.vipColumn = vipColumn;
    this.nameColumn = nameColumn;
    this.secondColumn = secondColumn;
    this.thirdColumn = thirdColumn;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; adding the view afterwards keeps bind working on the same
    // tree in both cases.
    View root = inflater.inflate(R.layout.activity_member_center, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberCenterBinding bind(@NonNull View rootView) {
    // The first absent view ends the search, and its id is reported.
    int id;
    // Example: if only loadingView is missing, all thirteen earlier lookups succeed, id ends as
    // R.id.loadingView, and that name appears in the exception message.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.vipStatusText;
      TextView vipStatusText = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusText == null) {
        break missingId;
      }

      id = R.id.priceTipText;
      TextView priceTipText = ViewBindings.findChildViewById(rootView, id);
      if (priceTipText == null) {
        break missingId;
      }

      // priceRecyclerView is located by the same id scheme as the other fields; only its type
      // differs.
      id = R.id.priceRecyclerView;
      RecyclerView priceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (priceRecyclerView == null) {
        break missingId;
      }

      id = R.id.payButton;
      TextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.manageText;
      TextView manageText = ViewBindings.findChildViewById(rootView, id);
      if (manageText == null) {
        break missingId;
      }

      id = R.id.recordText;
      TextView recordText = ViewBindings.findChildViewById(rootView, id);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.redeemText;
      TextView redeemText = ViewBindings.findChildViewById(rootView, id);
      if (redeemText == null) {
        break missingId;
      }

      id = R.id.privilegeCardLayout;
      LinearLayout privilegeCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (privilegeCardLayout == null) {
        break missingId;
      }

      id = R.id.vipColumn;
      LinearLayout vipColumn = ViewBindings.findChildViewById(rootView, id);
      if (vipColumn == null) {
        break missingId;
      }

      id = R.id.nameColumn;
      LinearLayout nameColumn = ViewBindings.findChildViewById(rootView, id);
      if (nameColumn == null) {
        break missingId;
      }

      id = R.id.secondColumn;
      LinearLayout secondColumn = ViewBindings.findChildViewById(rootView, id);
      if (secondColumn == null) {
        break missingId;
      }

      id = R.id.thirdColumn;
      LinearLayout thirdColumn = ViewBindings.findChildViewById(rootView, id);
      if (thirdColumn == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Runs only when all fourteen lookups succeeded; the root cast comes last.
      return new ActivityMemberCenterBinding((LinearLayout) rootView, back, vipStatusText, priceTipText, priceRecyclerView, payButton, manageText, recordText, redeemText, privilegeCardLayout, vipColumn, nameColumn, secondColumn, thirdColumn, loadingView);
    }
    // getResourceName gives the id's package:type/name form, which is clearer than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception, never a null return, so no caller can hold a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
