/*
 * Installs one shared instance as the process-wide uncaught-exception handler, turns each crash
 * into a text report, stores it in an ObjectBox box and then uploads stored reports in the
 * background. init2 must run first: it remembers the previous default handler and registers the
 * singleton. On a crash, uncaughtException saves the report and then forwards the crash to the
 * previous handler. The box is the state shared between the crash path and the IO coroutine, which
 * deletes a record only after its post succeeds.
 */
package com.syrodex.innovation.connect.base

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.util.AppInfo
import com.syrodex.innovation.connect.util.DeviceInfo
import com.syrodex.innovation.connect.util.EventCalendarUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rxhttp.wrapper.param.RxHttp
import com.elvishew.xlog.XLog

class CrashHandler : Thread.UncaughtExceptionHandler {
    private var mDefaultHandler: Thread.UncaughtExceptionHandler? = null // 系统默认的UncaughtException处理类
    private var mContext: Context? = null // 程序的Context对象
    /**
     * Set while the previous handler runs, so a crash routed back into this handler from there is
     * neither reported again nor forwarded again.
     */
    private var isFromThis = false
    @SuppressLint("SimpleDateFormat")
    private var sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    //初始化，注册Context对象， 获取系统默认的UncaughtException处理器，设置该CrashHandler为程序的默认处理器
    fun init2(context: Context) {
        mContext = context
        // Only the first init2 call captures the previous handler; on a repeat call the default
        // handler is already this singleton and would be saved as the handler to forward to.
        if (mDefaultHandler == null) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            XLog.tag(TAG).v("mDefaultHandler = getDefaultUncaughtExceptionHandler")
        }
        Thread.setDefaultUncaughtExceptionHandler(getInstance())
        XLog.tag(TAG).v("init()")
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        if (!isFromThis) {
            //收集崩溃信息
            reportCrash(ex)
            // 如果系统提供了默认处理器，则交给系统处理
            if (mDefaultHandler != null && mDefaultHandler != getInstance()) {
                isFromThis = true
                mDefaultHandler!!.uncaughtException(thread, ex)
                isFromThis = false
            }
        }
    }

    /**
     * 收集所有信息、上传错误日志
     */
    fun reportCrash(e: Throwable?) {
        if (e == null) {
            return
        }
        //获取到错误日志，保存起来
        saveCrashInfo(e)
    }

    fun saveCrashInfo(throwable: Throwable) {
        val sb = StringBuilder()
        // The box is opened before the try, so the catch below can still store a record.
        val store = ObjectBox.boxStore.boxFor(ExceptionCrashBean::class.java)
        // If building the report throws, the catch stores a record holding only the stack trace,
        // so the crash is kept for a later upload.
        try {
            val throwableDetail = throwable.stackTraceToString()
            if (mContext == null) {
                mContext = MyApplication.instance.applicationContext
            }
            XLog.tag(TAG).v(throwableDetail)
            val exceptionCrashBean =
                ExceptionCrashBean(System.currentTimeMillis() / 1000, "")
            val mmkv = MMKV.defaultMMKV()
            // Header lines come first, then the stack trace; the umid and the Activity, Fragment
            // and PopupView names come from MMKV, and a missing key prints as an empty value.
            sb.append("\n").append("错误id:" + exceptionCrashBean.localId).append("\n")
                .append("app版本:" + AppInfo.getVersionName(mContext)).append("\n")
                .append("设备信息：" + DeviceInfo.instance.deviceInfo).append("\n")
                .append("umid:" + mmkv.decodeString("umid", "")).append("\n")
                .append("客户端发生时间:")
                .append(
                    SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.CHINA
                    ).format(Date())
                ).append("\n")
                .append("Activity:" + mmkv.decodeString("simpleClassName_activity", ""))
                .append("\n")
                .append("Fragment:" + mmkv.decodeString("simpleClassName_fragment", ""))
                .append("\n")
                .append("PopupView:" + mmkv.decodeString("simpleClassName_popup", "")).append("\n").append(
                    throwableDetail
                )
            exceptionCrashBean.crashInfo = sb.toString()
            //用于数据库持久化
            store.put(exceptionCrashBean)
            XLog.tag(TAG).v(exceptionCrashBean)
            //在这里上传到服务器吧
            if (mContext != null) {
                //开启子线程处理吧
                GlobalScope.launch(Dispatchers.IO) {
                    // Sends every stored record, including ones left from earlier crashes. A
                    // record is removed only once its request succeeds; failed ones are logged
                    // and kept for a later attempt.
                    if (!store.isEmpty) {
                        for (crash in store.all) {
                            try {
                                // One blocking request per stored record, run on the IO
                                // dispatcher, with the report sent under the crashInfo key.
                                val response = RxHttp.postJson("/api/user/crash")
                                    .addCommonParams()
                                    .addAll(
                                        singleDynamicFormBody(
                                            "crashInfo" to crash.crashInfo
                                        )
                                    ).execute()
                                // The record is deleted only on a success status; a failed status
                                // or a thrown error leaves it in the box.
                                val body = response.body
                                //键入成功，删除这个错误记录
                                if (response.isSuccessful) store.remove(crash)
                                // The response body is read as JSON only for logging; a body that
                                // does not parse throws and is caught below.
                                body?.apply {
                                    val element = JsonParser.parseString(string())
                                    XLog.tag(TAG).v(element.toJsonObject())
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            //缓存起来
            store.put(ExceptionCrashBean(EventCalendarUtil.instance.generateLocalId(), throwable.stackTraceToString()))
            e.printStackTrace()
        }
    }

    companion object {
        private var INSTANCE //保证只有一个CrashHandler实例
                : CrashHandler? = null
        private const val CRASH_REPORTER_EXTENSION = ".log"
        private const val TAG = "CrashHandler"
        /**
         * Creates the instance on the first call and checks again under the class lock, so callers
         * share the one handler.
         */
        fun getInstance(): CrashHandler? {
            //采用单例模式获取CrashHandler实例
            if (INSTANCE == null) {
                synchronized(CrashHandler::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = CrashHandler()
                    }
                }
            }
            return INSTANCE
        }
    }
}
