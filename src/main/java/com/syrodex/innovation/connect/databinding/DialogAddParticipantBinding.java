package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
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
 * Typed view references for R.layout.dialog_add_participant. Every field is non-null once
 * construction succeeds, because bind() refuses to build the object unless each required view is
 * found. Field names do not always match the XML ids; see the lookups in bind().
 */
public final class DialogAddParticipantBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clAddParticipant;

  @NonNull
  public final ImageView ivAddParticipantBack;

  @NonNull
  public final TextView tvAddParticipantTitle;

  @NonNull
  public final EditText etParticipantName;

  @NonNull
  public final ImageView ivRemoveCross;

  @NonNull
  public final TextView tvPreviewName;

  @NonNull
  public final TextView tvPreviewPosition;

  @NonNull
  public final TextView tvPreviewCompany;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final ImageView ivShowDetail;

  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final Space bottom;

  /**
   * This is the same FrameLayout object as rootView, not a separate child view. Changing the
   * visibility or children of one changes the other.
   */
  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final TextView loading;

  @NonNull
  public final TextView tvTemp1;

  @NonNull
  public final TextView tvTemp2;

  @NonNull
  public final EditText etTemp1;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvTemp3;

  @NonNull
  public final ImageView ivFaceScan;

  @NonNull
  public final ImageView ivParticipantReset;

  @NonNull
  public final ImageView ivParticipantSubmit;

  @NonNull
  public final TextView tvParticipantTemp3;

  @NonNull
  public final TextView tvParticipantTemp2;

  @NonNull
  public final TextView tvParticipantTemp1;

  @NonNull
  public final ImageView ivParticipantTemp1;

  @NonNull
  public final View divider1;

  @NonNull
  public final EditText etSpeakerName;

  @NonNull
  public final ImageView ivRemoveSpeaker;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView tvConfirmSpeaker;

  @NonNull
  public final TagFlowLayout taglSpeaker;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSpeakerTitle;

  @NonNull
  public final TextView tvSpeakerNumber;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout flRecyclerViewLayout;

  @NonNull
  public final ImageView ivEmptyImage;

  @NonNull
  public final ImageView ivEmptyImage2;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView emptySubtitle;

  @NonNull
  public final TextView emptyCompanyTitle;

  @NonNull
  public final TextView emptyCompanyContent;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView emptyIndustryContent;

  @NonNull
  public final TextView top;

  @NonNull
  public final TextView emptyRemarkContent;

  @NonNull
  public final TextView emptyFirstText;

  @NonNull
  public final TextView emptySecondText;

  @NonNull
  public final TextView emptyThirdText;

  @NonNull
  public final ImageView ivEmptyLink;

  /**
   * The constructor stores the views as passed and performs no checks. Use inflate() or bind() so
   * that every reference comes from one inflated layout and none is null.
   */
  public DialogAddParticipantBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clAddParticipant, @NonNull ImageView ivAddParticipantBack,
      @NonNull TextView tvAddParticipantTitle, @NonNull EditText etParticipantName,
      @NonNull ImageView ivRemoveCross, @NonNull TextView tvPreviewName,
      @NonNull TextView tvPreviewPosition, @NonNull TextView tvPreviewCompany,
      @NonNull TextView tvPreview, @NonNull ImageView back, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull ImageView ivShowDetail,
      @NonNull ConstraintLayout clDetail, @NonNull Space bottom, @NonNull FrameLayout flLoading,
      @NonNull TextView loading, @NonNull TextView tvTemp1, @NonNull TextView tvTemp2,
      @NonNull EditText etTemp1, @NonNull ImageView ivRemove, @NonNull TextView tvTemp3,
      @NonNull ImageView ivFaceScan, @NonNull ImageView ivParticipantReset,
      @NonNull ImageView ivParticipantSubmit, @NonNull TextView tvParticipantTemp3,
      @NonNull TextView tvParticipantTemp2, @NonNull TextView tvParticipantTemp1,
      @NonNull ImageView ivParticipantTemp1, @NonNull View divider1, @NonNull EditText etSpeakerName,
      @NonNull ImageView ivRemoveSpeaker, @NonNull View divider2, @NonNull TextView tvConfirmSpeaker,
      @NonNull TagFlowLayout taglSpeaker, @NonNull RecyclerView recyclerView, @NonNull TextView tvSpeakerTitle,
      @NonNull TextView tvSpeakerNumber, @NonNull ImageView ivSearch,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout flRecyclerViewLayout,
      @NonNull ImageView ivEmptyImage, @NonNull ImageView ivEmptyImage2,
      @NonNull TextView emptyTitle, @NonNull TextView emptySubtitle,
      @NonNull TextView emptyCompanyTitle, @NonNull TextView emptyCompanyContent,
      @NonNull TextView text2, @NonNull TextView emptyIndustryContent,
      @NonNull TextView top, @NonNull TextView emptyRemarkContent,
      @NonNull TextView emptyFirstText, @NonNull TextView emptySecondText,
      @NonNull TextView emptyThirdText, @NonNull ImageView ivEmptyLink) {
    this.rootView = rootView;
    this.clAddParticipant = clAddParticipant;
    this.ivAddParticipantBack = ivAddParticipantBack;
    this.tvAddParticipantTitle = tvAddParticipantTitle;
    this.etParticipantName = etParticipantName;
    this.ivRemoveCross = ivRemoveCross;
    this.tvPreviewName = tvPreviewName;
    this.tvPreviewPosition = tvPreviewPosition;
    this.tvPreviewCompany = tvPreviewCompany;
    this.tvPreview = tvPreview;
    this.back = back;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.ivShowDetail = ivShowDetail;
    this.clDetail = clDetail;
    this.bottom = bottom;
    this.flLoading = flLoading;
    this.loading = loading;
    this.tvTemp1 = tvTemp1;
    this.tvTemp2 = tvTemp2;
    this.etTemp1 = etTemp1;
    this.ivRemove = ivRemove;
    this.tvTemp3 = tvTemp3;
    this.ivFaceScan = ivFaceScan;
    this.ivParticipantReset = ivParticipantReset;
    this.ivParticipantSubmit = ivParticipantSubmit;
    this.tvParticipantTemp3 = tvParticipantTemp3;
    this.tvParticipantTemp2 = tvParticipantTemp2;
    this.tvParticipantTemp1 = tvParticipantTemp1;
    this.ivParticipantTemp1 = ivParticipantTemp1;
    this.divider1 = divider1;
    this.etSpeakerName = etSpeakerName;
    this.ivRemoveSpeaker = ivRemoveSpeaker;
    this.divider2 = divider2;
    this.tvConfirmSpeaker = tvConfirmSpeaker;
    this.taglSpeaker = taglSpeaker;
    this.recyclerView = recyclerView;
    this.tvSpeakerTitle = tvSpeakerTitle;
    this.tvSpeakerNumber = tvSpeakerNumber;
    this.ivSearch = ivSearch;
    this.scrollView = scrollView;
    this.flRecyclerViewLayout = flRecyclerViewLayout;
    this.ivEmptyImage = ivEmptyImage;
    this.ivEmptyImage2 = ivEmptyImage2;
    this.emptyTitle = emptyTitle;
    this.emptySubtitle = emptySubtitle;
    this.emptyCompanyTitle = emptyCompanyTitle;
    this.emptyCompanyContent = emptyCompanyContent;
    this.text2 = text2;
    this.emptyIndustryContent = emptyIndustryContent;
    this.top = top;
    this.emptyRemarkContent = emptyRemarkContent;
    this.emptyFirstText = emptyFirstText;
    this.emptySecondText = emptySecondText;
    this.emptyThirdText = emptyThirdText;
    this.ivEmptyLink = ivEmptyLink;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root's layout_ attributes against, so
   * those are dropped. The returned root is not attached to anything.
   */
  @NonNull
  public static DialogAddParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call throws a
   * NullPointerException.
   */
  @NonNull
  public static DialogAddParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given. The parent still
    // supplies the correct LayoutParams type, and the explicit addView below then attaches exactly
    // this root view.
    View root = inflater.inflate(R.layout.dialog_add_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be the root of dialog_add_participant and must be a FrameLayout; any
   * other root type fails the casts with a ClassCastException. If any required id is absent, this
   * throws a NullPointerException instead of returning a partial binding.
   */
  @NonNull
  public static DialogAddParticipantBinding bind(@NonNull View rootView) {
    // This always holds the id of the lookup in progress. After a break, it names the view that
    // was not found.
    int id;
    // Any break out of this labelled block skips the return and falls through to the exception
    // below.
    missingId: {
      id = R.id.clAddParticipant;
      ConstraintLayout clAddParticipant = ViewBindings.findChildViewById(rootView, id);
      if (clAddParticipant == null) {
        break missingId;
      }

      id = R.id.ivAddParticipantBack;
      ImageView ivAddParticipantBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAddParticipantBack == null) {
        break missingId;
      }

      id = R.id.tvAddParticipantTitle;
      TextView tvAddParticipantTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddParticipantTitle == null) {
        break missingId;
      }

      id = R.id.etParticipantName;
      EditText etParticipantName = ViewBindings.findChildViewById(rootView, id);
      if (etParticipantName == null) {
        break missingId;
      }

      id = R.id.ivRemoveCross;
      ImageView ivRemoveCross = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveCross == null) {
        break missingId;
      }

      id = R.id.tvPreviewName;
      TextView tvPreviewName = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewName == null) {
        break missingId;
      }

      id = R.id.tvPreviewPosition;
      TextView tvPreviewPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewPosition == null) {
        break missingId;
      }

      id = R.id.tvPreviewCompany;
      TextView tvPreviewCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCompany == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // The field back is bound from R.id.back, so renaming the field does not change
      // which view is found. Renaming or removing the back id in the XML breaks this binding.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.ivShowDetail;
      ImageView ivShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivShowDetail == null) {
        break missingId;
      }

      id = R.id.clDetail;
      ConstraintLayout clDetail = ViewBindings.findChildViewById(rootView, id);
      if (clDetail == null) {
        break missingId;
      }

      id = R.id.bottom;
      Space bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup, because findChildViewById searches only
      // below rootView and never matches the root itself.
      FrameLayout flLoading = (FrameLayout) rootView;

      id = R.id.loading;
      TextView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvTemp1;
      TextView tvTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp1 == null) {
        break missingId;
      }

      id = R.id.tvTemp2;
      TextView tvTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp2 == null) {
        break missingId;
      }

      id = R.id.etTemp1;
      EditText etTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (etTemp1 == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tvTemp3;
      TextView tvTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp3 == null) {
        break missingId;
      }

      id = R.id.ivFaceScan;
      ImageView ivFaceScan = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceScan == null) {
        break missingId;
      }

      id = R.id.ivParticipantReset;
      ImageView ivParticipantReset = ViewBindings.findChildViewById(rootView, id);
      if (ivParticipantReset == null) {
        break missingId;
      }

      id = R.id.ivParticipantSubmit;
      ImageView ivParticipantSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivParticipantSubmit == null) {
        break missingId;
      }

      id = R.id.tvParticipantTemp3;
      TextView tvParticipantTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipantTemp3 == null) {
        break missingId;
      }

      id = R.id.tvParticipantTemp2;
      TextView tvParticipantTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipantTemp2 == null) {
        break missingId;
      }

      id = R.id.tvParticipantTemp1;
      TextView tvParticipantTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipantTemp1 == null) {
        break missingId;
      }

      id = R.id.ivParticipantTemp1;
      ImageView ivParticipantTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (ivParticipantTemp1 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.etSpeakerName;
      EditText etSpeakerName = ViewBindings.findChildViewById(rootView, id);
      if (etSpeakerName == null) {
        break missingId;
      }

      id = R.id.ivRemoveSpeaker;
      ImageView ivRemoveSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveSpeaker == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.tvConfirmSpeaker;
      TextView tvConfirmSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmSpeaker == null) {
        break missingId;
      }

      id = R.id.taglSpeaker;
      TagFlowLayout taglSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (taglSpeaker == null) {
        break missingId;
      }

      // The field recyclerView is bound from R.id.recyclerView, not from an id named after the
      // field.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSpeakerTitle;
      TextView tvSpeakerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerTitle == null) {
        break missingId;
      }

      id = R.id.tvSpeakerNumber;
      TextView tvSpeakerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerNumber == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // The field scrollView is bound from R.id.scrollView.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The field flRecyclerViewLayout is bound from R.id.flRecyclerViewLayout.
      id = R.id.flRecyclerViewLayout;
      FrameLayout flRecyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (flRecyclerViewLayout == null) {
        break missingId;
      }

      id = R.id.ivEmptyImage;
      ImageView ivEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImage == null) {
        break missingId;
      }

      id = R.id.ivEmptyImage2;
      ImageView ivEmptyImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImage2 == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.emptySubtitle;
      TextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        break missingId;
      }

      id = R.id.emptyCompanyTitle;
      TextView emptyCompanyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyCompanyTitle == null) {
        break missingId;
      }

      id = R.id.emptyCompanyContent;
      TextView emptyCompanyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyCompanyContent == null) {
        break missingId;
      }

      // The field text2 is bound from R.id.text2. Any other view carrying that id in
      // this layout could be matched instead if it is found first.
      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.emptyIndustryContent;
      TextView emptyIndustryContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyIndustryContent == null) {
        break missingId;
      }

      // The field top is bound from R.id.top, and that view must be a TextView for
      // this assignment to hold.
      id = R.id.top;
      TextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.emptyRemarkContent;
      TextView emptyRemarkContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyRemarkContent == null) {
        break missingId;
      }

      id = R.id.emptyFirstText;
      TextView emptyFirstText = ViewBindings.findChildViewById(rootView, id);
      if (emptyFirstText == null) {
        break missingId;
      }

      id = R.id.emptySecondText;
      TextView emptySecondText = ViewBindings.findChildViewById(rootView, id);
      if (emptySecondText == null) {
        break missingId;
      }

      id = R.id.emptyThirdText;
      TextView emptyThirdText = ViewBindings.findChildViewById(rootView, id);
      if (emptyThirdText == null) {
        break missingId;
      }

      id = R.id.ivEmptyLink;
      ImageView ivEmptyLink = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyLink == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as flLoading. The argument
      // order must match the constructor's parameter list exactly, because many parameters share a
      // type and a swap would still compile.
      return new DialogAddParticipantBinding((FrameLayout) rootView, clAddParticipant,
          ivAddParticipantBack, tvAddParticipantTitle, etParticipantName, ivRemoveCross,
          tvPreviewName, tvPreviewPosition, tvPreviewCompany, tvPreview, back, tvCancel,
          tvConfirm, ivShowDetail, clDetail, bottom, flLoading, loading, tvTemp1, tvTemp2, etTemp1,
          ivRemove, tvTemp3, ivFaceScan, ivParticipantReset, ivParticipantSubmit, tvParticipantTemp3,
          tvParticipantTemp2, tvParticipantTemp1, ivParticipantTemp1, divider1, etSpeakerName,
          ivRemoveSpeaker, divider2, tvConfirmSpeaker, taglSpeaker, recyclerView, tvSpeakerTitle,
          tvSpeakerNumber, ivSearch, scrollView, flRecyclerViewLayout, ivEmptyImage,
          ivEmptyImage2, emptyTitle, emptySubtitle, emptyCompanyTitle, emptyCompanyContent,
          text2, emptyIndustryContent, top, emptyRemarkContent,
          emptyFirstText, emptySecondText, emptyThirdText, ivEmptyLink);
    }
    // Only the first missing id, in the lookup order above, is reported. Ids checked later are
    // never examined, so fixing one missing view can reveal the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
