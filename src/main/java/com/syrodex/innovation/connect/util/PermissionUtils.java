/*
 * Checks runtime permissions against what the app declares in its manifest. partitionPermissions
 * expands each requested name through PermissionConstants and sorts it by whether the manifest
 * lists it. isPermissionsGranted fails on any undeclared name and otherwise asks ContextCompat
 * about each declared permission.
 */
package com.syrodex.innovation.connect.util;

import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.blankj.utilcode.constant.PermissionConstants;

public final class PermissionUtils {

    public static boolean isGranted(final String permission) {
        return ContextCompat.checkSelfPermission(ApplicationHolder.getApplication(), permission)
                        == PackageManager.PERMISSION_GRANTED;
    }

    @RequiresApi(api = 23)
    public static boolean isOverlayPermitted() {
        // Callable only on API 23 and later, where the overlay setting exists.
        return Settings.canDrawOverlays(ApplicationHolder.getApplication());
    }

    public static List<String> getAppPermissions() {
        return getDeclaredPermissions(ApplicationHolder.getApplication().getPackageName());
    }


    public static List<String> getDeclaredPermissions(String packageName) {
        PackageManager pm = ApplicationHolder.getApplication().getPackageManager();
        try {
            // requestedPermissions is null when the package declares none. That case and an
            // unknown package both give an empty list.
            String[] permissions = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
                    .requestedPermissions;
            if (permissions == null) {
                return Collections.emptyList();
            }
            return Arrays.asList(permissions);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    public static Pair<List<String>, List<String>> partitionPermissions(final String... permissions) {
        List<String> grantedPermission = new ArrayList<>();
        List<String> deniedPermission = new ArrayList<>();
        final List<String> appPermissions = getAppPermissions();
        // The first list holds declared permissions, not granted ones. One name can add several
        // entries, and a name passed twice adds them twice. The second list keeps the original
        // name when none of its expansions is declared, and each such name is logged.
        for (String permission : permissions) {
            boolean granted = false;
            for (String p : PermissionConstants.getPermissions(permission)) {
                if (appPermissions.contains(p)) {
                    grantedPermission.add(p);
                    granted = true;
                }
            }
            if (!granted) {
                deniedPermission.add(permission);
                StringBuilder sb = new StringBuilder();
                sb
                        .append("U should add the permission of ")
                        .append(permission)
                        .append(" in manifest.");
                Log.e("PermissionUtils", sb.toString());
            }
        }
        return Pair.create(grantedPermission, deniedPermission);
    }

    public static boolean isPermissionsGranted(final String... permissions) {
        Pair<List<String>, List<String>> pair = partitionPermissions(permissions);
        // Any undeclared name fails at once, before the runtime checks. An empty argument list
        // leaves both lists empty, and the method returns true.
        if (!pair.second.isEmpty()) return false;
        for (String permission : pair.first) {
            if (!isGranted(permission)) return false;
        }
        return true;
    }

}
