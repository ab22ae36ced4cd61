/*
 * Holds typed references to the 80 child views of the fragment_birth layout under a
 * ConstraintLayout root: 33 ImageViews, 20 TextViews, 25 plain Views, one EditText and one nested
 * ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks every id up in alphabetical order, stops at the first one absent and throws a
 * NullPointerException naming it; otherwise it hands all 80 views to the constructor. Fields are
 * final, so a binding stays tied to the tree it was made from, and a fresh inflate yields a new
 * tree and a new binding.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;

/**
 * Typed references to the views of fragment_birth.xml; every field is non-null once bind returns.
 */
public final class FragmentBirthBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind fills it by casting the view it receives, so it
   * is that same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A TextView checked first in bind. A root that is not a ViewGroup makes every lookup return
   * null, so that case is always reported under this id.
   */
  @NonNull
  public final TextView advanceDayTv;

  /**
   * An ImageView despite the Btn suffix, while backBtn is a plain View and saveBtn a TextView, so
   * widget-specific calls on these three need different types.
   */
  @NonNull
  public final ImageView advanceGiftBtn;

  /**
   * A TextView separate from yearAgeTv; bind looks the two ids up independently, age at step 3 and
   * yearAgeTv at step 75.
   */
  @NonNull
  public final TextView age;

  /**
   * ageAltView, ageModeView and ageView are typed as plain View, so the layout may declare any
   * class for them, and callers must cast to use more than View methods.
   */
  @NonNull
  public final View ageAltView;

  @NonNull
  public final ImageView ageCheck;

  @NonNull
  public final View ageModeView;

  @NonNull
  public final ImageView ageOption;

  @NonNull
  public final ImageView ageSwitch;

  @NonNull
  public final View ageView;

  @NonNull
  public final View backBtn;

  /**
   * Typed View even though the name ends in Layout, so adding or reading children through this
   * field needs a cast to ViewGroup. The same holds for lunarTypeLayout, solarTypeLayout,
   * prepGiftSwitchLayout and topCalLayout.
   */
  @NonNull
  public final View birthDateLayout;

  @NonNull
  public final ImageView birthYearOption;

  /**
   * A TextView despite the View suffix; saveBtn is another TextView, and each is bound under its
   * own id.
   */
  @NonNull
  public final TextView confirmView;

  /**
   * A second ConstraintLayout nested under the root. The lookup never matches rootView itself, so
   * this field is always a different node from rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView dateExtraTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView dayRemindIv;

  /**
   * Plain View; dayRemindIv beside it is an ImageView, so the pair are distinct nodes with
   * distinct ids. prepRemindView and prepRemindIv are split the same way.
   */
  @NonNull
  public final View dayRemindView;

  @NonNull
  public final ImageView defaultSelectedIcon;

  @NonNull
  public final TextView defaultSelectedLabel;

  @NonNull
  public final TextView giftHistoryTv;

  /**
   * giftLine, remarkLine and remindLine are plain Views, so nothing in the binding restricts what
   * class each one is.
   */
  @NonNull
  public final View giftLine;

  /**
   * The only EditText among the 80 fields, and so the only one typed for editable text.
   */
  @NonNull
  public final EditText giftRemarkEt;

  @NonNull
  public final TextView giftRemarkTv;

  @NonNull
  public final View giftUpgradeTipView;

  @NonNull
  public final View giftUpgradeView;

  /**
   * leapToggleView, lunarToggleView and prepGiftToggleView are plain Views, so bind's checks for
   * them can fail only when the id is absent.
   */
  @NonNull
  public final View leapToggleView;

  @NonNull
  public final ImageView lunarOption;

  @NonNull
  public final ImageView lunarRemindIv;

  @NonNull
  public final TextView lunarRemindTv;

  @NonNull
  public final ImageView lunarSwitch;

  /**
   * An ImageView under its own id, while lunarTabView is a separate plain View; solarTab and
   * solarTabView follow the same split.
   */
  @NonNull
  public final ImageView lunarTab;

  @NonNull
  public final View lunarTabView;

  @NonNull
  public final View lunarToggleView;

  @NonNull
  public final View lunarTypeLayout;

  @NonNull
  public final ImageView lunarTypeView;

  @NonNull
  public final ImageView monthDaySwitch;

  @NonNull
  public final ImageView noYearCheckIv;

  @NonNull
  public final ImageView prepGiftRemindIv;

  @NonNull
  public final TextView prepGiftRemindTv;

  /**
   * prepGiftSwitch and prepGiftSwitchIv are two ImageViews with separate ids, and
   * prepGiftSwitchLayout is a third id typed as plain View; bind checks all three in sequence.
   */
  @NonNull
  public final ImageView prepGiftSwitch;

  @NonNull
  public final ImageView prepGiftSwitchIv;

  @NonNull
  public final View prepGiftSwitchLayout;

  @NonNull
  public final View prepGiftToggleView;

  @NonNull
  public final ImageView prepRemindIv;

  @NonNull
  public final View prepRemindView;

  @NonNull
  public final ImageView prepTextIv;

  @NonNull
  public final TextView prepTextTv;

  @NonNull
  public final ImageView primaryRemindBtn;

  @NonNull
  public final View remarkLine;

  @NonNull
  public final View remindExplanationView;

  @NonNull
  public final View remindLine;

  /**
   * remindTypeOne and remindTypeTwo are two ImageViews under separate ids, and bind checks them
   * back to back.
   */
  @NonNull
  public final ImageView remindTypeOne;

  @NonNull
  public final ImageView remindTypeTwo;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final ImageView secondaryRemindBtn;

  @NonNull
  public final ImageView solarOption;

  @NonNull
  public final ImageView solarRemindIv;

  @NonNull
  public final TextView solarRemindTv;

  @NonNull
  public final ImageView solarSwitch;

  @NonNull
  public final ImageView solarTab;

  @NonNull
  public final View solarTabView;

  @NonNull
  public final View solarTypeLayout;

  @NonNull
  public final ImageView solarTypeView;

  @NonNull
  public final TextView starSign;

  @NonNull
  public final TextView subDateTv;

  @NonNull
  public final View tipView;

  @NonNull
  public final View topCalLayout;

  @NonNull
  public final TextView topCalTv;

  /**
   * tvMonthDay and tvYear are TextViews whose tv prefix places them after topCalTv and before the
   * uncertain ids in the lookup order.
   */
  @NonNull
  public final TextView tvMonthDay;

  @NonNull
  public final TextView tvYear;

  /**
   * uncertainBirthBtn, uncertainBirthView and uncertainYearView are all ImageViews, whatever their
   * suffixes.
   */
  @NonNull
  public final ImageView uncertainBirthBtn;

  @NonNull
  public final ImageView uncertainBirthView;

  @NonNull
  public final ImageView uncertainYearView;

  @NonNull
  public final TextView yearAgeTv;

  @NonNull
  public final ImageView yearCheckIv;

  @NonNull
  public final View yearPickerView;

  /**
   * yearSetTv is a TextView, while yearSetView is a plain View under another id.
   */
  @NonNull
  public final TextView yearSetTv;

  @NonNull
  public final View yearSetView;

  /**
   * The last field and the last lookup in bind. A layout missing only this id still makes bind run
   * all 79 earlier searches before it throws.
   */
  @NonNull
  public final ImageView yearShowSwitch;

  /**
   * Public and unchecked: it stores its 80 arguments as given, with none of bind's lookups or null
   * checks. The parameter order matches the field order and the order bind passes its locals.
   */
  public FragmentBirthBinding(@NonNull ConstraintLayout rootView, @NonNull TextView advanceDayTv, @NonNull ImageView advanceGiftBtn, @NonNull TextView age, @NonNull View ageAltView, @NonNull ImageView ageCheck, @NonNull View ageModeView, @NonNull ImageView ageOption, @NonNull ImageView ageSwitch, @NonNull View ageView, @NonNull View backBtn, @NonNull View birthDateLayout, @NonNull ImageView birthYearOption, @NonNull TextView confirmView, @NonNull ConstraintLayout contentLayout, @NonNull TextView dateExtraTv, @NonNull TextView dateTv, @NonNull ImageView dayRemindIv, @NonNull View dayRemindView, @NonNull ImageView defaultSelectedIcon, @NonNull TextView defaultSelectedLabel, @NonNull TextView giftHistoryTv, @NonNull View giftLine, @NonNull EditText giftRemarkEt, @NonNull TextView giftRemarkTv, @NonNull View giftUpgradeTipView, @NonNull View giftUpgradeView, @NonNull View leapToggleView, @NonNull ImageView lunarOption, @NonNull ImageView lunarRemindIv, @NonNull TextView lunarRemindTv, @NonNull ImageView lunarSwitch, @NonNull ImageView lunarTab, @NonNull View lunarTabView, @NonNull View lunarToggleView, @NonNull View lunarTypeLayout, @NonNull ImageView lunarTypeView, @NonNull ImageView monthDaySwitch, @NonNull ImageView noYearCheckIv, @NonNull ImageView prepGiftRemindIv, @NonNull TextView prepGiftRemindTv, @NonNull ImageView prepGiftSwitch, @NonNull ImageView prepGiftSwitchIv, @NonNull View prepGiftSwitchLayout, @NonNull View prepGiftToggleView, @NonNull ImageView prepRemindIv, @NonNull View prepRemindView, @NonNull ImageView prepTextIv, @NonNull TextView prepTextTv, @NonNull ImageView primaryRemindBtn, @NonNull View remarkLine, @NonNull View remindExplanationView, @NonNull View remindLine, @NonNull ImageView remindTypeOne, @NonNull ImageView remindTypeTwo, @NonNull TextView saveBtn, @NonNull ImageView secondaryRemindBtn, @NonNull ImageView solarOption, @NonNull ImageView solarRemindIv, @NonNull TextView solarRemindTv, @NonNull ImageView solarSwitch, @NonNull ImageView solarTab, @NonNull View solarTabView, @NonNull View solarTypeLayout, @NonNull ImageView solarTypeView, @NonNull TextView starSign, @NonNull TextView subDateTv, @NonNull View tipView, @NonNull View topCalLayout, @NonNull TextView topCalTv, @NonNull TextView tvMonthDay, @NonNull TextView tvYear, @NonNull ImageView uncertainBirthBtn, @NonNull ImageView uncertainBirthView, @NonNull ImageView uncertainYearView, @NonNull TextView yearAgeTv, @NonNull ImageView yearCheckIv, @NonNull View yearPickerView, @NonNull TextView yearSetTv, @NonNull View yearSetView, @NonNull ImageView yearShowSwitch) {
    this.rootView = rootView;
    this.advanceDayTv = advanceDayTv;
    this.advanceGiftBtn = advanceGiftBtn;
    this.age = age;
    this.ageAltView = ageAltView;
    this.ageCheck = ageCheck;
    this.ageModeView = ageModeView;
    this.ageOption = ageOption;
    this.ageSwitch = ageSwitch;
    this.ageView = ageView;
    this.backBtn = backBtn;
    this.birthDateLayout = birthDateLayout;
    this.birthYearOption = birthYearOption;
    this.confirmView = confirmView;
    this.contentLayout = contentLayout;
    this.dateExtraTv = dateExtraTv;
    this.dateTv = dateTv;
    this.dayRemindIv = dayRemindIv;
    this.dayRemindView = dayRemindView;
    this.defaultSelectedIcon = defaultSelectedIcon;
    this.defaultSelectedLabel = defaultSelectedLabel;
    this.giftHistoryTv = giftHistoryTv;
    this.giftLine = giftLine;
    this.giftRemarkEt = giftRemarkEt;
    this.giftRemarkTv = giftRemarkTv;
    this.giftUpgradeTipView = giftUpgradeTipView;
    this.giftUpgradeView = giftUpgradeView;
    this.leapToggleView = leapToggleView;
    this.lunarOption = lunarOption;
    this.lunarRemindIv = lunarRemindIv;
    this.lunarRemindTv = lunarRemindTv;
    this.lunarSwitch = lunarSwitch;
    this.lunarTab = lunarTab;
    this.lunarTabView = lunarTabView;
    this.lunarToggleView = lunarToggleView;
    this.lunarTypeLayout = lunarTypeLayout;
    this.lunarTypeView = lunarTypeView;
    this.monthDaySwitch = monthDaySwitch;
    this.noYearCheckIv = noYearCheckIv;
    this.prepGiftRemindIv = prepGiftRemindIv;
    this.prepGiftRemindTv = prepGiftRemindTv;
    this.prepGiftSwitch = prepGiftSwitch;
    this.prepGiftSwitchIv = prepGiftSwitchIv;
    this.prepGiftSwitchLayout = prepGiftSwitchLayout;
    this.prepGiftToggleView = prepGiftToggleView;
    this.prepRemindIv = prepRemindIv;
    this.prepRemindView = prepRemindView;
    this.prepTextIv = prepTextIv;
    this.prepTextTv = prepTextTv;
    this.primaryRemindBtn = primaryRemindBtn;
    this.remarkLine = remarkLine;
    this.remindExplanationView = remindExplanationView;
    this.remindLine = remindLine;
    this.remindTypeOne = remindTypeOne;
    this.remindTypeTwo = remindTypeTwo;
    this.saveBtn = saveBtn;
    this.secondaryRemindBtn = secondaryRemindBtn;
    this.solarOption = solarOption;
    this.solarRemindIv = solarRemindIv;
    this.solarRemindTv = solarRemindTv;
    this.solarSwitch = solarSwitch;
    this.solarTab = solarTab;
    this.solarTabView = solarTabView;
    this.solarTypeLayout = solarTypeLayout;
    this.solarTypeView = solarTypeView;
    this.starSign = starSign;
    this.subDateTv = subDateTv;
    this.tipView = tipView;
    this.topCalLayout = topCalLayout;
    this.topCalTv = topCalTv;
    this.tvMonthDay = tvMonthDay;
    this.tvYear = tvYear;
    this.uncertainBirthBtn = uncertainBirthBtn;
    this.uncertainBirthView = uncertainBirthView;
    this.uncertainYearView = uncertainYearView;
    this.yearAgeTv = yearAgeTv;
    this.yearCheckIv = yearCheckIv;
    this.yearPickerView = yearPickerView;
    this.yearSetTv = yearSetTv;
    this.yearSetView = yearSetView;
    this.yearShowSwitch = yearShowSwitch;
  }

  /**
   * Returns the inflated root itself. After inflate with attachToParent set to true, that is the
   * child added to parent, not parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBirthBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the XML root's layout_* attributes are not turned into layout params,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so the returned view is the layout root that bind can
    // cast; with attach true, the inflater would return the parent instead. The parent only shapes
    // layout params, and the addView below performs any requested attach, throwing
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_birth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBirthBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Labeled block: a failed check breaks to the code after it with id still set, while full
    // success returns from inside, so the throw below is reached only on failure.
    missingId: {
      // Lookups run in alphabetical order of id name, and the first one found missing is the one
      // reported. For example, a layout lacking both age and tvYear fails at step 3 of 80 and
      // names age.
      id = R.id.advanceDayTv;
      // findChildViewById scans each child of rootView and that child's subtree, never rootView
      // itself, and returns null when rootView is not a ViewGroup.
      TextView advanceDayTv = ViewBindings.findChildViewById(rootView, id);
      if (advanceDayTv == null) {
        break missingId;
      }

      id = R.id.advanceGiftBtn;
      // The generic return type is inferred from this local, so a view of another class under the
      // id throws ClassCastException here, before the null check.
      ImageView advanceGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (advanceGiftBtn == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.ageAltView;
      // A local typed View accepts any class, so this step can fail only by absence, never by a
      // class mismatch.
      View ageAltView = ViewBindings.findChildViewById(rootView, id);
      if (ageAltView == null) {
        break missingId;
      }

      id = R.id.ageCheck;
      ImageView ageCheck = ViewBindings.findChildViewById(rootView, id);
      if (ageCheck == null) {
        break missingId;
      }

      id = R.id.ageModeView;
      View ageModeView = ViewBindings.findChildViewById(rootView, id);
      if (ageModeView == null) {
        break missingId;
      }

      id = R.id.ageOption;
      ImageView ageOption = ViewBindings.findChildViewById(rootView, id);
      if (ageOption == null) {
        break missingId;
      }

      id = R.id.ageSwitch;
      ImageView ageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ageSwitch == null) {
        break missingId;
      }

      id = R.id.ageView;
      View ageView = ViewBindings.findChildViewById(rootView, id);
      if (ageView == null) {
        break missingId;
      }

      id = R.id.backBtn;
      // Step 10. As with every check, a null here drops the nine views already found, since they
      // live only in locals and nothing has been stored yet.
      View backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.birthDateLayout;
      View birthDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthDateLayout == null) {
        break missingId;
      }

      id = R.id.birthYearOption;
      ImageView birthYearOption = ViewBindings.findChildViewById(rootView, id);
      if (birthYearOption == null) {
        break missingId;
      }

      id = R.id.confirmView;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // The search descends through nested groups, so ids placed inside contentLayout are still
      // found from the root.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dateExtraTv;
      TextView dateExtraTv = ViewBindings.findChildViewById(rootView, id);
      if (dateExtraTv == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.dayRemindIv;
      ImageView dayRemindIv = ViewBindings.findChildViewById(rootView, id);
      if (dayRemindIv == null) {
        break missingId;
      }

      id = R.id.dayRemindView;
      View dayRemindView = ViewBindings.findChildViewById(rootView, id);
      if (dayRemindView == null) {
        break missingId;
      }

      id = R.id.defaultSelectedIcon;
      ImageView defaultSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultSelectedIcon == null) {
        break missingId;
      }

      id = R.id.defaultSelectedLabel;
      TextView defaultSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (defaultSelectedLabel == null) {
        break missingId;
      }

      id = R.id.giftHistoryTv;
      TextView giftHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (giftHistoryTv == null) {
        break missingId;
      }

      id = R.id.giftLine;
      View giftLine = ViewBindings.findChildViewById(rootView, id);
      if (giftLine == null) {
        break missingId;
      }

      id = R.id.giftRemarkEt;
      // The only EditText lookup; a plain TextView under this id passes findChildViewById but then
      // fails at the assignment with ClassCastException.
      EditText giftRemarkEt = ViewBindings.findChildViewById(rootView, id);
      if (giftRemarkEt == null) {
        break missingId;
      }

      id = R.id.giftRemarkTv;
      TextView giftRemarkTv = ViewBindings.findChildViewById(rootView, id);
      if (giftRemarkTv == null) {
        break missingId;
      }

      id = R.id.giftUpgradeTipView;
      View giftUpgradeTipView = ViewBindings.findChildViewById(rootView, id);
      if (giftUpgradeTipView == null) {
        break missingId;
      }

      id = R.id.giftUpgradeView;
      View giftUpgradeView = ViewBindings.findChildViewById(rootView, id);
      if (giftUpgradeView == null) {
        break missingId;
      }

      id = R.id.leapToggleView;
      View leapToggleView = ViewBindings.findChildViewById(rootView, id);
      if (leapToggleView == null) {
        break missingId;
      }

      id = R.id.lunarOption;
      ImageView lunarOption = ViewBindings.findChildViewById(rootView, id);
      if (lunarOption == null) {
        break missingId;
      }

      id = R.id.lunarRemindIv;
      ImageView lunarRemindIv = ViewBindings.findChildViewById(rootView, id);
      if (lunarRemindIv == null) {
        break missingId;
      }

      id = R.id.lunarRemindTv;
      TextView lunarRemindTv = ViewBindings.findChildViewById(rootView, id);
      if (lunarRemindTv == null) {
        break missingId;
      }

      id = R.id.lunarSwitch;
      ImageView lunarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lunarSwitch == null) {
        break missingId;
      }

      id = R.id.lunarTab;
      // lunarTab and lunarTabView are separate ids, so finding one says nothing about the other,
      // and each gets its own check.
      ImageView lunarTab = ViewBindings.findChildViewById(rootView, id);
      if (lunarTab == null) {
        break missingId;
      }

      id = R.id.lunarTabView;
      View lunarTabView = ViewBindings.findChildViewById(rootView, id);
      if (lunarTabView == null) {
        break missingId;
      }

      id = R.id.lunarToggleView;
      View lunarToggleView = ViewBindings.findChildViewById(rootView, id);
      if (lunarToggleView == null) {
        break missingId;
      }

      id = R.id.lunarTypeLayout;
      View lunarTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (lunarTypeLayout == null) {
        break missingId;
      }

      id = R.id.lunarTypeView;
      ImageView lunarTypeView = ViewBindings.findChildViewById(rootView, id);
      if (lunarTypeView == null) {
        break missingId;
      }

      id = R.id.monthDaySwitch;
      ImageView monthDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (monthDaySwitch == null) {
        break missingId;
      }

      id = R.id.noYearCheckIv;
      ImageView noYearCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (noYearCheckIv == null) {
        break missingId;
      }

      id = R.id.prepGiftRemindIv;
      ImageView prepGiftRemindIv = ViewBindings.findChildViewById(rootView, id);
      if (prepGiftRemindIv == null) {
        break missingId;
      }

      id = R.id.prepGiftRemindTv;
      TextView prepGiftRemindTv = ViewBindings.findChildViewById(rootView, id);
      if (prepGiftRemindTv == null) {
        break missingId;
      }

      id = R.id.prepGiftSwitch;
      ImageView prepGiftSwitch = ViewBindings.findChildViewById(rootView, id);
      if (prepGiftSwitch == null) {
        break missingId;
      }

      id = R.id.prepGiftSwitchIv;
      ImageView prepGiftSwitchIv = ViewBindings.findChildViewById(rootView, id);
      if (prepGiftSwitchIv == null) {
        break missingId;
      }

      id = R.id.prepGiftSwitchLayout;
      View prepGiftSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (prepGiftSwitchLayout == null) {
        break missingId;
      }

      id = R.id.prepGiftToggleView;
      View prepGiftToggleView = ViewBindings.findChildViewById(rootView, id);
      if (prepGiftToggleView == null) {
        break missingId;
      }

      id = R.id.prepRemindIv;
      ImageView prepRemindIv = ViewBindings.findChildViewById(rootView, id);
      if (prepRemindIv == null) {
        break missingId;
      }

      id = R.id.prepRemindView;
      View prepRemindView = ViewBindings.findChildViewById(rootView, id);
      if (prepRemindView == null) {
        break missingId;
      }

      id = R.id.prepTextIv;
      ImageView prepTextIv = ViewBindings.findChildViewById(rootView, id);
      if (prepTextIv == null) {
        break missingId;
      }

      id = R.id.prepTextTv;
      TextView prepTextTv = ViewBindings.findChildViewById(rootView, id);
      if (prepTextTv == null) {
        break missingId;
      }

      id = R.id.primaryRemindBtn;
      ImageView primaryRemindBtn = ViewBindings.findChildViewById(rootView, id);
      if (primaryRemindBtn == null) {
        break missingId;
      }

      id = R.id.remarkLine;
      View remarkLine = ViewBindings.findChildViewById(rootView, id);
      if (remarkLine == null) {
        break missingId;
      }

      id = R.id.remindExplanationView;
      View remindExplanationView = ViewBindings.findChildViewById(rootView, id);
      if (remindExplanationView == null) {
        break missingId;
      }

      id = R.id.remindLine;
      View remindLine = ViewBindings.findChildViewById(rootView, id);
      if (remindLine == null) {
        break missingId;
      }

      id = R.id.remindTypeOne;
      ImageView remindTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (remindTypeOne == null) {
        break missingId;
      }

      id = R.id.remindTypeTwo;
      ImageView remindTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (remindTypeTwo == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.secondaryRemindBtn;
      ImageView secondaryRemindBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRemindBtn == null) {
        break missingId;
      }

      id = R.id.solarOption;
      ImageView solarOption = ViewBindings.findChildViewById(rootView, id);
      if (solarOption == null) {
        break missingId;
      }

      id = R.id.solarRemindIv;
      ImageView solarRemindIv = ViewBindings.findChildViewById(rootView, id);
      if (solarRemindIv == null) {
        break missingId;
      }

      id = R.id.solarRemindTv;
      TextView solarRemindTv = ViewBindings.findChildViewById(rootView, id);
      if (solarRemindTv == null) {
        break missingId;
      }

      id = R.id.solarSwitch;
      ImageView solarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (solarSwitch == null) {
        break missingId;
      }

      id = R.id.solarTab;
      ImageView solarTab = ViewBindings.findChildViewById(rootView, id);
      if (solarTab == null) {
        break missingId;
      }

      id = R.id.solarTabView;
      View solarTabView = ViewBindings.findChildViewById(rootView, id);
      if (solarTabView == null) {
        break missingId;
      }

      id = R.id.solarTypeLayout;
      View solarTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (solarTypeLayout == null) {
        break missingId;
      }

      id = R.id.solarTypeView;
      ImageView solarTypeView = ViewBindings.findChildViewById(rootView, id);
      if (solarTypeView == null) {
        break missingId;
      }

      id = R.id.starSign;
      TextView starSign = ViewBindings.findChildViewById(rootView, id);
      if (starSign == null) {
        break missingId;
      }

      id = R.id.subDateTv;
      TextView subDateTv = ViewBindings.findChildViewById(rootView, id);
      if (subDateTv == null) {
        break missingId;
      }

      id = R.id.tipView;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.topCalLayout;
      View topCalLayout = ViewBindings.findChildViewById(rootView, id);
      if (topCalLayout == null) {
        break missingId;
      }

      id = R.id.topCalTv;
      TextView topCalTv = ViewBindings.findChildViewById(rootView, id);
      if (topCalTv == null) {
        break missingId;
      }

      id = R.id.tvMonthDay;
      TextView tvMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDay == null) {
        break missingId;
      }

      id = R.id.tvYear;
      // Step 71 of 80, the second missing id in the example above; it is never reached when age is
      // also absent.
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.uncertainBirthBtn;
      ImageView uncertainBirthBtn = ViewBindings.findChildViewById(rootView, id);
      if (uncertainBirthBtn == null) {
        break missingId;
      }

      id = R.id.uncertainBirthView;
      ImageView uncertainBirthView = ViewBindings.findChildViewById(rootView, id);
      if (uncertainBirthView == null) {
        break missingId;
      }

      id = R.id.uncertainYearView;
      ImageView uncertainYearView = ViewBindings.findChildViewById(rootView, id);
      if (uncertainYearView == null) {
        break missingId;
      }

      id = R.id.yearAgeTv;
      // Step 75, checked long after age at step 3; the two lookups do not depend on each other.
      TextView yearAgeTv = ViewBindings.findChildViewById(rootView, id);
      if (yearAgeTv == null) {
        break missingId;
      }

      id = R.id.yearCheckIv;
      ImageView yearCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (yearCheckIv == null) {
        break missingId;
      }

      id = R.id.yearPickerView;
      View yearPickerView = ViewBindings.findChildViewById(rootView, id);
      if (yearPickerView == null) {
        break missingId;
      }

      id = R.id.yearSetTv;
      TextView yearSetTv = ViewBindings.findChildViewById(rootView, id);
      if (yearSetTv == null) {
        break missingId;
      }

      id = R.id.yearSetView;
      View yearSetView = ViewBindings.findChildViewById(rootView, id);
      if (yearSetView == null) {
        break missingId;
      }

      id = R.id.yearShowSwitch;
      ImageView yearShowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (yearShowSwitch == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the lookup order.
      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentBirthBinding((ConstraintLayout) rootView, advanceDayTv, advanceGiftBtn, age, ageAltView, ageCheck, ageModeView, ageOption, ageSwitch, ageView, backBtn, birthDateLayout, birthYearOption, confirmView, contentLayout, dateExtraTv, dateTv, dayRemindIv, dayRemindView, defaultSelectedIcon, defaultSelectedLabel, giftHistoryTv, giftLine, giftRemarkEt, giftRemarkTv, giftUpgradeTipView, giftUpgradeView, leapToggleView, lunarOption, lunarRemindIv, lunarRemindTv, lunarSwitch, lunarTab, lunarTabView, lunarToggleView, lunarTypeLayout, lunarTypeView, monthDaySwitch, noYearCheckIv, prepGiftRemindIv, prepGiftRemindTv, prepGiftSwitch, prepGiftSwitchIv, prepGiftSwitchLayout, prepGiftToggleView, prepRemindIv, prepRemindView, prepTextIv, prepTextTv, primaryRemindBtn, remarkLine, remindExplanationView, remindLine, remindTypeOne, remindTypeTwo, saveBtn, secondaryRemindBtn, solarOption, solarRemindIv, solarRemindTv, solarSwitch, solarTab, solarTabView, solarTypeLayout, solarTypeView, starSign, subDateTv, tipView, topCalLayout, topCalTv, tvMonthDay, tvYear, uncertainBirthBtn, uncertainBirthView, uncertainYearView, yearAgeTv, yearCheckIv, yearPickerView, yearSetTv, yearSetView, yearShowSwitch);
    }
    // id holds the constant from the failing step, so in the example above the name ends in
    // id/age; getResourceName returns the package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no catch, and no binding exists after the
    // throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
