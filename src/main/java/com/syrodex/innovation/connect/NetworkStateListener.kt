/*
 * Network callback for MainActivity. Whenever a network becomes available it logs the type and,
 * while EventCalendarUtil reports not initialized, enqueues InitDataService with 1 and an empty
 * Intent; losing the network only logs.
 */
package com.syrodex.innovation.connect

import android.content.Intent
import com.syrodex.innovation.connect.service.InitDataService
import com.syrodex.innovation.connect.service.JobIntentService
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.NetworkUtils
import com.elvishew.xlog.XLog

class NetworkStateListener(private val mainActivity: MainActivity) : NetworkUtils.NetworkCallback {
    override fun onNetworkAvailable(networkType: NetworkUtils.NetworkType) {//网络状态
        XLog.d("${networkType}")
        // Each availability callback before initialization enqueues the work again.
        if (!EventCalendarUtil.isInitialized()) {
            XLog.tag("INTI_DATA_SERVICE").v("enqueueWork 93")
            JobIntentService.enqueueWork(
                mainActivity,
                InitDataService::class.java,
                1,
                Intent()
            )
        }
    }
    override fun onNetworkLost() {//没网了
        XLog.d("没网了")
    }

}
