/*
 * Full-screen popup that offers a shortcut to the mass text screen. onCreate binds the layout and
 * makes the back image close the popup. Tapping the content text starts MassTextActivity with a
 * right-to-left slide. onCreate also sets the divider's height to the status bar height.
 */
package com.syrodex.innovation.connect.popup.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.databinding.DialogEfficiencyHelperBinding;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;
import com.syrodex.innovation.connect.util.StatusBarUtils;
import com.syrodex.innovation.connect.view.other.MassTextActivity;

/**
 * 效率助手全屏弹窗
 */
public final class EfficiencyHelperPopupView extends BaseFullScreenPopupView {
    /**
     * The content click handler casts this to AppCompatActivity, so the popup must be created with
     * one to launch MassTextActivity.
     */
    public final Context context;

    /**
     * EfficiencyHelperPopupView类主构造函数
     * context参数表示依赖的上下文
     *
     * @param context 上下文
     */
    public EfficiencyHelperPopupView(Context context) {
        super(context);
        this.context = context;
    }

    public DialogEfficiencyHelperBinding binding;

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_efficiency_helper;
    }

    @Override
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    public void onCreate() {
        super.onCreate();
        // The binding has to be assigned before the listeners below, because they are attached
        // through its views.
        binding = DialogEfficiencyHelperBinding.bind(getPopupImplView());
        binding.backImage.setOnClickListener(v -> dismiss());
        binding.contentText.setOnClickListener(v -> {
            // Open the mass text Activity.
            AppCompatActivity activity = (AppCompatActivity) context;
            Intent intent = new Intent(activity, MassTextActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
        });
        // The height is written into the divider's existing LayoutParams rather than new ones, so
        // its other layout settings stay as they are.
        binding.divider.getLayoutParams().height = StatusBarUtils.getStatusBarHeight();
    }
}
