/*
 * Stand-in for com.lxj.xpopup.core.BasePopupView of XPopup (li-xiaojun/XPopup, not served on Maven Central).
 * A popup is a full-window view laid over the current activity's window (added to its decor view): show()
 * inflates getImplLayoutId() into the popup's content holder and runs onCreate() once, then onShow() and
 * doAfterShow(); dismiss() runs beforeDismiss(), onDismiss() and doAfterDismiss() and tells the callback.
 * Back presses and touches outside the content dismiss it unless the builder said otherwise. No animations.
 * The popup is a LifecycleOwner: created with onCreate(), resumed while shown, stopped once dismissed and
 * destroyed by destroy() (on dismiss for isDestroyOnDismiss, or when the host activity is destroyed).
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.util.XPopupUtils;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final FrameLayout contentHolder;
    private View implView;
    private boolean created;
    private boolean showing;
    private boolean dismissing;
    private OnBackPressedCallback backCallback;
    private LifecycleEventObserver hostObserver;
    private Lifecycle hostLifecycle;
    private Runnable afterDismiss;

    public BasePopupView(@NonNull Context context) {
        super(context);
        contentHolder = new ContentHolder(context);
        setFocusableInTouchMode(true);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** Layout of the popup's own content; 0 for none. */
    public int getImplLayoutId() {
        return 0;
    }

    /** Largest width of the content in pixels; 0 for no limit. */
    public int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    /** Largest height of the content in pixels; 0 for no limit. */
    public int getMaxHeight() {
        return 0;
    }

    /** Width the builder asked for; 0 to wrap or fill as the popup kind does. */
    public int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    public View getPopupImplView() {
        return implView;
    }

    public View getPopupContentView() {
        return contentHolder;
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public void onCreate() {
    }

    public void onShow() {
    }

    public void doAfterShow() {
    }

    public void beforeDismiss() {
    }

    public void onDismiss() {
    }

    public void onDestroy() {
    }

    /** A popup that handles the back press itself returns true. */
    public boolean onBackPressed() {
        return false;
    }

    /** Sets where the content holder sits inside the full-window popup. */
    protected void placeContent(FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.CENTER;
    }

    /** The shadow colour behind the content. */
    protected int shadowColor() {
        // Set at once as a plain background colour; XPopup fades the shadow in and out along with
        // the popup's animation.
        return popupInfo != null && popupInfo.hasShadowBg ? 0x7F000000 : 0;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (showing || activity == null || activity.isFinishing()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            int layout = getImplLayoutId();
            if (layout != 0) {
                implView = LayoutInflater.from(getContext()).inflate(layout, contentHolder, false);
                contentHolder.addView(implView);
            }
            addView(contentHolder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentHolder.getLayoutParams();
        placeContent(lp);
        contentHolder.setLayoutParams(lp);
        setBackgroundColor(shadowColor());
        ViewGroup host = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() != host) {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            host.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        showing = true;
        dismissing = false;
        if (!created) {
            created = true;
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
        }
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycleRegistry = new LifecycleRegistry(this);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        watchHost(activity);
        requestFocus();
        // onShow, the callback's onShow and doAfterShow all run at once here, inside show(); in
        // XPopup they come only after the show animation has run for its duration.
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        doAfterShow();
        return this;
    }

    public void dismiss() {
        if (!showing || dismissing) {
            return;
        }
        dismissing = true;
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        beforeDismiss();
        // Runs at once, so the popup is removed, onDismiss and the callback run, and any
        // dismissWith task runs before dismiss() returns; XPopup plays the dismiss animation first
        // and does this work afterwards.
        doAfterDismiss();
    }

    /** Dismisses, then runs the task once the popup is gone. */
    public void dismissWith(Runnable task) {
        afterDismiss = task;
        dismiss();
    }

    public void doAfterDismiss() {
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        dismissing = false;
        Runnable task = afterDismiss;
        afterDismiss = null;
        if (task != null) {
            task.run();
        }
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    /** Releases the popup: it is removed from its host and onDestroy() runs. */
    public void destroy() {
        if (hostObserver != null) {
            hostLifecycle.removeObserver(hostObserver);
            hostObserver = null;
        }
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        showing = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDestroy();
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
    }

    private void watchHost(Activity activity) {
        if (activity instanceof ComponentActivity && backCallback == null) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    handleBack();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (activity instanceof LifecycleOwner && hostObserver == null) {
            hostLifecycle = popupInfo.hostLifecycle != null ? popupInfo.hostLifecycle
                    : ((LifecycleOwner) activity).getLifecycle();
            hostObserver = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    destroy();
                }
            };
            hostLifecycle.addObserver(hostObserver);
        }
    }

    private void handleBack() {
        if (!showing) {
            return;
        }
        if (onBackPressed()) {
            return;
        }
        if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) {
            return;
        }
        if (popupInfo.isDismissOnBackPressed) {
            dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && backCallback == null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                handleBack();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && showing) {
            Rect content = new Rect();
            contentHolder.getGlobalVisibleRect(content);
            if (!XPopupUtils.isInRect(event.getRawX(), event.getRawY(), content) && !inKeptArea(event)
                    && popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        }
        return true;
    }

    private boolean inKeptArea(MotionEvent event) {
        if (popupInfo.notDismissWhenTouchInArea == null) {
            return false;
        }
        for (Rect rect : popupInfo.notDismissWhenTouchInArea) {
            if (XPopupUtils.isInRect(event.getRawX(), event.getRawY(), rect)) {
                return true;
            }
        }
        return false;
    }

    /** The anchor's bounds relative to this popup, which covers the window. */
    protected Rect anchorRect() {
        View anchor = popupInfo.atView;
        if (anchor == null) {
            return null;
        }
        int[] a = new int[2];
        anchor.getLocationInWindow(a);
        return new Rect(a[0], a[1], a[0] + anchor.getWidth(), a[1] + anchor.getHeight());
    }

    protected int windowHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    protected int windowWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Holds the content and keeps it within getMaxWidth()/getMaxHeight() and the asked width. */
    private class ContentHolder extends FrameLayout {
        ContentHolder(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = getPopupWidth();
            int maxWidth = getMaxWidth();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            } else if (maxWidth > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
            }
            int maxHeight = getMaxHeight();
            if (maxHeight > 0 && MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
