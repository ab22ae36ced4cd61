/*
 * Shows a bottom sheet that urges a non-member to join. Its benefit line depends on which screen
 * opened it, and its status line comes from the stored membership record. The open button starts
 * MemberCenterActivity with a custom transition and then dismisses, while the close button only
 * dismisses. The context must be an AppCompatActivity for the open button to work, because it is
 * cast to one.
 */
package com.syrodex.innovation.connect.popup.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.VipInfoBean;
import com.syrodex.innovation.connect.databinding.DialogMemberGuideBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.view.account.MemberCenterActivity;

import java.text.SimpleDateFormat;

public final class MemberGuidePopupView extends BaseBottomPopupView {
    public final Context context;
    /**
     * Picks the limit notice: 0 and 1 each have their own text, and any other value, such as 2 or
     * -1, gets the list-module text.
     */
    public final int from;
    public DialogMemberGuideBinding binding;

    public MemberGuidePopupView(Context context, int from) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context1");

        this.context = context;
        this.from = from;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_member_guide;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onCreate() {
        super.onCreate();

        DialogMemberGuideBinding bind = DialogMemberGuideBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(bind, "bind(popupImplView)");
        binding = bind;

        final MemberGuidePopupView memberGuidePopupView = this;
        binding.openButton.setOnClickListener(v -> openMemberCenterOnClick(memberGuidePopupView, v));
        binding.closeButton.setOnClickListener(v -> dismissOnClick(memberGuidePopupView, v));

        // Set the non-member limit text for the calling screen
        String notice = "";
        switch (this.from) {
            case 0:
                notice = "非会员最多可查看5条互动记录";
                break;
            case 1:
                notice = "非会员每月支持创建≤30条，总数支持≤500条";
                break;
            default:
                notice = "非会员，列表模块最多支持拥有20个";
                break;
        }
        binding.benefitText.setText(notice);

        //  Set member status data
        VipInfoBean vipInfoBean = (VipInfoBean) MMKV.defaultMMKV().decodeParcelable("vip_info_data", VipInfoBean.class, new VipInfoBean(null, null, null, null, null, null, null, 0, 255, null));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // Only a validStatusType equal to "1" shows the join prompt; any other value, null
        // included, shows the expire time formatted with the yyyy.MM.dd pattern inside the expired
        // sentence.
        binding.statusText.setText(Intrinsics.areEqual(vipInfoBean.getValidStatusType(), "1") ? "开通会员，享用更多专属特权功能" : "在" + sdf.format(vipInfoBean.getExpireTime()) + "已到期");
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
    }

    public static final void openMemberCenterOnClick(MemberGuidePopupView this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        Object obj = this$0.context;
        ((AppCompatActivity) obj).startActivity(new Intent((AppCompatActivity) obj, MemberCenterActivity.class));
        ((AppCompatActivity) obj).overridePendingTransition(2130772027, 2130772028);
        // Dismissed after the launch, so the sheet is gone when the user comes back from the
        // member center.
        this$0.dismiss();
    }

    public static final void dismissOnClick(MemberGuidePopupView this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    public final int getFrom() {
        return from;
    }
}
