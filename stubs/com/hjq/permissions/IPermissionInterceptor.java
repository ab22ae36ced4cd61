// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): com.hjq.permissions.IPermissionInterceptor,
// with the two members the app's PermissionInterceptor implements.
package com.hjq.permissions;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/** Explains permissions before and after a request. */
public interface IPermissionInterceptor {

    void showPermissionDialog(FragmentActivity activity, List<String> permissions);

    String getPermissionHint(Context context, List<String> permissions);
}
