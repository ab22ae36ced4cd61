/*
 * Shows a full-screen popup introducing a desktop version of the app. The back control dismisses
 * it. One title copies a download link to the clipboard and shows a toast, and the other shares a
 * web link card through the social sharing library. Four stacked images are loaded in onCreate.
 * The binding is also created there, so the click handlers and doAfterShow depend on onCreate
 * having run first. After the popup shows, the content and back button are pushed below the status
 * bar, and each image is sized from the scroll view's measured width.
 */
package com.syrodex.innovation.connect.popup.account

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.DialogPcIntroBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.ClipboardUtils
import com.syrodex.innovation.connect.util.StatusBarUtils

class PCIntroPopupView(private val context1: Context) : BaseFullScreenPopupView(context1) {

    /**
     * Assigned in onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: com.syrodex.innovation.connect.databinding.DialogPcIntroBinding

    override fun onCreate() {
        super.onCreate()

        binding = com.syrodex.innovation.connect.databinding.DialogPcIntroBinding.bind(popupImplView)

        binding.back.setClickListener {
            dismiss()
        }

        binding.title1.setClickListener {
            ClipboardUtils.copyText("Nimbo桌面端全新上线，快来体验吧！https://www.nimbo.example/downloadApp")
            showToast("下载链接复制成功，可使用电脑打开此链接。")
        }

        binding.icon1.loadImage(context1, R.drawable.ic_intro_one)
        binding.icon2.loadImage(context1, R.drawable.ic_intro_two)
        binding.icon3.loadImage(context1, R.drawable.ic_intro_three)
        binding.icon4.loadImage(context1, R.drawable.ic_intro_four)

        binding.title.setClickListener {
            // The constructor context is cast to Activity, so a popup built with a non-Activity
            // context throws ClassCastException when this title is tapped.
            val action = ShareAction(context1 as Activity)
            val productUrl = UMWeb("https://www.nimbo.example/downloadApp")
            productUrl.title = "Nimbo桌面端来啦！"
            productUrl.description = "从指尖到桌面，PC版全新上线，快来体验吧"
            productUrl.setThumb(UMImage(context1, R.drawable.ic_po_share))
            // Shares the link card, with its title, description and thumbnail, to the WEIXIN
            // platform only.
            action.withMedia(productUrl).setPlatform(SHARE_MEDIA.WEIXIN).share()
        }

    }

    override fun doAfterShow() {
        super.doAfterShow()
        // The work is posted so it runs after layout. Before layout the scroll view's width is
        // zero, and every image width and height below would be set to zero.
        binding.content1.post {
            (binding.content1.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                StatusBarUtils.getStatusBarHeight()
            (binding.back.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                StatusBarUtils.getStatusBarHeight()

            // Each image fills the container width and keeps its own aspect ratio
            val params = binding.icon1.layoutParams as LinearLayout.LayoutParams
            params.width = binding.scrollView.width
            // The height is the width times a fixed ratio, truncated to an int. For example, a
            // width of 1080 gives 2139.84, which is stored as 2139.
            params.height = (1.9813334f * binding.scrollView.width).toInt()
            binding.icon1.layoutParams = params

            val params1 = binding.icon2.layoutParams as LinearLayout.LayoutParams
            params1.width = binding.scrollView.width
            params1.height = (2.312f * binding.scrollView.width).toInt()
            binding.icon2.layoutParams = params1

            val params2 = binding.icon3.layoutParams as LinearLayout.LayoutParams
            params2.width = binding.scrollView.width
            params2.height = (2.872f * binding.scrollView.width).toInt()
            binding.icon3.layoutParams = params2

            val params3 = binding.icon4.layoutParams as LinearLayout.LayoutParams
            params3.width = binding.scrollView.width
            params3.height = (2.9324443f * binding.scrollView.width).toInt()
            binding.icon4.layoutParams = params3

            // The margins above were changed in place without reassigning layoutParams, so this
            // call makes the container re-measure with them.
            binding.content1.requestLayout()
        }
    }

    /**
     * The layout resource whose views the binding in onCreate expects to find.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_pc_intro

    override fun getMaxWidth(): Int = 0
}
