/*
 * Shows a menu screen whose clickable views open three tool screens. Each launch uses the same
 * pair of transition animations. The screen also shows a tip with the count when a
 * "phone_contacts_add_success" event arrives.
 */
package com.syrodex.innovation.connect.view.other;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.syrodex.innovation.connect.base.BaseNoModelActivity2;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.ActivityEfficiencyHelperBinding;

public final class EfficiencyHelperActivity
 extends BaseNoModelActivity2<ActivityEfficiencyHelperBinding> {
   @Override
   public void initView() {
   }

   public static final void openMassText(EfficiencyHelperActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.startActivity(new Intent(this$0, MassTextActivity.class));
      // The two raw ints are the enter and exit animation resources, the same pair used by every
      // launcher here.
      this$0.overridePendingTransition(2130772027, 2130772028);
   }

   public static final void openPhoneContact(EfficiencyHelperActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.startActivity(new Intent(this$0, PhoneContactActivity.class));
      this$0.overridePendingTransition(2130772027, 2130772028);
   }

   public static final void openContactCycleRemind(EfficiencyHelperActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.startActivity(new Intent(this$0, ContactCycleRemindActivity.class));
      this$0.overridePendingTransition(2130772027, 2130772028);
      // Posted after the activity starts, with this class's simple name as the payload.
      LiveEventBus.get("go_to_contact_detail").post("EfficiencyHelperActivity");
   }

   @Override
   public void initData() {
      this.getViewBinding().backImage.setOnClickListener(view -> onBackClick(this, view));
      this.getViewBinding().countText.setOnClickListener(view -> openMassText(this, view));
      this.getViewBinding().divider.setOnClickListener(view -> openPhoneContact(this, view));
      // This view is found by its raw resource id, not through the view binding.
      this.findViewById(2131296739).setOnClickListener(view -> openContactCycleRemind(this, view));
      LiveEventBus.get("phone_contacts_add_success", Integer.TYPE).observe(this, it -> onContactsAdded(this, it));
   }

   public static final void onBackClick(EfficiencyHelperActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.onBackPressed();
   }

   public static final void onContactsAdded(EfficiencyHelperActivity this$0, Integer it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Puts the count between a prefix and a suffix. For example, 3 gives "成功添加3个人脉". A null
      // count would appear as the text "null".
      FunctionExtKt.showTip(this$0, Intrinsics.stringPlus("成功添加", it) + "个人脉");
   }
}
