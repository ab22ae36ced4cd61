package com.syrodex.innovation.connect.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard and reports its height as it opens and closes.
 */
public final class KeyboardUtils {

    /** Told the keyboard height in pixels (0 when it closes). */
    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    /** Bumped by {@link #resetKeyboard()}: the listeners then report the current height again. */
    private static int generation = 0;

    private KeyboardUtils() {
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Focuses {@code view} and opens the keyboard for it. */
    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Opens the keyboard for the focused view of {@code activity}, or its window. */
    public static void showSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
            focus.setFocusable(true);
            focus.setFocusableInTouchMode(true);
            focus.requestFocus();
        }
        imm(activity).showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(Activity activity, View view) {
        if (view == null) {
            showSoftInput(activity);
        } else {
            showSoftInput(view);
        }
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        imm(activity).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** The window of {@code activity} shrinks above the keyboard instead of being covered by it. */
    public static void adjustResize(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** A touch on the free area of {@code activity} (outside its input fields) hides the keyboard. */
    public static void hideKeyboardOnTouch(Activity activity) {
        hideKeyboardOnTouch(activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT));
    }

    /** A touch on {@code view} hides the keyboard; the touch goes on as before. */
    @SuppressLint("ClickableViewAccessibility")
    public static void hideKeyboardOnTouch(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideSoftInput(v);
            }
            return false;
        });
    }

    /** The registered listeners report the current keyboard height again on the next layout. */
    public static void resetKeyboard() {
        generation++;
    }

    /**
     * Calls {@code listener} with the keyboard height whenever it changes in {@code activity}'s
     * window (measured as the part of the window the keyboard covers).
     */
    public static void registerSoftInputChangedListener(Activity activity, final OnSoftInputChangedListener listener) {
        final View content = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        final View decor = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight = -1;
            private int seenGeneration = generation;

            @Override
            public void onGlobalLayout() {
                int height = keyboardHeight(decor);
                if (height != lastHeight || seenGeneration != generation) {
                    lastHeight = height;
                    seenGeneration = generation;
                    listener.onSoftInputChanged(height);
                }
            }
        };
        (content != null ? content : decor).getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private static int keyboardHeight(View decor) {
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int covered = decor.getRootView().getHeight() - visible.bottom;
        // Below a fifth of the screen it is the navigation bar, not a keyboard.
        return covered > decor.getRootView().getHeight() / 5 ? covered : 0;
    }
}
