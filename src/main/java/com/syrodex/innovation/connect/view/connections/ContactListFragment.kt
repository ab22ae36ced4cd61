/*
 * Drives the contacts tab. vm loads contacts into vm.contactItems, the list the adapter shows.
 * loadContacts then narrows that list by the group filter, re-sorts it through
 * OrderTypeChangeListener and rebuilds the side-bar letters from it. Scrolling keeps the sticky
 * letter and the side-bar selection on the first visible row. LiveEventBus events posted by other
 * screens reload the list, the birthday notice, the menu order or the lock state. Nearly every tap
 * is wrapped in requireLogin with vm.isLogin.
 */
package com.syrodex.innovation.connect.view.connections

import android.annotation.SuppressLint
import android.content.Intent
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.BaseFragment2
import com.syrodex.innovation.connect.base.ContactListItemBean
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.loadAvatar
import com.syrodex.innovation.connect.base.requireLogin
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.DialogToDoOrderTypeBinding
import com.syrodex.innovation.connect.databinding.FragmentContactListBinding
import com.syrodex.innovation.connect.popup.ConnectLabelPopupView2
import com.syrodex.innovation.connect.popup.account.LeftDrawerPopupView
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.popup.contact.BatchEditPopupView
import com.syrodex.innovation.connect.popup.contact.BirthListPopupView
import com.syrodex.innovation.connect.popup.contact.TopMenuManagePopupView
import com.syrodex.innovation.connect.view.other.ContactCycleRemindActivity
import com.syrodex.innovation.connect.view.other.ContactImportActivity
import com.syrodex.innovation.connect.view.other.MassTextActivity
import com.syrodex.innovation.connect.view.other.PhoneContactActivity

/**
 * The contacts tab (人脉): the contact list with its A–Z side bar, the configurable top menu, the
 * order type, the group filter and the birthday notice. The list shows vm.contactItems, which
 * ContactListViewModel builds from the person box.
 */
class ContactListFragment : BaseFragment2<ContactListViewModel, FragmentContactListBinding>() {

    /** The list adapter works on vm.contactItems, so the order type sorts the same list in place. */
    private val contactAdapter: ContactListAdapter by lazy { ContactListAdapter(vm.contactItems) }

    /** Top menu entries are the feature names of vm.sortTypes, in the stored order. */
    private val menuAdapter: TopMenuAdapter by lazy { TopMenuAdapter(vm.sortTypes) }

    /** A–Z index shown by the side bar, "#" last. */
    private val sideLetters: MutableList<String> = ArrayList()

    override fun createViewModel(): ContactListViewModel =
        ViewModelProviders.of(this)[ContactListViewModel::class.java]

    override fun initView(v: View) {
        vb.multipTypeRcl.layoutManager = LinearLayoutManager(requireContext())
        vb.multipTypeRcl.adapter = contactAdapter
        // The clicked position indexes the adapter's data, which is vm.contactItems, and is handed
        // to OpenAddContactAction.
        contactAdapter.setOnItemClickListener { _, _, position ->
            requireLogin(vm.isLogin) { OpenAddContactAction(this, position).invoke() }
        }
        // Every scroll step refreshes the sticky letter header and the side-bar highlight.
        vb.multipTypeRcl.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateStickyLetter()
            }
        })

        vb.userListRcl.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        vb.userListRcl.adapter = menuAdapter
        // position indexes vm.sortTypes, the same list menuAdapter shows, so the tapped label and
        // the opened feature match.
        menuAdapter.setOnItemClickListener { _, _, position ->
            requireLogin(vm.isLogin) { openFeature(vm.sortTypes[position]) }
        }

        vb.sideBarLayout.setSideBarLayout { letter -> scrollToLetter(letter) }

        // Default title; it is replaced by the selected group names while a group filter is
        // active.
        vb.tvName2.text = "人脉"
        setClickListener(vb.tvName4) {
            XPopup.Builder(requireActivity())
                .popupPosition(PopupPosition.Left)
                .isDestroyOnDismiss(true)
                .asCustom(LeftDrawerPopupView(requireActivity()))
                .show()
        }
        setClickListener(vb.add) {
            requireLogin(vm.isLogin) { RequestStoragePermissionAction(this).invoke() }
        }
        setClickListener(vb.newHead11) {
            requireLogin(vm.isLogin) { openFeature("搜索人脉") }
        }
        setClickListener(vb.userHead) {
            requireLogin(vm.isLogin) { showManageMenu() }
        }
        setClickListener(vb.sureImg) {
            requireLogin(vm.isLogin) { openActivity(ModelListActivity::class.java) }
        }
        setClickListener(vb.mutipTx) {
            requireLogin(vm.isLogin) { showOrderTypePopup() }
        }
        // Both the order label and its selector open the same popup.
        setClickListener(vb.multipSelect) {
            requireLogin(vm.isLogin) { showOrderTypePopup() }
        }
        setClickListener(vb.content12) {
            requireLogin(vm.isLogin) { openFeature("周期提醒") }
        }
        setClickListener(vb.tvName2) {
            requireLogin(vm.isLogin) { showGroupFilter() }
        }
        setClickListener(vb.footerTx) {
            requireLogin(vm.isLogin) { showBirthList() }
        }
        // Closing the notice only hides it until the next loadBirthdayNotice decides again.
        setClickListener(vb.invite) {
            vb.footerTx.visibility = View.GONE
            vb.invite.visibility = View.GONE
            vb.inviteList.visibility = View.GONE
        }
        // The notices start hidden. checkRemindCycles and loadBirthdayNotice make them visible
        // when they have something to show.
        vb.footerTx.visibility = View.GONE
        vb.invite.visibility = View.GONE
        vb.inviteList.visibility = View.GONE
        vb.content12.visibility = View.GONE
        vb.chage.visibility = View.GONE
    }

    override fun initData() {
        // Runs before the order-type label and the menu order are drawn from the view model's
        // settings below.
        vm.reloadCachedSettings()
        showOrderType()
        // A missing stored order falls back to the same fixed default used by the settings event
        // below.
        vm.applySortOrder(vm.settingBean.connectionFunctionSort ?: "3,4,6,7,8,9,11,12")
        menuAdapter.notifyDataSetChanged()
        loadContacts()
        // The reminder badge appears only from this callback, showing vm.remindCount.
        vm.checkRemindCycles {
            vb.content12.visibility = View.VISIBLE
            vb.content12Tv.text = vm.remindCount.toString()
        }
        loadBirthdayNotice()

        // Each event from other screens reloads the list. The import event reloads the cached
        // settings first.
        LiveEventBus.get("contact_list_update", Any::class.java).observe(this) { loadContacts() }
        LiveEventBus.get("contact_list_import_update", Any::class.java).observe(this) {
            vm.reloadCachedSettings()
            loadContacts()
        }
        LiveEventBus.get("update_contact_avatar", Any::class.java).observe(this) { loadContacts() }
        LiveEventBus.get("contact_birth_list_update", Any::class.java).observe(this) { loadBirthdayNotice() }
        LiveEventBus.get("open_birth_list_popup", String::class.java).observe(this) { showBirthList() }
        // Contact rows are redrawn too, because each row reads vm.settingBean for its field count
        // and vm.orderType for its letter header.
        LiveEventBus.get("update_setting_bean", AppSettingBean::class.java).observe(this) {
            vm.applySortOrder(it.connectionFunctionSort ?: "3,4,6,7,8,9,11,12")
            menuAdapter.notifyDataSetChanged()
            contactAdapter.notifyDataSetChanged()
        }
        // GestureUnlockActivity posts 1 while the contacts tab is locked and 2 once it is unlocked.
        LiveEventBus.get("unlock_contact_list_hide", Int::class.java).observe(this) {
            // INVISIBLE hides the list while it keeps its layout. The side bar shows only when
            // unlocked and in A–Z order (orderType 0).
            vb.multipTypeRcl.visibility = if (it == 1) View.INVISIBLE else View.VISIBLE
            vb.sideBarLayout.visibility =
                if (it == 1 || vm.orderType != 0) View.INVISIBLE else View.VISIBLE
        }
    }

    /** Reloads the list, then applies the group filter and the stored order type. */
    private fun loadContacts() {
        vm.loadContactList {
            // The result may arrive after the fragment was detached; then nothing is drawn.
            if (!isAdded) return@loadContactList
            vm.loadFilter {
                if (vm.hasGroupFilter && vm.groupNameList.isNotEmpty()) {
                    vb.tvName2.text = vm.groupNameList.joinToString("，")
                    // A copy is taken first, so clearing contactItems cannot empty the source if
                    // both names point to the same list.
                    val shown = ArrayList(vm.filteredItems)
                    vm.contactItems.clear()
                    vm.contactItems.addAll(shown)
                }
            }
            // Re-applies the current order type, by its display name, to the freshly loaded list.
            OrderTypeChangeListener(this, false).invoke(orderTypeName())
            // Rebuilt after the filter and the sort so the letters match what the list shows.
            refreshSideBar()
            showEmpty(vm.contactItems.isEmpty())
        }
    }

    private fun showEmpty(empty: Boolean) {
        vb.contentLayout.visibility = if (empty) View.VISIBLE else View.GONE
        vb.emptyTx.text = if (empty) "暂无人脉，点击右下角添加" else ""
    }

    /**
     * Any orderType other than 1 or 2, including 0, means A–Z.
     */
    private fun orderTypeName(): String = when (vm.orderType) {
        1 -> "按创建时间"
        2 -> "优先显示重要关心"
        else -> "按首字母"
    }

    private fun showOrderType() {
        vb.mutipTx.text = orderTypeName()
    }

    private fun refreshSideBar() {
        sideLetters.clear()
        // Each initial is taken once from the rows in list order.
        contactAdapter.data.forEach {
            if (!sideLetters.contains(it.initials)) sideLetters.add(it.initials)
        }
        // false sorts before true, so letters come first and "#" last: [Z, #, A] becomes [A, Z,
        // #].
        sideLetters.sortWith(compareBy({ it == "#" }, { it }))
        vb.sideBarLayout.updateList(sideLetters)
        updateStickyLetter()
    }

    private fun scrollToLetter(letter: String) {
        // Jumps to the first row with that initial; a letter no row has does nothing.
        val index = contactAdapter.data.indexOfFirst { it.initials == letter }
        if (index >= 0) {
            (vb.multipTypeRcl.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
            vm.selectIndex(letter)
        }
    }

    private fun updateStickyLetter() {
        val lm = vb.multipTypeRcl.layoutManager as? LinearLayoutManager ?: return
        val first = lm.findFirstVisibleItemPosition()
        // Only the A–Z order has a sticky letter. A letter missing from sideLetters makes indexOf
        // give -1, which is clamped to 0.
        if (vm.orderType == 0 && first >= 0 && first < contactAdapter.data.size) {
            val letter = contactAdapter.data[first].initials
            vm.selectIndex(letter)
            vb.contanierName.text = letter
            vb.sideBarLayout.updateSelectIndex(sideLetters.indexOf(letter).coerceAtLeast(0))
        }
    }

    /** Double-tapping the tab in MainActivity scrolls the list back to its start. */
    fun scrollToTop() {
        // Guards calls from MainActivity that come before the view binding exists.
        if (isVbInitialized) {
            vb.multipTypeRcl.scrollToPosition(0)
            vb.sideBarLayout.updateSelectIndex(0)
        }
    }

    private fun showOrderTypePopup() {
        // The current order is passed in so the popup can highlight it; the chosen name goes to
        // OrderTypeChangeListener.
        XPopup.Builder(requireActivity())
            .asCustom(OrderTypePopupView(requireActivity(), orderTypeName()) { name ->
                OrderTypeChangeListener(this).invoke(name)
            }).show()
    }

    private fun showManageMenu() {
        // The chage view is shown while the manage menu is open; PopupStateListener is given the
        // popup's state changes.
        vb.chage.visibility = View.VISIBLE
        XPopup.Builder(requireActivity())
            .setPopupCallback(PopupStateListener(this))
            .asCustom(TopMenuManagePopupView(requireActivity(), vm, { _ ->
                // The first list was reordered: store the new menu order and queue it for the server.
                vm.saveSettings(vm.settingBean)
                vm.updateSettings(vm.settingBean)
                menuAdapter.notifyDataSetChanged()
                contactAdapter.notifyDataSetChanged()
            }, { position ->
                openFeature(vm.sortTypes[position])
            })).show()
    }

    /** 群组速查: picks groups and shows only their members; an empty pick shows everyone again. */
    private fun showGroupFilter() {
        // Selects which label kind the popup lists, and starts it from a copy of the current group
        // selection in groupNameList2.
        vm.labelTypeKey = "connectionGroup"
        vm.groupNameList2.clear()
        vm.groupNameList2.addAll(vm.groupNameList)
        XPopup.Builder(requireActivity())
            .moveUpToKeyboard(false)
            .asCustom(ConnectLabelPopupView2(requireActivity(), vm) { names ->
                vm.hasGroupFilter = names.isNotEmpty()
                // After the filter is stored, loadContacts does the actual narrowing through
                // loadFilter.
                vm.applyGroupFilter(names.joinToString("，")) {
                    vb.tvName2.text = if (names.isEmpty()) "人脉" else names.joinToString("，")
                    loadContacts()
                }
            }).show()
    }

    private fun loadBirthdayNotice() {
        vm.loadBirthdayList {
            if (!isAdded) return@loadBirthdayList
            // Today's birthdays: those whose date this year is today (loadBirthdayList sets todayMillis to today's midnight), each named once; a related person's row (isParticipant) carries the contact's name, and its own in participantBirthName.
            val today = vm.birthdayList.filter { (it.currentSolarTimeMillis ?: 0L) in vm.todayMillis until vm.todayMillis + 86_400_000L }
            // A null date counts as 0 and falls outside the day range; the range excludes the next
            // midnight itself. distinct() names a contact once even if several of its rows match,
            // and the names are joined with "、".
            if (today.isNotEmpty()) {
                // A related person without a stored name shows as "未命名".
                vb.footerTx.text = "今天是" + today.map { if (it.isParticipant) it.participantBirthName ?: "未命名" else it.name ?: "" }.distinct().joinToString("、") + "的生日"
                vb.footerTx.visibility = View.VISIBLE
                vb.invite.visibility = View.VISIBLE
                vb.inviteList.visibility = View.VISIBLE
            } else {
                vb.footerTx.visibility = View.GONE
                vb.invite.visibility = View.GONE
                vb.inviteList.visibility = View.GONE
            }
        }
    }

    private fun showBirthList() {
        kv.encode("open_birth_list_popup", true)
        XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .asCustom(BirthListPopupView(requireActivity(), vm)).show()
    }

    /** Opens the feature behind a top-menu name (ContactListViewModel.sortLabelMap). */
    private fun openFeature(name: String) {
        // Names come from vm.sortTypes or fixed calls above; any name not matched here only shows
        // a toast.
        when (name) {
            "搜索人脉" -> openActivity(ContactSearchActivity::class.java)
            "人脉图谱" -> openActivity(EChartsActivity::class.java)
            "联络提醒" -> openActivity(NearFutureContactsActivity::class.java)
            "周期提醒" -> openActivity(ContactCycleRemindActivity::class.java)
            "批量编辑" -> XPopup.Builder(requireActivity())
                .isDestroyOnDismiss(true)
                .asCustom(BatchEditPopupView(requireActivity(), vm)).show()
            "导入人脉" -> openActivity(PhoneContactActivity::class.java)
            "重要关心" -> openActivity(ContactImportActivity::class.java)
            "纪念日" -> openActivity(MemorialDayActivity::class.java)
            "人脉复盘" -> openActivity(ContactReviewActivity::class.java)
            "群发短信" -> openActivity(MassTextActivity::class.java)
            // 名片识别 has no screen in this version.
            else -> showToast("敬请期待")
        }
    }

    private fun openActivity(cls: Class<*>) {
        val activity = requireActivity()
        activity.startActivity(Intent(activity, cls))
        // The slide animation must be set right after startActivity to apply to that transition.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /** Number of template fields shown under each contact (设置 → 显示数量). */
    private fun fieldShowCount(): Int =
        intArrayOf(5, 6, 7, 3, 4).getOrElse(vm.settingBean.fieldNumShowConnection) { 5 }

    inner class ContactListAdapter(data: MutableList<ContactListItemBean>) :
        BaseQuickAdapter<ContactListItemBean, BaseViewHolder>(R.layout.activity_contact_list_item2, data) {

        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: ContactListItemBean) {
            // Compared with the previous row, so with initials [A, A, B] the header shows on rows
            // 0 and 2. A position of -1 also counts as a first row.
            val position = holder.bindingAdapterPosition
            // The letter header is shown on the first contact of each initial, in A–Z order only.
            val showLetter = vm.orderType == 0 &&
                (position <= 0 || data.getOrNull(position - 1)?.initials != item.initials)
            holder.setText(R.id.letter, item.initials)
            holder.setGone(R.id.letter, !showLetter)
            holder.setText(R.id.name, item.name)
            holder.setText(R.id.nickname, item.nickname ?: "")
            holder.setGone(R.id.nickname, item.nickname.isNullOrEmpty())
            val mobile = item.mobile ?: ""
            // Several numbers are joined by "§" and only the first is shown, e.g.
            // "13800138000§13900139000" shows the first, formatted for CN. A null from
            // formatNumber falls back to the raw string.
            holder.setText(R.id.phone, PhoneNumberUtils.formatNumber(
                if (mobile.contains("§")) mobile.split("§")[0] else mobile, "CN") ?: mobile)
            // The watch mark shows only for "T"; null counts as "F".
            holder.setGone(R.id.watch, (item.isWatch ?: "F") != "T")
            val avatar = holder.getView<ImageView>(R.id.avatar)
            if (item.headImg.isNullOrEmpty()) {
                avatar.setImageResource(R.drawable.img_connect_bg_default_avatar)
            } else {
                avatar.loadAvatar(context, item.headImg)
            }
            val fieldLayout = holder.getView<ViewGroup>(R.id.linearLayout)
            // Rows are recycled, so the previous contact's field rows are removed first.
            fieldLayout.removeAllViews()
            var shown = 0
            // Shows at most fieldShowCount() fields, from setting index 0→5, 1→6, 2→7, 3→3, 4→4,
            // anything else 5. Fields that are not objects, and fields whose text is empty, are
            // skipped without being counted.
            item.fieldList?.forEach { element ->
                if (shown >= fieldShowCount() || !element.isJsonObject) return@forEach
                val field = element.asJsonObject
                val text = AddContactActivity.fieldText(field)
                if (text.isNotEmpty()) {
                    val row = LayoutInflater.from(context)
                        .inflate(R.layout.activity_contact_list_item2_field, fieldLayout, false)
                    row.findViewById<TextView>(R.id.leftText).text = field.getStrNotNull("name")
                    row.findViewById<TextView>(R.id.rightText).text = text
                    fieldLayout.addView(row)
                    shown++
                }
            }
            // The field area collapses when no field had text.
            fieldLayout.visibility = if (shown == 0) View.GONE else View.VISIBLE
        }
    }

    inner class TopMenuAdapter(data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.activity_contact_list_top_menu_item, data) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.name, item)
        }
    }

    /** Bottom list of the three contact orders; reuses the to-do order layout. */
    @SuppressLint("ViewConstructor")
    class OrderTypePopupView(
        context: android.content.Context,
        private val current: String,
        private val callback: (String) -> Unit
    ) : BaseBottomPopupView(context) {
        /**
         * The names are the exact strings orderTypeName returns for 0, 1 and 2, so the current one
         * can be matched by text.
         */
        private val names = mutableListOf("按首字母", "按创建时间", "优先显示重要关心")

        override fun getImplLayoutId(): Int = R.layout.dialog_to_do_order_type

        override fun getMaxWidth(): Int = 0

        override fun onCreate() {
            super.onCreate()
            val binding = DialogToDoOrderTypeBinding.bind(popupImplView)
            binding.v1.setOnClickListener { dismiss() }
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = object :
                BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_phone_num_list_item, names) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    // The current order is drawn in blue, the others in grey; the divider is
                    // hidden above the first entry.
                    holder.setText(R.id.phone, item)
                        .setTextColor(R.id.phone, if (item == current) 0xff4d6fe3.toInt() else 0xff333333.toInt())
                        .setGone(R.id.line, holder.absoluteAdapterPosition == 0)
                }
            }.apply {
                // The callback runs before dismiss, with the tapped name.
                setOnItemClickListener { _, _, position ->
                    callback(names[position])
                    dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * Gives code outside the fragment the private list adapter, and through it
         * vm.contactItems.
         */
        fun getContactAdapterOf(fragment: ContactListFragment): ContactListAdapter = fragment.contactAdapter
    }
}
