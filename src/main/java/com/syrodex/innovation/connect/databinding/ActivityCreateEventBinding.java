/*
 * Holds direct references to the views of the activity_create_event layout, so callers can reach
 * them without repeated findViewById calls. The two inflate methods build the view tree from
 * R.layout.activity_create_event and pass its root to bind. bind resolves every required id with
 * ViewBindings.findChildViewById in a fixed order, and throws a NullPointerException naming the
 * first id that is absent. When all lookups succeed, bind hands the views to the private
 * constructor, which stores them in public final fields that are never reassigned. Several fields
 * are resolved from one shared id, so they are aliases of a single view object.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

/**
 * Binding for activity_create_event: the views its popup reads.
 */
public final class ActivityCreateEventBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot. bind does not look it up by id; it casts the
   * View it was given to FrameLayout. The layout's root element must therefore be a FrameLayout or
   * a subclass, otherwise binding ends in a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * First view bind looks up, and required like every other field here. If the layout lacks
   * R.id.endTimeLayout, bind throws before checking any later id, so the message names only this
   * one.
   */
  @NonNull
  public final FrameLayout endTimeLayout;

  @NonNull
  public final FrameLayout startTimeLayout;

  @NonNull
  public final TextView startTimeLabel;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final TextView moreLabel;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView footerTextFour;

  /**
   * Declared as the AppCompat SwitchCompat, so bind casts the view under R.id.swRemind to that
   * class. A platform android.widget.Switch there would make bind throw ClassCastException,
   * because it does not extend SwitchCompat.
   */
  @NonNull
  public final SwitchCompat swRemind;

  @NonNull
  public final TextView tvRemindTitle;

  /**
   * Typed as plain View, so bind accepts any widget class under R.id.clRemindType and callers get
   * only View methods. Using a more specific API needs an explicit cast that can fail at run time.
   */
  @NonNull
  public final View clRemindType;

  @NonNull
  public final View clRemindTime;

  @NonNull
  public final View viewRemind1;

  @NonNull
  public final View viewRemind2;

  @NonNull
  public final View viewRemind3;

  @NonNull
  public final View viewRemind4;

  /**
   * Not a distinct view. bind resolves it from R.id.descriptionInput, the same id used for
   * etTitle, descriptionInput, editText and eventContentEt. All five fields therefore reference
   * one EditText, and text or listeners set through any of them show through the others.
   */
  @NonNull
  public final EditText edtTitle;

  /**
   * Resolved from R.id.addressInput, like etAddress, addressInput, editText2 and placeEt, so it is
   * the same object but typed as TextView. EditText extends TextView, so the cast in bind
   * succeeds; EditText-only methods need a cast from this field.
   */
  @NonNull
  public final TextView tvDestination;

  /**
   * Resolved from R.id.titleInput, which it shares with etRemark, titleInput, editText3 and
   * descEt. A change made through one of these five references is visible through all of them.
   */
  @NonNull
  public final EditText edtDes;

  @NonNull
  public final FrameLayout autoSaveLayout;

  @NonNull
  public final ImageView autoSave;

  @NonNull
  public final ImageView autoSaveOver;

  @NonNull
  public final View focusHolder;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final FrameLayout summaryLayout;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final View popupDownClick;

  @NonNull
  public final View popupUpClick;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final View maskView;

  @NonNull
  public final CheckedTextView expandLayout;

  /**
   * Same object as edtTitle and the other fields bound from R.id.descriptionInput. Comparing any
   * two of them with == yields true once bind has returned.
   */
  @NonNull
  public final EditText etTitle;

  /**
   * Bound from R.id.addressInput, so it is the same reference as tvDestination, addressInput,
   * editText2 and placeEt. This alias is typed EditText, which gives access to editing methods
   * without a cast.
   */
  @NonNull
  public final EditText etAddress;

  /**
   * Same view as edtDes and the other R.id.titleInput fields. The layout needs only one element
   * with that id for all five fields to be filled.
   */
  @NonNull
  public final EditText etRemark;

  @NonNull
  public final TextView btnFinish;

  /**
   * Named after the id it shares with four other fields. bind looks R.id.descriptionInput up five
   * times, and every lookup returns this same EditText.
   */
  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final TextView eventStartTimeTv;

  @NonNull
  public final TextView eventEndTimeTv;

  /**
   * Shared with switch4, since bind resolves both from R.id.switchToggle. Toggling or reading the
   * checked state through either field acts on one SwitchCompat.
   */
  @NonNull
  public final SwitchCompat switchToggle;

  @NonNull
  public final TextView startLabel;

  /**
   * Also bound to startTimeLabel4, which bind resolves from this same R.id.hintLabelOne. Text
   * written through one field replaces what the other shows.
   */
  @NonNull
  public final TextView hintLabelOne;

  @NonNull
  public final View coverImage;

  /**
   * bind looks up R.id.addressInput five times and each lookup returns this view. The other four
   * fields holding it are tvDestination, etAddress, editText2 and placeEt.
   */
  @NonNull
  public final EditText addressInput;

  /**
   * bind also looks up R.id.titleInput five times, yielding this one EditText for edtDes,
   * etRemark, titleInput, editText3 and descEt.
   */
  @NonNull
  public final EditText titleInput;

  @NonNull
  public final View twentySecondSeparator;

  @NonNull
  public final View twentyFirstSeparator;

  /**
   * A TagFlowLayout from the com.zhy flowlayout library. The element under R.id.tagLayoutTwo must
   * be that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final TagFlowLayout tagLayoutTwo;

  @NonNull
  public final TextView tagTextThree;

  @NonNull
  public final TextView eventTimeLabelTv;

  @NonNull
  public final TextView eventTimeDividerTv;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final View twelfthSeparator;

  @NonNull
  public final TextView endTimeLabel;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout secondPanel;

  @NonNull
  public final View secondSeparator;

  @NonNull
  public final View seventhSeparator;

  @NonNull
  public final View thirdSeparator;

  @NonNull
  public final TextView footerTextTwo;

  @NonNull
  public final FrameLayout participantsLayout;

  @NonNull
  public final View participantsClick;

  @NonNull
  public final View summaryBg;

  @NonNull
  public final TextView summaryTv;

  @NonNull
  public final ImageView summaryAddIv;

  @NonNull
  public final View labelBg;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final View space4;

  @NonNull
  public final TextView labelAddTv;

  @NonNull
  public final ImageView labelAddIv;

  @NonNull
  public final View space5;

  @NonNull
  public final TextView colorTv;

  @NonNull
  public final ImageView colorSelectIv;

  @NonNull
  public final ImageView colorArrowIv;

  @NonNull
  public final ImageView recordImg;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final ImageView recordArrow;

  @NonNull
  public final View imgBg;

  /**
   * One of two RecyclerView fields, each taken from its own id (the other is imageList). Neither
   * adapter nor layout manager is set in this class, so the caller has to attach them before the
   * list can show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View space8;

  @NonNull
  public final TextView fromWeChatTv;

  @NonNull
  public final TextView nameLabel;

  /**
   * Another TagFlowLayout, a separate object from tagLayoutTwo and labelFlow because each comes
   * from a distinct id.
   */
  @NonNull
  public final TagFlowLayout participantsList;

  @NonNull
  public final TagFlowLayout labelFlow;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView hintLabelTwo;

  @NonNull
  public final TextView startTimeLabel6;

  @NonNull
  public final TextView endTimeLabel7;

  @NonNull
  public final TextView startTimeLabel5;

  @NonNull
  public final TextView endTimeLabel5;

  @NonNull
  public final ImageView imageView21;

  /**
   * Bound from R.id.hintLabelOne rather than from an id of its own, so it is the same TextView as
   * hintLabelOne.
   */
  @NonNull
  public final TextView startTimeLabel4;

  @NonNull
  public final TextView repeatEndLabel;

  @NonNull
  public final ImageView startIcon2;

  @NonNull
  public final ImageView startIcon6;

  @NonNull
  public final View view3;

  @NonNull
  public final TextView repeatEndTitleLabel;

  @NonNull
  public final ImageView endIcon2;

  /**
   * Declared as TextView, so bind casts the view under R.id.imageView23 to TextView. bind throws
   * ClassCastException if the layout puts a non-TextView element such as an ImageView there.
   */
  @NonNull
  public final TextView imageView23;

  @NonNull
  public final TextView bottomMoreTv;

  @NonNull
  public final FrameLayout scrollContainer;

  @NonNull
  public final TextView memorialAddTv;

  @NonNull
  public final ImageView memorialArrowIv;

  @NonNull
  public final TextView memorialTv;

  @NonNull
  public final TextView memorialTipTv;

  /**
   * Fourth reference to the R.id.descriptionInput EditText. bind looks it up again, and the result
   * is the same object as edtTitle.
   */
  @NonNull
  public final EditText editText;

  /**
   * Same EditText as addressInput, tvDestination, etAddress and placeEt.
   */
  @NonNull
  public final EditText editText2;

  /**
   * Same EditText as titleInput, edtDes, etRemark and descEt.
   */
  @NonNull
  public final EditText editText3;

  @NonNull
  public final TextView button8;

  @NonNull
  public final ImageView startIcon5;

  @NonNull
  public final View editOnlyView;

  /**
   * Alias of switchToggle; both fields are resolved from R.id.switchToggle.
   */
  @NonNull
  public final SwitchCompat switch4;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final TextView topLeftTv;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final View twentyFourthSeparator;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final View twentyFifthSeparator;

  @NonNull
  public final View toLogin;

  /**
   * Fifth field holding the R.id.descriptionInput EditText, identical to edtTitle, etTitle,
   * descriptionInput and editText.
   */
  @NonNull
  public final EditText eventContentEt;

  @NonNull
  public final TextView dateLabel;

  /**
   * Fifth field holding the R.id.addressInput view, typed EditText like addressInput.
   */
  @NonNull
  public final EditText placeEt;

  /**
   * Fifth field holding the R.id.titleInput EditText.
   */
  @NonNull
  public final EditText descEt;

  @NonNull
  public final View secondFrame;

  @NonNull
  public final View sixthSeparator;

  @NonNull
  public final View ninthSeparator;

  @NonNull
  public final View eighthSeparator;

  @NonNull
  public final TextView endLabel;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView tagLabelOne;

  @NonNull
  public final View tagLayoutOne;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView addressLabel;

  /**
   * A RecyclerView separate from recyclerView, found under R.id.imageList. It needs its own
   * adapter and layout manager.
   */
  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final View summaryToggleLayout;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Last view bind resolves. Reaching its lookup means every earlier id was found.
   */
  @NonNull
  public final LinearLayout summaryLinear;

  private ActivityCreateEventBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout endTimeLayout, @NonNull FrameLayout startTimeLayout, @NonNull TextView startTimeLabel, @NonNull FrameLayout headerFrame, @NonNull TextView moreLabel, @NonNull ImageView infoIcon, @NonNull TextView footerTextFour, @NonNull SwitchCompat swRemind, @NonNull TextView tvRemindTitle, @NonNull View clRemindType, @NonNull View clRemindTime, @NonNull View viewRemind1, @NonNull View viewRemind2, @NonNull View viewRemind3, @NonNull View viewRemind4, @NonNull EditText edtTitle, @NonNull TextView tvDestination, @NonNull EditText edtDes, @NonNull FrameLayout autoSaveLayout, @NonNull ImageView autoSave, @NonNull ImageView autoSaveOver, @NonNull View focusHolder, @NonNull ImageView ivVip, @NonNull FrameLayout layoutContainer, @NonNull FrameLayout summaryLayout, @NonNull TextView tvSummary, @NonNull TextView tvStartTime, @NonNull View popupDownClick, @NonNull View popupUpClick, @NonNull TextView tvStartDate, @NonNull TextView tvEndTime, @NonNull TextView tvEndDate, @NonNull View maskView, @NonNull CheckedTextView expandLayout, @NonNull EditText etTitle, @NonNull EditText etAddress, @NonNull EditText etRemark, @NonNull TextView btnFinish, @NonNull EditText descriptionInput, @NonNull TextView eventStartTimeTv, @NonNull TextView eventEndTimeTv, @NonNull SwitchCompat switchToggle, @NonNull TextView startLabel, @NonNull TextView hintLabelOne, @NonNull View coverImage, @NonNull EditText addressInput, @NonNull EditText titleInput, @NonNull View twentySecondSeparator, @NonNull View twentyFirstSeparator, @NonNull TagFlowLayout tagLayoutTwo, @NonNull TextView tagTextThree, @NonNull TextView eventTimeLabelTv, @NonNull TextView eventTimeDividerTv, @NonNull ImageView thirdIcon, @NonNull ImageView startIcon, @NonNull View twelfthSeparator, @NonNull TextView endTimeLabel, @NonNull ImageView endIcon, @NonNull LinearLayout infoLayout, @NonNull FrameLayout secondPanel, @NonNull View secondSeparator, @NonNull View seventhSeparator, @NonNull View thirdSeparator, @NonNull TextView footerTextTwo, @NonNull FrameLayout participantsLayout, @NonNull View participantsClick, @NonNull View summaryBg, @NonNull TextView summaryTv, @NonNull ImageView summaryAddIv, @NonNull View labelBg, @NonNull TextView labelTv, @NonNull View space4, @NonNull TextView labelAddTv, @NonNull ImageView labelAddIv, @NonNull View space5, @NonNull TextView colorTv, @NonNull ImageView colorSelectIv, @NonNull ImageView colorArrowIv, @NonNull ImageView recordImg, @NonNull TextView recordText, @NonNull ImageView recordArrow, @NonNull View imgBg, @NonNull RecyclerView recyclerView, @NonNull View space8, @NonNull TextView fromWeChatTv, @NonNull TextView nameLabel, @NonNull TagFlowLayout participantsList, @NonNull TagFlowLayout labelFlow, @NonNull View topDivider, @NonNull TextView hintLabelTwo, @NonNull TextView startTimeLabel6, @NonNull TextView endTimeLabel7, @NonNull TextView startTimeLabel5, @NonNull TextView endTimeLabel5, @NonNull ImageView imageView21, @NonNull TextView startTimeLabel4, @NonNull TextView repeatEndLabel, @NonNull ImageView startIcon2, @NonNull ImageView startIcon6, @NonNull View view3, @NonNull TextView repeatEndTitleLabel, @NonNull ImageView endIcon2, @NonNull TextView imageView23, @NonNull TextView bottomMoreTv, @NonNull FrameLayout scrollContainer, @NonNull TextView memorialAddTv, @NonNull ImageView memorialArrowIv, @NonNull TextView memorialTv, @NonNull TextView memorialTipTv, @NonNull EditText editText, @NonNull EditText editText2, @NonNull EditText editText3, @NonNull TextView button8, @NonNull ImageView startIcon5, @NonNull View editOnlyView, @NonNull SwitchCompat switch4, @NonNull TextView timeLabel, @NonNull FrameLayout bottomLayout, @NonNull TextView topLeftTv, @NonNull ImageView backIcon, @NonNull ImageView locationIcon, @NonNull View twentyFourthSeparator, @NonNull FrameLayout firstFrame, @NonNull View twentyFifthSeparator, @NonNull View toLogin, @NonNull EditText eventContentEt, @NonNull TextView dateLabel, @NonNull EditText placeEt, @NonNull EditText descEt, @NonNull View secondFrame, @NonNull View sixthSeparator, @NonNull View ninthSeparator, @NonNull View eighthSeparator, @NonNull TextView endLabel, @NonNull TextView moreText, @NonNull TextView tagLabelOne, @NonNull View tagLayoutOne, @NonNull ImageView switchIcon, @NonNull ImageView categoryIcon, @NonNull ImageView arrowIcon, @NonNull TextView addressLabel, @NonNull RecyclerView imageList, @NonNull ImageView chevronIcon, @NonNull ImageView moreIcon, @NonNull View summaryToggleLayout, @NonNull FrameLayout contentLayout, @NonNull LinearLayout summaryLinear) {
    // Each assignment only stores the reference. No view state is read or changed while the
    // binding is constructed.
    this.rootView = rootView;
    this.endTimeLayout = endTimeLayout;
    this.startTimeLayout = startTimeLayout;
    this.startTimeLabel = startTimeLabel;
    this.headerFrame = headerFrame;
    this.moreLabel = moreLabel;
    this.infoIcon = infoIcon;
    this.footerTextFour = footerTextFour;
    this.swRemind = swRemind;
    this.tvRemindTitle = tvRemindTitle;
    this.clRemindType = clRemindType;
    this.clRemindTime = clRemindTime;
    this.viewRemind1 = viewRemind1;
    this.viewRemind2 = viewRemind2;
    this.viewRemind3 = viewRemind3;
    this.viewRemind4 = viewRemind4;
    // Alias assignments such as this one store a reference equal to another parameter's, so the
    // binding holds several names for one view object.
    this.edtTitle = edtTitle;
    this.tvDestination = tvDestination;
    this.edtDes = edtDes;
    this.autoSaveLayout = autoSaveLayout;
    this.autoSave = autoSave;
    this.autoSaveOver = autoSaveOver;
    this.focusHolder = focusHolder;
    this.ivVip = ivVip;
    this.layoutContainer = layoutContainer;
    this.summaryLayout = summaryLayout;
    this.tvSummary = tvSummary;
    this.tvStartTime = tvStartTime;
    this.popupDownClick = popupDownClick;
    this.popupUpClick = popupUpClick;
    this.tvStartDate = tvStartDate;
    this.tvEndTime = tvEndTime;
    this.tvEndDate = tvEndDate;
    this.maskView = maskView;
    this.expandLayout = expandLayout;
    this.etTitle = etTitle;
    this.etAddress = etAddress;
    this.etRemark = etRemark;
    this.btnFinish = btnFinish;
    this.descriptionInput = descriptionInput;
    this.eventStartTimeTv = eventStartTimeTv;
    this.eventEndTimeTv = eventEndTimeTv;
    this.switchToggle = switchToggle;
    this.startLabel = startLabel;
    this.hintLabelOne = hintLabelOne;
    this.coverImage = coverImage;
    this.addressInput = addressInput;
    this.titleInput = titleInput;
    this.twentySecondSeparator = twentySecondSeparator;
    this.twentyFirstSeparator = twentyFirstSeparator;
    this.tagLayoutTwo = tagLayoutTwo;
    this.tagTextThree = tagTextThree;
    this.eventTimeLabelTv = eventTimeLabelTv;
    this.eventTimeDividerTv = eventTimeDividerTv;
    this.thirdIcon = thirdIcon;
    this.startIcon = startIcon;
    this.twelfthSeparator = twelfthSeparator;
    this.endTimeLabel = endTimeLabel;
    this.endIcon = endIcon;
    this.infoLayout = infoLayout;
    this.secondPanel = secondPanel;
    this.secondSeparator = secondSeparator;
    this.seventhSeparator = seventhSeparator;
    this.thirdSeparator = thirdSeparator;
    this.footerTextTwo = footerTextTwo;
    this.participantsLayout = participantsLayout;
    this.participantsClick = participantsClick;
    this.summaryBg = summaryBg;
    this.summaryTv = summaryTv;
    this.summaryAddIv = summaryAddIv;
    this.labelBg = labelBg;
    this.labelTv = labelTv;
    this.space4 = space4;
    this.labelAddTv = labelAddTv;
    this.labelAddIv = labelAddIv;
    this.space5 = space5;
    this.colorTv = colorTv;
    this.colorSelectIv = colorSelectIv;
    this.colorArrowIv = colorArrowIv;
    this.recordImg = recordImg;
    this.recordText = recordText;
    this.recordArrow = recordArrow;
    this.imgBg = imgBg;
    this.recyclerView = recyclerView;
    this.space8 = space8;
    this.fromWeChatTv = fromWeChatTv;
    this.nameLabel = nameLabel;
    this.participantsList = participantsList;
    this.labelFlow = labelFlow;
    this.topDivider = topDivider;
    this.hintLabelTwo = hintLabelTwo;
    this.startTimeLabel6 = startTimeLabel6;
    this.endTimeLabel7 = endTimeLabel7;
    this.startTimeLabel5 = startTimeLabel5;
    this.endTimeLabel5 = endTimeLabel5;
    this.imageView21 = imageView21;
    this.startTimeLabel4 = startTimeLabel4;
    this.repeatEndLabel = repeatEndLabel;
    this.startIcon2 = startIcon2;
    this.startIcon6 = startIcon6;
    this.view3 = view3;
    this.repeatEndTitleLabel = repeatEndTitleLabel;
    this.endIcon2 = endIcon2;
    this.imageView23 = imageView23;
    this.bottomMoreTv = bottomMoreTv;
    this.scrollContainer = scrollContainer;
    this.memorialAddTv = memorialAddTv;
    this.memorialArrowIv = memorialArrowIv;
    this.memorialTv = memorialTv;
    this.memorialTipTv = memorialTipTv;
    this.editText = editText;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.button8 = button8;
    this.startIcon5 = startIcon5;
    this.editOnlyView = editOnlyView;
    this.switch4 = switch4;
    this.timeLabel = timeLabel;
    this.bottomLayout = bottomLayout;
    this.topLeftTv = topLeftTv;
    this.backIcon = backIcon;
    this.locationIcon = locationIcon;
    this.twentyFourthSeparator = twentyFourthSeparator;
    this.firstFrame = firstFrame;
    this.twentyFifthSeparator = twentyFifthSeparator;
    this.toLogin = toLogin;
    this.eventContentEt = eventContentEt;
    this.dateLabel = dateLabel;
    this.placeEt = placeEt;
    this.descEt = descEt;
    this.secondFrame = secondFrame;
    this.sixthSeparator = sixthSeparator;
    this.ninthSeparator = ninthSeparator;
    this.eighthSeparator = eighthSeparator;
    this.endLabel = endLabel;
    this.moreText = moreText;
    this.tagLabelOne = tagLabelOne;
    this.tagLayoutOne = tagLayoutOne;
    this.switchIcon = switchIcon;
    this.categoryIcon = categoryIcon;
    this.arrowIcon = arrowIcon;
    this.addressLabel = addressLabel;
    this.imageList = imageList;
    this.chevronIcon = chevronIcon;
    this.moreIcon = moreIcon;
    this.summaryToggleLayout = summaryToggleLayout;
    this.contentLayout = contentLayout;
    // All fields are final, so after this point a binding keeps pointing at the views of the tree
    // it was built from, even if that tree is later removed from its parent.
    this.summaryLinear = summaryLinear;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower FrameLayout return type, which Java allows for
   * overriding methods. Callers can use FrameLayout methods on the result without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same stored object on every call; nothing is inflated or looked up here.
    return rootView;
  }

  /**
   * For callers with no container at hand. The caller gets an unattached tree and must add
   * getRoot() to a window or container itself.
   */
  @NonNull
  public static ActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout params for the root, so the root
    // element's layout_ attributes from the XML are dropped. Adding the root later uses the
    // receiving container's default layout params instead.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_create_event, optionally adds it to parent, then binds. When
   * attachToParent is true, parent must be non-null, because parent.addView is called directly and
   * would throw NullPointerException on null.
   */
  @NonNull
  public static ActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params for the root from the XML attributes.
    // Passing false for attachToRoot makes inflate return the layout's own root instead of parent;
    // attachment is then done explicitly below.
    View root = inflater.inflate(R.layout.activity_create_event, parent, false);
    // The tree is added to parent only when attachToParent is true. With false, the root keeps the
    // layout params generated during inflation but stays detached.
    if (attachToParent) {
      // addView appends the root as the parent's last child, using the layout params set during
      // inflation.
      parent.addView(root);
    }
    // Binding happens after attachment, so if a required id is missing and bind throws, the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Resolves every required id under rootView and builds the binding, or throws if any id is
   * absent. Lookups use ViewBindings.findChildViewById, which searches rootView's descendants but
   * not rootView itself; each result is cast to the type of the local it is assigned to. The
   * labeled block gives one exit path for all misses, ending in the code after the block that
   * reports the id most recently tried.
   */
  @NonNull
  public static ActivityCreateEventBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break. Every lookup
    // first stores its id here, which is how the error path knows which id failed.
    int id;
    // A labeled block, not a loop. break missingId skips the remaining lookups and the constructor
    // call and resumes at the error code after the closing brace. The block's last statement is a
    // return, so control reaches that error code only through a break.
    missingId: {
      // Lookups run in a fixed sequence and stop at the first miss. For example, if
      // R.id.endTimeLayout and R.id.swRemind were both absent, only endTimeLayout would be named
      // in the exception.
      id = R.id.endTimeLayout;
      FrameLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById returns null when no descendant has the id, and that is the only
      // condition that takes the error path. A view of the wrong class instead fails with
      // ClassCastException at the assignment just above.
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.startTimeLayout;
      // Every later lookup repeats this three-step pattern: record the id, look it up, break on
      // null.
      FrameLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.startTimeLabel;
      TextView startTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLabel == null) {
        break missingId;
      }

      id = R.id.headerFrame;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.moreLabel;
      TextView moreLabel = ViewBindings.findChildViewById(rootView, id);
      if (moreLabel == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.footerTextFour;
      TextView footerTextFour = ViewBindings.findChildViewById(rootView, id);
      if (footerTextFour == null) {
        break missingId;
      }

      id = R.id.swRemind;
      SwitchCompat swRemind = ViewBindings.findChildViewById(rootView, id);
      if (swRemind == null) {
        break missingId;
      }

      id = R.id.tvRemindTitle;
      TextView tvRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTitle == null) {
        break missingId;
      }

      id = R.id.clRemindType;
      View clRemindType = ViewBindings.findChildViewById(rootView, id);
      if (clRemindType == null) {
        break missingId;
      }

      id = R.id.clRemindTime;
      View clRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (clRemindTime == null) {
        break missingId;
      }

      id = R.id.viewRemind1;
      View viewRemind1 = ViewBindings.findChildViewById(rootView, id);
      if (viewRemind1 == null) {
        break missingId;
      }

      id = R.id.viewRemind2;
      View viewRemind2 = ViewBindings.findChildViewById(rootView, id);
      if (viewRemind2 == null) {
        break missingId;
      }

      id = R.id.viewRemind3;
      View viewRemind3 = ViewBindings.findChildViewById(rootView, id);
      if (viewRemind3 == null) {
        break missingId;
      }

      id = R.id.viewRemind4;
      View viewRemind4 = ViewBindings.findChildViewById(rootView, id);
      if (viewRemind4 == null) {
        break missingId;
      }

      id = R.id.descriptionInput; // edtTitle is the event's title field, the same view
      // The generic result is cast to the declared EditText at this assignment.
      // R.id.descriptionInput is looked up four more times below, and each of those lookups
      // returns this same object.
      EditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      // For a shared id, only the first check can take the error branch. bind changes nothing in
      // the tree, so once this lookup returns a view, the later lookups of the same id return it
      // too and their null checks pass.
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.addressInput; // tvDestination is the event's place field, the same view
      // Declared TextView, although the other four lookups of R.id.addressInput declare EditText.
      // Both casts succeed on an EditText, because EditText is a TextView subclass.
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.titleInput; // edtDes is the event's intro field, the same view
      // First of five lookups of R.id.titleInput. As with the other shared ids, only this check
      // can send that id to the error branch.
      EditText edtDes = ViewBindings.findChildViewById(rootView, id);
      if (edtDes == null) {
        break missingId;
      }

      id = R.id.autoSaveLayout;
      FrameLayout autoSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveLayout == null) {
        break missingId;
      }

      id = R.id.autoSave;
      ImageView autoSave = ViewBindings.findChildViewById(rootView, id);
      if (autoSave == null) {
        break missingId;
      }

      id = R.id.autoSaveOver;
      ImageView autoSaveOver = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveOver == null) {
        break missingId;
      }

      id = R.id.focusHolder;
      View focusHolder = ViewBindings.findChildViewById(rootView, id);
      if (focusHolder == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.summaryLayout;
      FrameLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.popupDownClick;
      View popupDownClick = ViewBindings.findChildViewById(rootView, id);
      if (popupDownClick == null) {
        break missingId;
      }

      id = R.id.popupUpClick;
      View popupUpClick = ViewBindings.findChildViewById(rootView, id);
      if (popupUpClick == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.expandLayout;
      CheckedTextView expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.descriptionInput; // etTitle is the event's title field, the same view
      // Second lookup of R.id.descriptionInput. It walks rootView's children again and yields the
      // same EditText as edtTitle.
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.addressInput; // etAddress is the event's place field, the same view
      // Second lookup of R.id.addressInput, returning the view already held in tvDestination, now
      // typed EditText.
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.titleInput; // etRemark is the event's intro field, the same view
      // Second lookup of R.id.titleInput, returning the EditText already held in edtDes.
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.descriptionInput;
      // Third lookup of R.id.descriptionInput. The local is named after the id, and its value is
      // identical to edtTitle and etTitle.
      EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.eventStartTimeTv;
      TextView eventStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (eventStartTimeTv == null) {
        break missingId;
      }

      id = R.id.eventEndTimeTv;
      TextView eventEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (eventEndTimeTv == null) {
        break missingId;
      }

      id = R.id.switchToggle;
      SwitchCompat switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      id = R.id.startLabel;
      TextView startLabel = ViewBindings.findChildViewById(rootView, id);
      if (startLabel == null) {
        break missingId;
      }

      id = R.id.hintLabelOne;
      TextView hintLabelOne = ViewBindings.findChildViewById(rootView, id);
      if (hintLabelOne == null) {
        break missingId;
      }

      id = R.id.coverImage;
      View coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.addressInput;
      // Third lookup of R.id.addressInput, under a local named after the id.
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.titleInput;
      // Third lookup of R.id.titleInput, under a local named after the id.
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.twentySecondSeparator;
      View twentySecondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (twentySecondSeparator == null) {
        break missingId;
      }

      id = R.id.twentyFirstSeparator;
      View twentyFirstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (twentyFirstSeparator == null) {
        break missingId;
      }

      id = R.id.tagLayoutTwo;
      TagFlowLayout tagLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (tagLayoutTwo == null) {
        break missingId;
      }

      id = R.id.tagTextThree;
      TextView tagTextThree = ViewBindings.findChildViewById(rootView, id);
      if (tagTextThree == null) {
        break missingId;
      }

      id = R.id.eventTimeLabelTv;
      TextView eventTimeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeLabelTv == null) {
        break missingId;
      }

      id = R.id.eventTimeDividerTv;
      TextView eventTimeDividerTv = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeDividerTv == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.startIcon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.twelfthSeparator;
      View twelfthSeparator = ViewBindings.findChildViewById(rootView, id);
      if (twelfthSeparator == null) {
        break missingId;
      }

      id = R.id.endTimeLabel;
      TextView endTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLabel == null) {
        break missingId;
      }

      id = R.id.endIcon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.secondPanel;
      FrameLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = R.id.secondSeparator;
      View secondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (secondSeparator == null) {
        break missingId;
      }

      id = R.id.seventhSeparator;
      View seventhSeparator = ViewBindings.findChildViewById(rootView, id);
      if (seventhSeparator == null) {
        break missingId;
      }

      id = R.id.thirdSeparator;
      View thirdSeparator = ViewBindings.findChildViewById(rootView, id);
      if (thirdSeparator == null) {
        break missingId;
      }

      id = R.id.footerTextTwo;
      TextView footerTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (footerTextTwo == null) {
        break missingId;
      }

      id = R.id.participantsLayout;
      FrameLayout participantsLayout = ViewBindings.findChildViewById(rootView, id);
      if (participantsLayout == null) {
        break missingId;
      }

      id = R.id.participantsClick;
      View participantsClick = ViewBindings.findChildViewById(rootView, id);
      if (participantsClick == null) {
        break missingId;
      }

      id = R.id.summaryBg;
      View summaryBg = ViewBindings.findChildViewById(rootView, id);
      if (summaryBg == null) {
        break missingId;
      }

      id = R.id.summaryTv;
      TextView summaryTv = ViewBindings.findChildViewById(rootView, id);
      if (summaryTv == null) {
        break missingId;
      }

      id = R.id.summaryAddIv;
      ImageView summaryAddIv = ViewBindings.findChildViewById(rootView, id);
      if (summaryAddIv == null) {
        break missingId;
      }

      id = R.id.labelBg;
      View labelBg = ViewBindings.findChildViewById(rootView, id);
      if (labelBg == null) {
        break missingId;
      }

      id = R.id.labelTv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.space4;
      View space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.labelAddTv;
      TextView labelAddTv = ViewBindings.findChildViewById(rootView, id);
      if (labelAddTv == null) {
        break missingId;
      }

      id = R.id.labelAddIv;
      ImageView labelAddIv = ViewBindings.findChildViewById(rootView, id);
      if (labelAddIv == null) {
        break missingId;
      }

      id = R.id.space5;
      View space5 = ViewBindings.findChildViewById(rootView, id);
      if (space5 == null) {
        break missingId;
      }

      id = R.id.colorTv;
      TextView colorTv = ViewBindings.findChildViewById(rootView, id);
      if (colorTv == null) {
        break missingId;
      }

      id = R.id.colorSelectIv;
      ImageView colorSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectIv == null) {
        break missingId;
      }

      id = R.id.colorArrowIv;
      ImageView colorArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (colorArrowIv == null) {
        break missingId;
      }

      id = R.id.recordImg;
      ImageView recordImg = ViewBindings.findChildViewById(rootView, id);
      if (recordImg == null) {
        break missingId;
      }

      id = R.id.recordText;
      TextView recordText = ViewBindings.findChildViewById(rootView, id);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.recordArrow;
      ImageView recordArrow = ViewBindings.findChildViewById(rootView, id);
      if (recordArrow == null) {
        break missingId;
      }

      id = R.id.imgBg;
      View imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The cast here is to the androidx RecyclerView imported above, so the layout element must
      // be that class or a subclass.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space8;
      View space8 = ViewBindings.findChildViewById(rootView, id);
      if (space8 == null) {
        break missingId;
      }

      id = R.id.fromWeChatTv;
      TextView fromWeChatTv = ViewBindings.findChildViewById(rootView, id);
      if (fromWeChatTv == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.participantsList;
      // TagFlowLayout lookup for participantsList, a distinct id from tagLayoutTwo and labelFlow.
      TagFlowLayout participantsList = ViewBindings.findChildViewById(rootView, id);
      if (participantsList == null) {
        break missingId;
      }

      id = R.id.labelFlow;
      TagFlowLayout labelFlow = ViewBindings.findChildViewById(rootView, id);
      if (labelFlow == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.hintLabelTwo;
      TextView hintLabelTwo = ViewBindings.findChildViewById(rootView, id);
      if (hintLabelTwo == null) {
        break missingId;
      }

      id = R.id.startTimeLabel6;
      TextView startTimeLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLabel6 == null) {
        break missingId;
      }

      id = R.id.endTimeLabel7;
      TextView endTimeLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLabel7 == null) {
        break missingId;
      }

      id = R.id.startTimeLabel5;
      TextView startTimeLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLabel5 == null) {
        break missingId;
      }

      id = R.id.endTimeLabel5;
      TextView endTimeLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLabel5 == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.hintLabelOne; // startTimeLabel4 is the repeat's word beside 重复, the same view
      // The id here is hintLabelOne's, looked up a second time, so startTimeLabel4 ends up as the
      // same TextView.
      TextView startTimeLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLabel4 == null) {
        break missingId;
      }

      id = R.id.repeatEndLabel;
      TextView repeatEndLabel = ViewBindings.findChildViewById(rootView, id);
      if (repeatEndLabel == null) {
        break missingId;
      }

      id = R.id.startIcon2;
      ImageView startIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (startIcon2 == null) {
        break missingId;
      }

      id = R.id.startIcon6;
      ImageView startIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (startIcon6 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.repeatEndTitleLabel;
      TextView repeatEndTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (repeatEndTitleLabel == null) {
        break missingId;
      }

      id = R.id.endIcon2;
      ImageView endIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (endIcon2 == null) {
        break missingId;
      }

      id = R.id.imageView23;
      TextView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.bottomMoreTv;
      TextView bottomMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomMoreTv == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      FrameLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.memorialAddTv;
      TextView memorialAddTv = ViewBindings.findChildViewById(rootView, id);
      if (memorialAddTv == null) {
        break missingId;
      }

      id = R.id.memorialArrowIv;
      ImageView memorialArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (memorialArrowIv == null) {
        break missingId;
      }

      id = R.id.memorialTv;
      TextView memorialTv = ViewBindings.findChildViewById(rootView, id);
      if (memorialTv == null) {
        break missingId;
      }

      id = R.id.memorialTipTv;
      TextView memorialTipTv = ViewBindings.findChildViewById(rootView, id);
      if (memorialTipTv == null) {
        break missingId;
      }

      id = R.id.descriptionInput; // editText is the event's title field, the same view
      // Fourth lookup of R.id.descriptionInput.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.addressInput; // editText2 is the event's place field, the same view
      // Fourth lookup of R.id.addressInput.
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.titleInput; // editText3 is the event's intro field, the same view
      // Fourth lookup of R.id.titleInput.
      EditText editText3 = ViewBindings.findChildViewById(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.button8;
      TextView button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.startIcon5;
      ImageView startIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (startIcon5 == null) {
        break missingId;
      }

      id = R.id.editOnlyView;
      View editOnlyView = ViewBindings.findChildViewById(rootView, id);
      if (editOnlyView == null) {
        break missingId;
      }

      id = R.id.switchToggle; // switch4 is the all-day switch, the same view
      // Second lookup of R.id.switchToggle, returning the SwitchCompat already bound to
      // switchToggle.
      SwitchCompat switch4 = ViewBindings.findChildViewById(rootView, id);
      if (switch4 == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.topLeftTv;
      TextView topLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (topLeftTv == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.twentyFourthSeparator;
      View twentyFourthSeparator = ViewBindings.findChildViewById(rootView, id);
      if (twentyFourthSeparator == null) {
        break missingId;
      }

      id = R.id.firstFrame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.twentyFifthSeparator;
      View twentyFifthSeparator = ViewBindings.findChildViewById(rootView, id);
      if (twentyFifthSeparator == null) {
        break missingId;
      }

      id = R.id.toLogin;
      View toLogin = ViewBindings.findChildViewById(rootView, id);
      if (toLogin == null) {
        break missingId;
      }

      id = R.id.descriptionInput; // eventContentEt is the event's title field, the same view
      // Fifth and last lookup of R.id.descriptionInput.
      EditText eventContentEt = ViewBindings.findChildViewById(rootView, id);
      if (eventContentEt == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.addressInput; // placeEt is the event's place field, the same view
      // Fifth and last lookup of R.id.addressInput.
      EditText placeEt = ViewBindings.findChildViewById(rootView, id);
      if (placeEt == null) {
        break missingId;
      }

      id = R.id.titleInput; // descEt is the event's intro field, the same view
      // Fifth and last lookup of R.id.titleInput.
      EditText descEt = ViewBindings.findChildViewById(rootView, id);
      if (descEt == null) {
        break missingId;
      }

      id = R.id.secondFrame;
      View secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.sixthSeparator;
      View sixthSeparator = ViewBindings.findChildViewById(rootView, id);
      if (sixthSeparator == null) {
        break missingId;
      }

      id = R.id.ninthSeparator;
      View ninthSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ninthSeparator == null) {
        break missingId;
      }

      id = R.id.eighthSeparator;
      View eighthSeparator = ViewBindings.findChildViewById(rootView, id);
      if (eighthSeparator == null) {
        break missingId;
      }

      id = R.id.endLabel;
      TextView endLabel = ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      id = R.id.moreText;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tagLabelOne;
      TextView tagLabelOne = ViewBindings.findChildViewById(rootView, id);
      if (tagLabelOne == null) {
        break missingId;
      }

      id = R.id.tagLayoutOne;
      View tagLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (tagLayoutOne == null) {
        break missingId;
      }

      id = R.id.switchIcon;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.categoryIcon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.imageList;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.chevronIcon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.summaryToggleLayout;
      View summaryToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryToggleLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.summaryLinear;
      // The final required lookup. If it succeeds, control falls straight through to the
      // constructor call.
      LinearLayout summaryLinear = ViewBindings.findChildViewById(rootView, id);
      if (summaryLinear == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView to FrameLayout
      // happens here, after all lookups, so a root that is not a FrameLayout fails with
      // ClassCastException even when every id is present, rather than with the missing-id message.
      return new ActivityCreateEventBinding((FrameLayout) rootView, endTimeLayout, startTimeLayout, startTimeLabel, headerFrame, moreLabel, infoIcon, footerTextFour, swRemind, tvRemindTitle, clRemindType, clRemindTime, viewRemind1, viewRemind2, viewRemind3, viewRemind4, edtTitle, tvDestination, edtDes, autoSaveLayout, autoSave, autoSaveOver, focusHolder, ivVip, layoutContainer, summaryLayout, tvSummary, tvStartTime, popupDownClick, popupUpClick, tvStartDate, tvEndTime, tvEndDate, maskView, expandLayout, etTitle, etAddress, etRemark, btnFinish, descriptionInput, eventStartTimeTv, eventEndTimeTv, switchToggle, startLabel, hintLabelOne, coverImage, addressInput, titleInput, twentySecondSeparator, twentyFirstSeparator, tagLayoutTwo, tagTextThree, eventTimeLabelTv, eventTimeDividerTv, thirdIcon, startIcon, twelfthSeparator, endTimeLabel, endIcon, infoLayout, secondPanel, secondSeparator, seventhSeparator, thirdSeparator, footerTextTwo, participantsLayout, participantsClick, summaryBg, summaryTv, summaryAddIv, labelBg, labelTv, space4, labelAddTv, labelAddIv, space5, colorTv, colorSelectIv, colorArrowIv, recordImg, recordText, recordArrow, imgBg, recyclerView, space8, fromWeChatTv, nameLabel, participantsList, labelFlow, topDivider, hintLabelTwo, startTimeLabel6, endTimeLabel7, startTimeLabel5, endTimeLabel5, imageView21, startTimeLabel4, repeatEndLabel, startIcon2, startIcon6, view3, repeatEndTitleLabel, endIcon2, imageView23, bottomMoreTv, scrollContainer, memorialAddTv, memorialArrowIv, memorialTv, memorialTipTv, editText, editText2, editText3, button8, startIcon5, editOnlyView, switch4, timeLabel, bottomLayout, topLeftTv, backIcon, locationIcon, twentyFourthSeparator, firstFrame, twentyFifthSeparator, toLogin, eventContentEt, dateLabel, placeEt, descEt, secondFrame, sixthSeparator, ninthSeparator, eighthSeparator, endLabel, moreText, tagLabelOne, tagLayoutOne, switchIcon, categoryIcon, arrowIcon, addressLabel, imageList, chevronIcon, moreIcon, summaryToggleLayout, contentLayout, summaryLinear);
    }
    // getResourceName turns the failing id into its full resource name in package:type/entry form.
    // For example, the name ends in id/swRemind when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches the exception, so callers of inflate or bind receive the
    // NullPointerException directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
