/*
 * Implements the two XXPermissions interceptor hooks. One hook passes the requested permissions
 * straight to XXPermissions.startPermissionActivity. The other builds a hint: it maps each
 * permission string to a group label from a string resource and keeps each label once, in
 * first-seen order. It then joins the labels into a format resource. An empty list, or one where
 * nothing matches, gets a fixed fallback resource instead.
 */
package com.syrodex.innovation.connect.customize;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.XXPermissions;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the permission dialog and the hint text for IPermissionInterceptor. The dialog itself is
 * delegated to PermissionUtils.
 */
public class PermissionInterceptor implements IPermissionInterceptor {
    @Override
    public void showPermissionDialog(FragmentActivity activity,List<String> permisions){
        // No dialog is built here. The activity and list go unchanged to XXPermissions, which
        // opens its permission screen on that activity.
        XXPermissions.startPermissionActivity(activity,permisions);
    }

    @Override
    public String getPermissionHint(Context context, List<String> permissions) {
        // A null list is checked before isEmpty, so it cannot throw. This gives the same fallback
        // resource that the method returns at the end when no permission matches a group.
        if (permissions == null || permissions.isEmpty()) {
            // 没有权限要申请
            return context.getString(2131820635);
        }
        // 根据不同的权限组提示不同的内容
        List<String> results = new ArrayList<>();
        // Every branch adds its label only if an equal string is not already in results. Labels
        // therefore stay distinct, even when several permissions share a resource. For example,
        // [CAMERA, READ_CONTACTS, CAMERA] yields two labels.
        for (String permission : permissions) {
            // A String switch compares with equals. Only the five special permissions below have
            // cases; all other permissions go through the if/else chain under default.
            switch (permission) {
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    String systemAlert = context.getString(2131820652);
                    if (!results.contains(systemAlert)) {
                        results.add(systemAlert);
                    }
                    break;
                case "android.permission.NOTIFICATION_SERVICE":
                    String notificationService = context.getString(2131820646);
                    if (!results.contains(notificationService)) {
                        results.add(notificationService);
                    }
                    break;
                // This uses the same resource as READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE
                // further down. Requesting any mix of the three therefore produces a single label.
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    String internalStorage = context.getString(2131820651);
                    if (!results.contains(internalStorage)) {
                        results.add(internalStorage);
                    }
                    break;
                case "android.permission.WRITE_SETTINGS":
                    String writeSetting = context.getString(2131820649);
                    if (!results.contains(writeSetting)) {
                        results.add(writeSetting);
                    }
                    break;
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    String installPackages = context.getString(2131820641);
                    if (!results.contains(installPackages)) {
                        results.add(installPackages);
                    }
                    break;
                // A permission that matches none of these branches adds nothing. If every
                // permission in the list is unmatched, results stays empty and the fallback
                // resource is returned.
                default:
                    if ("android.permission.ANSWER_PHONE_CALLS".equals(permission) ||
                            "android.permission.CALL_PHONE".equals(permission) ||
                            "android.permission.USE_SIP".equals(permission) ||
                            "android.permission.READ_PHONE_NUMBERS".equals(permission) ||
                            "android.permission.READ_PHONE_STATE".equals(permission) ||
                            "com.android.voicemail.permission.ADD_VOICEMAIL".equals(permission)) {
                        String phonePermission = context.getString(2131820647);
                        if (!results.contains(phonePermission)) {
                            results.add(phonePermission);
                        }
                    }
                    else if ("android.permission.READ_CALENDAR".equals(permission)||
                            "android.permission.WRITE_CALENDAR".equals(permission)
                    ){
                        String phonePermission = context.getString(2131820629);
                        if (!results.contains(phonePermission)) {
                            results.add(phonePermission);
                        }
                    }
                    else if ("android.permission.READ_CALL_LOG".equals(permission) ||
                            "android.permission.PROCESS_OUTGOING_CALLS".equals(permission)||
                            "android.permission.WRITE_CALL_LOG".equals(permission)) {
                        String phoneLogPermission;
                        // From Android 10 (API 29, Q) on, call-log permissions get their own
                        // label. Below that they reuse the phone label, so READ_PHONE_STATE with
                        // READ_CALL_LOG on API 28 gives one label.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            ) {
                            phoneLogPermission = context.getString(2131820630);
                        }else{
                            phoneLogPermission = context.getString(2131820647);
                        }
                        if (!results.contains(phoneLogPermission)) {
                            results.add(phoneLogPermission);
                        }
                    }
                    else if (
                            "android.permission.READ_SMS".equals(permission) ||
                                    "android.permission.RECEIVE_MMS".equals(permission) ||
                                    "android.permission.RECEIVE_SMS".equals(permission)||
                                    "android.permission.RECEIVE_WAP_PUSH".equals(permission)||
                                    "android.permission.SEND_SMS".equals(permission)){
                        String smsPermission = context.getString(2131820650);
                        if (!results.contains(smsPermission)) {
                            results.add(smsPermission);
                        }
                    }
                    else  if ("android.permission.CAMERA".equals(permission)) {
                        String cameraPermission = context.getString(2131820631);
                        if (!results.contains(cameraPermission)) {
                            results.add(cameraPermission);
                        }
                    } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)||
                            "android.permission.READ_EXTERNAL_STORAGE".equals(permission)) {
                        String phonePermission = context.getString(2131820651);
                        if (!results.contains(phonePermission)) {
                            results.add(phonePermission);
                        }
                    } else if ("android.permission.GET_ACCOUNTS".equals(permission)||
                            "android.permission.WRITE_CONTACTS".equals(permission)||
                            "android.permission.READ_CONTACTS".equals(permission)) {
                        String phonePermission = context.getString(2131820632);
                        if (!results.contains(phonePermission)) {
                            results.add(phonePermission);
                        }
                    }else if ("android.permission.ACCESS_COARSE_LOCATION".equals(permission) ||
                            "android.permission.ACCESS_FINE_LOCATION".equals(permission) ||
                            "android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission)) {
                        // 定位权限
                        if (permissions.contains("android.permission.ACCESS_FINE_LOCATION") || permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                            // This test looks at the whole request, not only the current item.
                            // Whenever fine or coarse location is anywhere in the list, every
                            // location permission maps here, including background location. So
                            // [ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION] yields one label.
                            String phonePermission = context.getString(2131820642);
                            if (!results.contains(phonePermission)) {
                                results.add(phonePermission);
                            }
                        }else{
                            // This is reached only when background location is requested without
                            // fine or coarse location anywhere in the list, e.g.
                            // [ACCESS_BACKGROUND_LOCATION] alone.
                            String phonePermission = context.getString(2131820643);
                            if (!results.contains(phonePermission)) {
                                results.add(phonePermission);
                            }
                        }
                    } else if ("android.permission.RECORD_AUDIO".equals(permission)) {
                        String phonePermission = context.getString(2131820645);
                        if (!results.contains(phonePermission)) {
                            results.add(phonePermission);
                        }
                    } else if ("android.permission.BODY_SENSORS".equals(permission)) {
                        String sensorsPermission = context.getString(2131820648);
                        if (!results.contains(sensorsPermission)) {
                            results.add(sensorsPermission);
                        }
                    } else if ("android.permission.ACTIVITY_RECOGNITION".equals(permission)) {
                        String activityPermission = context.getString(2131820627);
                        if (!results.contains(activityPermission)) {
                            results.add(activityPermission);
                        }
                    }
                    break;
            }
        }
        if (!results.isEmpty()) {
            // 有权限组要申请
            StringBuilder builder = new StringBuilder();
            // Labels are joined with the "、" enumeration mark, with none before the first one. For
            // example, [A, B, C] becomes "A、B、C".
            for (String result : results) {
                if (builder.length() == 0) {
                    builder.append(result);
                } else {
                    builder.append("、");
                    builder.append(result);
                }
            }
            // A trailing space is added to the joined labels before they are passed as the format
            // argument of the hint resource.
            return context.getString(2131820636, builder.append(" ").toString());
        } else {
            return context.getString(2131820635);
        }
    }
}
