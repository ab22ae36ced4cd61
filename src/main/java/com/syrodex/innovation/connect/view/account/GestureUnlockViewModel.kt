/*
 * Stores, clears and syncs the unlock gesture, and logs the user out. gestureBean and
 * errorUnlockNum are read from kv once and kept in memory, and saveState writes both back.
 * addOrEditGesture saves the gesture to kv and records an operation log entry in ObjectBox. It
 * then waits for the forget request, sends the edit, notes the time in the event cache and deletes
 * the log entry. success runs whether the work succeeds or fails.
 */
package com.syrodex.innovation.connect.view.account

import androidx.lifecycle.rxLifeScope
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.GestureBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.ResponseParser
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildOperationJson
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.getErrorCode
import com.syrodex.innovation.connect.base.handleErrorOrRun
import com.syrodex.innovation.connect.base.reqData2
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.DeviceTypeHelper
import java.util.Date
import rxhttp.wrapper.param.RxHttp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rxhttp.wrapper.parse.SimpleParser
import rxhttp.toAwait

class GestureUnlockViewModel : BaseViewModel() {
    /**
     * Lazy, so the stored bean is read on first use; a fresh GestureBean is used when nothing is
     * stored under "gesture_bean".
     */
    val gestureBean by lazy {
        kv.decodeParcelable("gesture_bean", GestureBean::class.java, GestureBean())
    }
    private val eventCache by lazy { MMKV.mmkvWithID("event_cache") }
    private val operationLogBox by lazy { ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java) }
    /**
     * Read once when the view model is built and defaults to 5 when unset; later changes stay in
     * memory until saveState.
     */
    var errorUnlockNum = kv.decodeInt("gesture_error_unlock_num", 5)
    fun addOrEditGesture(gesture: String, success: () -> Unit) {
        // Runs on its own; the local save does not wait for it, but the request below does.
        val forgetJob = viewModelScope.launch(Dispatchers.IO) {
            // Every exception is swallowed, so the join below still returns and the edit is sent
            // even when this request fails.
            try {
                RxHttp.postJson("/api/gesture/forget")
                    .addCommonParams()
                    .toAwait(object :
                        SimpleParser<BaseNetDataBean<Any>>() {})
                    .await()
            } catch (e: Exception) {
            }
        }
        // The second lambda is the error handler: it also calls success, so the caller goes on
        // even when saving or sending fails.
        rxLifeScope.launch({
            // An empty gesture sets type to 1; a non-empty one keeps whatever type the bean
            // already had.
            if (gesture.isEmpty()) {
                gestureBean.type = 1
            }
            gestureBean.gesture = gesture
            val currentOptTime = System.currentTimeMillis()
            gestureBean.localUpdateTime = Date()
            kv.encode("gesture_bean", gestureBean)
            val item = buildOperationJson(
                "api/gesture/addOrEdit",
                field = "gesture",
                type = "addOrEditGesture",
                localId = gestureBean.localId,
                timestamp = currentOptTime
            ).apply {
                val param = JsonObject()
                param.addProperty("type", gestureBean.type)
                param.addProperty("gesture", gestureBean.gesture)
                param.addProperty("isTrajectory", gestureBean.isTrajectory)
                param.addProperty(
                    "localUpdateTime",
                    DateUtils.millis2String(gestureBean.localUpdateTime?.time ?: Date().time)
                )
                param.addProperty(
                    "localCreateTime",
                    DateUtils.millis2String(gestureBean.localCreateTime?.time ?: Date().time)
                )
                add("interfaceParam", param)
            }
            // Record the operation locally before sending it, and drop the record once sent
            saveOptLog(
                BoxOperationLogBean(
                    item.toString(),
                    currentOptTime,
                    "gesture",
                    "addOrEditGesture",
                    gestureBean.localId,
                    ""
                )
            )
            forgetJob.join()
            reqData2(item)
            // Reached only when reqData2 returns normally; if it throws, this time is not written
            // and the log entry is not deleted.
            eventCache.encode("last_opt_time", currentOptTime)
            deleteOptLogById(gestureBean.localId)
            success()
        }, {
            success()
        }, {}, {})
    }

    fun loginOut(success: () -> Unit) {
        rxLifeScope.launch({
            RxHttp.postJson("/api/user/loginOut")
                .addCommonParams()
                .addAll(("type" to DeviceTypeHelper.instance.getDeviceType(kv)).buildSignedParams())
                .toAwait(object : ResponseParser<String>() {})
                .await()
            success()
        }, {
            // Code 1012 is treated as already logged out: the login flag is cleared and the caller
            // goes on as if the request succeeded.
            if (it.getErrorCode() == 1012) {
                kv.encode("is_login", false)
                success()
            } else {
                // Every other error goes to handleErrorOrRun with success as its fallback.
                handleErrorOrRun(it, success)
            }
        }, {}, {})
    }

    /**
     * Keeps the in-memory bean and the failed-unlock count in kv, since neither is written back
     * when it changes.
     */
    fun saveState() {
        kv.encode("gesture_bean", gestureBean)
        kv.encode("gesture_error_unlock_num", errorUnlockNum)
    }
}
