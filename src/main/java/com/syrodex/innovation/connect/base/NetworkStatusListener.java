/*
 * Forwards connectivity changes to the shared EventCalendarUtil flag. On reconnect it also
 * restarts data loading: while the data is not yet initialized, each connection event enqueues
 * InitDataService work, using the owning activity as the context.
 */
package com.syrodex.innovation.connect.base;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.service.InitDataService;
import com.syrodex.innovation.connect.service.JobIntentService;
import com.syrodex.innovation.connect.util.EventCalendarUtil;
import com.syrodex.innovation.connect.util.NetworkUtils;

import com.elvishew.xlog.XLog;

public final class NetworkStatusListener implements NetworkUtils.OnNetworkStatusChangedListener {
    private final BaseActivity baseActivity;

    public NetworkStatusListener(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        Intrinsics.checkNotNullParameter(networkType, "networkType");
        // 有网络状态
        EventCalendarUtil calendarUtil = EventCalendarUtil.instance;
        // The flag is set first, whether or not any work is queued.
        calendarUtil.setNetworkConnected(true);
        // 如果没有初始化成功
        if (!calendarUtil.isDataInitialized()) {
            XLog.tag("INTI_DATA_SERVICE").v("enqueueWork 30");
            Intent intent = new Intent();
            // Uses job id 1 and an empty Intent. Each further connection event before
            // initialization completes enqueues the work again.
            JobIntentService.enqueueWork(baseActivity, InitDataService.class, 1, intent);
        }
    }

    @Override
    public void onDisconnected() {
        // Disconnecting only clears the flag; work queued earlier is not cancelled here.
        EventCalendarUtil.instance.setNetworkConnected(false);
    }
}
