/*
 * Shows the feedback and contact screen. Two buttons copy the trimmed group and ID text shown on
 * screen to the clipboard and confirm with a toast. Two more open the feedback form and the
 * feedback history screen. A red dot starts from the tipFeedback flag in the stored "awaken_bean"
 * record, then follows "show_feedback_red_point" events for as long as the activity observes them.
 */
package com.syrodex.innovation.connect.view.other;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.base.AwakenBean;
import com.syrodex.innovation.connect.base.BaseNoModelActivity2;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.ActivityFeedbackAndCommunicationBinding;
import com.syrodex.innovation.connect.util.ClipboardUtils;

import kotlin.text.StringsKt;

public final class FeedbackAndCommunicationActivity
 extends BaseNoModelActivity2<ActivityFeedbackAndCommunicationBinding> {
   public static final void copyQqGroup(FeedbackAndCommunicationActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Trimming drops whitespace around the label's text, so only the text itself reaches the
      // clipboard.
      ClipboardUtils.copyText(StringsKt.trim(this$0.getViewBinding().qqGroupText.getText().toString()).toString());
      FunctionExtKt.showToast("QQ群复制成功");
   }

   public static final void copyWechat(FeedbackAndCommunicationActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Works the same way as copyQqGroup, but reads the WeChat text view.
      ClipboardUtils.copyText(StringsKt.trim(this$0.getViewBinding().wechatText.getText().toString()).toString());
      FunctionExtKt.showToast("微信号复制成功");
   }

   public static final void openFeedback(FeedbackAndCommunicationActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.startActivity(new Intent(this$0, FeedbackActivity.class));
      // Uses the same enter and exit animation pair as openMyFeedback.
      this$0.overridePendingTransition(2130772027, 2130772028);
   }

   public static final void openMyFeedback(FeedbackAndCommunicationActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.startActivity(new Intent(this$0, MyFeedbackActivity.class));
      this$0.overridePendingTransition(2130772027, 2130772028);
   }

   @Override
   public void initView() {
   }

   @Override
   public void initData() {
      this.getViewBinding().backButton.setOnClickListener(view -> onBackClick(this, view));
      this.getViewBinding().copyQqButton.setOnClickListener(view -> copyQqGroup(this, view));
      this.getViewBinding().copyWechatButton.setOnClickListener(view -> copyWechat(this, view));
      this.getViewBinding().feedbackButton.setOnClickListener(view -> openFeedback(this, view));
      this.getViewBinding().myFeedbackButton.setOnClickListener(view -> openMyFeedback(this, view));
      View redPoint = this.getViewBinding().redPoint;
      Intrinsics.checkNotNullExpressionValue(redPoint, "vb.redPoint");
      MMKV mmkv = this.getKv();
      // This all-default bean is the fallback when nothing is stored under "awaken_bean".
      AwakenBean defaultBean = new AwakenBean(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 2097151, null);
      AwakenBean awakenBean = mmkv.decodeParcelable("awaken_bean", AwakenBean.class, defaultBean);
      // The dot is shown (0, VISIBLE) only when tipFeedback equals "T". A null or any other value
      // hides it (8, GONE), and areEqual accepts null without throwing.
      redPoint.setVisibility(Intrinsics.areEqual(awakenBean.getTipFeedback(), "T") ? 0 : 8);
      // After the first read, later visibility comes only from these events, not from storage.
      LiveEventBus.get("show_feedback_red_point", Boolean.TYPE).observe(this, isNeedShow -> updateRedPoint(this, isNeedShow));
   }

   public static final void onBackClick(FeedbackAndCommunicationActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.onBackPressed();
   }

   public static final void updateRedPoint(FeedbackAndCommunicationActivity this$0, Boolean isNeedShow) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      View redPoint = this$0.getViewBinding().redPoint;
      Intrinsics.checkNotNullExpressionValue(redPoint, "vb.redPoint");
      // Rejects a null event value here, before the unboxing comparison below could throw a less
      // clear error.
      Intrinsics.checkNotNullExpressionValue(isNeedShow, "isNeedShow");
      redPoint.setVisibility(isNeedShow != false ? 0 : 8);
   }
}
