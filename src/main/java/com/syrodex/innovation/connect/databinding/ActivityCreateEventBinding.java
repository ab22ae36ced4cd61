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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds a final reference to each view found by bind, so callers use fields instead of repeated
 * lookups. An instance exists only when every listed view was found; there is no partially bound
 * state.
 */
public final class ActivityCreateEventBinding implements ViewBinding {
  /**
   * Same object as rootLayout; bind passes one FrameLayout for both.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout addressFrame;

  @NonNull
  public final View contentTopLine;

  @NonNull
  public final SwitchCompat customerCareSwitch;

  @NonNull
  public final ImageView dayIpv;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView fwd60;

  @NonNull
  public final ImageView ivBackBottom;

  @NonNull
  public final TextView ivBackTop;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView nightIpv;

  @NonNull
  public final ImageView nostringsIcon;

  @NonNull
  public final TextView nostringsLabel;

  @NonNull
  public final ShapeableImageView officeBlock;

  @NonNull
  public final TextView reg;

  @NonNull
  public final TextView register1;

  @NonNull
  public final View registerLine1;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final View serviceViolationsBtn;

  @NonNull
  public final EditText serviceViolationsLifecycleObserver;

  @NonNull
  public final TextView serviceViolationsName;

  @NonNull
  public final ImageView serviceViolationsProblemReportForm;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final View view1;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final AppCompatTextView srValidityLightMode;

  @NonNull
  public final AppCompatTextView srValidityLightModeText;

  @NonNull
  public final AppCompatTextView srValidityLightModeTextView;

  @NonNull
  public final AppCompatTextView srValidityLightModeView;

  @NonNull
  public final FrameLayout svinFrame;

  @NonNull
  public final FrameLayout titleFrame;

  @NonNull
  public final TextView title2;

  @NonNull
  public final View title2Line;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View view2;

  @NonNull
  public final TagFlowLayout tagFlowLayout1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final View view3;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final TagFlowLayout tagFlowLayout2;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final View view4;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final View view9;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  @NonNull
  public final View view13;

  @NonNull
  public final View view14;

  @NonNull
  public final View view15;

  @NonNull
  public final View view16;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final View view17;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final View view18;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final View view19;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final View view20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final View view21;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final View view22;

  /**
   * Only stores the references; it neither checks for null nor looks anything up. Parameter order
   * must match the call at the end of bind.
   */
  public ActivityCreateEventBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addressFrame, @NonNull View contentTopLine,
      @NonNull SwitchCompat customerCareSwitch, @NonNull ImageView dayIpv,
      @NonNull FrameLayout frameLayout, @NonNull ImageView fwd60,
      @NonNull ImageView ivBackBottom, @NonNull TextView ivBackTop,
      @NonNull FrameLayout rootLayout, @NonNull ImageView nightIpv,
      @NonNull ImageView nostringsIcon, @NonNull TextView nostringsLabel,
      @NonNull ShapeableImageView officeBlock, @NonNull TextView reg,
      @NonNull TextView register1, @NonNull View registerLine1, @NonNull ImageView imageView1,
      @NonNull View serviceViolationsBtn,
      @NonNull EditText serviceViolationsLifecycleObserver, @NonNull TextView serviceViolationsName,
      @NonNull ImageView serviceViolationsProblemReportForm, @NonNull TextView textView1,
      @NonNull View view1, @NonNull EditText editText1,
      @NonNull AppCompatTextView srValidityLightMode,
      @NonNull AppCompatTextView srValidityLightModeText,
      @NonNull AppCompatTextView srValidityLightModeTextView,
      @NonNull AppCompatTextView srValidityLightModeView, @NonNull FrameLayout svinFrame,
      @NonNull FrameLayout titleFrame, @NonNull TextView title2, @NonNull View title2Line,
      @NonNull ImageView imageView2, @NonNull TextView textView2, @NonNull View view2,
      @NonNull TagFlowLayout tagFlowLayout1, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull ImageView imageView3, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull View view3, @NonNull FrameLayout frameLayout1,
      @NonNull TagFlowLayout tagFlowLayout2, @NonNull TextView textView7, @NonNull View view4,
      @NonNull EditText editText2, @NonNull View view5, @NonNull View view6,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull TextView textView8,
      @NonNull RecyclerView recyclerView, @NonNull View view7, @NonNull View view8,
      @NonNull TextView textView9, @NonNull TextView textView10, @NonNull ImageView imageView6,
      @NonNull ImageView imageView7, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull View view9, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull NestedScrollView scrollView, @NonNull View view10, @NonNull View view11,
      @NonNull View view12, @NonNull View view13, @NonNull View view14, @NonNull View view15,
      @NonNull View view16, @NonNull TextView textView15, @NonNull ImageView imageView8,
      @NonNull TextView textView16, @NonNull ImageView imageView9, @NonNull View view17,
      @NonNull TextView textView17, @NonNull LinearLayout linearLayout, @NonNull View view18,
      @NonNull ImageView imageView10, @NonNull View view19, @NonNull TextView textView18,
      @NonNull ImageView imageView11, @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull View view20, @NonNull TextView textView21,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView22,
      @NonNull View view21, @NonNull TextView textView23, @NonNull View view22) {
    this.rootView = rootView;
    this.addressFrame = addressFrame;
    this.contentTopLine = contentTopLine;
    this.customerCareSwitch = customerCareSwitch;
    this.dayIpv = dayIpv;
    this.frameLayout = frameLayout;
    this.fwd60 = fwd60;
    this.ivBackBottom = ivBackBottom;
    this.ivBackTop = ivBackTop;
    this.rootLayout = rootLayout;
    this.nightIpv = nightIpv;
    this.nostringsIcon = nostringsIcon;
    this.nostringsLabel = nostringsLabel;
    this.officeBlock = officeBlock;
    this.reg = reg;
    this.register1 = register1;
    this.registerLine1 = registerLine1;
    this.imageView1 = imageView1;
    this.serviceViolationsBtn = serviceViolationsBtn;
    this.serviceViolationsLifecycleObserver = serviceViolationsLifecycleObserver;
    this.serviceViolationsName = serviceViolationsName;
    this.serviceViolationsProblemReportForm = serviceViolationsProblemReportForm;
    this.textView1 = textView1;
    this.view1 = view1;
    this.editText1 = editText1;
    this.srValidityLightMode = srValidityLightMode;
    this.srValidityLightModeText = srValidityLightModeText;
    this.srValidityLightModeTextView = srValidityLightModeTextView;
    this.srValidityLightModeView = srValidityLightModeView;
    this.svinFrame = svinFrame;
    this.titleFrame = titleFrame;
    this.title2 = title2;
    this.title2Line = title2Line;
    this.imageView2 = imageView2;
    this.textView2 = textView2;
    this.view2 = view2;
    this.tagFlowLayout1 = tagFlowLayout1;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.imageView3 = imageView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.view3 = view3;
    this.frameLayout1 = frameLayout1;
    this.tagFlowLayout2 = tagFlowLayout2;
    this.textView7 = textView7;
    this.view4 = view4;
    this.editText2 = editText2;
    this.view5 = view5;
    this.view6 = view6;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.textView8 = textView8;
    this.recyclerView = recyclerView;
    this.view7 = view7;
    this.view8 = view8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.view9 = view9;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.scrollView = scrollView;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view13 = view13;
    this.view14 = view14;
    this.view15 = view15;
    this.view16 = view16;
    this.textView15 = textView15;
    this.imageView8 = imageView8;
    this.textView16 = textView16;
    this.imageView9 = imageView9;
    this.view17 = view17;
    this.textView17 = textView17;
    this.linearLayout = linearLayout;
    this.view18 = view18;
    this.imageView10 = imageView10;
    this.view19 = view19;
    this.textView18 = textView18;
    this.imageView11 = imageView11;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.view20 = view20;
    this.textView21 = textView21;
    this.constraintLayout = constraintLayout;
    this.textView22 = textView22;
    this.view21 = view21;
    this.textView23 = textView23;
    this.view22 = view22;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view that bind received, which is also the rootLayout field.
    return rootView;
  }

  @NonNull
  public static ActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters have nothing to be resolved against,
    // and the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it, but
    // attachToRoot is false and the view is added by hand below. With attachToParent true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(2131492965, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs. If a required child is missing, the exception is
      // thrown while the root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view tree and throws NullPointerException unless every listed child
   * is present. Children are found with ViewBindings.findChildViewById, which searches only the
   * descendants of rootView and returns null when rootView is not a ViewGroup. The root itself is
   * therefore cast to FrameLayout rather than looked up. Since eight lookups run before that cast,
   * a non-ViewGroup root fails with the NullPointerException naming the first ID. A ViewGroup root
   * of another type fails at the cast with ClassCastException. A child whose ID is present but
   * whose class differs from the declared local type also throws ClassCastException, because the
   * lookup's result type is inferred and not checked. Only an absent ID takes the null path.
   */
  @NonNull
  public static ActivityCreateEventBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. So when a search returns null, the break
    // leaves id holding exactly the ID that was not found, and the message below names that view.
    // A new lookup added without first assigning id would report the previous view's ID instead.
    missingId: {
      id = 2131296361;
      FrameLayout addressFrame = ViewBindings.findChildViewById(rootView, id);
      if (addressFrame == null) {
        break missingId;
      }

      id = 2131296410;
      View contentTopLine = ViewBindings.findChildViewById(rootView, id);
      if (contentTopLine == null) {
        break missingId;
      }

      id = 2131296413;
      SwitchCompat customerCareSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customerCareSwitch == null) {
        break missingId;
      }

      id = 2131296449;
      ImageView dayIpv = ViewBindings.findChildViewById(rootView, id);
      if (dayIpv == null) {
        break missingId;
      }

      id = 2131296450;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131296451;
      ImageView fwd60 = ViewBindings.findChildViewById(rootView, id);
      if (fwd60 == null) {
        break missingId;
      }

      // This ID constant is referenced through a library's R class rather than as a literal, as
      // are the recyclerView and scrollView lookups below. Renaming or removing that ID in the
      // library breaks compilation here.
      id = R.id.back;
      ImageView ivBackBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBottom == null) {
        break missingId;
      }

      id = 2131296519;
      TextView ivBackTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBackTop == null) {
        break missingId;
      }

      // The root view is bound a second time under its own ID.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = 2131296627;
      ImageView nightIpv = ViewBindings.findChildViewById(rootView, id);
      if (nightIpv == null) {
        break missingId;
      }

      id = 2131296644;
      ImageView nostringsIcon = ViewBindings.findChildViewById(rootView, id);
      if (nostringsIcon == null) {
        break missingId;
      }

      id = 2131296646;
      TextView nostringsLabel = ViewBindings.findChildViewById(rootView, id);
      if (nostringsLabel == null) {
        break missingId;
      }

      id = 2131296647;
      ShapeableImageView officeBlock = ViewBindings.findChildViewById(rootView, id);
      if (officeBlock == null) {
        break missingId;
      }

      id = 2131296648;
      TextView reg = ViewBindings.findChildViewById(rootView, id);
      if (reg == null) {
        break missingId;
      }

      id = 2131296714;
      TextView register1 = ViewBindings.findChildViewById(rootView, id);
      if (register1 == null) {
        break missingId;
      }

      id = 2131296748;
      View registerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (registerLine1 == null) {
        break missingId;
      }

      id = 2131296796;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131296809;
      View serviceViolationsBtn = ViewBindings.findChildViewById(rootView, id);
      if (serviceViolationsBtn == null) {
        break missingId;
      }

      id = 2131296811;
      EditText serviceViolationsLifecycleObserver = ViewBindings.findChildViewById(rootView, id);
      if (serviceViolationsLifecycleObserver == null) {
        break missingId;
      }

      id = 2131296903;
      TextView serviceViolationsName = ViewBindings.findChildViewById(rootView, id);
      if (serviceViolationsName == null) {
        break missingId;
      }

      id = 2131296908;
      ImageView serviceViolationsProblemReportForm = ViewBindings.findChildViewById(rootView, id);
      if (serviceViolationsProblemReportForm == null) {
        break missingId;
      }

      id = 2131296909;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131296922;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = 2131296923;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = 2131296925;
      AppCompatTextView srValidityLightMode = ViewBindings.findChildViewById(rootView, id);
      if (srValidityLightMode == null) {
        break missingId;
      }

      id = 2131296926;
      AppCompatTextView srValidityLightModeText = ViewBindings.findChildViewById(rootView, id);
      if (srValidityLightModeText == null) {
        break missingId;
      }

      id = 2131296935;
      AppCompatTextView srValidityLightModeTextView = ViewBindings.findChildViewById(rootView, id);
      if (srValidityLightModeTextView == null) {
        break missingId;
      }

      id = 2131296936;
      AppCompatTextView srValidityLightModeView = ViewBindings.findChildViewById(rootView, id);
      if (srValidityLightModeView == null) {
        break missingId;
      }

      id = 2131297009;
      FrameLayout svinFrame = ViewBindings.findChildViewById(rootView, id);
      if (svinFrame == null) {
        break missingId;
      }

      id = 2131297010;
      FrameLayout titleFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleFrame == null) {
        break missingId;
      }

      id = 2131297013;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = 2131297169;
      View title2Line = ViewBindings.findChildViewById(rootView, id);
      if (title2Line == null) {
        break missingId;
      }

      id = 2131297234;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131297235;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131297236;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = 2131297239;
      TagFlowLayout tagFlowLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout1 == null) {
        break missingId;
      }

      id = 2131297243;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131297375;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131297377;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131297381;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131297382;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131297593;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = 2131297595;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = 2131297596;
      TagFlowLayout tagFlowLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout2 == null) {
        break missingId;
      }

      id = 2131297597;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131297636;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = 2131297637;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = 2131297648;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = 2131297649;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = 2131297712;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131297714;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131297717;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297755;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = 2131297757;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = 2131297763;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131297764;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131297774;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = 2131297775;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = 2131297776;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131297777;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131297779;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      id = 2131297780;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = 2131297784;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297982;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = 2131297983;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = 2131297985;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      id = 2131297986;
      View view13 = ViewBindings.findChildViewById(rootView, id);
      if (view13 == null) {
        break missingId;
      }

      id = 2131297987;
      View view14 = ViewBindings.findChildViewById(rootView, id);
      if (view14 == null) {
        break missingId;
      }

      id = 2131297988;
      View view15 = ViewBindings.findChildViewById(rootView, id);
      if (view15 == null) {
        break missingId;
      }

      id = 2131297989;
      View view16 = ViewBindings.findChildViewById(rootView, id);
      if (view16 == null) {
        break missingId;
      }

      id = 2131298025;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = 2131298032;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = 2131298033;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = 2131298059;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = 2131298060;
      View view17 = ViewBindings.findChildViewById(rootView, id);
      if (view17 == null) {
        break missingId;
      }

      id = 2131298061;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = 2131298064;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131298065;
      View view18 = ViewBindings.findChildViewById(rootView, id);
      if (view18 == null) {
        break missingId;
      }

      id = 2131298066;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = 2131298067;
      View view19 = ViewBindings.findChildViewById(rootView, id);
      if (view19 == null) {
        break missingId;
      }

      id = 2131298068;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = 2131298069;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = 2131298074;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = 2131298118;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = 2131298209;
      View view20 = ViewBindings.findChildViewById(rootView, id);
      if (view20 == null) {
        break missingId;
      }

      id = 2131298232;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = 2131298233;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131298239;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = 2131298240;
      View view21 = ViewBindings.findChildViewById(rootView, id);
      if (view21 == null) {
        break missingId;
      }

      id = 2131298247;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = 2131298253;
      View view22 = ViewBindings.findChildViewById(rootView, id);
      if (view22 == null) {
        break missingId;
      }

      // rootLayout is passed twice, as rootView and as the rootLayout field, so both fields and
      // getRoot() refer to the same FrameLayout. Arguments are positional and many share a type
      // (View, TextView, ImageView). A reordering here or in the constructor still compiles but
      // binds fields to the wrong views.
      return new ActivityCreateEventBinding(rootLayout, addressFrame, contentTopLine,
          customerCareSwitch, dayIpv, frameLayout, fwd60, ivBackBottom, ivBackTop, rootLayout,
          nightIpv, nostringsIcon, nostringsLabel, officeBlock, reg, register1, registerLine1,
          imageView1, serviceViolationsBtn, serviceViolationsLifecycleObserver,
          serviceViolationsName, serviceViolationsProblemReportForm, textView1, view1, editText1,
          srValidityLightMode, srValidityLightModeText, srValidityLightModeTextView,
          srValidityLightModeView, svinFrame, titleFrame, title2, title2Line, imageView2,
          textView2, view2, tagFlowLayout1, textView3, textView4, imageView3, textView5,
          textView6, view3, frameLayout1, tagFlowLayout2, textView7, view4, editText2, view5,
          view6, imageView4, imageView5, textView8, recyclerView, view7, view8, textView9,
          textView10, imageView6, imageView7, textView11, textView12, view9, textView13,
          textView14, scrollView, view10, view11, view12, view13, view14, view15, view16,
          textView15, imageView8, textView16, imageView9, view17, textView17, linearLayout,
          view18, imageView10, view19, textView18, imageView11, textView19, textView20, view20,
          textView21, constraintLayout, textView22, view21, textView23, view22);
    }
    // Reached only through a break, so it reports the first absent view, and lookups after it are
    // never attempted. If the ID is unknown to these resources, getResourceName throws
    // Resources.NotFoundException instead, and that exception escapes in place of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
