/*
 * Keeps the user's gesture (pattern lock) record in key-value storage, saves edits to it locally
 * and then on the server, and logs the user out. One lazily decoded GestureBean is shared:
 * saveGesture changes it in place, writes it to storage, then sends it. If the request fails, the
 * payload is stored as an operation log entry. Logout treats error code 1012 as already logged
 * out.
 */
package com.syrodex.innovation.connect.view.other

import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.GestureBean
import com.syrodex.innovation.connect.base.ResponseParser
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.executeRequest
import com.syrodex.innovation.connect.base.getErrorCode
import com.syrodex.innovation.connect.base.handleErrorOrRun
import com.syrodex.innovation.connect.base.handleGestureResult
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.mefInterfaceV1
import com.syrodex.innovation.connect.base.paramsOf
import com.syrodex.innovation.connect.base.runAsyncThenMain
import com.syrodex.innovation.connect.base.withCommonParams
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.DeviceTypeHelper
import com.syrodex.innovation.connect.util.EventCalendarUtil
import java.util.Date
import io.objectbox.Box
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
class PatternLockerViewModel : BaseViewModel() {

    private val operationLogBox: Box<BoxOperationLogBean> by lazy {
        ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)
    }

    val gestureBean: GestureBean by lazy {
        // Decoded once from the "gesture_bean" key, falling back to a new GestureBean; saveGesture
        // then changes this same instance.
        kv.decodeParcelable("gesture_bean", GestureBean::class.java, GestureBean())
    }

    /**
     * Built once on first access, so it is not rebuilt after a later saveGesture. Each character
     * becomes one digit, e.g. "1357" gives [1, 3, 5, 7]. Type 1 or an empty gesture gives an empty
     * list.
     */
    val gestureDigits: MutableList<Int> by lazy{
        mutableListOf<Int>().apply {
            if (gestureBean.type != 1 && gestureBean.gesture.isNotEmpty()){
                for (ch in gestureBean.gesture.toCharArray()) {
                    this.add(ch.toString().toInt())
                }

            }
        }
    }

    private val cacheStore by lazy {
        MMKV.mmkvWithID("cache")
    }

    var retryLimit = 5

    /**
     * 保存手势
     */
    fun saveGesture(gesture: String, success: () -> Unit) {
        runAsyncThenMain(this, {
            // An empty gesture switches the record to type 1 with trajectory "T", which is the
            // case gestureDigits skips.
            if (gesture.isEmpty()){
                gestureBean.isTrajectory = "T"
                gestureBean.type = 1
            }
            gestureBean.gesture = gesture
            // Only the first save, with no id yet, creates and stores a snowflake id. This local
            // value then holds that id; on later saves it is 0, so "localId" goes into the payload
            // on the first save only.
            val localId = if (gestureBean.localId == 0L) EventCalendarUtil.instance.nextSnowflakeId().also {
                gestureBean.localId = it
            } else 0L
            val currentTime = System.currentTimeMillis()
            gestureBean.localUpdateTime = Date()
            // The record is written to storage before the request, so the local copy is updated
            // even when the network call fails.
            kv.encode("gesture_bean", gestureBean)
            val jsonObject = mefInterfaceV1("api/gesture/addOrEdit", "gesture", "addOrEditGesture", gestureBean.localId, currentTime)
            val getParam = JsonObject().apply {
                addProperty("type", gestureBean.type)
                addProperty("gesture", gestureBean.gesture)
                addProperty("isTrajectory", gestureBean.isTrajectory)
                if (localId > 0) {
                    addProperty("localId", gestureBean.localId)
                }
                // A missing timestamp falls back to the current time; localCreateTime is never set
                // in this method.
                addProperty("localUpdateTime", DateUtils.millis2String(gestureBean.localUpdateTime?.time
                    ?: Date().time))
                addProperty("localCreateTime", DateUtils.millis2String(gestureBean.localCreateTime?.time
                    ?: Date().time))
            }
            //添加业务数据字段
            jsonObject.add("interfaceParam", getParam)
            // 执行网络请求
            try{
                val result = executeRequest(jsonObject)
                result?.let {
                    val json = JsonParser.parseString(it.string()).asJsonObject
                    handleGestureResult(json.get("data").jsonElementToString())
                }
                // The last operation time is recorded only when executeRequest does not throw.
                cacheStore.encode("last_opt_time", currentTime)

            }catch (e: Exception){
                //提交日志
                val log = BoxOperationLogBean(
                    jsonObject.toString(),
                    currentTime,
                    "gesture",
                    "addOrEditGesture",
                    gestureBean.localId
                )
                saveOptLog(log)
            }
        }, {
            success()
        })
    }

    fun loginOut(success: () -> Unit){
        rxLifeScope.launch({
            RxHttp.postJson("/api/user/loginOut")
                .withCommonParams()
                .addAll(
                    paramsOf("type" to DeviceTypeHelper.instance.getDeviceType(kv))
                )
                .toAwait(object : ResponseParser<String>() {})
                .await()
            success()
        }, {
            // 错误码1012时同样按已退出处理
            if (getErrorCode(it) == 1012){
                kv.encode("is_login", false)
                success()
            }else{
                handleErrorOrRun(this@PatternLockerViewModel, it, success)
            }
        }, {}, {})
    }
}
