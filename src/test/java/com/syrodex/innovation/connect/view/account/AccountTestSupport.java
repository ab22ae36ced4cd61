package com.syrodex.innovation.connect.view.account;

import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.await;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.tap;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.view.other.AppWideTestSupport;
import com.syrodex.innovation.connect.view.other.SettingsActivity;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account tests' steps beyond RunApp's start (RunApp holds the stand-in server and the start from the launcher):
 * the personal centre, and the user's taps.
 */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /**
     * From the main screen: the calendar tab's title opens the left drawer, its row 设置 the settings screen, and its
     * 个人中心 row the personal centre. Returns the settings screen, with the personal centre shown over it.
     */
    public static SettingsActivity personalCentre(MainActivity main) {
        View root = AppWideTestSupport.openDrawer(main);
        tap((View) text(root, "设置").getParent());
        SettingsActivity settings = (SettingsActivity) RunApp.next(main);
        tap(settings.getViewBinding().secondText);
        return settings;
    }

    /** The text view showing exactly {@code text}, the one added last. */
    public static TextView text(View root, String text) {
        TextView found = root instanceof TextView && text.contentEquals(((TextView) root).getText()) ? (TextView) root : null;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView inner = text(((ViewGroup) root).getChildAt(i), text);
            if (inner != null) found = inner;
        }
        return found;
    }

    /** The field that shows the hint {@code hint}, the one added last, as a user finds it. */
    public static EditText field(View root, String hint) {
        EditText found = root instanceof EditText && hint.contentEquals(String.valueOf(((EditText) root).getHint())) ? (EditText) root : null;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText inner = field(((ViewGroup) root).getChildAt(i), hint);
            if (inner != null) found = inner;
        }
        return found;
    }

    /** Whether {@code upper} is drawn above {@code lower} on the window. */
    static boolean above(View upper, View lower) {
        int[] a = new int[2], b = new int[2];
        upper.getLocationInWindow(a);
        lower.getLocationInWindow(b);
        return a[1] + upper.getHeight() <= b[1];
    }

    static void awaitToast(String text) {
        try {
            await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + text + "; the latest: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The view with the id that was added last (popups and fragments stack over the screen's views). */
    @SuppressWarnings("unchecked")
    static <T extends View> T last(View root, int id) {
        View found = root.getId() == id ? root : null;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = last(g.getChildAt(i), id);
                if (v != null) found = v;
            }
        }
        return (T) found;
    }

    /** Drags the slider of the captcha puzzle that the code request opened to its end. */
    static void passPuzzle() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        SeekBar slider = (SeekBar) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        slider.setProgress(slider.getMax());
        Shadows.shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
    }
}
