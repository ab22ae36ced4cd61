package com.syrodex.innovation.connect.util;

import android.content.Intent;
import android.os.Process;

import androidx.annotation.NonNull;

import java.io.File;

public final class AppHelper {

    /**
     * Install the app.
     *
     * @param filePath The path of file.
     */
    public static void installApkByPath(final String filePath) {
        installApk(AppUtils.getFileByPath(filePath));
    }


    /**
     * Install the app.
     *
     * @param file The file.
     */
    public static void installApk(final File file) {
        Intent intent = AppUtils.getInstallAppIntent(file);
        // Without a launch intent the call returns silently.
        if (intent == null) return;
        ApplicationHolder.getApplication().startActivity(intent);
    }


    /**
     * Relaunch the application.
     */
    public static void restartApp() {
        // Relaunches without ending the current process.
        relaunchApp(false);
    }

    /**
     * Relaunch the application.
     *
     * @param isKillProcess True to kill the process, false otherwise.
     */
    public static void relaunchApp(final boolean isKillProcess) {
        Intent intent = AppUtils.getLaunchAppIntent(ApplicationHolder.getApplication().getPackageName());
        if (intent == null) return;
        // NEW_TASK is required when starting from the application context, and CLEAR_TASK, which
        // only takes effect with NEW_TASK, removes the existing activities before the launch
        // activity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ApplicationHolder.getApplication().startActivity(intent);
        if (!isKillProcess) return;
        // The launch request has already been handed to the system here, so ending the process
        // does not cancel it.
        Process.killProcess(Process.myPid());
        // Only reached if killProcess returns.
        System.exit(0);
    }

    /**
     * Register the status of application changed listener.
     *
     * @param listener The status of application changed listener
     */
    public static void registerAppStatusChangedListener(@NonNull final AppUtils.OnAppStatusChangedListener listener) {
        AppUtils.addOnAppStatusChangedListener(listener);
    }

    /**
     * Unregister the status of application changed listener.
     *
     * @param listener The status of application changed listener
     */
    public static void unregisterAppStatusChangedListener(@NonNull final AppUtils.OnAppStatusChangedListener listener) {
        AppUtils.removeOnAppStatusChangedListener(listener);
    }
}
