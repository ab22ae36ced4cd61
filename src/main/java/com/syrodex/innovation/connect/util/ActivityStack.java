package com.syrodex.innovation.connect.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The app's open activities, oldest first and the one on top last. MyApplication feeds it from the
 * activity lifecycle; the base activities add and remove themselves too (adding twice keeps one
 * entry).
 */
public final class ActivityStack {

    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private ActivityStack() {
    }

    public static synchronized void addActivity(Activity activity) {
        if (activity != null && !ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /** A resumed activity is the one on top. */
    public static synchronized void setTopActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        ACTIVITIES.remove(activity);
        ACTIVITIES.add(activity);
    }

    /** Drops the activities that are finishing or already destroyed. */
    public static synchronized void reset() {
        Iterator<Activity> it = ACTIVITIES.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.isFinishing() || activity.isDestroyed()) {
                it.remove();
            }
        }
    }

    /** Called when an activity goes away without its own reference: drops the dead entries. */
    public static void onActivityDestroyed() {
        reset();
    }

    /** The activity on top, or null when none is open. */
    public static synchronized Activity currentActivity() {
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.getLast();
    }

    public static Class<?> topActivityClass() {
        Activity top = currentActivity();
        return top == null ? null : top.getClass();
    }

    public static boolean isTopActivity(Activity activity) {
        return activity != null && activity == currentActivity();
    }

    public static synchronized boolean contains(Activity activity) {
        return ACTIVITIES.contains(activity);
    }

    /** Whether an activity of class {@code className} of package {@code packageName} is open. */
    public static synchronized boolean isActivityRunning(String packageName, String className) {
        for (Activity activity : ACTIVITIES) {
            if (!activity.isFinishing() && activity.getClass().getName().equals(className)
                    && activity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    private static synchronized List<Activity> snapshot() {
        return new ArrayList<>(ACTIVITIES);
    }

    public static void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Finishes every open activity of class {@code cls}. */
    public static void finishActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass() == cls) {
                finishActivity(activity);
            }
        }
    }

    public static void finishActivities(Class<?>... classes) {
        for (Class<?> cls : classes) {
            finishActivity(cls);
        }
    }

    public static void finishAll() {
        for (Activity activity : snapshot()) {
            finishActivity(activity);
        }
    }

    /** Finishes every activity that is not of class {@code cls}. */
    public static void finishAllExcept(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass() != cls) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes the activities above the newest one of class {@code cls}; false (and nothing
     * finished) when none is open.
     */
    public static boolean backTo(Class<?> cls) {
        List<Activity> activities = snapshot();
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                for (int j = activities.size() - 1; j > i; j--) {
                    finishActivity(activities.get(j));
                }
                return true;
            }
        }
        return false;
    }

    /** Starts {@code cls} from the top activity, or from the application in a new task. */
    public static void startActivity(Class<? extends Activity> cls) {
        Activity top = currentActivity();
        Context context = top != null ? top : ApplicationHolder.getApplication();
        Intent intent = new Intent(context, cls);
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
