/*
 * Shows a full-screen "about us" popup. On creation it binds the layout, shows the installed
 * version name and wires click handlers that open web pages, the dialer, the app-store listing or
 * further popups. Two records read from the default MMKV store shape the screen: the version
 * record controls the update entry and the policy links, and the awaken record controls whether
 * the website row shows. Policy entries arrive as a JSON string inside the version record and are
 * parsed with Gson.
 */
package com.syrodex.innovation.connect.popup

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.AwakenBean
import com.syrodex.innovation.connect.base.PolicyBean
import com.syrodex.innovation.connect.base.VersionBean
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.DialogAboutUsBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.popup.other.WebPopupView
import com.syrodex.innovation.connect.util.ClipboardUtils
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.other.WebActivity
import java.util.ArrayList

@SuppressLint("ViewConstructor")
class AboutUsPopupView(private val context: Context) : BaseFullScreenPopupView(context) {
    /**
     * Opened lazily on first use, which happens inside onCreate.
     */
    private val kv by lazy { MMKV.defaultMMKV() }

    /**
     * Assigned in onCreate, so handlers that read it (onWebsiteClick, onDialClick) depend on
     * onCreate having run first.
     */
    private lateinit var vb: DialogAboutUsBinding

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Binds to popupImplView, inflated from getImplLayoutId's layout, and must come before
        // every vb access below.
        vb = DialogAboutUsBinding.bind(popupImplView)

        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        vb.label3Text.text = "版本信息：V$version"

        vb.backButton.setOnClickListener { onCloseClick(it) }

        vb.bottomDivider.layoutParams.height = StatusBarUtils.getStatusBarHeight()

        vb.infoText.setOnClickListener { onWebsiteClick(it) }

        vb.versionText.setOnClickListener { onDialClick(it) }

        vb.titleText.setOnClickListener { onMarketClick(it) }

        vb.contentText.setOnClickListener { onIcpClick(it) }

        // Copies a fixed string to the clipboard and confirms it with a toast.
        vb.copy.setClickListener {
            ClipboardUtils.copyText("wolb001")
            showToast("复制成功")
        }

        // Falls back to a fresh VersionBean when nothing is stored under this key.
        val versionBean = kv.decodeParcelable("version_data", VersionBean::class.java, VersionBean())
        // a newer version than this build (version code 86) is available
        if (86 < versionBean.versionCode) {
            // Only when an update exists do the separator appear and the version label become
            // clickable; otherwise it has no listener.
            vb.separator.visibility = View.VISIBLE
            vb.label3Text.setOnClickListener { onVersionClick(versionBean, it) }
        }

        val policyList = ArrayList<PolicyBean>()
        // A null or empty JSON string skips parsing, so label1Text and label2Text keep their
        // layout text and get no listeners.
        versionBean.agreementPolicyArray?.let {
            if (it.isNotEmpty()) {
                val list = Gson().fromJson<ArrayList<PolicyBean>>(
                    versionBean.agreementPolicyArray, object : TypeToken<ArrayList<PolicyBean>>() {}.type
                )
                // For items of types "3", "4", "4", label2 takes the "3" and policyList holds both
                // "4"s. With several "3" items, the last one wins because each overwrites the text
                // and listener.
                list.forEach { item ->
                    if (item.type == "3") {
                        // Wraps the title in 《》 unless it already contains 《, so "Privacy" becomes
                        // "《Privacy》".
                        vb.label2Text.text = if (item.title.contains("《")) item.title else "《${item.title}》"
                        vb.label2Text.setOnClickListener { onPolicyClick(item, it) }
                    } else if (item.type == "4") {
                        policyList.add(item)
                    }
                }
                if (policyList.isNotEmpty()) {
                    vb.label1Text.text = if (policyList[0].title.contains("《")) {
                        policyList[0].title
                    } else "《${policyList[0].title}》"
                    // The label shows the first item's title, but the click passes on the whole
                    // list.
                    vb.label1Text.setOnClickListener { onPolicyListClick(policyList, it) }
                }
            }
        }

        val awakenBean = kv.decodeParcelable("awaken_bean", AwakenBean::class.java, AwakenBean())
        // Only the exact string "T" reveals the four website-row views; any other value leaves
        // their layout visibility as is.
        if (awakenBean.isWeb == "T") {
            vb.infoText.visibility = View.VISIBLE
            vb.valueText.visibility = View.VISIBLE
            vb.arrowImage.visibility = View.VISIBLE
            vb.spacer.visibility = View.VISIBLE
        }

        // Looked up by id rather than through the binding.
        findViewById<TextView>(R.id.phoneText).setOnClickListener {
            onPhoneTextClick(it)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_about_us

    override fun getMaxWidth(): Int = 0

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onPolicyClick(bean: PolicyBean, view: View) {
        XPopup.Builder(context)
            .asCustom(WebPopupView(context, bean.url))
            .show()
    }

    private fun onPolicyListClick(items: List<PolicyBean>, view: View) {
        // Opens at the first item's URL. The list is never empty here because of the check before
        // the listener was set.
        XPopup.Builder(context)
            .asCustom(WebPopupView(context, items[0].url, items))
            .show()
    }

    private fun onVersionClick(bean: VersionBean, view: View) {
        XPopup.Builder(context)
            .asCustom(NewVersionPopupView(context, bean) {})
            .show()
    }

    private fun onPhoneTextClick(view: View) {
        val activity = context as AppCompatActivity
        // Strips dashes, so "400-123-4567" becomes tel:4001234567. ACTION_DIAL only opens the
        // dialer and does not place the call.
        val phoneNum = (view as TextView).text.toString().replace("-", "")
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    private fun onWebsiteClick(view: View) {
        val activity = context as AppCompatActivity
        activity.startActivity(
            Intent(activity, WebActivity::class.java).putExtra("url", "https://${vb.valueText.text}")
        )
        activity.overridePendingTransition(R.anim.holdx, R.anim.left_out)
    }

    private fun onDialClick(view: View) {
        val activity = context as AppCompatActivity
        val intent = Intent(Intent.ACTION_DIAL)
        intent.setData(Uri.parse("tel:${vb.copyrightText.text}"))
        activity.startActivity(intent)
    }

    private fun onMarketClick(view: View) {
        try {
            val activity = context as AppCompatActivity
            val uri = Uri.parse("market://details?id=" + context.packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onIcpClick(view: View) {
        val activity = context as AppCompatActivity
        // Opens a fixed address in WebActivity with the same transition as onWebsiteClick.
        activity.startActivity(Intent(activity, WebActivity::class.java).putExtra("url", "https://beian.miit.gov.cn"))
        activity.overridePendingTransition(R.anim.holdx, R.anim.left_out)
    }
}
