/*
 * Offers three ways to pass on an invitation link built from userId and a channel code: a web card
 * shared through the Umeng share SDK to WeChat friends or Moments, or the bare link copied to the
 * clipboard. Each of these, and cancel, closes the sheet; inviteeGetDay only fills the card's
 * title.
 */
package com.syrodex.innovation.connect.popup.other

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.syrodex.innovation.connect.MainViewModel
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.showToast2
import com.syrodex.innovation.connect.util.ClipboardUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

/**
 * Shares the user's invitation link to WeChat friends or Moments, or copies it. The link carries
 * the inviter's user id and the channel ("1" friends, "2" Moments, "3" link), which the invite
 * records show as the source.
 */
class InvitationBenefitSharePopupView(
    private val context1: Context,
    private val userId: String,
    private val inviteeGetDay: String,
    val vm: MainViewModel
) : BottomPopupView(context1) {

    override fun getImplLayoutId(): Int = R.layout.dialog_invitation_benefit_share

    override fun onCreate() {
        super.onCreate()
        // The !! makes a missing id in the layout fail at once with an exception instead of
        // silently leaving a button unbound.
        findViewById<TextView>(R.id.shareWeChat)!!.setOnClickListener { share(SHARE_MEDIA.WEIXIN, "1") }
        findViewById<TextView>(R.id.shareMoments)!!.setOnClickListener { share(SHARE_MEDIA.WEIXIN_CIRCLE, "2") }
        findViewById<TextView>(R.id.copyLink)!!.setOnClickListener {
            ClipboardUtils.copyText(link("3"))
            showToast2("链接已复制")
            dismiss()
        }
        findViewById<TextView>(R.id.cancel)!!.setOnClickListener { dismiss() }
    }

    /**
     * Only inviteFrom differs between channels, e.g. userId 42 with channel "2" gives a link
     * ending in userId=42&inviteFrom=2.
     */
    private fun link(from: String) = "https://share.example/wxshare/index.html#/invite?userId=$userId&inviteFrom=$from"

    private fun share(platform: SHARE_MEDIA, from: String) {
        val web = UMWeb(link(from))
        web.title = "送你${inviteeGetDay}天VIP会员"
        web.description = "注册并登录即可领取"
        // The share needs an Activity, so the cast throws if context1 is any other kind of
        // Context; the sheet closes right after the share starts.
        ShareAction(context1 as Activity).withMedia(web).setPlatform(platform).share()
        dismiss()
    }
}
