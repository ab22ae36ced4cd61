/*
 * Lighter base screen: onCreate styles the status bar, registers with ActivityStack, inflates the
 * generic binding and sets it as content, then calls initData and initView; onDestroy unregisters.
 * Implementing CancelAdapt opts every subclass out of AutoSize adaptation, whatever the screen
 * ratio.
 */
package com.syrodex.innovation.connect.base

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.popup.IconToastPopupView
import com.syrodex.innovation.connect.util.ActivityStack
import me.jessyan.autosize.internal.CancelAdapt
import com.dylanc.viewbinding.base.ViewBindingUtil

//不需要MVVM
abstract class BaseNoModelActivity3<VB : ViewBinding> : AppCompatActivity(),
    CancelAdapt//自定义适配.无视今日头条适配
{
    lateinit var vb: VB

    private val vibrator: Vibrator by lazy {
        getSystemService(
            VIBRATOR_SERVICE
        ) as Vibrator
    }
    val kv by lazy { MMKV.defaultMMKV() }

    open fun setupStatusBar() {
        com.gyf.immersionbar.ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.blue)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarColor(R.color.white)
            .init()
    }

    private var context: Context? = null

    abstract fun initData()
    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()
        context = this
        ActivityStack.addActivity(this)
        // vb is assigned only here, so subclass code that reads vb before super.onCreate throws.
        vb = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        setContentView(vb.root)
        // initData runs before initView, so views can be bound to data prepared there.
        initData()
        initView()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistered after super.onDestroy so ActivityStack drops this screen once it is
        // finished.
        ActivityStack.removeActivity(this)
    }


    private var toastPopup: IconToastPopupView? = null
}
