/*
 * Binds a ConstraintLayout-rooted layout holding a title text, a count text, a participant
 * RecyclerView, an appcompat SearchView and a side bar. inflate builds the view tree and delegates
 * to bind, which finds the five children by id. bind stops at the first absent child and throws
 * with its name; otherwise it builds the holder, whose fields are all final.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;
import com.syrodex.innovation.connect.customize.SideBarLayout;

public final class FragmentSelectParticipantsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView participantList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SideBarLayout sideBar;

  public FragmentSelectParticipantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull TextView countText,
      @NonNull RecyclerView participantList, @NonNull SearchView searchView,
      @NonNull SideBarLayout sideBar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.countText = countText;
    this.participantList = participantList;
    this.searchView = searchView;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens on the next line and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(2131493391, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectParticipantsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On any failed lookup, control leaves this block with id set to that lookup's id, and the
    // code after the block turns it into the error.
    missingId: {
      id = 2131296562;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296789;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Unlike the literal ids around it, this id is read from the imported library R class.
      id = R.id.recyclerView;
      RecyclerView participantList = ViewBindings.findChildViewById(rootView, id);
      if (participantList == null) {
        break missingId;
      }

      id = 2131297861;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = 2131297949;
      // SideBarLayout here is the customize class. The view at this id must be that type, or
      // the assignment throws ClassCastException.
      SideBarLayout sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout,
      // and it runs only after all five lookups have succeeded.
      return new FragmentSelectParticipantsBinding((ConstraintLayout) rootView, titleText, countText,
          participantList, searchView, sideBar);
    }
    // getResourceName converts the failed id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
