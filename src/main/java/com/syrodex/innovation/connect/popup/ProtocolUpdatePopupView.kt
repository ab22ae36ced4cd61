package com.syrodex.innovation.connect.popup

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.makeLinkClickable
import com.syrodex.innovation.connect.databinding.DialogProtocolUpdateBinding

/**
 * Asks the user to accept an updated user agreement and privacy policy (MainActivity, after the
 * version check). [content] is HTML whose policy links open in the app's web page; [btnNo] and
 * [btnYes] are the texts of the two buttons (ProtocolUpdateBean).
 * [onResult] gets true for "不同意并退出" (the caller leaves) and false for "同意".
 */
@SuppressLint("ViewConstructor")
class ProtocolUpdatePopupView(
    context1: Context,
    private val title: String?,
    private val content: String?,
    private val btnNo: String?,
    private val btnYes: String?,
    private val onResult: (Boolean) -> Unit
) : CenterPopupView(context1) {

    lateinit var binding: DialogProtocolUpdateBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_protocol_update

    override fun onCreate() {
        super.onCreate()
        binding = DialogProtocolUpdateBinding.bind(popupImplView)
        binding.inputEdit.visibility = View.GONE
        binding.titleText.text = if (title.isNullOrEmpty()) "用户协议和隐私政策更新" else title
        val builder = SpannableStringBuilder(Html.fromHtml(content.orEmpty().replace("\\n", ""), Html.FROM_HTML_MODE_LEGACY))
        for (span in builder.getSpans(0, builder.length, URLSpan::class.java)) {
            makeLinkClickable(context, builder, span)
            builder.removeSpan(span)
        }
        binding.contentText.text = builder
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        binding.cancelText.text = if (btnNo.isNullOrEmpty()) "不同意并退出" else btnNo
        binding.confirmText.text = if (btnYes.isNullOrEmpty()) "同意" else btnYes
        binding.cancelText.setOnClickListener { dismissWith { onResult(true) } }
        binding.confirmText.setOnClickListener { dismissWith { onResult(false) } }
    }
}
