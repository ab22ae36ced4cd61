/*
 * Runs a full-screen popup where the user picks contacts and then sets or cancels a periodic
 * contact reminder for them. Contacts from vm.participantList fill an alphabetical list with a
 * side bar and a sticky initial header. Typing a keyword swaps in a search list, and the group and
 * company tabs swap in a filtered list in recyclerView3. All four adapters render the same
 * PersonBean objects, so each tap flips isSelect on a shared bean, edits vm.participantSelectList
 * and redraws every list. doAfterShow fills the shared lists and doAfterDismiss empties them, so
 * the data lives only while the popup is open; saving a cycle calls vm.modifyRemindCycle, posts an
 * update event and closes.
 */
package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.bindTagLayout
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.filterPersonLocalIds
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.runAsyncThenMain
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.throttlePopupClick
import com.syrodex.innovation.connect.customize.sticky.OnStickyChangeListener
import com.syrodex.innovation.connect.customize.sticky.StickyItemDecoration
import com.syrodex.innovation.connect.databinding.DialogSelectContactCycleBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.popup.event.SelectedParticipantPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.other.ContactCycleRemindViewModel
import java.util.Locale

/**
 * The context must be an AppCompatActivity, because onCreate casts it to register the
 * soft-keyboard listener; any other Context makes that cast throw. When vm.remindCycleText equals
 * the manage-mode title, the popup lists only vm.personList and hides the side bar and sticky
 * header.
 */
@SuppressLint("ViewConstructor")
class SelectContactCyclePopupView(
    private val context: Context,
    val vm: ContactCycleRemindViewModel,
) : BaseFullScreenPopupView(context) {
    /**
     * Compared with vm.sortMode to tick select-all for the filtered list; 0 means that
     * list is empty.
     */
    var selectType: Int = 0
    /**
     * Holds the new selection state worked out by the last tap in the filtered or search list; it
     * is then written both to the tapped row and to its vm.participantList counterpart.
     */
    var isSelecting: Boolean = false
    /**
     * Bound in onCreate; because it is lateinit, any method that reaches vb before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vb: DialogSelectContactCycleBinding
    /**
     * Given vm.participantList as its data, so the rows follow whatever doAfterShow and
     * doAfterDismiss put into that list, once a notify call redraws them.
     */
    val adapter: ContactAdapter by lazy { ContactAdapter(data = vm.participantList) }
    /**
     * Starts empty here and backs recyclerView3. The click handlers keep its isSelect flags in
     * step with the matching vm.participantList entries, by localId.
     */
    val selectAdapter: SelectAdapter by lazy { SelectAdapter(data = mutableListOf<PersonBean>()) }
    /**
     * Cleared and refilled with the matches each time afterTextChanged runs with a non-empty
     * keyword.
     */
    private val searchAdapter: SearchAdapter by lazy { SearchAdapter(data = mutableListOf<PersonBean>()) }
    /**
     * Backs the horizontal strip of chosen contacts, which is drawn straight from
     * vm.participantSelectList.
     */
    val bottomAdapter: BottomAdapter by lazy { BottomAdapter(data = vm.participantSelectList) }
    /**
     * Only element 0 is read, as the background of each item in the bottom strip.
     */
    private val bgArray: IntArray by lazy { SelectContactCycleIconIds() }

    override fun getImplLayoutId(): Int = R.layout.dialog_select_contact_cycle

    override fun getMaxWidth(): Int = 0

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        vb = DialogSelectContactCycleBinding.bind(popupImplView)
        vb.textView11.text = vm.remindCycleText
        (vb.textView11.layoutParams as ConstraintLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight()
        (vb.backButton.layoutParams as ConstraintLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight()
        vb.shadowLayout.setOnClickListener { onAvatarClick(it) }
        // Manage mode shows the cancel-cycle button (textView2), relabels textView10 and adds a
        // 10dp top margin to the main list.
        if (vm.remindCycleText == "管理周期提醒") {
            vb.textView2.visibility = View.VISIBLE
            vb.textView10.text = "编辑周期"
            (vb.recyclerView.layoutParams as ConstraintLayout.LayoutParams).topMargin = dpToPx(10)
        }
        vb.imageView1.visibility = View.VISIBLE
        vb.textView1.visibility = View.VISIBLE
        setClickListener(vb.textView1) {
            // Select-all only reacts when the list now on screen (the filtered one or the full
            // one) has rows. The checkbox is flipped before the toggle and refresh actions are
            // handed to runAsyncThenMain, so it already shows the new state.
            if ((vb.recyclerView3.visibility == View.VISIBLE && selectAdapter.data.isNotEmpty()) ||
                (vb.recyclerView.visibility == View.VISIBLE && adapter.data.isNotEmpty())
            ) {
                vb.imageView1.isSelected = !vb.imageView1.isSelected
                runAsyncThenMain(vm, SelectAllToggleAction(this), RefreshListsAction(this))
            }
        }
        // This cast is why the constructor's context has to be an AppCompatActivity.
        KeyboardUtils.registerSoftInputChangedListener(context as AppCompatActivity) { height ->
            onKeyboardVisibilityChanged(height)
        }
        // Orientation 0 is RecyclerView.HORIZONTAL, which lays the strip of chosen contacts out in
        // one row.
        vb.recyclerView1.layoutManager = LinearLayoutManager(context, 0, false)
        vb.recyclerView1.adapter = bottomAdapter
        vb.recyclerView3.layoutManager = LinearLayoutManager(context)
        vb.recyclerView3.adapter = selectAdapter
        vb.recyclerView2.layoutManager = LinearLayoutManager(context)
        vb.recyclerView2.adapter = searchAdapter
        vb.recyclerView2.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 1 is SCROLL_STATE_DRAGGING: starting a drag hides the keyboard, but only
                // while a positive keyboard height is recorded.
                if (newState == 1 && vm.keyboardHeight > 0) {
                    KeyboardUtils.hideSoftInput(vb.editText)
                }
            }
        })
        vb.recyclerView.layoutManager = LinearLayoutManager(context)
        vb.recyclerView.adapter = adapter
        vb.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == 1 && vm.keyboardHeight > 0) {
                    KeyboardUtils.hideSoftInput(vb.editText)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (vm.participantList.isNotEmpty()) {
                    // Keep the side bar in step with the initial of the first visible contact.
                    val letter: String = vm.participantList[(recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()].initials
                    // Comparing with vm.currentLetter means the side bar is updated only when the
                    // first visible row moves into a new initial section.
                    if (letter != vm.currentLetter) {
                        // indexOfFirst gives -1 when the letter is not in vm.initialsList, and
                        // that value is passed through to the side bar unchanged.
                        vb.sideBarLayout.updateSelectIndex(vm.initialsList.indexOfFirst { it == letter })
                        vm.currentLetter = letter
                    }
                }
            }
        })
        // The position the container reports is used by onIndexTextChanged as an index into
        // vm.participantList.
        vb.container.setDataCallback { onIndexTextChanged(it) }
        // The 1 passed here matches the view type that ContactAdapter.getItemViewType gives to the
        // first row of each initial section.
        val stickyItemDecoration = StickyItemDecoration(vb.container, 1)
        stickyItemDecoration.setOnStickyChangeListener(object : OnStickyChangeListener {
            override fun onInVisible() {
                vb.container.reset()
                vb.container.visibility = View.INVISIBLE
            }

            override fun onScrollable(pos: Int) {
                // The sticky header is shown only for lists of more than 8 contacts and never in
                // manage mode. With 8 or fewer contacts it keeps whatever visibility it already
                // had.
                if (vm.participantList.size > 8 && vm.remindCycleText != "管理周期提醒") {
                    vb.container.scrollChild(pos)
                    vb.container.visibility = View.VISIBLE
                    vb.container.requestLayout()
                }
            }
        })
        vb.recyclerView.addItemDecoration(stickyItemDecoration)
        vb.backButton.setOnClickListener { onCloseClick(it) }
        vb.textView2.setOnClickListener { onCancelCycleClick(it) }
        vb.textView10.setOnClickListener { onCycleButtonClick(it) }
        // In each of the three lists, a click on view id 2131297057 opens SameNameGLPopupView for
        // that row, and a click on the other registered id toggles its selection.
        adapter.addChildClickViewIds(com.lxj.xpopupext.R.id.bg, 2131297057)
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            onContactAdapterChildClick(baseQuickAdapter, view, position)
        }
        selectAdapter.addChildClickViewIds(com.lxj.xpopupext.R.id.bg, 2131297057)
        selectAdapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            onSelectAdapterChildClick(baseQuickAdapter, view, position)
        }
        // onSearchTouch returns false, so the touch still reaches the view after the keyboard is
        // hidden.
        vb.view3.setOnTouchListener { view, motionEvent ->
            onSearchTouch(view, motionEvent)
        }
        searchAdapter.addChildClickViewIds(com.lxj.xpopupext.R.id.bg, 2131297057)
        searchAdapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            onSearchAdapterChildClick(baseQuickAdapter, view, position)
        }
        vb.imageView3.setOnClickListener { onClearSearchClick(it) }
        vb.view2.setOnClickListener { onNoopClick(it) }
        bindFocusListener(vb.editText, vb.imageView3)
        vb.editText.setSingleLine()
        vb.editText.addTextChangedListener(object : TextWatcher {
            // An empty trimmed keyword restores the normal list view; any other keyword rebuilds
            // searchAdapter from vm.participantList. Spaces alone count as empty, because the text
            // is trimmed first.
            override fun afterTextChanged(editable: Editable?) {
                val keyword: String = editable.toString().trim()
                if (keyword.isEmpty()) {
                    vb.recyclerView.visibility = View.VISIBLE
                    vb.sideBarLayout.visibility = View.VISIBLE
                    vb.recyclerView2.visibility = View.GONE
                    vb.imageView4.visibility = View.GONE
                    vb.textView5.visibility = View.GONE
                    vb.view2.visibility = View.GONE
                    vb.imageView3.visibility = View.GONE
                    if (vm.remindCycleText != "管理周期提醒") {
                        vb.container.visibility = View.VISIBLE
                    }
                    vb.frameLayout2.visibility =
                        if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
                    // An active group or company filter (a positive currentLocalId or
                    // selectedCompanyId) overrides the full list, so clearing the search goes back
                    // to the filtered list in recyclerView3.
                    if (vm.currentLocalId > 0 || vm.selectedCompanyId > 0) {
                        vb.recyclerView3.visibility = View.VISIBLE
                        vb.recyclerView.visibility = View.GONE
                        vb.container.visibility = View.GONE
                        vb.sideBarLayout.visibility = View.GONE
                        vb.frameLayout2.visibility =
                            if (selectAdapter.data.isEmpty()) View.VISIBLE else View.GONE
                    }
                    vb.imageView1.visibility = View.VISIBLE
                    vb.textView1.visibility = View.VISIBLE
                    adapter.notifyDataSetChanged()
                } else {
                    vb.imageView3.visibility = View.VISIBLE
                    vb.imageView1.visibility = View.GONE
                    vb.textView1.visibility = View.GONE
                    vb.frameLayout2.visibility = View.GONE
                    // The main list views are hidden only if they are currently showing, so a
                    // filtered view that is already hidden stays untouched.
                    if (vb.recyclerView.isShown) {
                        vb.recyclerView.visibility = View.GONE
                        vb.sideBarLayout.visibility = View.GONE
                        vb.container.visibility = View.GONE
                    }
                    vb.recyclerView3.visibility = View.GONE
                    // Called before the loop, which reads vm.filterLocalIdList to match contacts by
                    // localId.
                    filterPersonLocalIds(keyword, vm.filterLocalIdList, vm.pFilterBox)
                    val matchedList: MutableList<PersonBean> = mutableListOf<PersonBean>()
                    // Match by name, filtered id, pinyin or mobile number.
                    for (personBean in vm.participantList) {
                        // Checks run in this order: a case-sensitive name substring, the filtered
                        // localIds, then pinyin, then mobile. Only the keyword is lowercased, so
                        // "ZH" matches a pinyinName of "zhangsan" but not "ZhangSan". A null
                        // mobile is treated as "", which matches nothing except an empty keyword.
                        val matchesName: Boolean = personBean.name.contains(keyword) || vm.filterLocalIdList.contains(personBean.localId)
                        val matches: Boolean = if (matchesName) {
                            matchesName
                        } else {
                            val lowerCase: String = keyword.lowercase(Locale.ROOT)
                            if (personBean.pinyinName.contains(lowerCase)) {
                                true
                            } else {
                                (personBean.mobile ?: "").contains(keyword)
                            }
                        }
                        if (matches) {
                            matchedList.add(personBean)
                        }
                    }
                    // With no matches the empty-state views appear and the search list is hidden,
                    // but searchAdapter.data is left as it was.
                    if (matchedList.isEmpty()) {
                        vb.imageView4.visibility = View.VISIBLE
                        vb.textView5.visibility = View.VISIBLE
                        vb.view2.visibility = View.VISIBLE
                        vb.frameLayout2.visibility = View.GONE
                        vb.recyclerView2.visibility = View.GONE
                    } else {
                        vb.imageView4.visibility = View.GONE
                        vb.textView5.visibility = View.GONE
                        vb.view2.visibility = View.GONE
                        vb.recyclerView2.visibility = View.VISIBLE
                        searchAdapter.data.clear()
                        searchAdapter.addData(matchedList)
                    }
                }
                // Manage mode hides the side bar and sticky header on every keystroke, and shows
                // select-all only while the box is empty.
                if (vm.remindCycleText == "管理周期提醒") {
                    vb.sideBarLayout.visibility = View.GONE
                    vb.container.visibility = View.GONE
                    vb.imageView1.visibility =
                        if (editable.isNullOrEmpty()) View.VISIBLE else View.GONE
                    vb.textView1.visibility =
                        if (editable.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Opens the picker of already chosen contacts.
        setClickListener(vb.view1) { showParticipantPicker() }
        setClickListener(vb.textView12) {
            // The "all" tab drops the group and company filters and empties the filtered list.
            // Select-all is then ticked only if every contact is selected and there is at least
            // one: 5 of 5 ticks it, while 0 of 0 is equal but is unticked by the check below.
            vm.currentLocalId = 0L
            vm.selectedCompanyId = 0L
            selectAdapter.data.clear()
            selectAdapter.notifyDataSetChanged()
            vb.imageView1.isSelected =
                vm.participantSelectList.size == vm.participantList.size
            if (vb.imageView1.isSelected && vm.participantSelectList.isEmpty()) {
                vb.imageView1.isSelected = false
            }
            vb.frameLayout2.visibility =
                if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            setTypeTabSelected(vb.textView12)
            if (vm.remindCycleText == "管理周期提醒") {
                vb.sideBarLayout.visibility = View.GONE
                vb.container.visibility = View.GONE
            }
        }
        setClickListener(vb.textView14) {
            // Group tab: resets paging to 1, clears the chosen label and opens
            // ConnectLabelPopupView, which a tap outside cannot close. LabelPopupListener receives
            // its callbacks.
            vm.selectMode = true
            vm.labelTypeKey = "connectionGroup"
            vm.page = 1
            vm.selectedLabel = null
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .setPopupCallback(LabelPopupListener(this))
                .asCustom(ConnectLabelPopupView(context, vm))
                .show()
        }
        setClickListener(vb.textView13) {
            // Company tab: the same reset with companyTypeKey "company", with CompanyPopupListener
            // receiving the result.
            vm.selectMode = true
            vm.selectedCompany = null
            vm.companyTypeKey = "company"
            vm.page = 1
            XPopup.Builder(context).setPopupCallback(CompanyPopupListener(this))
                .asCustom(ConnectCompanyPopupView(context, vm)).show()
        }
    }

    /**
     * Confirm callback of the dialog warning that some chosen contacts already have a cycle; it
     * goes on to the cycle picker.
     */
    private fun onEditCycleConfirmed() {
        showCyclePicker()
    }

    /**
     * Cancel callback of that dialog; it deliberately does nothing, so the dialog just closes.
     */
    private fun onNoopCancel() {}

    private fun onRemindConfirmed() {
        showCyclePicker()
    }

    /**
     * Wrapped in throttlePopupClick so that rapid repeat taps are filtered. On a toggle,
     * deselecting removes the first selected entry with the same localId and unticks select-all.
     * Selecting appends the bean with no duplicate check, so isSelect must always match membership
     * in vm.participantSelectList.
     */
    private fun onContactAdapterChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        throttlePopupClick(this) {
            if (view.id == 2131297057) {
                XPopup.Builder(context)
                    .asCustom(SameNameGLPopupView(context, vm, adapter.data[position]))
                    .show()
            } else {
                val personBean = adapter.data[position]
                personBean.isSelect = !personBean.isSelect
                if (!adapter.data[position].isSelect) {
                    val index = vm.participantSelectList.indexOfFirst { it.localId == adapter.data[position].localId }
                    if (index > -1) {
                        vm.participantSelectList.removeAt(index)
                        if (vb.imageView1.isSelected) {
                            vb.imageView1.isSelected = false
                        }
                    }
                } else {
                    vm.participantSelectList.add(adapter.data[position])
                    // Example: with 10 contacts and 9 already selected, selecting the 10th makes
                    // both sizes 10 and ticks select-all.
                    if (vm.participantSelectList.size == vm.participantList.size) {
                        vb.imageView1.isSelected = true
                    }
                }
                // These lists share PersonBean objects with vm.participantList and
                // vm.participantSelectList, so all of them are redrawn after a flag changes.
                searchAdapter.notifyDataSetChanged()
                adapter.notifyDataSetChanged()
                bottomAdapter.notifyDataSetChanged()
                updateSelectedCount()
            }
        }
    }

    private fun onSelectAdapterChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // vm.sortMode counts the selected rows in the filtered list and goes up or down by one per
        // tap. Example: with selectType 3 and sortMode 2, selecting the third row makes 3 == 3 and
        // ticks select-all.
        if (view.id != 2131297057) {
            val wasSelected: Boolean = selectAdapter.data[position].isSelect
            if (wasSelected) {
                isSelecting = false
                val index: Int =
                    vm.participantSelectList.indexOfFirst { it.localId == selectAdapter.data[position].localId }
                if (index > -1) {
                    vm.participantSelectList.removeAt(index)
                }
                vm.sortMode = vm.sortMode - 1
            } else {
                vm.participantSelectList.add(selectAdapter.data[position])
                vm.sortMode = vm.sortMode + 1
                isSelecting = true
            }
            // The new state is written to the filtered row and to the vm.participantList entry with the
            // same localId, so both lists agree.
            selectAdapter.data[position].isSelect = isSelecting
            val personList: List<PersonBean> = vm.participantList
            // Every filtered row must also be in vm.participantList, because an indexOfFirst
            // result of -1 would make the next line throw.
            val personIndex: Int = personList.indexOfFirst { it.localId == selectAdapter.data[position].localId }
            personList[personIndex].isSelect = isSelecting
            vb.imageView1.isSelected = vm.sortMode == selectType && selectType > 0
            selectAdapter.notifyDataSetChanged()
            adapter.notifyDataSetChanged()
            bottomAdapter.notifyDataSetChanged()
            updateSelectedCount()
            return
        }
        XPopup.Builder(context).asCustom(SameNameGLPopupView(context, vm, selectAdapter.data[position])).show()
    }

    /**
     * A height of 0 or less is taken as the keyboard being closed: the text colour is reset and
     * the cursor hidden. The stored height is what the scroll and touch handlers check before
     * hiding the keyboard.
     */
    private fun onKeyboardVisibilityChanged(height: Int) {
        if (height <= 0) {
            vb.editText.setTextColor(0xFF333333.toInt())
        }
        vb.editText.setCursorVisible(height > 0)
        vm.keyboardHeight = height
    }

    /**
     * Returns false so that the touch is not consumed.
     */
    private fun onSearchTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (vb.editText.isCursorVisible && vm.keyboardHeight > 0) {
            KeyboardUtils.hideSoftInput(vb.editText)
        }
        return false
    }

    /**
     * Works like the filtered-list handler, but also has to update the filtered list's copy of the
     * same person, found by localId.
     */
    private fun onSearchAdapterChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        var index: Int
        if (view.id != 2131297057) {
            val wasSelected: Boolean = searchAdapter.data[position].isSelect
            if (wasSelected) {
                isSelecting = false
                index = vm.participantSelectList.indexOfFirst { it.localId == searchAdapter.data[position].localId }
                if (index > -1) {
                    vm.participantSelectList.removeAt(index)
                }
            } else {
                isSelecting = true
                vm.participantSelectList.add(searchAdapter.data[position])
            }
            searchAdapter.data[position].isSelect = isSelecting
            val personList: List<PersonBean> = vm.participantList
            index = personList.indexOfFirst { it.localId == searchAdapter.data[position].localId }
            personList[index].isSelect = isSelecting
            // The filtered list's copy and sortMode are updated only when that list has rows and
            // is showing or a filter is active. Otherwise select-all compares the total selected
            // count with the full list size.
            if (selectAdapter.data.isNotEmpty() &&
                (vb.recyclerView3.visibility == View.VISIBLE || vm.currentLocalId > 0 || vm.selectedCompanyId > 0)
            ) {
                val selectIndex: Int =
                    selectAdapter.data.indexOfFirst { it.localId == searchAdapter.data[position].localId }
                if (selectIndex > -1) {
                    selectAdapter.data[selectIndex].isSelect = isSelecting
                    if (selectAdapter.data[selectIndex].isSelect) {
                        vm.sortMode = vm.sortMode + 1
                    } else {
                        vm.sortMode = vm.sortMode - 1
                    }
                    // Unlike the filtered-list handler, this does not also require selectType > 0.
                    vb.imageView1.isSelected = vm.sortMode == selectType
                    selectAdapter.notifyDataSetChanged()
                }
            } else {
                vb.imageView1.isSelected = vm.participantSelectList.size == vm.participantList.size
            }
            searchAdapter.notifyDataSetChanged()
            adapter.notifyDataSetChanged()
            bottomAdapter.notifyDataSetChanged()
            updateSelectedCount()
            return
        }
        XPopup.Builder(context).asCustom(SameNameGLPopupView(context, vm, searchAdapter.data[position])).show()
    }

    private fun onIndexTextChanged(position: Int) {
        if (vm.participantList.isNotEmpty()) {
            // position indexes vm.participantList directly, so it must be a row of the full list.
            vb.textView4.text = vm.participantList[position].initials
        }
    }

    /**
     * The confirmation appears only when something is selected; confirming leads through
     * onCancelCycleConfirmed to onRemindSaved(-1).
     */
    private fun onCancelCycleClick(view: View) {
        if (vm.participantSelectList.isNotEmpty()) {
            XPopup.Builder(context)
                .asConfirm("确定取消设置的联系周期？", "取消后，将不再提醒您对本次选择的人脉进行周期维护", "暂不取消", "确定取消", { onCancelCycleConfirmed() }, { onNoopAction() }, false, 2131493122)
                .show()
        } else {
            context.showToast("请先选择人脉")
        }
    }

    private fun onSideBarLetterSelected(str: String) {
        // Tapping the same letter again is ignored. Otherwise the list scrolls so that the first
        // contact with that initial sits at the very top, with offset 0.
        if (str != vm.sideBarLetter) {
            vm.sideBarLetter = str
            val index: Int = adapter.data.indexOfFirst { it.initials == str }
            if (index > -1) {
                (vb.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
            }
        }
    }

    // A cycle below 1 cancels the reminder.
    private fun onRemindSaved(remindCycle: Long) {
        // Example: -1 passes true and shows the cancel message, while 7 passes false and shows the
        // success message. A false value is then posted on "update_contact_cycle_remind_list"
        // before the popup closes, and closing runs doAfterDismiss.
        vm.modifyRemindCycle(remindCycle, remindCycle < 1)
        LiveEventBus.get<Any>("update_contact_cycle_remind_list").post(false)
        context.showToast(if (remindCycle < 1) "取消周期提醒成功" else "设置成功")
        dismiss()
    }

    /**
     * Empties the shared vm lists and the filter ids so the next showing starts fresh. The main
     * list and the bottom strip lose their rows as well, because their data comes from these
     * lists.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        vm.participantList.clear()
        vm.participantSelectList.clear()
        vm.currentLocalId = 0L
        vm.selectedCompanyId = 0L
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun doAfterShow() {
        super.doAfterShow()
        vm.participantList.clear()
        // Manage mode only lists contacts that already have a reminder cycle.
        if (vm.remindCycleText == "管理周期提醒") {
            for (item in vm.personList) {
                item.isSelect = false
            }
            vm.participantList.addAll(vm.personList)
        } else {
            vm.updateParticipantList(vm.participantList)
        }
        updateSideBar()
        updateSelectedCount()
        adapter.notifyDataSetChanged()
        vm.tabIndex = 0
        vb.frameLayout2.visibility = if (vm.participantList.isEmpty()) View.VISIBLE else View.GONE
        if (vb.frameLayout2.visibility == View.VISIBLE) {
            vb.imageView1.alpha = 0.3f
            vb.textView1.alpha = 0.3f
            vb.textView1.setEnabled(false)
            return
        }
        vb.imageView1.alpha = 1.0f
        vb.textView1.alpha = 1.0f
        vb.textView1.setEnabled(true)
    }

    /**
     * Opens only when something is selected, anchored at frameLayout1, and imageView2 is turned
     * 180 degrees while it is open. The first callback turns the arrow back. The second receives
     * the localId of a removed contact: it unticks that contact's filtered row, lowers sortMode,
     * recomputes select-all and scrolls the strip to its last item.
     */
    fun showParticipantPicker() {
        if (vm.participantSelectList.isNotEmpty()) {
            XPopup.Builder(context)
                .atView(vb.frameLayout1)
                .asCustom(
                    SelectedParticipantPopupView(context, vm, object : Function1<Boolean, Unit> {
                        override fun invoke(result: Boolean) {
                            vb.imageView2.rotation = 0.0f
                        }
                    }, object : Function1<Long, Unit> {
                        override fun invoke(id: Long) {
                            adapter.notifyDataSetChanged()
                            bottomAdapter.notifyDataSetChanged()
                            if (vb.recyclerView2.isShown) {
                                searchAdapter.notifyDataSetChanged()
                            }
                            if (selectAdapter.data.isNotEmpty()) {
                                val index: Int =
                                    selectAdapter.data.indexOfFirst { it.localId == id }
                                if (index > -1) {
                                    selectAdapter.data[index].isSelect = false
                                    vm.sortMode = vm.sortMode - 1
                                    selectAdapter.notifyDataSetChanged()
                                    if (vb.recyclerView3.visibility == View.VISIBLE) {
                                        vb.imageView1.isSelected =
                                            vm.sortMode == selectType
                                        if (vb.imageView1.isSelected && selectType == 0) {
                                            vb.imageView1.isSelected = false
                                        }
                                    }
                                }
                            } else {
                                vb.imageView1.isSelected =
                                    vm.participantSelectList.size == selectType && selectType > 0
                            }
                            if (bottomAdapter.data.isNotEmpty()) {
                                vb.recyclerView1.scrollToPosition(bottomAdapter.data.size - 1)
                            }
                            updateSelectedCount()
                        }
                    }, "contact")
                )
                .show()
            vb.imageView2.rotation = 180.0f
        }
    }

    /**
     * The popup ignores taps outside it, and the chosen cycle goes to onRemindSaved.
     */
    fun showCyclePicker() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asCustom(SetRemindCyclePopupView(context, 0L, "", { remindCycle -> onRemindSaved(remindCycle) }))
            .show()
    }

    /**
     * Greys every tab, then highlights the given one. Passing an imageView (the group or company
     * tabs) switches to the filtered list in recyclerView3. Passing none, as the "all" tab does,
     * returns to the full list with its side bar and header.
     */
    fun setTypeTabSelected(textView: TextView, imageView: ImageView? = null) {
        vb.textView12.setTextColor(0xFF333333.toInt())
        vb.textView14.setTextColor(0xFF333333.toInt())
        vb.imageView7.imageTintList = ColorStateList.valueOf(0xFF333333.toInt())
        vb.textView13.setTextColor(0xFF333333.toInt())
        vb.imageView6.imageTintList = ColorStateList.valueOf(0xFF333333.toInt())
        textView.setTextColor(0xFF4D6FE3.toInt())
        imageView?.imageTintList = ColorStateList.valueOf(0xFF4D6FE3.toInt())
        if (imageView != null) {
            vb.textView8.visibility = View.VISIBLE
            vb.textView9.visibility = View.VISIBLE
            vb.recyclerView3.visibility = View.VISIBLE
            vb.recyclerView.visibility = View.GONE
            vb.sideBarLayout.visibility = View.GONE
            vb.container.visibility = View.GONE
            // A selectType of 0 means the filtered list is empty, so the empty view is shown, and
            // in manage mode select-all is disabled too.
            vb.frameLayout2.visibility = if (selectType == 0) View.VISIBLE else View.GONE
            if (selectType == 0 && vm.remindCycleText == "管理周期提醒") {
                vb.textView3.setText("暂无人脉设置了周期提醒")
                vb.imageView1.alpha = 0.3f
                vb.textView1.alpha = 0.3f
                vb.textView1.setEnabled(false)
            }
            return
        }
        vb.textView8.visibility = View.GONE
        vb.textView9.visibility = View.GONE
        vb.recyclerView3.visibility = View.GONE
        vb.recyclerView.visibility = View.VISIBLE
        vb.sideBarLayout.visibility = View.VISIBLE
        vb.container.visibility = View.VISIBLE
        vb.textView3.setText("暂无人脉")
        // Select-all is re-enabled only when the empty view is not showing.
        if (vb.frameLayout2.visibility != View.VISIBLE) {
            vb.imageView1.alpha = 1.0f
            vb.textView1.alpha = 1.0f
            vb.textView1.setEnabled(true)
        }
    }

    /**
     * textView7's alpha is used as a marker, so the four controls change opacity only when the
     * selection goes from empty to non-empty or back. The label ends with the count in brackets,
     * so 3 selected gives (3).
     */
    fun updateSelectedCount() {
        if (vm.participantSelectList.isEmpty()) {
            // Dim the selection controls while nothing is selected.
            if (vb.textView7.alpha == 1.0f) {
                vb.textView7.alpha = 0.3f
                vb.imageView2.alpha = 0.3f
                vb.textView2.alpha = 0.3f
                vb.textView10.alpha = 0.3f
            }
        } else {
            if (vb.textView7.alpha != 1.0f) {
                vb.textView7.alpha = 1.0f
                vb.imageView2.alpha = 1.0f
                vb.textView2.alpha = 1.0f
                vb.textView10.alpha = 1.0f
            }
        }
        vb.textView7.text = "已选(" + vm.participantSelectList.size + ")"
    }

    fun updateSideBar() {
        if (vm.participantList.isEmpty()) {
            vb.sideBarLayout.visibility = View.GONE
        } else {
            vb.sideBarLayout.visibility = View.VISIBLE
            // Height is the smaller of the root height minus 150dp and 35dp per letter plus 10dp;
            // fewer than 3 letters force 130dp and fewer than 5 force 160dp. Example: 4 letters
            // give 150dp, which is then replaced by 160dp; 10 letters give 360dp unless the root
            // is shorter.
            var sideBarHeight: Int = vb.rootLayout.height - dpToPx(150)
            val letterHeight: Int = dpToPx(35) * vm.initialsList.size + dpToPx(10)
            if (letterHeight < sideBarHeight) {
                sideBarHeight = letterHeight
            }
            if (vm.initialsList.size < 3) {
                sideBarHeight = dpToPx(130)
            } else if (vm.initialsList.size < 5) {
                sideBarHeight = dpToPx(160)
            }
            vb.sideBarLayout.layoutParams.height = sideBarHeight
            // vm.initialsList must be an ArrayList at runtime, or this cast throws
            // ClassCastException.
            vb.sideBarLayout.updateList(vm.initialsList as ArrayList<String>)
            if (vm.initialsList.isNotEmpty()) {
                // Seeds currentLetter with the first initial, so onScrolled updates the side bar
                // only after a real section change.
                vm.currentLetter = vm.initialsList[0]
            }
            vb.sideBarLayout.setSideBarLayout { s1 -> onSideBarLetterSelected(s1) }
        }
        if (vm.remindCycleText == "管理周期提醒") {
            vb.sideBarLayout.visibility = View.GONE
            vb.container.visibility = View.GONE
        }
    }

    /**
     * Registered on shadowLayout in onCreate and deliberately empty.
     */
    fun onAvatarClick(view: View) {}

    fun onClearSearchClick(view: View) {
        // Setting the text to empty triggers the empty-keyword branch of afterTextChanged, which
        // restores the list.
        vb.editText.setText("")
    }

    /**
     * Click handler for view2, the no-match area; an empty body consumes the click without doing
     * anything.
     */
    fun onNoopClick(view: View) {}

    fun onCloseClick(view: View) {
        dismiss()
    }

    fun onCycleButtonClick(view: View) {
        // Outside manage mode, the first selected contact found with a positive cycle and a
        // non-empty remindInitDate triggers a warning dialog before the picker; with none found,
        // the picker opens directly. Manage mode always asks for confirmation first. Nothing
        // selected shows a toast instead.
        if (vm.participantSelectList.isNotEmpty()) {
            if (vm.remindCycleText != "管理周期提醒") {
                val personList: List<PersonBean> = vm.participantList
                var cyclePerson: PersonBean? = null
                for (personBean in personList) {
                    if (personBean.isSelect && personBean.remindCycle > 0 && personBean.remindInitDate.isNotEmpty()) {
                        cyclePerson = personBean
                        break
                    }
                }
                if (cyclePerson != null) {
                    XPopup.Builder(context)
                        .asConfirm("已选人脉中包含已经设置联系周期的人脉，确定要设置吗？", "设置后，联系周期将会更新", "取消", "确定", { onEditCycleConfirmed() }, { onNoopCancel() }, false, 2131493122)
                        .show()
                    return
                }
                showCyclePicker()
                return
            }
            XPopup.Builder(context)
                .asConfirm("重新编辑后本次所选人脉的联系周期将会更新，确定要设置吗？", "", "取消", "确定", { onRemindConfirmed() }, { onNoopCancelRemind() }, false, 2131493121)
                .show()
            return
        }
        context.showToast("请先选择人脉")
    }

    fun onCancelCycleConfirmed() {
        // A cycle of -1 is below 1, so onRemindSaved treats it as a cancel.
        onRemindSaved(-1L)
    }

    /**
     * Cancel callback of the cancel-cycle dialog; it leaves the cycles unchanged.
     */
    fun onNoopAction() {}

    fun onNoopCancelRemind() {}

    /**
     * Rows of the full list. A section header shows the initial on the first row of each letter,
     * and never in manage mode.
     */
    inner class ContactAdapter(layoutResId: Int = 2131493283, data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(baseViewHolder: BaseViewHolder, personBean: PersonBean) {
            baseViewHolder.setGone(2131297273, true)
            // Show the initial as a section header on the first contact of each letter.
            if (vm.remindCycleText == "管理周期提醒") {
                baseViewHolder.setGone(2131297272, true)
            } else if (baseViewHolder.absoluteAdapterPosition > 0 &&
                personBean.initials != data[baseViewHolder.absoluteAdapterPosition - 1].initials ||
                baseViewHolder.absoluteAdapterPosition == 0 && personBean.id > 0
            ) {
                baseViewHolder.setVisible(2131297272, true).setText(2131297272, personBean.initials)
            } else {
                baseViewHolder.setGone(2131297272, true)
            }
            // The reminder label is hidden when there is no init date or the cycle is below 1. A
            // residualRemind of 0 picks the text with vm.remindHour; any other value picks the
            // text with the day count.
            baseViewHolder.setText(2131297452, personBean.name)
                .setText(2131296956, personBean.lastTwo)
                .setGone(2131297875, false)
                .setGone(2131297753, personBean.remindInitDate.isEmpty() || personBean.remindCycle < 1)
                .setGone(2131297756, personBean.remindInitDate.isEmpty() || personBean.remindCycle < 1)
                .setText(
                    2131297753,
                    if (personBean.residualRemind == 0L) {
                        "今日" + vm.remindHour + "点提醒"
                    } else {
                        "剩余" + personBean.residualRemind + "天提醒"
                    }
                )
                .setGone(2131296453, personBean.headImg.isNullOrEmpty())
            val headImg = personBean.headImg
            if (!headImg.isNullOrEmpty()) {
                baseViewHolder.getView<ImageView>(2131296453).loadImage(this@SelectContactCyclePopupView.context, headImg)
            }
            baseViewHolder.getView<ImageView>(2131297875).setSelected(personBean.isSelect)
            bindTagLayout(this@SelectContactCyclePopupView.context, baseViewHolder, personBean, vm.glPaddingSE, vm.glPaddingTB)
        }

        // Type 1 starts a new initial-letter section, type 2 continues it.
        override fun getItemViewType(position: Int): Int {
            // Positions outside the data fall back to BaseQuickAdapter's own view types.
            if (data.isEmpty() || position >= data.size) {
                return super.getItemViewType(position)
            }
            return if (position != 0 && data[position].initials == data[position - 1].initials) 2 else 1
        }
    }

    /**
     * Rows of the group- or company-filtered list: the same row as the full list, with no section
     * headers.
     */
    inner class SelectAdapter(layoutResId: Int = 2131493283, data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(baseViewHolder: BaseViewHolder, personBean: PersonBean) {
            baseViewHolder.setGone(2131297273, true)
                .setGone(2131297272, true)
                .setText(2131297452, personBean.name)
                .setText(2131296956, personBean.lastTwo)
                .setGone(2131297875, false)
                .setGone(2131297753, personBean.remindInitDate.isEmpty() || personBean.remindCycle < 1)
                .setGone(2131297756, personBean.remindInitDate.isEmpty() || personBean.remindCycle < 1)
                .setText(
                    2131297753,
                    if (personBean.residualRemind == 0L) {
                        "今日" + vm.remindHour + "点提醒"
                    } else {
                        "剩余" + personBean.residualRemind + "天提醒"
                    }
                )
                .setGone(2131296453, personBean.headImg.isNullOrEmpty())
            val headImg = personBean.headImg
            if (!headImg.isNullOrEmpty()) {
                baseViewHolder.getView<ImageView>(2131296453).loadImage(this@SelectContactCyclePopupView.context, headImg)
            }
            baseViewHolder.getView<ImageView>(2131297875).setSelected(personBean.isSelect)
            bindTagLayout(this@SelectContactCyclePopupView.context, baseViewHolder, personBean, vm.glPaddingSE, vm.glPaddingTB)
        }
    }

    /**
     * Rows of the search results. Like the filtered rows, but the name view's background is also
     * set to fully transparent, because 0x00FFFFFF has alpha 0.
     */
    inner class SearchAdapter(layoutResId: Int = 2131493283, data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(baseViewHolder: BaseViewHolder, personBean: PersonBean) {
            baseViewHolder.setGone(2131297273, true)
                .setGone(2131297272, true)
                .setText(2131297452, personBean.name)
                .setText(2131296956, personBean.lastTwo)
                .setGone(2131297875, false)
                .setBackgroundColor(2131297452, 0x00FFFFFF)
                .setGone(2131297753, personBean.remindInitDate.isEmpty() || personBean.remindCycle < 1)
                .setGone(2131297756, personBean.remindInitDate.isEmpty() || personBean.remindCycle < 1)
                .setText(
                    2131297753,
                    if (personBean.residualRemind == 0L) {
                        "今日" + vm.remindHour + "点提醒"
                    } else {
                        "剩余" + personBean.residualRemind + "天提醒"
                    }
                )
                .setGone(2131296453, personBean.headImg.isNullOrEmpty())
            val headImg = personBean.headImg
            if (!headImg.isNullOrEmpty()) {
                baseViewHolder.getView<ImageView>(2131296453).loadImage(this@SelectContactCyclePopupView.context, headImg)
            }
            baseViewHolder.getView<ImageView>(2131297875).setSelected(personBean.isSelect)
            bindTagLayout(this@SelectContactCyclePopupView.context, baseViewHolder, personBean, vm.glPaddingSE, vm.glPaddingTB)
        }
    }

    /**
     * Items of the chosen-contact strip: lastTwo is drawn on bgArray[0], and the avatar image is
     * shown over it only when headImg is non-empty.
     */
    inner class BottomAdapter(layoutResId: Int = 2131493034, data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(baseViewHolder: BaseViewHolder, personBean: PersonBean) {
            val textView = baseViewHolder.getView<TextView>(2131296956)
            textView.setBackgroundResource(bgArray[0])
            textView.text = personBean.lastTwo
            baseViewHolder.setGone(2131296453, personBean.headImg.isNullOrEmpty())
            val headImg = personBean.headImg
            if (!headImg.isNullOrEmpty() && this@SelectContactCyclePopupView.context != null) {
                baseViewHolder.getView<ImageView>(2131296453).loadImage(this@SelectContactCyclePopupView.context, headImg)
            }
        }
    }

}
