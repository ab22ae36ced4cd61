package com.syrodex.innovation.connect.popup.contact

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.syrodex.innovation.connect.R

/**
 * Shown before the first mass text: the phone may ask for each message unless sending SMS is
 * allowed in the app's permission settings. "去设置" reports true (the caller opens the settings
 * and sends on return), "直接发送" reports false (send now); both close the guide.
 */
class SendSmsGuidePopupView(
    context: Context,
    private val callback: (Boolean) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_send_sms_guide

    override fun onCreate() {
        super.onCreate()
        popupImplView.findViewById<TextView>(R.id.confirm).setOnClickListener {
            dismissWith { callback.invoke(true) }
        }
        popupImplView.findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismissWith { callback.invoke(false) }
        }
    }
}
