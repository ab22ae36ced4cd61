package com.syrodex.innovation.connect

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.ParserConverter
import com.syrodex.innovation.connect.base.Url
import com.syrodex.innovation.connect.customize.RequestLoggerInterceptor
import com.syrodex.innovation.connect.customize.ResponseLogInterceptor
import com.syrodex.innovation.connect.util.ActivityStack
import com.syrodex.innovation.connect.util.AppUtils
import com.syrodex.innovation.connect.util.ApplicationHolder
import com.tencent.mmkv.MMKV
import io.objectbox.BoxStore
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import java.util.concurrent.TimeUnit

/**
 * The application: opens the local stores, sets the holders that the utilities read, tracks the
 * activities and configures the HTTP stack before any screen starts.
 */
open class MyApplication : Application() {

    /** The main ObjectBox store, opened in [onCreate]. */
    val boxStore: BoxStore
        get() = ObjectBox.INSTANCE.boxStore

    override fun onCreate() {
        super.onCreate()
        instance = this
        ApplicationHolder.init(this)
        // The loggers (XLog.tag(..)) are used from the first screen on and need a configured XLog.
        XLog.init(LogLevel.ALL)
        MMKV.initialize(this)
        ObjectBox.INSTANCE.init(this)
        registerActivityLifecycleCallbacks(activityTracker)
        initHttp()
        LiveEventBus.config()
            .lifecycleObserverAlwaysActive(true)
            .autoClear(false)
        Toaster.init(this)
    }

    /**
     * RxHttp over OkHttp: every request goes to the base URL of the "connect.baseUrl" setting
     * (the placeholder in [Url] when it is not set), through the app's loggers, and its answer
     * through the app's converter.
     */
    private fun initHttp() {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(RequestLoggerInterceptor())
            .addInterceptor(ResponseLogInterceptor())
            .build()
        RxHttpPlugins.init(client)
            .setDebug(false)
            .setConverter(ParserConverter.createDefault())
            .setDefaultDomain(System.getProperty(BASE_URL_SETTING)?.takeIf { it.isNotBlank() } ?: Url.baseUrl)
    }

    /** Feeds [ActivityStack] and the foreground/background state of [AppUtils]. */
    private val activityTracker = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            ActivityStack.addActivity(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            AppUtils.onActivityStarted(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            ActivityStack.setTopActivity(activity)
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            AppUtils.onActivityStopped(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            ActivityStack.removeActivity(activity)
        }
    }

    companion object {
        /** The setting (a system property) that points the app at its server. */
        const val BASE_URL_SETTING = "connect.baseUrl"

        lateinit var instance: MyApplication
            private set
    }
}
