/*
 * Shows the contacts that have a cycle reminder set and lets the user call them, change their
 * reminder cycle or open related popups. initView asks the view model for the list through
 * queryCycleList, then fills both the adapter and vm.personList, or switches to the empty tip when
 * the result is null. initData wires the row buttons and the header buttons to XPopup popups, and
 * each popup is handed the same vm. LiveEventBus events reload the list, re-align the add icon, or
 * close the screen. Leaving the screen posts a timestamp unless the close came from the unlock
 * event.
 */
package com.syrodex.innovation.connect.view.other

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.alignAddIcon
import com.syrodex.innovation.connect.base.bindTagLayout
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.databinding.ActivityContactCycleRemindBinding
import com.syrodex.innovation.connect.popup.PhoneNumListPopupView
import com.syrodex.innovation.connect.popup.contact.CycleRemindSearchPopupView
import com.syrodex.innovation.connect.popup.contact.SameNameGLPopupView
import com.syrodex.innovation.connect.popup.contact.SelectContactCyclePopupView
import com.syrodex.innovation.connect.popup.contact.SetRemindCyclePopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback

class ContactCycleRemindActivity : BaseActivity2<ContactCycleRemindViewModel,ActivityContactCycleRemindBinding>(){
    /**
     * Set to true only by the "unlock_scroll_back_to_last" observer, so that a close forced by
     * that event does not post "back_contact_detail_time".
     */
    private var skipBackEvent: Boolean = false
    override fun createViewModel(): ContactCycleRemindViewModel {
        // The view model is scoped to this activity, so every popup that receives vm works on the
        // same instance.
        return ViewModelProviders.of(this).get(ContactCycleRemindViewModel::class.java)
    }

    /**
     * super runs first, so the activity is already finishing when the timestamp is posted.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (!skipBackEvent) {
            LiveEventBus.get<Any>("back_contact_detail_time").post(System.currentTimeMillis())
        }
    }

    /**
     * Starts with an empty list; its items are replaced by initView and by the search popup's
     * dismiss callback.
     */
    private val adapter: CycleRemindAdapter by lazy { CycleRemindAdapter(data = arrayListOf()) }

    override fun initData() {
        viewBinding.ivBack.setOnClickListener { onBackPressed() }
        viewBinding.recyclerCycleRemind.adapter = adapter
        // Child clicks only reach the listener below for view ids registered here.
        adapter.addChildClickViewIds(R.id.callAction, R.id.remind, R.id.glIcon)
        adapter.setOnItemChildClickListener { _, itemView, position ->
            val data = adapter.data[position]
            when (itemView.id) {
                R.id.glIcon -> {
                    XPopup.Builder(this).asCustom(SameNameGLPopupView(this, vm, adapter.data[position])).show()
                }

                R.id.callAction -> {
                    if (!data.mobile.isNullOrEmpty()) {
                        // several numbers of one contact are joined with "§"
                        if (data.mobile!!.contains("\u00a7")) {
                            // For example, "123§456" splits into ["123", "456"]. The referrer is
                            // recorded only when the popup invokes its callback, not when it
                            // opens.
                            val uBean = data.mobile!!.split("\u00a7")
                            XPopup.Builder(this).asCustom(PhoneNumListPopupView(this, uBean) {
                                vm.onReferrerLocalIdChanged(data.localId)
                            }).show()
                        } else {
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call, and the referrer is recorded right after.
                            startActivity(Intent("android.intent.action.DIAL").also {
                                it.data = Uri.parse("tel:${data.mobile}")
                            })
                            vm.onReferrerLocalIdChanged(data.localId)
                        }
                    }
                }

                R.id.remind -> {
                    XPopup.Builder(this).moveUpToKeyboard(false)
                        .asCustom(SetRemindCyclePopupView(this, data.remindCycle, data.remindInitDate) {
                            // The selection is reset to just this row, so modifyRemindCycle
                            // applies to this contact alone. Its second argument is true when the
                            // chosen value is below 1. initView then reloads the list so the
                            // remaining days shown are current.
                            vm.participantSelectList.clear()
                            vm.participantSelectList.add(data)
                            vm.modifyRemindCycle(it, it < 1L)
                            initView()
                        }).show()
                }
            }
        }

        LiveEventBus.get("unlock_scroll_back_to_last", String::class.java).observe(this) {
            skipBackEvent = true
            onBackPressed()
        }
        viewBinding.ivArrowRight.setClickListener {
            XPopup.Builder(this).hasShadowBg(false).isDestroyOnDismiss(true).popupAnimation(PopupAnimation.TranslateFromRight)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        // On dismiss the list is rebuilt from vm.personList, the list initView
                        // last filled.
                        adapter.setList(vm.personList)
                    }
                }).asCustom(CycleRemindSearchPopupView(this, vm)).show()
        }
        viewBinding.ivMore.setOnClickListener {
            // This button and tvValue open the same popup and differ only in the text stored in
            // vm.remindCycleText beforehand.
            vm.remindCycleText = "选择人脉"
            XPopup.Builder(this).hasStatusBar(true)
                .isDestroyOnDismiss(true).popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(SelectContactCyclePopupView(this, vm))
                .show()
        }
        viewBinding.progressBarLayout.alignAddIcon(viewBinding.ivMore, R.id.emptyLayout, vm.settingBean.buttonPosition)
        LiveEventBus.get("update_setting_bean", AppSettingBean::class.java).observe(this) {
            // The icon is re-aligned only when the posted button position differs from the stored
            // one, and the stored value is updated first.
            if (vm.settingBean.buttonPosition != it.buttonPosition) {
                vm.settingBean.buttonPosition = it.buttonPosition
                viewBinding.progressBarLayout.alignAddIcon(
                    viewBinding.ivMore, R.id.emptyLayout,
                    vm.settingBean.buttonPosition
                )
            }
        }
        // Any value posted on this event triggers a full reload.
        LiveEventBus.get("update_contact_cycle_remind_list", Boolean::class.java)
            .observe(this) {
                initView()
            }
        viewBinding.tvValue.setOnClickListener {
            vm.remindCycleText = "管理周期提醒"
            XPopup.Builder(this).hasStatusBar(true)
                .isDestroyOnDismiss(true).popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(SelectContactCyclePopupView(this, vm))
                .show()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // vm.personList is cleared before the null check, so a null result leaves it empty. The
        // adapter keeps its old rows, but the list is hidden.
        vm.queryCycleList {
            vm.personList.clear()
            if (it != null) {
                adapter.setList(it)
                // For example, 3 contacts give "已设置3人".
                viewBinding.tvCycleRemind.text = "已设置${it.size}人"
                vm.personList.addAll(it)
                viewBinding.recyclerCycleRemind.visibility = View.VISIBLE
                viewBinding.ivArrow.visibility = View.GONE
                viewBinding.tvTip.visibility = View.GONE
                viewBinding.tvCycleRemind.visibility = View.VISIBLE
                viewBinding.tvValue.visibility = View.VISIBLE
            } else {
                viewBinding.ivArrow.visibility = View.VISIBLE
                viewBinding.tvTip.visibility = View.VISIBLE
                viewBinding.tvCycleRemind.visibility = View.GONE
                viewBinding.tvValue.visibility = View.GONE
                viewBinding.recyclerCycleRemind.visibility = View.GONE
            }
        }
    }

    /**
     * Declared inner so that convert can read vm and pass the activity to loadImage and
     * bindTagLayout.
     */
    private inner class CycleRemindAdapter (layoutResId: Int = R.layout.contact_cycle_remind_item, data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            // Only the first §-separated number is formatted, using the "CN" region, and the count
            // label appears only when there are several numbers. For example, "a§b§c" gives
            // "等3个号码". When residualRemind is 0 the label shows today's reminder at vm.remindHour;
            // otherwise it shows the days remaining. Both phone views are hidden when mobile is
            // null or empty.
            holder.setText(R.id.name, item.name)
                .setText(R.id.nickName, item.lastTwo)
                .setGone(R.id.phoneNumText, item.mobile.orEmpty().isEmpty())
                .setGone(R.id.phoneNumCnt, item.mobile.orEmpty().isEmpty())
                .setText(
                    R.id.phoneNumText,
                    PhoneNumberUtils.formatNumber(
                        if (item.mobile.orEmpty().contains("\u00a7")) item.mobile.orEmpty()
                            .split("\u00a7")[0] else item.mobile.orEmpty(),
                        "CN"
                    )
                )
                .setText(
                    R.id.phoneNumCnt,
                    if (item.mobile.orEmpty().contains("\u00a7")) {
                        "等${item.mobile.orEmpty().split("\u00a7").size}个号码"
                    } else {
                        ""
                    }
                )
                .setText(
                    R.id.remind, if (item.residualRemind == 0L) {
                        "今日${vm.remindHour}点提醒"
                    } else {
                        "剩余${item.residualRemind}天提醒"
                    }
                )
                .setGone(R.id.headImg, item.headImg.isNullOrEmpty())
            // An image is loaded only when a head image path exists; otherwise the view was
            // already hidden above.
            if (!item.headImg.isNullOrEmpty()) {
                holder.getView<ImageView>(R.id.headImg).loadImage(this@ContactCycleRemindActivity, item.headImg.orEmpty())
            }
            // Tags are bound for every row with the paddings held in vm.
            this@ContactCycleRemindActivity.bindTagLayout(holder, item, vm.glPaddingSE, vm.glPaddingTB)
        }
    }
}
