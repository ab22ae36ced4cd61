/*
 * Hosts the template screen. initData defers showing a custom-field popup until the content
 * layout's queued work runs, subscribes to an event that unlocks the screen and leaves it, and
 * then asks the view model to load the template. A touch released or cancelled outside the focused
 * EditText hides the soft keyboard. Stopping the activity saves the template whenever the view
 * model reports it dirty.
 */
package com.syrodex.innovation.connect.view.connections;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BasePopupView;
import com.syrodex.innovation.connect.base.BaseActivity2;
import com.syrodex.innovation.connect.databinding.ActivityTemplateBinding;
import com.syrodex.innovation.connect.popup.template.ConfigureCustomFieldPopupView;
import com.syrodex.innovation.connect.util.KeyboardUtils;

import com.lxj.xpopup.XPopup;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * 模板页
 */
public final class TemplateActivity extends BaseActivity2<TemplateViewModel,ActivityTemplateBinding> {

    /**
     * Built on the first getPopup call and then cached. The popup stays in place when the keyboard
     * opens and is destroyed on dismiss.
     */
    public final Lazy popup = LazyKt.lazy(new Function0<BasePopupView>() {
        @Override
        public final BasePopupView invoke() {
            return (new XPopup.Builder(TemplateActivity.this))
                    .moveUpToKeyboard(false)
                    .isDestroyOnDismiss(true)
                   .asCustom(new ConfigureCustomFieldPopupView(TemplateActivity.this));
        }
    });

    /**
     * 判断触摸点是否落在当前焦点EditText的范围之外，焦点不是EditText时返回false
     */
    public final boolean isOutsideEditText(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Edges are strict. With left 100 and width 300, right is 400, so a touch at rawX 400
            // counts as outside. Raw coordinates are screen-based, which matches
            // getLocationOnScreen.
            return (!(event.getRawX() > (float)left) || !(event.getRawX() < (float)right) || !(event.getRawY() > (float)top) || !(event.getRawY() < (float)bottom));
        }
        // A null focus or a focus that is not an EditText lands here, so the keyboard is left
        // alone.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the end of a gesture is checked, so a drag that starts in the field and ends
        // outside it still hides the keyboard.
        if (event != null && event.getAction() == MotionEvent.ACTION_UP || event != null && event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (this.isOutsideEditText(this.getCurrentFocus(), event)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }

        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Runs on every stop, whatever route left the screen. setLocked(false) follows
        // saveTemplate only when the view model was dirty.
        if (getVm().isDirty()) {
            getVm().saveTemplate();
            getVm().setLocked(false);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        final TemplateActivity activity = this;

        // Posting defers showing the popup until after initData returns, when the content layout
        // runs its queued work.
        getViewBinding().contentLayout.post(() -> showPopup(activity));

        // The observer is tied to this activity's lifecycle, and the String payload is ignored.
        LiveEventBus.get("unlock_scroll_back_to_last",String.class).observe(this, (key) -> {
            TemplateActivity.unlockAndGoBack(activity, key);
        });

        this.getVm().loadTemplate();
    }

    public static final void showPopup(TemplateActivity this$0) {
        this$0.getPopup().show();
    }

    public static final void unlockAndGoBack(TemplateActivity this$0, String it) {
        // Unlock state is set to true before onBackPressed runs.
        this$0.getVm().getUnlockState().setValue(true);
        this$0.onBackPressed();
    }

    public final BasePopupView getPopup() {
        return (BasePopupView)this.popup.getValue();
    }

    @Override
    public TemplateViewModel createViewModel() {
        // ViewModelProviders returns the instance scoped to this activity, so the same model is
        // reused across configuration changes.
        return ViewModelProviders.of(this).get(TemplateViewModel.class);
    }
}
