// Stand-in for Toaster (com.github.getActivity:Toaster, not served): com.hjq.toast.Toaster.
// Shows a real Toast, in the layout given to setView when it holds a TextView.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/** Shows toasts from anywhere, on the main thread. */
public final class Toaster {

    private static Application application;
    private static int layoutId;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setView(int id) {
        layoutId = id;
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        if (application == null) throw new IllegalStateException("Toaster.init was not called");
        Runnable r = () -> {
            Toast toast = Toast.makeText(application, text, duration);
            if (layoutId != 0) {
                View view = LayoutInflater.from(application).inflate(layoutId, null);
                TextView message = findText(view);
                if (message != null) {
                    message.setText(text);
                    toast = new Toast(application);
                    toast.setDuration(duration);
                    toast.setView(view);
                }
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView t = findText(group.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
