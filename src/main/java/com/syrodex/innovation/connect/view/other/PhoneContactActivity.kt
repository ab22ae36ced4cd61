/*
 * Lists the device's phone contacts grouped by initial letter, lets the user tick entries and
 * imports the ticked ones. Loading runs in initView when contact permission is already granted,
 * otherwise from the empty-state text after a permission dialog; each load ends by binding
 * vm.contacts to the main adapter and sizing the letter sidebar through updateEmptyState. Typing
 * in the search box hides the main list and shows a second one backed by vm.snapshotContacts, and
 * taps in either list flip isSelect while keeping vm.batchCount, the title count and the
 * select-all icon in step. Tapping the title imports the selection, asking first when a ticked
 * contact has a same-name match, then closes the screen and posts vm.count on an event bus.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.popup.other.LoadingPopupView
import com.lxj.xpopup.XPopup
import android.Manifest
import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.ContactsBean
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.customize.sticky.OnStickyChangeListener
import com.syrodex.innovation.connect.customize.sticky.StickyItemDecoration
import com.syrodex.innovation.connect.databinding.ActivityPhoneContactBinding
import com.syrodex.innovation.connect.popup.other.PhoneContactSameNamePopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class PhoneContactActivity : BaseActivity2<PhoneContactViewModel, ActivityPhoneContactBinding>() {


    /**
     * Built over vm.contacts, the same list the title click later scans for ticked same-name
     * entries and the search click updates by id.
     */
    private val contactAdapter by lazy { ContactListAdapter(data = vm.contacts) }

    /**
     * Built over vm.snapshotContacts; the search callback clears and refills that list in place
     * instead of assigning a new one, so this adapter keeps pointing at the current results.
     */
    private val searchAdapter by lazy { SearchResultAdapter(data = vm.snapshotContacts) }



    /**
     * Called after every successful load: shows the empty layout when vm.contacts has no rows,
     * otherwise shows and sizes the letter sidebar, feeds it vm.initialsList and wires its letter
     * taps to scrollToLetter.
     */
    private fun updateEmptyState() {
        vb.layoutSearch.visibility = if (vm.contacts.isEmpty()) View.VISIBLE else View.GONE
        if (vm.contacts.isEmpty()) {
            vb.versions.visibility = View.GONE
        } else {
            vb.versions.visibility = View.VISIBLE
            // The sidebar wants 10dp of padding plus 35dp per letter, capped at the content height
            // minus 150dp; for 6 letters that is min(content - 150dp, 220dp).
            val height = minOf(
                vb.container.height - 150.dpToPx(),
                10.dpToPx() + 35.dpToPx() * vm.initialsList.size
            )
            // Short letter lists get a fixed height instead: 1 or 2 letters give 130dp, 3 or 4
            // give 160dp, and only 5 or more use the computed height.
            val lineHeight = if (vm.initialsList.size < 3) {
                130.dpToPx()
            } else if (vm.initialsList.size < 5) {
                160.dpToPx()
            } else {
                height
            }
            vb.versions.layoutParams.height = lineHeight
            // The cast fails at runtime unless vm.initialsList is really an ArrayList.
            vb.versions.updateList(vm.initialsList as ArrayList<String>)
            if (vm.initialsList.isNotEmpty()) {
                // Seeds the current-letter marker with the first letter so the scroll listener
                // only moves the sidebar highlight once the top row's letter differs.
                vm.keyword = vm.initialsList[0]
            }
            vb.versions.setSideBarLayout {
                scrollToLetter(it)
            }
        }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun initData() {
        vb.back_1.setOnClickListener { onBackPressed() }
        vb.back.setOnClickListener {
            vb.audio.isSelected = !vb.audio.isSelected
        }
        vb.bg.setOnClickListener { }
        vb.empty.setOnClickListener {
            // With permission already held, a tap reloads directly; an empty result shows a toast
            // and leaves the empty state as it was.
            if (XXPermissions.isGranted(this, Manifest.permission.READ_CONTACTS)) {
                (loadingPopup as LoadingPopupView).setLoadingStr("加载中...").show()
                vm.loadContacts {
                    dismissLoading()
                    if (vm.contacts.isEmpty()) {
                        showToast("暂无联系人")
                    } else {
                        contactAdapter.setList(vm.contacts)
                        updateEmptyState()
                    }
                }
            } else {
                // Without permission, a confirm dialog is shown first and the system request is
                // only made from its confirm action.
                XPopup.Builder(this).asConfirm(
                    "“WOLB”想访问您的通讯录",
                    "  允许WOLB访问您的通讯录，用于您通过通讯录快速创建人脉，您导入的通讯录我们绝不用作其他用途，请放心使用。",
                    "不允许",
                    "好",
                    {
                        XXPermissions.with(this).permission(Manifest.permission.READ_CONTACTS)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(
                                    permissions: MutableList<String>,
                                    all: Boolean
                                ) {
                                    // The list loads only when every requested permission was
                                    // granted; a partial grant does nothing.
                                    if (all) {
                                        (loadingPopup as LoadingPopupView).setLoadingStr("加载中...").show()
                                        vm.loadContacts {
                                            dismissLoading()
                                            if (vm.contacts.isEmpty()) {
                                                showToast("暂无联系人")
                                            } else {
                                                contactAdapter.setList(vm.contacts)
                                                updateEmptyState()
                                            }
                                        }
                                    }
                                }

                                override fun onDenied(
                                    permissions: MutableList<String>,
                                    never: Boolean
                                ) {
                                    // A plain denial is silent; only a permanent denial offers a
                                    // second dialog that opens the app's permission settings.
                                    if (never) {
                                        XPopup.Builder(this@PhoneContactActivity).asConfirm(
                                            "请在手机的“设置”-“应用设置”-“应用管理”选项中，允许WOLB访问您的通讯录",
                                            "",
                                            "暂不",
                                            "前往设置",
                                            {
                                                XXPermissions.startPermissionActivity(this@PhoneContactActivity)
                                            },
                                            { },
                                            false,
                                            R.layout.layout_basis_cancel_popup
                                        ).show()
                                    }
                                }

                            })
                    },
                    { },
                    false,
                    R.layout.layout_basis_double_popup
                ).show()
            }
        }

        vb.title.setSingleLine()

        // The search action only hides the keyboard, since results already update on every edit;
        // any other action returns false so the default handling still runs.
        vb.title.setOnEditorActionListener { v, actionId, event ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(vb.title)
                handled = true
            }
            handled
        }

        vb.title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit decides which list is on screen: non-empty text shows search results,
            // empty text restores the lettered list with its sidebar and select-all controls.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // The clear button needs both text and focus, so it stays hidden for text left
                    // in an unfocused box.
                    vb.scanner.visibility =
                        if (s.isNotEmpty() && vb.title.hasFocus()) View.VISIBLE else View.GONE

                    if (s.isNotEmpty()) {
                        vb.recyclerView.visibility = View.GONE
                        vb.version.visibility = View.VISIBLE
                        // The query is lowercased before matching; the callback receives the
                        // matches for this query.
                        vm.searchContacts(s.toString().lowercase()) {
                            // Clearing before addAll means an empty match list leaves no stale
                            // rows, and the empty-result icon and text are then shown.
                            vm.snapshotContacts.clear()
                            if (it.isNotEmpty()) {
                                vm.snapshotContacts.addAll(it)
                            }
                            searchAdapter.notifyDataSetChanged()
                            if (vm.snapshotContacts.isEmpty()) {
                                vb.search.visibility = View.VISIBLE
                                vb.sides.visibility = View.VISIBLE
                            } else {
                                vb.search.visibility = View.GONE
                                vb.sides.visibility = View.GONE
                            }
                        }
                        // Select-all and the sidebar act on the full list, so they are hidden
                        // while search results are showing.
                        vb.versions.visibility = View.GONE
                        vb.audio.visibility = View.GONE
                        vb.back.visibility = View.GONE
                    } else {
                        // Clearing the text empties the snapshot and notifies both adapters, so
                        // ticks made in search results appear in the main list on return.
                        vb.recyclerView.visibility = View.VISIBLE
                        contactAdapter.notifyDataSetChanged()
                        vm.snapshotContacts.clear()
                        searchAdapter.notifyDataSetChanged()

                        vb.version.visibility = View.GONE
                        vb.search.visibility = View.GONE
                        vb.sides.visibility = View.GONE
                        vb.versions.visibility = View.VISIBLE
                        vb.audio.visibility = View.VISIBLE
                        vb.back.visibility = View.VISIBLE
                    }
                }
            }
        })

        // Setting empty text goes through afterTextChanged, which does the whole switch back to
        // the main list.
        vb.scanner.setOnClickListener {
            vb.title.setText("")
        }

        vb.title.bindFocusListener(vb.scanner)

        vb.recyclerView.layoutManager = LinearLayoutManager(this)
        vb.recyclerView.adapter = contactAdapter

        vb.version.layoutManager = LinearLayoutManager(this)
        vb.version.adapter = searchAdapter

        // The sticky header reports an adapter position and the hint text shows that row's initial
        // letter.
        vb.containerHead.setDataCallback { pos ->
            if (contactAdapter.data.isNotEmpty()) {
                vb.edit.text = contactAdapter.data[pos].initials
            }
        }

        val decoration = StickyItemDecoration(vb.containerHead, 1)
        decoration.setOnStickyChangeListener(object : OnStickyChangeListener {
            override fun onScrollable(pos: Int) {
                // The sticky header is shown only when the main list has more than 8 rows; shorter
                // lists leave it as it was.
                if (contactAdapter.data.size > 8) {
                    vb.containerHead.scrollChild(pos)
                    vb.containerHead.visibility = View.VISIBLE
                    vb.containerHead.requestLayout()
                }
            }

            // When no sticky group applies, the header is reset and made invisible rather than
            // gone, so it keeps its space in the layout.
            override fun onInVisible() {
                vb.containerHead.reset()
                vb.containerHead.visibility = View.INVISIBLE
            }
        })
        vb.recyclerView.addItemDecoration(decoration)

        vb.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // On each scroll the first visible row's letter is compared with vm.keyword,
                // and the sidebar highlight moves only when the letter changes.
                if (contactAdapter.data.isNotEmpty()) {
                    val data = contactAdapter.data
                    val pos =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val letter = data[pos].initials
                    if (letter != vm.keyword) {
                        vb.versions.updateSelectIndex(vm.initialsList.indexOf(letter))
                        vm.keyword = letter
                    }
                }
            }
        })

        // This toggle ticks or unticks every row at once and sets vm.batchCount to the full row
        // count or zero, so the count stays exact after a bulk change.
        vb.back.setOnClickListener {
            vb.audio.isSelected = !vb.audio.isSelected
            contactAdapter.data.forEach {
                it.isSelect = vb.audio.isSelected
            }
            contactAdapter.notifyDataSetChanged()
            if (vb.audio.isSelected) {
                vm.batchCount = contactAdapter.data.size
                vb.add.text = "添加到人脉(${contactAdapter.data.size})"
            } else {
                vm.batchCount = 0
                vb.add.text = "添加到人脉"
            }
        }

        // Search results are a filtered view, so a tick is also written to the entry in
        // vm.contacts with the same id, keeping the main list and the import in step.
        searchAdapter.setOnItemClickListener { _, _, position ->
            val item = searchAdapter.data[position]
            // Unticking any row while select-all is on turns select-all off, since not every row
            // is ticked any more.
            if (item.isSelect && vb.audio.isSelected) {
                vb.audio.isSelected = false
            }
            if (item.isSelect) {
                vm.batchCount -= 1
            } else {
                vm.batchCount += 1
                // Ticking the last unticked row turns select-all on; for example with 5 contacts
                // the fifth tick makes vm.batchCount 5 and matches vm.contacts.size.
                if (vm.batchCount == vm.contacts.size) {
                    vb.audio.isSelected = true
                }
            }
            vb.add.text = "添加到人脉(${vm.batchCount})"
            // The flag is flipped after the count is adjusted, because the branch above reads the
            // old isSelect value.
            searchAdapter.data[position].isSelect = !item.isSelect
            searchAdapter.notifyDataSetChanged()
            // A search row with no matching id (index -1) leaves vm.contacts unchanged.
            val index = vm.contacts.indexOfFirst { it.id == item.id }
            if (index > -1) {
                vm.contacts[index].isSelect = searchAdapter.data[position].isSelect
            }
        }

        // Same count and select-all bookkeeping as the search click, but the row itself is the
        // entry that the import reads.
        contactAdapter.setOnItemClickListener { _, _, position ->
            val item = contactAdapter.data[position]
            if (item.isSelect && vb.audio.isSelected) {
                vb.audio.isSelected = false
            }
            if (item.isSelect) {
                vm.batchCount -= 1
            } else {
                vm.batchCount += 1
                if (vm.batchCount == vm.contacts.size) {
                    vb.audio.isSelected = true
                }
            }
            vb.add.text = "添加到人脉(${vm.batchCount})"
            contactAdapter.data[position].isSelect = !item.isSelect
            contactAdapter.notifyDataSetChanged()
        }

        // Importing needs at least one tick; vm.batchCount is the only count checked here.
        vb.add.setOnClickListener {
            if (vm.batchCount > 0) {
                // If any ticked contact has a same-name match, the popup lets the user choose and
                // passes that choice on as isCoverage; otherwise the import runs with true.
                if (vm.contacts.any { it.isSameName && it.isSelect }) {
                    XPopup.Builder(this).asCustom(
                        PhoneContactSameNamePopupView(this) { isCoverage ->
                            (loadingPopup as LoadingPopupView).setLoadingStr("正在导入...").show()
                            vm.addContactsBySelect(isCoverage) {
                                dismissLoading()
                                // An empty vm.statusMessage counts as success: the screen closes
                                // and vm.count is posted under "phone_contacts_add_success"; any
                                // other message is shown as a toast.
                                if (vm.statusMessage.isEmpty()) {
                                    onBackPressed()
                                    LiveEventBus.get<Any>("phone_contacts_add_success").post(vm.processedCount)
                                } else showToast(vm.statusMessage)
                            }
                        }
                    ).show()
                } else {
                    (loadingPopup as LoadingPopupView).setLoadingStr("正在导入...").show()
                    vm.addContactsBySelect(true) {
                        dismissLoading()
                        if (vm.statusMessage.isEmpty()) {
                            onBackPressed()
                            LiveEventBus.get<Any>("phone_contacts_add_success").post(vm.processedCount)
                        } else showToast(vm.statusMessage)
                    }
                }
            } else {
                showToast("请先选择联系人")
            }
        }
    }

    /**
     * Called from sidebar letter taps; jumps so that the first row of that letter is at the top of
     * the list.
     */
    private fun scrollToLetter(letter: String) {
        // vm.syncTag holds the last tapped letter, so tapping the same letter again does nothing
        // until a different letter is tapped.
        if (letter != vm.syncTag) {
            vm.syncTag = letter

            // A letter with no rows (index -1) leaves the scroll position unchanged.
            val position = contactAdapter.data.indexOfFirst { it.initials == letter }

            if (position > -1) {
                (vb.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    position,
                    0
                )
            }
        }
    }


    /**
     * Binds the main list; the letter header of a row shows only at the start of a letter group.
     */
    inner class ContactListAdapter(layoutResId: Int = R.layout.layout_phone_contact_item, data: MutableList<ContactsBean>) :
        BaseQuickAdapter<ContactsBean, BaseViewHolder>(layoutResId, data) {

        /**
         * Rows that start a group (the first row, or one whose initials differ from the row above)
         * report type 1, the rest type 2, and out-of-range positions fall back to the default
         * type.
         */
        override fun getItemViewType(position: Int): Int {
            if (data.isEmpty() || position >= data.size) {
                return super.getItemViewType(position)
            } else {
                return if (position == 0 || data[position].initials != data[position - 1].initials) {
                    1
                } else {
                    2
                }
            }
        }

        override fun convert(helper: BaseViewHolder, item: ContactsBean) {
            // For example with initials A, A, B, the header shows on rows 0 and 2; row 0 shows it
            // only when its id is above 0.
            if (helper.absoluteAdapterPosition > 0 && item.initials != data[helper.absoluteAdapterPosition - 1].initials ||
                (helper.absoluteAdapterPosition == 0 && item.id > 0)
            ) {
                helper.setVisible(R.id.tag, true).setVisible(R.id.layout, true)
                    .setText(R.id.tag, item.initials)
            } else {
                helper.setGone(R.id.tag, true).setGone(R.id.layout, true)
            }
            helper.getView<ImageView>(R.id.checked).isSelected = item.isSelect
            // The phone line is hidden only when there is no number and no same-name or same-phone
            // flag.
            helper.setText(R.id.name, item.name).setText(R.id.avatar, item.lastTwo)
                .setGone(R.id.checked, false)
                .setGone(R.id.phone, item.phone.isEmpty() && !item.isSamePhone && !item.isSameName)
                .setText(
                    R.id.phone,
                    formatPhoneNumber(if (item.phone.contains("§")) item.phone.split("§")[0] else item.phone)
                ).setText(
                    R.id.otherPhoneContent,
                    if (item.phone.contains("§")) "等${item.phone.split("§").size}个号码" else ""
                )
                .setGone(
                    R.id.otherPhone,
                    item.phone.isEmpty() || (!item.isSamePhone && !item.isSameName)
                )
                .setGone(
                    R.id.samePhone,
                    item.phone.isNotEmpty() || (!item.isSamePhone && !item.isSameName)
                )
                .setText(R.id.otherPhone, if (item.isSameName && item.isSamePhone) "人脉中存在相同的姓名/号码" else if (item.isSameName) "人脉中存在相同的姓名" else if (item.isSamePhone) "人脉中存在相同的号码" else "")
                .setText(R.id.samePhone, if (item.isSameName && item.isSamePhone) "人脉中存在相同的姓名/号码" else if (item.isSameName) "人脉中存在相同的姓名" else if (item.isSamePhone) "人脉中存在相同的号码" else "")


            // The avatar background comes from avatarColors, so colorIndex must be 0, 1 or 2.
            helper.getView<ImageView>(R.id.checked).isSelected = item.isSelect
            helper.getView<TextView>(R.id.avatar)
                .setBackgroundResource(avatarColors[item.colorIndex])
        }
    }

    /**
     * Binds search results with the same row layout as the main list but never shows letter
     * headers.
     */
    inner class SearchResultAdapter(layoutResId: Int = R.layout.layout_phone_contact_item, data: MutableList<ContactsBean>) :
        BaseQuickAdapter<ContactsBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: ContactsBean) {
            // A phone value holding several numbers joined by "§" shows only the first, formatted,
            // plus a note built from the number of split parts.
            helper.setGone(R.id.tag, true).setGone(R.id.layout, true)
                .setText(R.id.name, item.name).setText(R.id.avatar, item.lastTwo)
                .setGone(R.id.checked, false)
                .setGone(R.id.phone, item.phone.isEmpty() && !item.isSamePhone && !item.isSameName)
                .setText(
                    R.id.phone,
                    formatPhoneNumber(if (item.phone.contains("§")) item.phone.split("§")[0] else item.phone)
                ).setText(
                    R.id.otherPhoneContent,
                    if (item.phone.contains("§")) "等${item.phone.split("§").size}个号码" else ""
                )
                .setGone(
                    R.id.otherPhone,
                    item.phone.isEmpty() || (!item.isSamePhone && !item.isSameName)
                )
                .setGone(
                    R.id.samePhone,
                    item.phone.isNotEmpty() || (!item.isSamePhone && !item.isSameName)
                )
                .setText(R.id.otherPhone, if (item.isSameName && item.isSamePhone) "人脉中存在相同的姓名/号码" else if (item.isSameName) "人脉中存在相同的姓名" else if (item.isSamePhone) "人脉中存在相同的号码" else "")
                .setText(R.id.samePhone, if (item.isSameName && item.isSamePhone) "人脉中存在相同的姓名/号码" else if (item.isSameName) "人脉中存在相同的姓名" else if (item.isSamePhone) "人脉中存在相同的号码" else "")
            helper.getView<ImageView>(R.id.checked).isSelected = item.isSelect
            helper.getView<TextView>(R.id.avatar)
                .setBackgroundResource(avatarColors[item.colorIndex])
        }
    }

    /**
     * Indexed by each contact's colorIndex in both adapters.
     */
    private val avatarColors by lazy {
        intArrayOf(
            R.drawable.shape_contact_avatar_green_bg,
            R.drawable.shape_contact_avatar_blue_bg,
            R.drawable.shape_contact_avatar_orange_bg
        )
    }

    override fun createViewModel(): PhoneContactViewModel {
        return ViewModelProviders.of(this)[PhoneContactViewModel::class.java]
    }

    /**
     * Without permission no load is attempted; the empty layout is shown and its text starts the
     * permission flow.
     */
    override fun initView() {
        if (XXPermissions.isGranted(this, Manifest.permission.READ_CONTACTS)) {
            (loadingPopup as LoadingPopupView).setLoadingStr("加载中...").show()
            vm.loadContacts {
                dismissLoading()
                contactAdapter.setList(vm.contacts)
                updateEmptyState()
            }
        } else {
            vb.layoutSearch.visibility = View.VISIBLE
        }
    }

    /**
     * Spaces belong at index 3 and index 8 of the output, so a check fires when the buffer reaches
     * 4 or 9 characters.
     */
    private val firstSpaceIndex = 3
    private val firstSpaceLength = firstSpaceIndex + 1

    private val secondSpaceIndex = 8
    private val secondSpaceLength = secondSpaceIndex + 1

    private val phoneBuffer by lazy { StringBuilder() }

    /**
     * Turns a phone string into groups of 3, 4 and 4 characters; the result is read from the
     * shared buffer before the next call clears it.
     */
    fun formatPhoneNumber(phone: String): String {
        // 复用同一个缓冲区，把号码格式化为 xxx xxxx xxxx
        phoneBuffer.clear()
        for (i in phone.indices) {
            // Characters at input indices 3 and 8 are kept even when they are spaces, so an
            // already formatted "138 1234 5678" comes out unchanged.
            if (i == firstSpaceIndex || i == secondSpaceIndex) {
                phoneBuffer.append(phone[i])
            } else {
                // Spaces anywhere else are dropped, so stray spacing does not shift the groups.
                if (phone[i] != ' ') {
                    phoneBuffer.append(phone[i])
                }
            }
            // When the buffer reaches 4 or 9 characters and its last one is not a space, a space
            // is inserted before it; for "13812345678" this gives "138 1" at 4, "138 1234 5" at 9
            // and finally "138 1234 5678".
            if (phoneBuffer.length == firstSpaceLength || phoneBuffer.length == secondSpaceLength) {
                if (phoneBuffer[phoneBuffer.length - 1] != ' ') {
                    phoneBuffer.insert(phoneBuffer.length - 1, ' ')
                }
            }
        }
        return phoneBuffer.toString()
    }

}
