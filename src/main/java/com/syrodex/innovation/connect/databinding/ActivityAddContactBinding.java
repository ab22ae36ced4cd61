/*
 * Binds the contact-editing layout. inflate loads the layout and hands its root to bind, which
 * resolves each child view by id and constructs the binding only when every lookup succeeds. The
 * first failed lookup ends the search and raises a NullPointerException carrying that view's
 * resource name. The finished object exposes each view as a public final field plus the root
 * FrameLayout, so callers can attach listeners, adapters and text without calling findViewById
 * themselves.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.customize.ControlScrollView;

import net.center.blurview.ShapeBlurView;

public final class ActivityAddContactBinding implements ViewBinding {

@NonNull
public final FrameLayout rootView;

@NonNull
public final View headerDivider;

@NonNull
public final TextView headerTitle;

@NonNull
public final ImageView avatarImage;

@NonNull
public final FrameLayout avatarFrame;

@NonNull
public final ImageView avatarBadge;

@NonNull
public final AppCompatImageView avatarEditIcon;

@NonNull
public final TextView saveLabel;

@NonNull
public final ImageView backIcon;

@NonNull
public final ShapeBlurView blurBackground;

@NonNull
public final ImageView phoneIcon;

@NonNull
public final ImageView emailIcon;

@NonNull
public final ImageView addressIcon;

@NonNull
public final TextView groupLabel;

@NonNull
public final RecyclerView groupList;

/**
 * bind does not look this up by id. It assigns the root view itself, so this field and rootView
 * refer to the same object.
 */
@NonNull
public final FrameLayout groupContainer;

@NonNull
public final ImageView groupArrow;

@NonNull
public final TextView tagLabel;

@NonNull
public final TextView tagValue;

@NonNull
public final LinearLayout tagRow;

@NonNull
public final TextView noteLabel;

@NonNull
public final RecyclerView noteList;

@NonNull
public final ImageView noteIcon;

@NonNull
public final FrameLayout noteContainer;

@NonNull
public final View separatorView;

@NonNull
public final ImageView shareIcon;

@NonNull
public final EditText nameInput;

@NonNull
public final TextView nameLabel;

@NonNull
public final ControlScrollView contentScrollView;

@NonNull
public final Space bottomSpace;

@NonNull
public final View bottomDivider;

@NonNull
public final TextView topLabel;

@NonNull
public final ImageView topIcon;

@NonNull
public final ImageView topBadge;

@NonNull
public final View footerDivider;

@NonNull
public final ImageView footerIcon;

public ActivityAddContactBinding(@NonNull FrameLayout rootView, @NonNull View headerDivider,
    @NonNull TextView headerTitle, @NonNull ImageView avatarImage,
    @NonNull FrameLayout avatarFrame, @NonNull ImageView avatarBadge,
    @NonNull AppCompatImageView avatarEditIcon, @NonNull TextView saveLabel,
    @NonNull ImageView backIcon, @NonNull ShapeBlurView blurBackground,
    @NonNull ImageView phoneIcon, @NonNull ImageView emailIcon, @NonNull ImageView addressIcon,
    @NonNull TextView groupLabel, @NonNull RecyclerView groupList,
    @NonNull FrameLayout groupContainer, @NonNull ImageView groupArrow,
    @NonNull TextView tagLabel, @NonNull TextView tagValue, @NonNull LinearLayout tagRow,
    @NonNull TextView noteLabel, @NonNull RecyclerView noteList, @NonNull ImageView noteIcon,
    @NonNull FrameLayout noteContainer, @NonNull View separatorView, @NonNull ImageView shareIcon,
    @NonNull EditText nameInput, @NonNull TextView nameLabel,
    @NonNull ControlScrollView contentScrollView, @NonNull Space bottomSpace,
    @NonNull View bottomDivider, @NonNull TextView topLabel, @NonNull ImageView topIcon,
    @NonNull ImageView topBadge, @NonNull View footerDivider, @NonNull ImageView footerIcon) {
  // Plain assignment of each argument. bind is the path that guarantees none of them is null, and
  // the argument order there must line up with this parameter list.
  this.rootView = rootView;
  this.headerDivider = headerDivider;
  this.headerTitle = headerTitle;
  this.avatarImage = avatarImage;
  this.avatarFrame = avatarFrame;
  this.avatarBadge = avatarBadge;
  this.avatarEditIcon = avatarEditIcon;
  this.saveLabel = saveLabel;
  this.backIcon = backIcon;
  this.blurBackground = blurBackground;
  this.phoneIcon = phoneIcon;
  this.emailIcon = emailIcon;
  this.addressIcon = addressIcon;
  this.groupLabel = groupLabel;
  this.groupList = groupList;
  this.groupContainer = groupContainer;
  this.groupArrow = groupArrow;
  this.tagLabel = tagLabel;
  this.tagValue = tagValue;
  this.tagRow = tagRow;
  this.noteLabel = noteLabel;
  this.noteList = noteList;
  this.noteIcon = noteIcon;
  this.noteContainer = noteContainer;
  this.separatorView = separatorView;
  this.shareIcon = shareIcon;
  this.nameInput = nameInput;
  this.nameLabel = nameLabel;
  this.contentScrollView = contentScrollView;
  this.bottomSpace = bottomSpace;
  this.bottomDivider = bottomDivider;
  this.topLabel = topLabel;
  this.topIcon = topIcon;
  this.topBadge = topBadge;
  this.footerDivider = footerDivider;
  this.footerIcon = footerIcon;
}

@Override
@NonNull
public FrameLayout getRoot() {
  // Returns the FrameLayout root that bind received, which callers pass to setContentView or
  // attach to a parent.
  return rootView;
}

@NonNull
public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater) {
  // Delegates with no parent and no attaching, so the root's layout params come only from the
  // layout file.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflates without attaching so that bind sees the layout's own root rather than the parent. The
  // root is then added manually when asked. If attachToParent is true while parent is null,
  // addView throws NullPointerException.
  View root = inflater.inflate(2131492921, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityAddContactBinding bind(@NonNull View rootView) {
  // Any missing view breaks out of the block to the error below.
  int id;
  // Each lookup that returns null breaks out of this labelled block. The block can only end
  // normally through its return, so reaching the code after it always means one view was missing.
  // The view lookups also search nested descendants, not just direct children.
  missingId: {
    id = 2131296359;
    View headerDivider = ViewBindings.findChildViewById(rootView, id);
    if (headerDivider == null) {
      break missingId;
    }

    id = 2131296360;
    TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
    if (headerTitle == null) {
      break missingId;
    }

    id = 2131296449;
    ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
    if (avatarImage == null) {
      break missingId;
    }

    id = 2131296450;
    FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
    if (avatarFrame == null) {
      break missingId;
    }

    id = 2131296451;
    ImageView avatarBadge = ViewBindings.findChildViewById(rootView, id);
    if (avatarBadge == null) {
      break missingId;
    }

    id = 2131296455;
    AppCompatImageView avatarEditIcon = ViewBindings.findChildViewById(rootView, id);
    if (avatarEditIcon == null) {
      break missingId;
    }

    id = 2131296457;
    TextView saveLabel = ViewBindings.findChildViewById(rootView, id);
    if (saveLabel == null) {
      break missingId;
    }

    // This id is read from a library's R class instead of a literal. The lookup compares only the
    // integer, so the layout's back view must carry that same value.
    id = R.id.back;
    ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
    if (backIcon == null) {
      break missingId;
    }

    id = 2131296510;
    ShapeBlurView blurBackground = ViewBindings.findChildViewById(rootView, id);
    if (blurBackground == null) {
      break missingId;
    }

    id = 2131296518;
    ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
    if (phoneIcon == null) {
      break missingId;
    }

    id = 2131296582;
    ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
    if (emailIcon == null) {
      break missingId;
    }

    id = 2131296600;
    ImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
    if (addressIcon == null) {
      break missingId;
    }

    id = 2131296601;
    TextView groupLabel = ViewBindings.findChildViewById(rootView, id);
    if (groupLabel == null) {
      break missingId;
    }

    id = 2131296606;
    RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
    if (groupList == null) {
      break missingId;
    }

    // No lookup here. The root is cast and reused, which throws ClassCastException if the root is
    // not a FrameLayout. That exception fires before any of the remaining lookups run.
    FrameLayout groupContainer = (FrameLayout) rootView;

    id = 2131296619;
    ImageView groupArrow = ViewBindings.findChildViewById(rootView, id);
    if (groupArrow == null) {
      break missingId;
    }

    id = 2131296653;
    TextView tagLabel = ViewBindings.findChildViewById(rootView, id);
    if (tagLabel == null) {
      break missingId;
    }

    id = 2131296714;
    TextView tagValue = ViewBindings.findChildViewById(rootView, id);
    if (tagValue == null) {
      break missingId;
    }

    id = 2131296858;
    LinearLayout tagRow = ViewBindings.findChildViewById(rootView, id);
    if (tagRow == null) {
      break missingId;
    }

    id = 2131296863;
    TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
    if (noteLabel == null) {
      break missingId;
    }

    id = 2131296874;
    RecyclerView noteList = ViewBindings.findChildViewById(rootView, id);
    if (noteList == null) {
      break missingId;
    }

    id = 2131296957;
    ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
    if (noteIcon == null) {
      break missingId;
    }

    id = 2131297009;
    FrameLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
    if (noteContainer == null) {
      break missingId;
    }

    id = 2131297310;
    View separatorView = ViewBindings.findChildViewById(rootView, id);
    if (separatorView == null) {
      break missingId;
    }

    id = 2131297420;
    ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
    if (shareIcon == null) {
      break missingId;
    }

    id = 2131297456;
    EditText nameInput = ViewBindings.findChildViewById(rootView, id);
    if (nameInput == null) {
      break missingId;
    }

    id = 2131297462;
    TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
    if (nameLabel == null) {
      break missingId;
    }

    // The id again comes from a library R class. The generic lookup result is assigned to
    // ControlScrollView, so a view of another class under this id fails with ClassCastException
    // rather than returning null.
    id = com.lxj.xpopupext.R.id.scrollView;
    ControlScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
    if (contentScrollView == null) {
      break missingId;
    }

    id = 2131297982;
    Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
    if (bottomSpace == null) {
      break missingId;
    }

    id = 2131298209;
    View bottomDivider = ViewBindings.findChildViewById(rootView, id);
    if (bottomDivider == null) {
      break missingId;
    }

    // Another id taken from a library R class. It is matched by integer like the literal ones, and
    // a missing view is reported through the same break path.
    id = com.lxj.xpopupext.R.id.top;
    TextView topLabel = ViewBindings.findChildViewById(rootView, id);
    if (topLabel == null) {
      break missingId;
    }

    id = 2131298234;
    ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
    if (topIcon == null) {
      break missingId;
    }

    id = 2131298237;
    ImageView topBadge = ViewBindings.findChildViewById(rootView, id);
    if (topBadge == null) {
      break missingId;
    }

    id = 2131298240;
    View footerDivider = ViewBindings.findChildViewById(rootView, id);
    if (footerDivider == null) {
      break missingId;
    }

    id = 2131298246;
    ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
    if (footerIcon == null) {
      break missingId;
    }

    // Argument order mirrors the constructor's parameters. groupContainer and the cast rootView
    // passed first are the same object.
    return new ActivityAddContactBinding((FrameLayout) rootView, headerDivider, headerTitle,
        avatarImage, avatarFrame, avatarBadge, avatarEditIcon, saveLabel, backIcon, blurBackground,
        phoneIcon, emailIcon, addressIcon, groupLabel, groupList, groupContainer, groupArrow,
        tagLabel, tagValue, tagRow, noteLabel, noteList, noteIcon, noteContainer, separatorView,
        shareIcon, nameInput, nameLabel, contentScrollView, bottomSpace, bottomDivider, topLabel,
        topIcon, topBadge, footerDivider, footerIcon);
  }
  // id still holds the value of the failed lookup. getResourceName converts it to a readable
  // resource name for the exception message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
