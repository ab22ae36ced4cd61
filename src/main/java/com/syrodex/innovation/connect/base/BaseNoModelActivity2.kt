/*
 * Base screen with no view model. onCreate locks portrait, styles the status bar, registers with
 * ActivityStack, inflates the generic ViewBinding, then calls initData before initView, and stores
 * this activity's simple class name in MMKV. isVbNotNull is true from inflation until onDestroy,
 * and dismissLoading uses it as a guard. attachBaseContext pins font scale to 1.0, and
 * getResources cancels AutoSize adaptation on squat screens. A lazy loading popup, a vibration
 * helper and a Timer hook through LocalCacheTimerTask and onCacheTick are shared with subclasses.
 */
package com.syrodex.innovation.connect.base

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.popup.IconToastPopupView
import com.syrodex.innovation.connect.popup.other.LoadingPopupView
import com.syrodex.innovation.connect.util.ActivityStack
import com.syrodex.innovation.connect.util.ScreenUtils
import java.util.Timer
import java.util.TimerTask
import me.jessyan.autosize.AutoSizeCompat
import com.dylanc.viewbinding.base.ViewBindingUtil

//不需要MVVM
abstract class BaseNoModelActivity2<VB : ViewBinding> : AppCompatActivity() {
    lateinit var vb: VB

    /** The same binding as [vb]; most screens read it as viewBinding (getViewBinding() in Java). */
    val viewBinding: VB get() = vb
    /**
     * Read by dismissLoading and isViewBindingReady, because touching the lateinit vb before
     * inflation would throw.
     */
    private var isVbNotNull = false
    var localCacheTimer: Timer? = null
    /**
     * Never scheduled here; a subclass that schedules it on localCacheTimer gets onCacheTick
     * calls.
     */
    var localCacheTimerTask: LocalCacheTimerTask? = null
    val vibrator: Vibrator by lazy {
        getSystemService(
            VIBRATOR_SERVICE
        ) as Vibrator
    }
    val kv by lazy { MMKV.defaultMMKV() }
    var tagStr = "BaseNoModelActivity2"
    val isViewBindingReady: Boolean
        get() = isVbNotNull

    open fun setupStatusBar() {
        com.gyf.immersionbar.ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.blue)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarColor(R.color.white)
            .init()
    }

    @SuppressLint("NewApi")
    override fun attachBaseContext(base: Context?) {
        val configuration = base?.resources?.configuration
        // Setting fontScale to 1.0 before creating the context keeps the system font size setting
        // from scaling sp text.
        configuration?.fontScale = 1.0f
        super.attachBaseContext(base?.createConfigurationContext(configuration!!))
    }

    //避免适配影响
    override fun getResources(): Resources {
        // Example: 1920 by 1080 gives about 1.78, so adaptation stays; 2048 by 1536 gives about
        // 1.33, under 1.6, so adaptation is cancelled on each call.
        val ratio = ScreenUtils.getScreenHeight().toFloat() / ScreenUtils.getScreenWidth()
        if (ratio < 1.6f) {
            try {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    AutoSizeCompat.cancelAdapt(super.getResources())
                } else {
                    // Off the main thread the cancel is only posted, so the resources returned
                    // below may still be adapted.
                    runOnUiThread {
                        AutoSizeCompat.cancelAdapt(super.getResources())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.getResources()
    }

    /**
     * Back presses and outside taps cannot close it, so each show needs a matching dismissLoading.
     */
    val loadingPopup by lazy {
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .hasShadowBg(false)
            .asCustom(LoadingPopupView(this))
    }

    var context: Context? = null
        private set

    fun dismissLoading() {
        if (isVbNotNull && loadingPopup.isShow) loadingPopup.dismiss()
    }

    abstract fun initData()
    abstract fun initView()


    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so this exit animation replaces the default one.
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //强制旋转竖屏
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setupStatusBar()
        context = this
        ActivityStack.addActivity(this)
        // The binding must exist before setContentView, and initData runs first so initView can
        // use what it prepared.
        vb = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        isVbNotNull = true
        setContentView(vb.root)
        initData()
        initView()
        // Fragment and popup keys are reset to empty so readers see this activity as the current
        // screen with nothing on top.
        kv.encode("simpleClassName_activity", this.javaClass.simpleName)
        kv.encode("simpleClassName_fragment", "")
        kv.encode("simpleClassName_popup", "")

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so later dismissLoading calls skip the popup.
        isVbNotNull = false
        ActivityStack.removeActivity(this)
    }

    fun showDialog(msg: String = "加载中...") {
        (loadingPopup as LoadingPopupView).setLoadingStr(msg)
        loadingPopup.show()
    }

    var toastPopup: IconToastPopupView? = null

    fun vibrate2() {
        // One shot of 20 ms at the device's default amplitude.
        vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE))
    }


    open fun onCacheTick() {

    }

    inner class LocalCacheTimerTask : TimerTask() {
        override fun run() {
            // Runs on the Timer's own thread, so overrides that touch views must post to the UI
            // thread.
            onCacheTick()
        }
    }
}
