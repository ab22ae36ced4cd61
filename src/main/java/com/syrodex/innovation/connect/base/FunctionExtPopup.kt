@file:JvmName("FunctionExtKt")
@file:JvmMultifileClass

package com.syrodex.innovation.connect.base

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.syrodex.innovation.connect.popup.IconToastPopupView

// =====================================================================================================
// Icon toasts (IconToastPopupView): "toast_right" ticks, "toast_error" crosses
// =====================================================================================================

/**
 * Shows [msg] with the icon [type] in an IconToastPopupView that closes itself; [hide] also hides the
 * keyboard while it shows. [anchor] is the page's current toast or root view: an earlier toast still
 * showing is closed first.
 */
@JvmOverloads
fun Context.showIconToast(anchor: View?, msg: String, type: String = "toast_right", hide: Boolean = false) {
    (anchor as? IconToastPopupView)?.let { if (it.isShow) it.dismiss() }
    XPopup.Builder(this)
        .hasShadowBg(false)
        .isDestroyOnDismiss(true)
        .asCustom(IconToastPopupView(this, type, msg, hide))
        .show()
}

@JvmName("showIconToastOf")
fun showIconToast(context: Context, anchor: View?, msg: String) = context.showIconToast(anchor, msg)

/** [showIconToast] with the error icon; [delay] is not used by the popup, which closes after its own time. */
@JvmOverloads
fun Context.showErrorToast(anchor: View?, msg: String, hide: Boolean = false, delay: Long = 0L) =
    showIconToast(anchor, msg, "toast_error", hide)

@JvmName("showErrorToastOf")
fun showErrorToast(context: Context, anchor: View?, msg: String) = context.showErrorToast(anchor, msg)

fun Context.showErrorToast(msg: String, type: String) = showIconToast(null, msg, type)

@JvmName("showErrorToastTyped")
fun showErrorToast(context: Context, msg: String, type: String) = context.showIconToast(null, msg, type)

@JvmOverloads
fun Context.showMessage(anchor: View?, msg: String, hide: Boolean = false, delay: Long = 0L) = showIconToast(anchor, msg, "toast_error", hide)

@JvmOverloads
fun Context.showToast(anchor: View?, msg: String, type: String, hide: Boolean = false) = showIconToast(anchor, msg, type, hide)

/** An error toast that closes itself ([delay] is not used by the popup). */
@JvmOverloads
fun Context.showToast(anchor: View?, msg: String, hide: Boolean = false, delay: Long = 0L) = showIconToast(anchor, msg, "toast_error", hide)

@JvmOverloads
fun Context.showToast(msg: String, type: String, hide: Boolean = false) = showIconToast(null, msg, type, hide)

@JvmOverloads
fun Context.showTypedToast(anchor: View?, msg: String, type: String, hide: Boolean = false) = showIconToast(anchor, msg, type, hide)

fun Context.showToastWithPopup(anchor: View?, msg: String, type: String) = showIconToast(anchor, msg, type)
fun Context.showTip(anchor: View?, msg: String) = showIconToast(anchor, msg, "toast_error")
fun Context.showTipPopup(anchor: View?, msg: String) = showIconToast(anchor, msg, "toast_error")
fun Context.showWarningToast(msg: String) = showIconToast(null, msg, "toast_error")
fun showTipDialog(anchor: View?, msg: String) = anchor?.context?.showIconToast(anchor, msg, "toast_error")

/** An error toast about the field [focus], which then takes the focus back. */
fun Context.showTip(msg: String, focus: View?) {
    showIconToast(null, msg, "toast_error")
    focus?.requestFocus()
}

fun showSuccessToast(context: Context, msg: String, focus: View?) = context.showTip(msg, focus)
