/*
 * Shows a centered popup with an image filled in through the view model, which the user can save
 * or close. onCreate binds the layout and wires the listeners; saving converts the shown drawable
 * into a bitmap and passes it to ImageSaver as JPEG.
 */
package com.syrodex.innovation.connect.popup.other

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import com.lxj.xpopup.core.CenterPopupView
import com.syrodex.innovation.connect.MainViewModel
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.DialogBindWeChatQrcodeBinding
import com.syrodex.innovation.connect.util.ImageSaver

class BindWeChatQRCodePopupView(var context1: Context, val vm: MainViewModel) : CenterPopupView(context1) {
    private lateinit var vb: DialogBindWeChatQrcodeBinding

    override fun onCreate() {
        super.onCreate()

        // The binding must exist before the image load and the listeners below use it.
        vb = DialogBindWeChatQrcodeBinding.bind(popupImplView)

        vm.launchWithErrorHandler {
            vb.qrcodeImage.loadImage(context1, it)
        }

        vb.titleText.setOnClickListener { onCloseClick(it) }
        vb.firstText.setOnClickListener { saveQrCode(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun saveQrCode(view: View) {
        try {
            // Before any image has loaded the drawable is null, so this call throws and the catch
            // below reports failure.
            val bitmap = vb.qrcodeImage.drawable.toBitmap()
            ImageSaver.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG)
            // The toast is shown only when saving returned without throwing. Any failure is just
            // logged and the user is told the save failed.
            context1.showToast("保存成功")
        } catch (e: Exception) {
            e.printStackTrace()
            context1.showToast("保存失败")
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_bind_we_chat_qrcode
}
