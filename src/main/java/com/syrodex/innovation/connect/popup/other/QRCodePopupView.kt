/*
 * Runs a full-screen QR scanner popup that checks each scan and lets the user confirm or cancel a
 * login through QRCodeViewModel. onCreate binds the layout, makes this popup the scanner delegate
 * and starts spotting. onScanQRCodeSuccess parses the result, and when viewModel.isAvailable
 * succeeds it stores the parsed value as viewModel.uuid and shows the confirmation panel. The
 * login and cancel callbacks get a message string: an empty one closes the popup, any other is
 * shown as a toast.
 */
package com.syrodex.innovation.connect.popup.other

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseNoModelActivity2
import com.syrodex.innovation.connect.base.parseScanResult
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.DialogQrCodeBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils

/**
 * 登录二维码
 *
 * 弹窗功能界面
 */
class QRCodePopupView(context1: Context) :
    BaseFullScreenPopupView(context1), QRCodeView.Delegate {

    var context1: Context = context1

    private lateinit var vb: DialogQrCodeBinding

    private val viewModel = QRCodeViewModel()

    override fun getImplLayoutId(): Int = R.layout.dialog_qr_code

    override fun getMaxWidth(): Int = 0

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        // Must run before anything else reads vb, because the later callbacks use this lateinit
        // field and would throw if they ran before onCreate.
        vb = DialogQrCodeBinding.bind(popupImplView)

        setClickListener(vb.close) {
            // 点击关闭
            dismiss()
        }

        // 绑定扫描回调
        vb.zxingview.setDelegate(this)
        vb.zxingview.visibility = View.VISIBLE
        vb.zxingview.startSpotAndShowRect()

        setClickListener(vb.login) {
            viewModel.login {
                if (it.isEmpty()) {
                    dismiss()
                } else {
                    showToast(it)
                }
            }
        }
        setClickListener(vb.cancel) {
            viewModel.cancel {
                if (it.isEmpty()) {
                    dismiss()
                } else {
                    showToast(it)
                }
            }
        }

        setClickListener(vb.back) {
            hideResultView()
            // A rejected scan sets uuid to empty, so cancel is only sent for a value that passed
            // isAvailable. Its result is ignored, so a failed cancel gives no message.
            if (viewModel.uuid.isNotEmpty()) {
                viewModel.cancel {}
            }
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // 将顶部控件下移到状态栏下方
        vb.close.post {
            vb.close.apply {
                (layoutParams as FrameLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight()
                (vb.footerText.layoutParams as FrameLayout.LayoutParams).topMargin =
                    StatusBarUtils.getStatusBarHeight()
                (vb.infoText.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    StatusBarUtils.getStatusBarHeight()
                (vb.back.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    StatusBarUtils.getStatusBarHeight()

                requestLayout()
            }
        }
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // The camera is stopped only after the popup is dismissed, so it keeps running while the
        // result panel is shown.
        vb.zxingview.stopCamera()
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
    }

    /**
     * The cast requires the popup's context to be a BaseNoModelActivity2, or every successful scan
     * throws.
     */
    override fun onScanQRCodeSuccess(result: String?) {
        (context1 as BaseNoModelActivity2<*>).vibrate2()

        val string = result.orEmpty()

        var checkResult = ""

        // A parse exception is caught and leaves checkResult empty, so malformed input gets the
        // same unsupported-content panel as an empty result.
        try {
            checkResult = string.parseScanResult()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (checkResult.isEmpty()) {
            showResult(false)
        } else {
            // 判断是否可以继续，然后再开始登录
            viewModel.isAvailable(success = {
                // 可用则显示登录确认
                viewModel.uuid = checkResult

                showResult(true)
            }, failed = {
                viewModel.uuid = ""
                showResult(false)
            })
        }
    }

    /**
     * Restarts spotting when the camera fails to open, and each further failure calls this again.
     */
    override fun onScanQRCodeOpenCameraError() {
        vb.zxingview.startSpotAndShowRect()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    /**
     * Hides the result panel and resumes spotting, so the next decoded code calls
     * onScanQRCodeSuccess again.
     */
    fun hideResultView() {
        vb.resultLayout.visibility = View.GONE

        vb.zxingview?.startSpotAndShowRect()
    }

    /**
     * With true the login and cancel buttons are shown, and with false they are hidden, so
     * unsupported content can never reach viewModel.login.
     */
    fun showResult(isAvailable: Boolean) {
        vb.resultLayout.apply {
            visibility = View.VISIBLE

            if (isAvailable) {
                // 确认登录图标
                vb.imageLeft.setImageResource(2131230811)
                vb.hintText.text = "DeskLink电脑端登录确认"
                vb.counterText.text = "为保障账户安全，请确认是本人操作"

                vb.login.visibility = View.VISIBLE
                vb.cancel.visibility = View.VISIBLE
            } else {
                // 不支持的内容图标
                vb.imageLeft.setImageResource(2131231595)
                vb.hintText.text = "暂不支持扫到的内容"
                vb.counterText.text = "仅支持扫描DeskLink电脑客户端的登录二维码"

                vb.login.visibility = View.GONE
                vb.cancel.visibility = View.GONE
            }
        }
    }
}
