package com.syrodex.innovation.connect.util;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application for the utilities that have no context of their own. MyApplication sets it
 * first thing in onCreate.
 */
public final class ApplicationHolder {

    private static Application application;

    private ApplicationHolder() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    /** Receives a value to work on, e.g. the notification builder before it is built. */
    public interface Callback<T> {
        void accept(T t);
    }
}
