/*
 * Activity base that sets up storage, orientation and the status bar, then sets the subclass's
 * layout and calls initView before initData.
 */
package com.syrodex.innovation.connect.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.popup.IconToastPopupView;
import com.syrodex.innovation.connect.util.ActivityStack;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base activity. Every subclass is locked to portrait and is kept in ActivityStack from
 * onCreate until onDestroy.
 */
public abstract class BaseNoModelActivity extends AppCompatActivity {
    public MMKV kv;
    public Context context;
    public IconToastPopupView toastPopup;
    public LoadingDialog loadingDialog;

    public abstract void initData();

    public abstract void initView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kv = MMKV.defaultMMKV();

        // A failure to lock the orientation is only printed, and creation continues.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initStatusBar();
        // context, kv and the stack entry are all in place before the layout is set, so initView
        // and initData can use them.
        context = this;
        ActivityStack.addActivity(this);
        // The layout must be set before initView so views can be looked up; initView always runs
        // before initData.
        setContentView(getLayoutId());
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public void initStatusBar() {
        // White status and navigation bars with dark status icons; fitsSystemWindows keeps content
        // out from under the status bar. Subclasses may override this method.
        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorWhite)
                .navigationBarColor(R.color.colorWhite)
                .statusBarDarkFont(true, 0.2F)
                .init();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.removeActivity(this);
    }
}
