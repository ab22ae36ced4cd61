package com.syrodex.innovation.connect.details;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;
import com.syrodex.innovation.connect.base.BoxOperationLogBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.PersonBean;

import io.objectbox.Box;

/**
 * Test support of this package: finds the popup shown last over an activity (the stand-in adds popups to the
 * decor view), stores contacts and looks for queued operations.
 */
final class PopupFinder {
    private PopupFinder() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A tap as the user makes it. The app ignores taps for a second after one (a static flag that a
     * posted task sets back; an earlier test's task is dropped with its looper), so that second has passed.
     */
    static void tap(View view) {
        com.syrodex.innovation.connect.util.ViewUtils.DebouncedClickListener.clickEnabled = true;
        view.performClick();
        idle();
    }

    /** Idles the main looper until the condition holds, letting background tasks finish (at most 5 s). */
    static void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends BasePopupView> T top(Activity activity, Class<T> type) {
        idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            View child = decor.getChildAt(i);
            if (type.isInstance(child) && ((BasePopupView) child).isShow()) {
                return (T) child;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    static Box<PersonBean> persons() {
        return ObjectBox.INSTANCE.getBoxStore().boxFor(PersonBean.class);
    }

    static boolean hasOperation(String name) {
        for (BoxOperationLogBean log : ObjectBox.INSTANCE.getBoxStore().boxFor(BoxOperationLogBean.class).getAll()) {
            if (log.getOperationLogArray().contains(name)) {
                return true;
            }
        }
        return false;
    }

    static PersonBean person(String name) {
        PersonBean p = new PersonBean();
        p.setName(name);
        p.setMobile("13800000000");
        persons().put(p);
        return p;
    }
}
