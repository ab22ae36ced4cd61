/*
 * Holds typed references to the views of one inflated layout so callers need not look each one up
 * by id. The static inflate overloads build the view tree from a fixed layout resource and hand
 * its root to bind. bind can also wrap a root that was inflated elsewhere: it finds 21 descendant
 * views by id in a fixed order, casts the root, and feeds them all to the constructor. Every field
 * is final and set once, and a lookup that comes back empty aborts the whole bind with an
 * exception naming the missing id, so bind never returns a partly filled binding.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class DialogLeftDrawerBinding implements ViewBinding {
  /**
   * bind passes the same ConstraintLayout object both here and as contentLayout, so for bound
   * instances the two fields refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Not a child view but the root again, so layout or padding changes made through this field
   * apply to the root itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View myself;

  @NonNull
  public final View pcBg;

  @NonNull
  public final TextView pcBottomText;

  @NonNull
  public final TextView pcTopText;

  @NonNull
  public final ImageView pcUrArrow;

  @NonNull
  public final ImageView pcUrlClose;

  @NonNull
  public final TextView pcUrlCopy;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final TextView qrCodeTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sentence;

  @NonNull
  public final TextView text1;

  @NonNull
  public final View toLogin;

  @NonNull
  public final ImageView update;

  @NonNull
  public final TextView vipDesc;

  @NonNull
  public final TextView vipDesc2;

  @NonNull
  public final FrameLayout vipLayout1;

  @NonNull
  public final FrameLayout vipLayout23;

  public DialogLeftDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView close, @NonNull View myself, @NonNull View pcBg,
      @NonNull TextView pcBottomText, @NonNull TextView pcTopText, @NonNull ImageView pcUrArrow,
      @NonNull ImageView pcUrlClose, @NonNull TextView pcUrlCopy, @NonNull TextView phoneNum,
      @NonNull ImageView qrCodeIv, @NonNull TextView qrCodeTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView sentence,
      @NonNull TextView text1, @NonNull View toLogin, @NonNull ImageView update,
      @NonNull TextView vipDesc, @NonNull TextView vipDesc2,
      @NonNull FrameLayout vipLayout1, @NonNull FrameLayout vipLayout23) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contentLayout = contentLayout;
    this.close = close;
    this.myself = myself;
    this.pcBg = pcBg;
    this.pcBottomText = pcBottomText;
    this.pcTopText = pcTopText;
    this.pcUrArrow = pcUrArrow;
    this.pcUrlClose = pcUrlClose;
    this.pcUrlCopy = pcUrlCopy;
    this.phoneNum = phoneNum;
    this.qrCodeIv = qrCodeIv;
    this.qrCodeTv = qrCodeTv;
    this.recyclerView = recyclerView;
    this.sentence = sentence;
    this.text1 = text1;
    this.toLogin = toLogin;
    this.update = update;
    this.vipDesc = vipDesc;
    this.vipDesc2 = vipDesc2;
    this.vipLayout1 = vipLayout1;
    this.vipLayout23 = vipLayout23;
  }

  /**
   * Satisfies ViewBinding by returning the top view of the tree, the one a caller adds to a window
   * or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and stays detached.
   */
  @NonNull
  public static DialogLeftDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is then called on it. The
   * parent is still given to the inflater with attach set to false, so the layout root's layout_
   * attributes become LayoutParams of the parent's type. Attaching by hand afterwards keeps the
   * returned view the layout's own root rather than the parent, which is what bind needs.
   */
  @NonNull
  public static DialogLeftDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493228, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before every lookup, so when the labeled block is left by break it still holds
   * the id of the first view not found, and no later lookup is tried. For example, if avatar and
   * close are found but myself is absent, id ends as myself's id and the exception names that
   * resource.
   */
  @NonNull
  public static DialogLeftDrawerBinding bind(@NonNull View rootView) {
    int id;
    // The end of this block is reached only through a break; a full run returns from inside it.
    missingId: {
      id = 2131296453;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root itself serves as contentLayout. If the root is not a ConstraintLayout, this cast
      // throws ClassCastException, but only after avatar has been found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131296637;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = 2131297451;
      View myself = ViewBindings.findChildViewById(rootView, id);
      if (myself == null) {
        break missingId;
      }

      id = 2131297611;
      View pcBg = ViewBindings.findChildViewById(rootView, id);
      if (pcBg == null) {
        break missingId;
      }

      id = 2131297612;
      TextView pcBottomText = ViewBindings.findChildViewById(rootView, id);
      if (pcBottomText == null) {
        break missingId;
      }

      id = 2131297613;
      TextView pcTopText = ViewBindings.findChildViewById(rootView, id);
      if (pcTopText == null) {
        break missingId;
      }

      id = 2131297614;
      ImageView pcUrArrow = ViewBindings.findChildViewById(rootView, id);
      if (pcUrArrow == null) {
        break missingId;
      }

      id = 2131297615;
      ImageView pcUrlClose = ViewBindings.findChildViewById(rootView, id);
      if (pcUrlClose == null) {
        break missingId;
      }

      id = 2131297616;
      TextView pcUrlCopy = ViewBindings.findChildViewById(rootView, id);
      if (pcUrlCopy == null) {
        break missingId;
      }

      id = 2131297629;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = 2131297703;
      ImageView qrCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIv == null) {
        break missingId;
      }

      id = 2131297704;
      TextView qrCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTv == null) {
        break missingId;
      }

      // This id constant comes from another library's R class rather than being a literal like the
      // ids around it, and it must match the RecyclerView's id in the inflated layout.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297923;
      TextView sentence = ViewBindings.findChildViewById(rootView, id);
      if (sentence == null) {
        break missingId;
      }

      // The same id number is looked up for the value field of DialogLookKey1Binding.
      id = 2131298118;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131298209;
      View toLogin = ViewBindings.findChildViewById(rootView, id);
      if (toLogin == null) {
        break missingId;
      }

      id = 2131298396;
      ImageView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = 2131298453;
      TextView vipDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipDesc == null) {
        break missingId;
      }

      id = 2131298454;
      TextView vipDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (vipDesc2 == null) {
        break missingId;
      }

      id = 2131298456;
      FrameLayout vipLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout1 == null) {
        break missingId;
      }

      id = 2131298457;
      FrameLayout vipLayout23 = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout23 == null) {
        break missingId;
      }

      // contentLayout is passed twice because the root fills both the rootView and the
      // contentLayout slots of the constructor.
      return new DialogLeftDrawerBinding(contentLayout, avatar, contentLayout, close,
          myself, pcBg, pcBottomText, pcTopText, pcUrArrow, pcUrlClose, pcUrlCopy,
          phoneNum, qrCodeIv, qrCodeTv, recyclerView, sentence, text1, toLogin,
          update, vipDesc, vipDesc2, vipLayout1, vipLayout23);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here at bind time as a NullPointerException, not later on the first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
