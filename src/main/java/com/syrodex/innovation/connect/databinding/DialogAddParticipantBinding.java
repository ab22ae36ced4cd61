/*
 * Wraps one inflated dialog_add_participant view tree. inflate builds the tree from a
 * LayoutInflater and passes its root to bind. bind looks up 50 child views by id and hands them,
 * with the root, to the private constructor. The result holds only final references, so callers
 * reach views through fields instead of repeated findViewById calls. bind either returns a fully
 * populated binding or throws, so no field of a constructed instance is null. Callers use inflate,
 * or inflate the tree elsewhere and call bind, then take getRoot to place the tree in a window or
 * container.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Typed view references for R.layout.dialog_add_participant, the form of one related person
 * (AddParticipantPopupView). Each field is named after the id that bind() looks up.
 */
public final class DialogAddParticipantBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout. It is not looked up by id, so bind never reports
   * it as a missing id. A root of another class fails with ClassCastException at bind's final
   * return instead.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout fl6;

  /**
   * Typed ImageView, while fl1, fl6 and fl3 are FrameLayout. If the layout element with this id is
   * not an ImageView, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView fl7;

  @NonNull
  public final NestedScrollView sv1;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView nameClick;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactTag;

  /**
   * One of three EditText fields, with tgViewAge and etMessage. The other text fields are declared
   * as plain TextView.
   */
  @NonNull
  public final EditText nameEt;

  @NonNull
  public final ImageView nameEtClear;

  @NonNull
  public final ImageView fl5;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * Declared TextView, so any TextView subclass in the layout, EditText included, satisfies the
   * lookup in bind. Only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView etContact;

  @NonNull
  public final ImageView etTup;

  @NonNull
  public final View vp;

  /**
   * Only the reference is held. Nothing here sets an adapter or layout manager, so the owner has
   * to attach them before any items appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final LinearLayout addRelationLayout;

  /**
   * Typed as plain View, so any view class with this id binds here.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout selectListLayout;

  /**
   * TagFlowLayout comes from the com.zhy flowlayout library. The layout element must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TagFlowLayout tgv;

  @NonNull
  public final ConstraintLayout addInfoConstraint;

  @NonNull
  public final TextView tvNan;

  @NonNull
  public final ImageView iconNan;

  @NonNull
  public final TextView tvNv;

  @NonNull
  public final ImageView iconNv;

  /**
   * EditText like nameEt and etMessage, so callers can read and change its text directly through
   * this field.
   */
  @NonNull
  public final EditText tgViewAge;

  @NonNull
  public final ImageView ageClear;

  @NonNull
  public final TextView ageTagTvBirth;

  @NonNull
  public final TextView ageTextTvBirth;

  @NonNull
  public final FrameLayout fl3;

  @NonNull
  public final TextView labelText3;

  @NonNull
  public final TextView labelText4;

  @NonNull
  public final TextView labelText5;

  @NonNull
  public final TextView tvGongli;

  @NonNull
  public final ImageView iconGongli;

  @NonNull
  public final TextView goneGongliTxt;

  @NonNull
  public final TextView uncertainSolar;

  @NonNull
  public final TextView tvYi;

  @NonNull
  public final ImageView iconYi;

  @NonNull
  public final TextView goneYiTxt;

  @NonNull
  public final TextView uncertainLunar;

  @NonNull
  public final TextView tvTxt;

  @NonNull
  public final TextView goneTxt;

  @NonNull
  public final TextView starSign;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView removeIvBirth;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView remarkClear;

  /**
   * Filled by the last lookup in bind. A layout missing only this id still runs all 49 earlier
   * lookups before the error.
   */
  @NonNull
  public final View vFoot;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check. The arguments are positional and many share the TextView type. Their order must
   * match the call at the end of bind exactly, or views land in the wrong fields without a compile
   * error.
   */
  private DialogAddParticipantBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fl1,
      @NonNull FrameLayout fl6,
      @NonNull ImageView fl7,
      @NonNull NestedScrollView sv1,
      @NonNull LinearLayout contentLayout,
      @NonNull TextView nameClick,
      @NonNull TextView contactName,
      @NonNull TextView contactTag,
      @NonNull EditText nameEt,
      @NonNull ImageView nameEtClear,
      @NonNull ImageView fl5,
      @NonNull LinearLayout secondLayout,
      @NonNull TextView etContact,
      @NonNull ImageView etTup,
      @NonNull View vp,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView tv2,
      @NonNull LinearLayout addRelationLayout,
      @NonNull View line,
      @NonNull LinearLayout selectListLayout,
      @NonNull TagFlowLayout tgv,
      @NonNull ConstraintLayout addInfoConstraint,
      @NonNull TextView tvNan,
      @NonNull ImageView iconNan,
      @NonNull TextView tvNv,
      @NonNull ImageView iconNv,
      @NonNull EditText tgViewAge,
      @NonNull ImageView ageClear,
      @NonNull TextView ageTagTvBirth,
      @NonNull TextView ageTextTvBirth,
      @NonNull FrameLayout fl3,
      @NonNull TextView labelText3,
      @NonNull TextView labelText4,
      @NonNull TextView labelText5,
      @NonNull TextView tvGongli,
      @NonNull ImageView iconGongli,
      @NonNull TextView goneGongliTxt,
      @NonNull TextView uncertainSolar,
      @NonNull TextView tvYi,
      @NonNull ImageView iconYi,
      @NonNull TextView goneYiTxt,
      @NonNull TextView uncertainLunar,
      @NonNull TextView tvTxt,
      @NonNull TextView goneTxt,
      @NonNull TextView starSign,
      @NonNull ImageView icon6,
      @NonNull ImageView removeIvBirth,
      @NonNull EditText etMessage,
      @NonNull ImageView remarkClear,
      @NonNull View vFoot) {
    // Plain reference copies. The binding never queries the tree again, so views removed or
    // replaced later leave these fields pointing at the old objects.
    this.rootView = rootView;
    this.fl1 = fl1;
    this.fl6 = fl6;
    this.fl7 = fl7;
    this.sv1 = sv1;
    this.contentLayout = contentLayout;
    this.nameClick = nameClick;
    this.contactName = contactName;
    this.contactTag = contactTag;
    this.nameEt = nameEt;
    this.nameEtClear = nameEtClear;
    this.fl5 = fl5;
    this.secondLayout = secondLayout;
    this.etContact = etContact;
    this.etTup = etTup;
    this.vp = vp;
    this.recyclerView = recyclerView;
    this.tv2 = tv2;
    this.addRelationLayout = addRelationLayout;
    this.line = line;
    this.selectListLayout = selectListLayout;
    this.tgv = tgv;
    this.addInfoConstraint = addInfoConstraint;
    this.tvNan = tvNan;
    this.iconNan = iconNan;
    this.tvNv = tvNv;
    this.iconNv = iconNv;
    this.tgViewAge = tgViewAge;
    this.ageClear = ageClear;
    this.ageTagTvBirth = ageTagTvBirth;
    this.ageTextTvBirth = ageTextTvBirth;
    this.fl3 = fl3;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.labelText5 = labelText5;
    this.tvGongli = tvGongli;
    this.iconGongli = iconGongli;
    this.goneGongliTxt = goneGongliTxt;
    this.uncertainSolar = uncertainSolar;
    this.tvYi = tvYi;
    this.iconYi = iconYi;
    this.goneYiTxt = goneYiTxt;
    this.uncertainLunar = uncertainLunar;
    this.tvTxt = tvTxt;
    this.goneTxt = goneTxt;
    this.starSign = starSign;
    this.icon6 = icon6;
    this.removeIvBirth = removeIvBirth;
    this.etMessage = etMessage;
    this.remarkClear = remarkClear;
    this.vFoot = vFoot;
  }

  /**
   * Returns the same object as rootView. The type narrows View from the ViewBinding interface to
   * FrameLayout through a covariant return.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes get no LayoutParams from a container, and
   * the tree is left unattached.
   */
  @NonNull
  public static DialogAddParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView directly.
   */
  @NonNull
  public static DialogAddParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still supplies LayoutParams for the
    // root. Attaching is done separately so that bind gets the layout's own root, not the parent
    // that inflate returns when attaching.
    View root = inflater.inflate(R.layout.dialog_add_participant, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the LayoutParams set by the inflate call
      // above.
      parent.addView(root);
    }
    // If the layout lacks a required id, this throws after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate. rootView must be a FrameLayout
   * containing every one of the 50 ids, or the call throws.
   */
  @NonNull
  public static DialogAddParticipantBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds that lookup's resource id,
    // so the code after the block can name exactly which view was missing. Reaching the return
    // inside means every lookup succeeded.
    missingId: {
      // id is set before each lookup, so it is current when break runs. Lookups run in field order
      // and stop at the first missing one, so only that id is reported. For example, if both
      // nameEt and tgv are absent, the error names nameEt.
      id = R.id.fl1;
      // findChildViewById gives null when no view with this id is found under rootView. A view
      // found with the wrong class fails instead with ClassCastException on this assignment.
      FrameLayout fl1 = ViewBindings.findChildViewById(rootView, id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.fl6;
      FrameLayout fl6 = ViewBindings.findChildViewById(rootView, id);
      if (fl6 == null) {
        break missingId;
      }

      id = R.id.fl7;
      ImageView fl7 = ViewBindings.findChildViewById(rootView, id);
      if (fl7 == null) {
        break missingId;
      }

      id = R.id.sv1;
      NestedScrollView sv1 = ViewBindings.findChildViewById(rootView, id);
      if (sv1 == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.nameClick;
      TextView nameClick = ViewBindings.findChildViewById(rootView, id);
      if (nameClick == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contactTag;
      TextView contactTag = ViewBindings.findChildViewById(rootView, id);
      if (contactTag == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.nameEtClear;
      ImageView nameEtClear = ViewBindings.findChildViewById(rootView, id);
      if (nameEtClear == null) {
        break missingId;
      }

      id = R.id.fl5;
      ImageView fl5 = ViewBindings.findChildViewById(rootView, id);
      if (fl5 == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.etContact;
      TextView etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.etTup;
      ImageView etTup = ViewBindings.findChildViewById(rootView, id);
      if (etTup == null) {
        break missingId;
      }

      id = R.id.vp;
      // The found view is kept as plain View with no narrowing cast.
      View vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.addRelationLayout;
      LinearLayout addRelationLayout = ViewBindings.findChildViewById(rootView, id);
      if (addRelationLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.selectListLayout;
      LinearLayout selectListLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectListLayout == null) {
        break missingId;
      }

      id = R.id.tgv;
      // Same pattern as every step in this block: assign id, look up, break on null. A new view
      // needs all three lines, plus a field, a constructor parameter and an argument in the return
      // call.
      TagFlowLayout tgv = ViewBindings.findChildViewById(rootView, id);
      if (tgv == null) {
        break missingId;
      }

      id = R.id.addInfoConstraint;
      ConstraintLayout addInfoConstraint = ViewBindings.findChildViewById(rootView, id);
      if (addInfoConstraint == null) {
        break missingId;
      }

      id = R.id.tvNan;
      TextView tvNan = ViewBindings.findChildViewById(rootView, id);
      if (tvNan == null) {
        break missingId;
      }

      id = R.id.iconNan;
      ImageView iconNan = ViewBindings.findChildViewById(rootView, id);
      if (iconNan == null) {
        break missingId;
      }

      id = R.id.tvNv;
      TextView tvNv = ViewBindings.findChildViewById(rootView, id);
      if (tvNv == null) {
        break missingId;
      }

      id = R.id.iconNv;
      ImageView iconNv = ViewBindings.findChildViewById(rootView, id);
      if (iconNv == null) {
        break missingId;
      }

      id = R.id.tgViewAge;
      EditText tgViewAge = ViewBindings.findChildViewById(rootView, id);
      if (tgViewAge == null) {
        break missingId;
      }

      id = R.id.ageClear;
      ImageView ageClear = ViewBindings.findChildViewById(rootView, id);
      if (ageClear == null) {
        break missingId;
      }

      id = R.id.ageTagTvBirth;
      TextView ageTagTvBirth = ViewBindings.findChildViewById(rootView, id);
      if (ageTagTvBirth == null) {
        break missingId;
      }

      id = R.id.ageTextTvBirth;
      TextView ageTextTvBirth = ViewBindings.findChildViewById(rootView, id);
      if (ageTextTvBirth == null) {
        break missingId;
      }

      id = R.id.fl3;
      FrameLayout fl3 = ViewBindings.findChildViewById(rootView, id);
      if (fl3 == null) {
        break missingId;
      }

      id = R.id.labelText3;
      TextView labelText3 = ViewBindings.findChildViewById(rootView, id);
      if (labelText3 == null) {
        break missingId;
      }

      id = R.id.labelText4;
      TextView labelText4 = ViewBindings.findChildViewById(rootView, id);
      if (labelText4 == null) {
        break missingId;
      }

      id = R.id.labelText5;
      TextView labelText5 = ViewBindings.findChildViewById(rootView, id);
      if (labelText5 == null) {
        break missingId;
      }

      id = R.id.tvGongli;
      TextView tvGongli = ViewBindings.findChildViewById(rootView, id);
      if (tvGongli == null) {
        break missingId;
      }

      id = R.id.iconGongli;
      ImageView iconGongli = ViewBindings.findChildViewById(rootView, id);
      if (iconGongli == null) {
        break missingId;
      }

      id = R.id.goneGongliTxt;
      TextView goneGongliTxt = ViewBindings.findChildViewById(rootView, id);
      if (goneGongliTxt == null) {
        break missingId;
      }

      id = R.id.uncertainSolar;
      TextView uncertainSolar = ViewBindings.findChildViewById(rootView, id);
      if (uncertainSolar == null) {
        break missingId;
      }

      id = R.id.tvYi;
      TextView tvYi = ViewBindings.findChildViewById(rootView, id);
      if (tvYi == null) {
        break missingId;
      }

      id = R.id.iconYi;
      ImageView iconYi = ViewBindings.findChildViewById(rootView, id);
      if (iconYi == null) {
        break missingId;
      }

      id = R.id.goneYiTxt;
      TextView goneYiTxt = ViewBindings.findChildViewById(rootView, id);
      if (goneYiTxt == null) {
        break missingId;
      }

      id = R.id.uncertainLunar;
      TextView uncertainLunar = ViewBindings.findChildViewById(rootView, id);
      if (uncertainLunar == null) {
        break missingId;
      }

      id = R.id.tvTxt;
      TextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      id = R.id.goneTxt;
      TextView goneTxt = ViewBindings.findChildViewById(rootView, id);
      if (goneTxt == null) {
        break missingId;
      }

      id = R.id.starSign;
      TextView starSign = ViewBindings.findChildViewById(rootView, id);
      if (starSign == null) {
        break missingId;
      }

      id = R.id.icon6;
      ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.removeIvBirth;
      ImageView removeIvBirth = ViewBindings.findChildViewById(rootView, id);
      if (removeIvBirth == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.remarkClear;
      ImageView remarkClear = ViewBindings.findChildViewById(rootView, id);
      if (remarkClear == null) {
        break missingId;
      }

      // The last check. Passing it means all 50 views were found.
      id = R.id.vFoot;
      View vFoot = ViewBindings.findChildViewById(rootView, id);
      if (vFoot == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups. A non-FrameLayout root that has every id
      // fails with ClassCastException rather than the missing-id message.
      return new DialogAddParticipantBinding((FrameLayout) rootView, fl1, fl6, fl7, sv1, contentLayout, nameClick, contactName, contactTag, nameEt, nameEtClear, fl5, secondLayout, etContact, etTup, vp, recyclerView, tv2, addRelationLayout, line, selectListLayout, tgv, addInfoConstraint, tvNan, iconNan, tvNv, iconNv, tgViewAge, ageClear, ageTagTvBirth, ageTextTvBirth, fl3, labelText3, labelText4, labelText5, tvGongli, iconGongli, goneGongliTxt, uncertainSolar, tvYi, iconYi, goneYiTxt, uncertainLunar, tvTxt, goneTxt, starSign, icon6, removeIvBirth, etMessage, remarkClear, vFoot);
    }
    // getResourceName turns the int id into its full package:type/entry name. For example, an
    // absent nameEt gives a name ending in id/nameEt.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing with that name rather than returning null, so callers never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
