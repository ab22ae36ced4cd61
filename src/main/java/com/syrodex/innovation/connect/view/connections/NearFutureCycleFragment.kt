/*
 * Lists the people who have a contact-cycle reminder and lets the user dial them, open their
 * same-name group, or change their reminder cycle. The list and settings live in a view model
 * shared with NearFutureContactsActivity. initView wires the click handlers and event-bus
 * observers once the view has been posted. initData queries the cycle list, fills the adapter,
 * copies the result into vm.personList and hands it to the host activity. The search, same-name
 * and cycle-selection popups receive the same vm, and most handlers return early when the binding
 * is not ready or the fragment is detached.
 */
package com.syrodex.innovation.connect.view.connections

import com.lxj.xpopup.XPopup
import android.content.Intent
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.BaseLazyFragment2
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.alignAddIcon
import com.syrodex.innovation.connect.base.bindTagLayout
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.databinding.FragmentNearFutureCycleBinding
import com.syrodex.innovation.connect.popup.PhoneNumListPopupView
import com.syrodex.innovation.connect.popup.contact.CycleRemindSearchPopupView
import com.syrodex.innovation.connect.popup.contact.SameNameGLPopupView
import com.syrodex.innovation.connect.popup.contact.SelectContactCyclePopupView
import com.syrodex.innovation.connect.popup.contact.SetRemindCyclePopupView
import com.syrodex.innovation.connect.view.other.ContactCycleRemindViewModel
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback
class NearFutureCycleFragment :
    BaseLazyFragment2<FragmentNearFutureCycleBinding>() {
    // Shared with the host activity while attached
    private val vm by lazy {
        // The value is resolved once, on first access. If that first access happens while the
        // fragment is detached, a standalone view model is created and kept, and it is never
        // shared with the activity.
        if (activity != null) {
            ViewModelProviders.of(requireActivity() as NearFutureContactsActivity)[ContactCycleRemindViewModel::class.java]
        } else {
            ContactCycleRemindViewModel()
        }
    }

    /**
     * Starts empty. initData fills it through setList, and the search popup's dismiss callback
     * refills it.
     */
    private val adapter by lazy {
        RemindAdapter(
            data = ArrayList()
        )
    }

    inner class RemindAdapter(
        layoutResId: Int = R.layout.rv_item_person_remind, data: MutableList<PersonBean>
    ) : BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {
        /**
         * For a mobile value "a§b§c", tvMobile shows only "a", formatted as a CN number, and
         * tvMobileCount shows a count of 3. With a single number the count text is empty. A
         * residualRemind of 0 shows today's reminder at vm.remindHour; any other value shows the
         * days remaining.
         */
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            // Several numbers of one person are joined by "§"
            holder
                .setText(R.id.nameText, item.name)
                .setText(R.id.tvLastTwo, item.lastTwo)
                .setGone(R.id.tvMobile, item.mobile.isNullOrEmpty())
                .setGone(R.id.tvMobileCount, item.mobile.isNullOrEmpty())
                .setText(
                    R.id.tvMobile,
                    PhoneNumberUtils.formatNumber(
                        item.mobile?.split("§")?.get(0) ?: "",
                        "CN"
                    )
                ).setText(
                    R.id.tvMobileCount,
                    if ((item.mobile ?: "").contains("§")) {
                        "等${(item.mobile ?: "").split("§").size}个号码"
                    } else {
                        ""
                    }
                ).setText(
                    R.id.tvRemindTip, if (item.residualRemind == 0L) {
                        "今日" + vm.remindHour + "点提醒"
                    } else {
                        "剩余" + item.residualRemind + "天提醒"
                    }
                )
                .setGone(R.id.iconImage, item.headImg.isNullOrEmpty())
            // The avatar view is hidden when headImg is null or empty, so an image is loaded only
            // when there is a URL to show.
            if (!item.headImg.isNullOrEmpty()) {
                holder.getView<ImageView>(R.id.iconImage).loadImage(context, item.headImg ?: "")
            }
            // The tag layout padding comes from vm, so every row uses the same spacing.
            bindTagLayout(
                context,
                holder,
                item,
                vm.glPaddingSE,
                vm.glPaddingTB
            )
        }
    }

    /**
     * Nothing loads here; the list is loaded by initData.
     */
    override fun lazyLoad() {

    }

    override fun initView(view: View?) {
        // The view lifecycle owner is captured now, while the view exists, because the posted
        // block may run later.
        val owner = viewLifecycleOwner
        // Deferred to the view's message queue. The fragment can detach or lose its binding before
        // the block runs, so both are checked again inside.
        view?.post {
            view.let {
                if (activity == null) {
                    return@let
                }
                if (!isVbInitialized) {
                    return@let
                }
                vb.recyclerView.adapter = adapter
                // Only these three child views trigger the listener below, so its else branch
                // handles callImage.
                adapter.addChildClickViewIds(
                    R.id.callImage,
                    R.id.tvRemindTip,
                    R.id.glLayout
                )
                adapter.setOnItemChildClickListener { adapter, view, position ->
                    if (!isVbInitialized) {
                        return@setOnItemChildClickListener
                    }
                    if (activity == null) {
                        return@setOnItemChildClickListener
                    }
                    // The position indexes the adapter's current data, which can differ from
                    // vm.personList.
                    val person = adapter.data[position] as PersonBean
                    when (view.id) {
                        R.id.glLayout -> {
                            XPopup.Builder(requireContext()).asCustom(
                                SameNameGLPopupView(
                                    requireContext(),
                                    vm,
                                    adapter.data[position] as PersonBean
                                )
                            ).show()
                        }

                        R.id.tvRemindTip -> {
                            showSetRemindPopup(person)
                        }

                        else -> {
                            // A person without a number cannot be dialled, so the tap does
                            // nothing.
                            if (person.mobile.isNullOrEmpty()) {
                                return@setOnItemChildClickListener
                            }
                            val mobile = person.mobile ?: ""
                            // Several numbers open a picker, and the referrer id is recorded in
                            // its callback. A single number goes straight to the dialer.
                            if (mobile.contains("§")) {
                                XPopup.Builder(requireContext()).asCustom(
                                    PhoneNumListPopupView(
                                        requireContext(),
                                        mobile.split("§")
                                    ) {
                                        vm.onReferrerLocalIdChanged(person.localId)
                                    }
                                ).show()
                            } else {
                                // ACTION_DIAL only opens the dialer with the number filled in; it
                                // does not place the call.
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.data = Uri.parse("tel:${person.mobile}")
                                this@NearFutureCycleFragment.startActivity(intent)
                                vm.onReferrerLocalIdChanged(person.localId)
                            }
                        }
                    }
                }
                vb.iconImage.setOnClickListener { view ->
                    if (!isVbInitialized) {
                        return@setOnClickListener
                    }
                    if (activity == null) {
                        return@setOnClickListener
                    }
                    // The same popup is opened from subtitleText. The text set on vm here is the
                    // only difference between the two entry points.
                    vm.remindCycleText = "选择人脉"
                    XPopup.Builder(requireContext())
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(true)
                        .popupAnimation(PopupAnimation.TranslateFromRight)
                        .asCustom(
                            SelectContactCyclePopupView(
                                requireContext(),
                                vm
                            )
                        )
                        .show()
                }
                // Places the add icon according to the saved button position. The observer below
                // repeats this when the setting changes.
                vb.contentLayout.alignAddIcon(
                    vb.iconImage,
                    R.id.pairText,
                    vm.settingBean.buttonPosition
                )
                // Observers are bound to this fragment's view lifecycle, so they stop delivering
                // once the view is destroyed.
                LiveEventBus.get(
                    "update_setting_bean", AppSettingBean::class.java
                ).observe(owner) {
                    // The layout is redone only when the position actually changed. The new value
                    // is stored in vm so later events compare against it.
                    if (vm.settingBean.buttonPosition != it.buttonPosition) {
                        vm.settingBean.buttonPosition = it.buttonPosition
                        vb.contentLayout.alignAddIcon(
                            vb.iconImage,
                            R.id.pairText,
                            vm.settingBean.buttonPosition
                        )
                    }
                }
                // Both this event and contact_list_update reload the list through initData.
                LiveEventBus.get("update_contact_cycle_remind_list", Boolean::class.java)
                    .observe(owner) {
                        initData()
                    }
                LiveEventBus.get("contact_list_update", Boolean::class.java)
                    .observe(owner) {
                        initData()
                    }
                vb.subtitleText.setOnClickListener {
                    if (!isVbInitialized) {
                        return@setOnClickListener
                    }
                    if (activity == null) {
                        return@setOnClickListener
                    }
                    vm.remindCycleText = "管理周期提醒"
                    XPopup.Builder(requireContext())
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(true)
                        .popupAnimation(PopupAnimation.TranslateFromRight)
                        .asCustom(
                            SelectContactCyclePopupView(
                                requireContext(),
                                vm
                            )
                        )
                        .show()
                }
            }
        }
    }

    /**
     * Same guards as the click handlers, because this can be called from outside the fragment.
     */
    fun showSearchPopup() {
        if (!isVbInitialized) {
            return
        }
        if (activity == null) {
            return
        }
        XPopup.Builder(requireContext())
            .autoOpenSoftInput(false)
            .dismissOnTouchOutside(true)
            .popupAnimation(PopupAnimation.TranslateFromRight)
            .setPopupCallback(object : SimpleCallback() {
                // vm.personList holds the last full result from initData, so dismissing the popup
                // always puts the complete list back into the adapter.
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    // Restore the full list after searching
                    adapter.setList(vm.personList)
                }
            })
            .asCustom(
                CycleRemindSearchPopupView(
                    requireContext(),
                    vm
                )
            )
            .show()
    }

    /**
     * There are no attach checks here; the tvRemindTip click path has already checked before
     * calling this.
     */
    fun showSetRemindPopup(pb: PersonBean) {
        XPopup.Builder(requireContext())
            .moveUpToKeyboard(false)
            .asCustom(
                SetRemindCyclePopupView(
                    requireContext(),
                    pb.remindCycle,
                    pb.remindInitDate
                ) { cycle ->
                    vm.participantSelectList.clear()
                    // The selection list is cleared first, so the cycle change applies to this one
                    // person only.
                    vm.participantSelectList.add(pb)
                    // The second argument is true for any cycle below 1, for example 0.
                    vm.modifyRemindCycle(cycle, cycle < 1L)
                    // The list is reloaded so the row's remaining-days text reflects the new
                    // cycle.
                    initData()
                }
            ).show()
    }

    /**
     * The result is delivered through a callback, so the views can be updated after the fragment
     * has changed state.
     */
    override fun initData() {
        vm.queryCycleList {
            // The list is cleared before the result is checked, so a null result leaves
            // vm.personList empty.
            vm.personList.clear()
            it?.let {
                // For a result of 3 people, the title reads as "set for 3 people". The list, title
                // and subtitle are shown and the empty-state arrow and date are hidden.
                adapter.setList(it)
                vb.titleText.text = "已设置${it.size}人"
                vm.personList.addAll(it)
                vb.recyclerView.isVisible = true
                vb.arrowImage.isVisible = false
                vb.dateText.isVisible = false
                vb.titleText.isVisible = true
                vb.subtitleText.isVisible = true
            } ?: kotlin.run {
                // A null result shows the empty state instead of the list.
                vb.arrowImage.isVisible = true
                vb.dateText.isVisible = true
                vb.titleText.isVisible = false
                vb.subtitleText.isVisible = false
                vb.recyclerView.isVisible = false
            }
            // The host activity receives vm.personList whether or not the query returned data.
            // When the result was null, the list it receives is empty.
            if (activity == null) {
                return@queryCycleList
            }
            if (!isVbInitialized) {
                return@queryCycleList
            }
            (activity as NearFutureContactsActivity).updatePersonList(vm.personList)
        }
    }
}
