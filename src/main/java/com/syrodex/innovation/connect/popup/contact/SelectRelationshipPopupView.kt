/*
 * A full-screen picker for choosing the people related to a contact, built over the participant
 * and selection lists held in AddContactViewModel. Four adapters show them: the alphabetical main
 * list, a search-result list, a list loaded from a chosen label or company, and a horizontal strip
 * of the picked people. Each selection handler updates PersonBean.isSelect and
 * vm.participantSelectList together, then refreshes the adapters and the selected-count label.
 * People whose ids appear in valueArray, other than connectionLocalId, are shown checked but faded
 * and cannot be toggled. Label and company popups write their results into the view model, and
 * callbacks run on their dismissal copy those results into the third list; the caller's callback
 * runs after this popup closes.
 */
package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonArray
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.bindTagLayout
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.filterPersonLocalIds
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.runAsyncWithResult
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.customize.sticky.OnStickyChangeListener
import com.syrodex.innovation.connect.customize.sticky.StickyItemDecoration
import com.syrodex.innovation.connect.databinding.DialogSelectRelationshipBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.popup.event.SelectedParticipantPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.connections.AddContactViewModel

//选择相关人
@SuppressLint("ViewConstructor")
class SelectRelationshipPopupView(
    private val context: Context,
    val vm: AddContactViewModel,
    var valueArray: JsonArray?,
    var connectionLocalId: Long,
    val callback: () -> Unit
) : BaseFullScreenPopupView(context) {
    /**
     * Bound in onCreate from popupImplView; every handler, adapter and callback below reads it, so
     * none of them may run before onCreate.
     */
    private lateinit var binding: DialogSelectRelationshipBinding

    /**
     * Main alphabetical list, built over vm.participantList. Its click handler indexes
     * vm.participantList and adapter.data with the same position, so the two must hold the same
     * rows in the same order.
     */
    private val adapter by lazy {
        ContactAdapter(data = vm.participantList)
    }

    /**
     * Rows of the label or company chosen through the popups; filled by LabelShowCallback and
     * CompanyShowCallback and emptied by the tvWait tab.
     */
    private val selectAdapter by lazy {
        SelectAdapter(data = mutableListOf())
    }

    /**
     * Search results; afterTextChanged replaces its data with the filtered participants on each
     * non-empty query.
     */
    private val searchAdapter by lazy {
        SearchAdapter(data = mutableListOf())
    }

    /**
     * Horizontal strip over vm.participantSelectList, so it shows whatever the handlers have
     * picked.
     */
    private val bottomAdapter by lazy {
        BottomAdapter(data = vm.participantSelectList)
    }

    /**
     * Size of the list last loaded into selectAdapter by a label or company callback. vm.sortMode
     * counts how many of those rows are selected, and the select-all checkbox is checked exactly
     * when the two are equal: with 5 rows and 3 picked it is off, and picking the other 2 turns it
     * on.
     */
    private var selectedCount = 0
    /**
     * Scratch flag shared by the click handlers: each sets it to the new state of the tapped row
     * before writing that state to isSelect.
     */
    private var selected = false

    /**
     * Ids of people already related, read from the connectionLocalId field of each valueArray
     * entry, leaving out connectionLocalId itself. Rows with these ids render checked at alpha 0.3
     * and the click handlers ignore them. Being lazy, the list is computed on first use, so later
     * changes to valueArray are not reflected.
     */
    private val needHideLocalIdList: MutableList<Long> by lazy {
        val tempList = mutableListOf<Long>()
        valueArray?.forEach {
            val r = it.asJsonObject.getNonEmptyLong("connectionLocalId")
            if (r != connectionLocalId) {
                tempList.add(r)
            }
        }
        tempList

    }

    /** The avatar backgrounds that colorIndex picks from (the contact pickers' set). */
    private val bgArray: IntArray by lazy {
        IconResIds()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_relationship
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    /**
     * Wires the whole screen once: keyboard listeners, the four lists, tab and select-all
     * handlers, per-list click toggles, scroll-driven letter indexes and sticky headers, and the
     * search watcher. After this, state changes only through these handlers and the dismiss
     * callbacks.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        binding = DialogSelectRelationshipBinding.bind(popupImplView)
        val layoutParams = binding.top.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the top bar below the status bar, since the popup covers the full screen.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight()
        // First keyboard listener: restores the search text color when the keyboard closes and
        // records the height in vm.keyboardHeight, which the scroll listeners and the divider
        // handler check before hiding the keyboard.
        KeyboardUtils.registerSoftInputChangedListener(context as AppCompatActivity) { keyboardHeight ->
            if (keyboardHeight <= 0) {
                binding.searchView.setTextColor(Color.parseColor("#333333"))
            }
            vm.keyboardHeight = keyboardHeight
        }
        // firstList is the horizontal strip of picked people, secondList the search results,
        // thirdList the label or company rows.
        binding.firstList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.firstList.adapter = bottomAdapter
        binding.secondList.layoutManager = LinearLayoutManager(context)
        binding.secondList.adapter = searchAdapter
        binding.thirdList.layoutManager = LinearLayoutManager(context)
        binding.thirdList.adapter = selectAdapter
        binding.txThin.setClickListener {
            // Prepares the view model for the label popup: group key, popupType 1 and a cleared
            // selectedPostLabel, so the popup starts without a previous pick. LabelShowCallback
            // reads vm.currentLocalId when it closes.
            vm.labelTypeKey = "connectionGroup"
            vm.popupType = 1
            vm.selectedPostLabel = null
            // The label popup is told not to move up when the keyboard opens.
            val builder = XPopup.Builder(context)
                .moveUpToKeyboard(false)
            builder.setPopupCallback(LabelShowCallback(this))
            builder.asCustom(ConnectLabelPopupView(context, vm))
                .show()
        }

        binding.txInviteRequest.setClickListener {
            // Same pattern for the company popup: the previous company is cleared and
            // CompanyShowCallback reads vm.companyLocalId on dismissal.
            vm.selectedCompany = null
            vm.companyTypeKey = "company"
            vm.popupType = 1
            val builder = XPopup.Builder(context)
            builder.setPopupCallback(CompanyShowCallback(this))
            builder.asCustom(ConnectCompanyPopupView(context, vm))
                .show()
        }

        binding.tvWait.setClickListener {
            // The tvWait tab drops any label or company filter: both ids go to 0, which
            // afterTextChanged also checks, the third list is emptied, and updateTypeTabs without
            // an icon shows the full list again.
            vm.currentLocalId = 0L
            vm.companyLocalId = 0L
            selectAdapter.data.clear()
            selectAdapter.notifyDataSetChanged()
            updateTypeTabs(binding.tvWait)
        }
        // Local toggle kept by the closure. It flips from the shown checkbox, which other
        // handlers set from vm.sortMode.
        var isSelectAll = false
        // Select-all over the third list. Hidden ids and the vm.eventTime person are skipped; the
        // others are marked, added to vm.participantSelectList only if absent so no duplicates
        // appear, and mirrored in vm.participantList. Unchecking removes them again and resets
        // vm.sortMode to 0. Example: with 5 rows loaded and 2 picked, checking sets vm.sortMode to
        // selectedCount (5) and adds the 3 missing people.
        binding.shufflingImage.setClickListener {
            isSelectAll = !binding.shufflingFirst.isSelected
            binding.shufflingFirst.isSelected = isSelectAll
            if (isSelectAll) {
                vm.sortMode = selectedCount
                selectAdapter.data.forEach { person ->
                    if (!needHideLocalIdList.contains(person.localId) && vm.eventTime != person.localId) {
                        person.isSelect = true
                        if (!vm.participantSelectList.any { it.localId == person.localId }) {
                            vm.participantSelectList.add(person)
                        }
                        // Rows of the third list are matched to vm.participantList by localId, not
                        // by position, since the two lists differ in content and order.
                        val index = vm.participantList.indexOfFirst { it.localId == person.localId }
                        if (index > -1) {
                            vm.participantList[index].isSelect = true
                        }
                    }
                }
            } else {
                vm.sortMode = 0
                selectAdapter.data.forEach { person ->
                    if (!needHideLocalIdList.contains(person.localId) && vm.eventTime != person.localId) {
                        person.isSelect = false
                        val index = vm.participantSelectList.indexOfFirst { it.localId == person.localId }
                        if (index > -1) {
                            vm.participantSelectList.removeAt(index)
                        }
                        val index1 = vm.participantList.indexOfFirst { it.localId == person.localId }
                        if (index1 > -1) {
                            vm.participantList[index1].isSelect = false
                        }
                    }
                }
            }
            // Any of the four lists may show one of the changed people, so all are refreshed, then
            // the count label.
            adapter.notifyDataSetChanged()
            bottomAdapter.notifyDataSetChanged()
            selectAdapter.notifyDataSetChanged()
            searchAdapter.notifyDataSetChanged()
            updateSelectedCount()
        }
        // Tapping bg toggles the row; tapping item_prompt_container opens SameNameGLPopupView for
        // that person instead.
        searchAdapter.addChildClickViewIds(com.lxj.xpopupext.R.id.bg, R.id.item_prompt_container)
        searchAdapter.setOnItemChildClickListener { _, view, position ->
            when {
                view.id == R.id.item_prompt_container -> {
                    val builder = XPopup.Builder(context)
                    builder.asCustom(SameNameGLPopupView(context, vm, searchAdapter.data[position]))
                        .show()
                }

                // Already-related people and the vm.eventTime person cannot be toggled, so this
                // branch does nothing.
                needHideLocalIdList.contains(searchAdapter.data[position].localId) || vm.eventTime == searchAdapter.data[position].localId -> {

                }

                else -> {
                    // Toggles the tapped result: deselecting removes it from
                    // vm.participantSelectList by localId, selecting appends it.
                    if (searchAdapter.data[position].isSelect) {
                        selected = false
                        val index = vm.participantSelectList.indexOfFirst { it.localId == searchAdapter.data[position].localId }
                        if (index > -1) {
                            vm.participantSelectList.removeAt(index)
                        }
                    } else {
                        selected = true
                        vm.participantSelectList.add(searchAdapter.data[position])
                    }
                    searchAdapter.data[position].isSelect = selected
                    // The same person in vm.participantList is found by localId and given the same
                    // state, so the main list agrees when the search is cleared.
                    val index = vm.participantList.indexOfFirst { it.localId == searchAdapter.data[position].localId }
                    vm.participantList[index].isSelect = selected

                    // If the person is also among the label or company rows, that row's flag and
                    // vm.sortMode follow, and the select-all checkbox is recomputed against
                    // selectedCount.
                    if (selectAdapter.data.isNotEmpty()) {
                        val index1 = selectAdapter.data.indexOfFirst { it.localId == searchAdapter.data[position].localId }
                        if (index1 > -1) {
                            selectAdapter.data[index1].isSelect = selected
                            if (selectAdapter.data[index1].isSelect) {
                                vm.sortMode = vm.sortMode + 1
                            } else {
                                vm.sortMode = vm.sortMode - 1
                            }
                            binding.shufflingFirst.isSelected = vm.sortMode == selectedCount
                            selectAdapter.notifyDataSetChanged()
                        }
                    }
                    searchAdapter.notifyDataSetChanged()
                    adapter.notifyDataSetChanged()
                    bottomAdapter.notifyDataSetChanged()
                    updateSelectedCount()
                }
            }
        }
        // The third list uses the same child ids and the same skip rules as the search list.
        selectAdapter.addChildClickViewIds(com.lxj.xpopupext.R.id.bg, R.id.item_prompt_container)
        selectAdapter.setOnItemChildClickListener { _, view, position ->
            when {
                view.id == R.id.item_prompt_container -> {
                    val builder = XPopup.Builder(context)
                    builder.asCustom(SameNameGLPopupView(context, vm, selectAdapter.data[position]))
                        .show()
                }

                needHideLocalIdList.contains(selectAdapter.data[position].localId) ||
                    vm.eventTime == selectAdapter.data[position].localId -> {

                }

                else -> {
                    // Unlike the search handler, every toggle here adjusts vm.sortMode, since each
                    // row of this list belongs to the loaded label or company. Example: 4 rows
                    // with vm.sortMode 3; picking the fourth makes it 4 and checks select-all.
                    if (selectAdapter.data[position].isSelect) {
                        selected = false
                        val index = vm.participantSelectList.indexOfFirst { it.localId == selectAdapter.data[position].localId }
                        if (index > -1) {
                            vm.participantSelectList.removeAt(index)
                        }
                        vm.sortMode = vm.sortMode - 1
                    } else {
                        vm.participantSelectList.add(selectAdapter.data[position])
                        vm.sortMode = vm.sortMode + 1
                        selected = true
                    }
                    selectAdapter.data[position].isSelect = selected
                    // Mirrors the new state on the matching vm.participantList entry so the main
                    // list shows it too.
                    val index = vm.participantList.indexOfFirst { it.localId == selectAdapter.data[position].localId }
                    vm.participantList[index].isSelect = selected
                    binding.shufflingFirst.isSelected = vm.sortMode == selectedCount

                    selectAdapter.notifyDataSetChanged()
                    adapter.notifyDataSetChanged()
                    bottomAdapter.notifyDataSetChanged()
                    updateSelectedCount()
                }
            }
        }
        binding.secondList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 1 is RecyclerView's dragging state: starting a drag on the search results
                // closes an open keyboard.
                if (newState == 1 && vm.keyboardHeight > 0) {
                    KeyboardUtils.hideSoftInput(binding.searchView)
                }
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Tracks the initials of the first visible row; when they change, the side bar highlights
        // that letter's index in vm.initialsList, and vm.currentLetter remembers it so the bar is
        // not updated on every scrolled pixel. Any scroll also hides an open keyboard.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (vm.participantList.isNotEmpty()) {
                    val name = vm.participantList[(recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()].initials
                    if (name != vm.currentLetter) {
                        binding.shufflingBar.updateSelectIndex(vm.initialsList.indexOfFirst { it == name })
                        vm.currentLetter = name
                    }
                }
                if (vm.keyboardHeight > 0) {
                    KeyboardUtils.hideSoftInput(binding.searchView)
                }
            }
        })

        // Same letter tracking for the search results, against vm.searchInitialsList and
        // vm.currentSearchInitials.
        binding.secondList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (searchAdapter.data.isNotEmpty()) {
                    val name =
                        searchAdapter.data[(recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()].initials
                    if (name != vm.currentSearchInitials) {
                        binding.shufflingTwo.updateSelectIndex(vm.searchInitialsList.indexOfFirst { it == name })
                        vm.currentSearchInitials = name
                    }
                }
            }
        })
        // The sticky header reports the row position it covers; its label takes that row's
        // initials. The second header does the same for the search list.
        binding.container.setDataCallback {
            if (vm.participantList.isNotEmpty()) {
                binding.firstName.text = vm.participantList[it].initials
            }
        }
        binding.headerContainerSecond.setDataCallback {
            if (searchAdapter.data.isNotEmpty()) {
                binding.firstSection.text = searchAdapter.data[it].initials
            }
        }
        // Sticky header over the main list, created with 1, the view type getItemViewType gives
        // the first row of each initials group. It is moved and shown only when the list has more
        // than 8 people, and reset and hidden when it leaves.
        binding.recyclerView.addItemDecoration(StickyItemDecoration(binding.container, 1).apply {
            setOnStickyChangeListener(object : OnStickyChangeListener {
                override fun onInVisible() {
                    binding.container.reset()
                    binding.container.visibility = View.INVISIBLE
                }

                override fun onScrollable(offset: Int) {
                    if (vm.participantList.size > 8) {
                        binding.container.scrollChild(offset)
                        binding.container.visibility = View.VISIBLE
                        binding.container.requestLayout()
                    }
                }
            })
        })

        // Same sticky header for the search results, with the 8-row threshold applied to
        // searchAdapter.data.
        binding.secondList.addItemDecoration(StickyItemDecoration(binding.headerContainerSecond, 1).apply {

            setOnStickyChangeListener(object : OnStickyChangeListener {
                override fun onInVisible() {
                    binding.headerContainerSecond.reset()
                    binding.headerContainerSecond.visibility = View.INVISIBLE
                }

                override fun onScrollable(offset: Int) {
                    if (searchAdapter.data.size > 8) {
                        binding.headerContainerSecond.scrollChild(offset)
                        binding.headerContainerSecond.visibility = View.VISIBLE
                        binding.headerContainerSecond.requestLayout()
                    }
                }
            })
        })
        binding.back.setOnClickListener { dismiss() }

        // Opens the picked-people popup. With the keyboard open it is hidden first and the popup
        // waits 300 ms, giving the second keyboard listener time to drop contentFrame's bottom
        // margin before the popup is placed against contentFrame.
        binding.divider.setOnClickListener {
            if (vm.keyboardHeight > 0) {
                KeyboardUtils.hideSoftInput(binding.searchView)
                binding.searchView.postDelayed({
                    openSelectParticipantPopup()
                }, 300)
            } else {
                openSelectParticipantPopup()
            }

        }

        // Second keyboard listener: raises contentFrame by the keyboard height so the lists stay
        // above it, and returns the margin to 0 when the keyboard closes.
        KeyboardUtils.registerSoftInputChangedListener(context as AppCompatActivity) { keyboardHeight ->
            val layout = binding.contentFrame.layoutParams as ConstraintLayout.LayoutParams
            layout.bottomMargin = keyboardHeight
            binding.contentFrame.requestLayout()

        }
        // Main-list clicks follow the same child ids and skip rules as the other lists.
        adapter.addChildClickViewIds(com.lxj.xpopupext.R.id.bg, R.id.item_prompt_container)
        adapter.setOnItemChildClickListener { _, view, position ->
            when {
                view.id == R.id.item_prompt_container -> {
                    val builder = XPopup.Builder(context)
                    builder.asCustom(SameNameGLPopupView(context, vm, adapter.data[position]))
                        .show()
                }
                needHideLocalIdList.contains(adapter.data[position].localId) || vm.eventTime == adapter.data[position].localId -> {

                }
                else -> {
                    // For anyone other than connectionLocalId, looks for a valueArray entry whose
                    // connectionLocalId, read as a string, equals this row's id, and asks for
                    // confirmation first. The toggle then happens inside the confirm action, and
                    // the handler returns at once so the plain toggle below does not also run.
                    if (connectionLocalId != vm.participantList[position].localId) {
                        if (valueArray != null && (valueArray!!.size() > 0)) {
                            val person1 = valueArray!!.firstOrNull {
                                it.asJsonObject.getJsonStringOrEmpty("connectionLocalId") == vm.participantList[position].localId.toString()
                            }
                            if (person1 != null) {

                                val builder = XPopup.Builder(context)
                                builder.asConfirm("此相关人已存在，是否继续添加", "", "放弃", "继续", {
                                    if (vm.participantList[position].isSelect) {
                                        if (searchAdapter.data[position].isSelect) {
                                            val index = vm.participantSelectList.indexOfFirst { it.localId == vm.participantList[position].localId }
                                            if (index > -1) {
                                                vm.participantSelectList.removeAt(index)
                                            }
                                        }
                                    } else {

                                        vm.participantSelectList.add(vm.participantList[position])
                                    }
                                    vm.participantList[position].isSelect = !vm.participantList[position].isSelect
                                    this.adapter.notifyDataSetChanged()
                                    bottomAdapter.notifyDataSetChanged()
                                    updateSelectedCount()
                                }, { }, false, R.layout.layout_center_popup)
                                    .show()
                                return@setOnItemChildClickListener
                            }
                        }
                    }

                    // Plain toggle for the main list: the person is removed from or appended to
                    // vm.participantSelectList, and the flag is set on vm.participantList at the
                    // same position, which is also the adapter row.
                    if (vm.participantList[position].isSelect) {
                        selected = false
                        val index = vm.participantSelectList.indexOfFirst { it.localId == vm.participantList[position].localId }
                        vm.participantSelectList.remove(vm.participantSelectList[index])
                    } else {
                        selected = true
                        vm.participantSelectList.add(vm.participantList[position])
                    }
                    vm.participantList[position].isSelect = selected
                    this.adapter.notifyDataSetChanged()
                    bottomAdapter.notifyDataSetChanged()
                    updateSelectedCount()
                }
            }
        }

        // Clearing the text fires afterTextChanged with an empty value, which restores the full or
        // filtered list; the count label is then refreshed.
        binding.searchImage.setOnClickListener {
            binding.searchView.setText("")
            updateSelectedCount()
        }

        binding.searchView.bindFocusListener(binding.searchImage)
        binding.searchView.setSingleLine()
        // Setting a listener, even an empty one, makes searchLine clickable, so taps on it are
        // consumed rather than reaching views beneath.
        binding.searchLine.setOnClickListener {

        }
        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Switches between browsing and searching on every edit. The value is trimmed first,
            // so text made only of spaces counts as empty.
            override fun afterTextChanged(str: Editable?) {
                val value = str.toString().trim()
                if (value.isEmpty()) {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.container.visibility = View.VISIBLE
                    binding.shufflingBar.visibility = View.VISIBLE
                    binding.shufflingTwo.visibility = View.VISIBLE
                    binding.secondList.visibility = View.GONE
                    binding.headerContainerSecond.visibility = View.GONE
                    binding.searchReturn.visibility = View.GONE
                    binding.searchLine.visibility = View.GONE
                    binding.searchText.visibility = View.GONE
                    binding.searchImage.visibility = View.GONE

                    // While a label or company filter is active, the third list replaces the
                    // alphabetical list, its sticky headers and its letter bars.
                    if (vm.currentLocalId > 0 || vm.companyLocalId > 0) {
                        binding.thirdList.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                        binding.container.visibility = View.GONE
                        binding.headerContainerSecond.visibility = View.GONE
                        binding.shufflingBar.visibility = View.GONE
                        binding.shufflingTwo.visibility = View.GONE
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    binding.searchImage.visibility = View.VISIBLE
                    // Hides the main list only if it is shown, leaving the views alone when the
                    // third list was the one showing.
                    if (binding.recyclerView.isShown) {
                        binding.recyclerView.visibility = View.GONE
                        binding.container.visibility = View.GONE
                        binding.shufflingBar.visibility = View.GONE
                    }
                    binding.thirdList.visibility = View.GONE

                    // The query and vm.pFilterBox go to filterPersonLocalIds with
                    // vm.filterLocalIdList, and the filter below also accepts any participant
                    // whose id is in that list.
                    value.filterPersonLocalIds(vm.filterLocalIdList, vm.pFilterBox)

                    // A participant matches when name, pinyinName or mobile (null counts as empty)
                    // contains the query, case-sensitively, or when their id is in
                    // vm.filterLocalIdList. Example: the query 13 matches anyone whose mobile
                    // contains 13.
                    val list = vm.participantList.filter {
                        it.name.contains(value) ||
                            vm.filterLocalIdList.contains(it.localId) ||
                            it.pinyinName.contains(value) ||
                            (it.mobile ?: "").contains(value)
                    }

                    // No match shows the empty-result views and hides the result list, its sticky
                    // header and its letter bar.
                    if (list.isEmpty()) {
                        binding.searchReturn.visibility = View.VISIBLE
                        binding.searchLine.visibility = View.VISIBLE
                        binding.searchText.visibility = View.VISIBLE
                        binding.headerContainerSecond.visibility = View.GONE
                        binding.headerContainer.visibility = View.GONE
                        binding.secondList.visibility = View.GONE
                        binding.shufflingTwo.visibility = View.GONE
                    } else {
                        binding.searchReturn.visibility = View.GONE
                        binding.searchLine.visibility = View.GONE
                        binding.searchText.visibility = View.GONE
                        binding.headerContainerSecond.visibility = View.VISIBLE
                        binding.secondList.visibility = View.VISIBLE
                        // Results are shown at once; the letter bar follows when the background
                        // work returns.
                        searchAdapter.data.clear()
                        searchAdapter.addData(list)
                        // 在后台整理搜索结果的首字母，完成后刷新右侧索引
                        vm.runAsyncWithResult({
                            // distinct keeps first-seen order, so initials A, A, B, C, C give A,
                            // B, C in the list's own order, matching the row order the bar scrolls
                            // to.
                            list.map { it.initials }.distinct()
                        }, { result ->
                            updateNameIndex(result)
                            searchAdapter.notifyDataSetChanged()
                        })
                    }
                }
            }
        })

        // With no participants at all, headerContainer is shown from the start.
        if (vm.participantList.isEmpty()) {
            binding.headerContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Runs once the popup is visible. Focus goes to the title so the search field is not focused
     * on opening, both filter ids are cleared so the popup starts on the full list, and the side
     * bar is sized here, where binding.root.height is read.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        binding.tvTitle.isFocusable = true
        binding.tvTitle.isFocusableInTouchMode = true
        binding.tvTitle.requestFocus()
        vm.currentLocalId = 0L
        vm.companyLocalId = 0L
        updateSideBarLayout()
        updateSelectedCount()
    }

    /**
     * Hides any keyboard the search field raised, then tells the caller the picker has closed.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        KeyboardUtils.hideSoftInput(binding.searchView)
        callback()
    }

    //更新已选数量
    private fun updateSelectedCount() {
        if (vm.participantSelectList.isEmpty()) {
            if (binding.thirdName.alpha == 1f) {
                binding.thirdName.alpha = 0.3f
                binding.icon.alpha = 0.3f
            }
        } else if (vm.participantSelectList.isNotEmpty()) {
            if (binding.thirdName.alpha != 1F) {
                binding.thirdName.alpha = 1f
                binding.icon.alpha = 1f
            }
        }
        binding.thirdName.text = "已选(${vm.participantSelectList.size})"
    }

    /**
     * Resets every tab text and icon to the default color and highlights the given tab. Passing an
     * icon means a label or company list is active: the third list and select-all controls show
     * and the alphabetical list hides. Without one, as from tvWait, the reverse happens.
     */
    private fun updateTypeTabs(tv: TextView, iv: ImageView? = null) {
        binding.tvWait.setTextColor(0xff333333.toInt())
        binding.txThin.setTextColor(0xff333333.toInt())
        binding.txWait.imageTintList = ColorStateList.valueOf(0xff333333.toInt())
        binding.txInviteRequest.setTextColor(0xff333333.toInt())
        binding.txShufflingTwo.imageTintList = ColorStateList.valueOf(0xff333333.toInt())
        tv.setTextColor(0xff4d6fe3.toInt())
        iv?.imageTintList = ColorStateList.valueOf(0xff4d6fe3.toInt())
        if (iv != null) {
            binding.thirdSection.visibility = View.VISIBLE
            binding.tvAddLabel.visibility = View.VISIBLE
            binding.shufflingFirst.visibility = View.VISIBLE
            binding.shufflingImage.visibility = View.VISIBLE
            binding.thirdList.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.shufflingBar.visibility = View.GONE
            binding.container.visibility = View.GONE
        } else {
            binding.thirdSection.visibility = View.GONE
            binding.tvAddLabel.visibility = View.GONE
            binding.shufflingFirst.visibility = View.GONE
            binding.shufflingImage.visibility = View.GONE
            binding.thirdList.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            binding.shufflingBar.visibility = View.VISIBLE
            binding.container.visibility = View.VISIBLE
        }
    }

    /**
     * Sizes the letter bar: 35 dp per letter plus 10 dp, capped at the root height less 150 dp,
     * then overridden to 130 dp for fewer than 3 letters and 160 dp for 3 or 4. Example: 10
     * letters need 360 dp; if the root less 150 dp is only 300 dp, 300 dp is used.
     */
    private fun updateSideBarLayout() {
        if (vm.participantList.isEmpty()) {
            binding.shufflingBar.visibility = View.GONE
        } else {
            binding.shufflingBar.visibility = View.VISIBLE
            var expectedHeight = binding.root.height - dpToPx(150)
            val sideBarHeight = dpToPx(35) * vm.initialsList.size + dpToPx(10)
            if (sideBarHeight < expectedHeight) {
                expectedHeight = sideBarHeight
            }
            if (vm.initialsList.size < 3) {
                expectedHeight = dpToPx(130)
            } else if (vm.initialsList.size < 5) {
                expectedHeight = dpToPx(160)
            }
            val layoutParams = binding.shufflingBar.layoutParams
            layoutParams.height = expectedHeight
            binding.shufflingBar.updateList(vm.initialsList as ArrayList<String>)
            // Tracking starts at the first letter, so the scroll listener updates the bar only
            // once the list reaches another group.
            if (vm.initialsList.isNotEmpty()) {
                vm.currentLetter = vm.initialsList[0]
            }
            // Touching a letter scrolls the main list so the first person with those initials sits
            // at the top; vm.touchInitials stops a repeated letter from scrolling again.
            binding.shufflingBar.setSideBarLayout { data ->
                if (data != vm.touchInitials) {
                    vm.touchInitials = data
                    val index = adapter.data.indexOfFirst { it.initials == data }
                    if (index > -1) {
                        (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the search letter bar from the initials computed in the background, with the same
     * sizing rules as updateSideBarLayout. vm.searchInitialsList is cleared first either way, so
     * the scroll listener never matches stale letters; an empty list hides the bar.
     */
    private fun updateNameIndex(list: List<String>) {
        vm.searchInitialsList.clear()
        if (list.isEmpty()) {
            binding.shufflingTwo.visibility = View.GONE
        } else {
            vm.searchInitialsList.addAll(list)
            binding.shufflingTwo.visibility = View.VISIBLE
            var expectedHeight = binding.root.height - dpToPx(150)
            val sideBarHeight = dpToPx(35) * list.size + dpToPx(10)
            if (sideBarHeight < expectedHeight) {
                expectedHeight = sideBarHeight
            }
            if (list.size < 3) {
                expectedHeight = dpToPx(130)
            } else if (list.size < 5) {
                expectedHeight = dpToPx(160)
            }
            val layoutParams = binding.shufflingTwo.layoutParams
            layoutParams.height = expectedHeight
            binding.shufflingTwo.updateList(ArrayList(list))
            if (list.isNotEmpty()) {
                vm.currentSearchInitials = list[0]
            }
            // Unlike the main bar, every touch scrolls, even on the same letter.
            binding.shufflingTwo.setSideBarLayout { data ->

                val index = searchAdapter.data.indexOfFirst { it.initials == data }
                if (index > -1) {
                    (binding.secondList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
                }
            }
        }
    }

    /**
     * Opens only when someone is picked. The arrow icon turns 180 degrees while the popup is open
     * and back on dismissal. The second callback receives the localId of a removed person: the
     * lists refresh, that row in the third list is unticked with vm.sortMode lowered by one, and
     * the strip scrolls to its last avatar.
     */
    private fun openSelectParticipantPopup() {
        if (vm.participantSelectList.isNotEmpty()) {
            val builder = XPopup.Builder(context)
            builder.atView(binding.contentFrame)
                .asCustom(SelectedParticipantPopupView(context, vm, {
                    binding.icon.rotation = 0F
                }, { localId ->
                    adapter.notifyDataSetChanged()
                    bottomAdapter.notifyDataSetChanged()
                    if (binding.secondList.isShown) {
                        searchAdapter.notifyDataSetChanged()
                    }
                    if (selectAdapter.data.isNotEmpty()) {
                        val index = selectAdapter.data.indexOfFirst { it.localId == localId }
                        if (index > -1) {
                            selectAdapter.data[index].isSelect = false
                            vm.sortMode = vm.sortMode - 1
                            binding.shufflingFirst.isSelected = vm.sortMode == selectedCount
                            selectAdapter.notifyDataSetChanged()
                        }
                    }
                    if (bottomAdapter.data.isNotEmpty()) {
                        binding.firstList.scrollToPosition(bottomAdapter.data.size - 1)
                    }
                    updateSelectedCount()
                }, "contact"))
                .show()
            binding.icon.rotation = 180F
        }
    }

    /**
     * Main list rows. An initials header appears on a row whose initials differ from the previous
     * row, or on the first row when its id is positive.
     */
    private inner class ContactAdapter(layoutResId: Int = R.layout.item_settings_participant, data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: PersonBean) {
            helper.setGone(R.id.rightTextView, true)
            if ((helper.absoluteAdapterPosition > 0 && item.initials != data[helper.absoluteAdapterPosition - 1].initials)
                || (helper.absoluteAdapterPosition == 0 && item.id > 0)
            ) {
                helper.setVisible(R.id.initials, true)
                    .setText(R.id.initials, item.initials)
            } else {
                helper.setGone(R.id.initials, true)
            }
            helper.setText(R.id.title, item.name)
                .setText(R.id.photoLastTwoTextView, item.lastTwo)
                .setGone(R.id.radioImageView, false)
                .setGone(R.id.description, true)
            helper.setGone(R.id.photoImageView, item.headImg.isNullOrEmpty())
            if (item.headImg.isNullOrEmpty().not()) {
                helper.getView<ImageView>(R.id.photoImageView)
                    .loadImage(this@SelectRelationshipPopupView.context, item.headImg!!)
            }
            // Already-related people show a checked, faded radio; everyone else shows their own
            // isSelect at full alpha.
            val imageView = helper.getView<View>(R.id.radioImageView) as ImageView
            when {
                needHideLocalIdList.contains(item.localId) -> {
                    imageView.isSelected = true
                    imageView.alpha = 0.3F
                }
                else -> {
                    imageView.isSelected = item.isSelect
                    imageView.alpha = 1F
                }
            }
            val bg = helper.getView<TextView>(R.id.photoLastTwoTextView)
            // colorIndex must be a valid index into bgArray, the same in all four adapters.
            bg.setBackgroundResource(bgArray[item.colorIndex])
            this@SelectRelationshipPopupView.context.bindTagLayout(helper, item, vm.glPaddingSE, vm.glPaddingTB)
            // The person whose localId equals vm.contactDetail.localId loses the radio and shows a
            // description text in its place.
            if (item.localId == vm.contactDetail.localId) {
                helper.setVisible(R.id.radioImageView, false)
                    .setGone(R.id.description, false)
                    .setText(R.id.description, "为此人脉添加相关人时，不可选自己")
            }
        }

        /**
         * View type 1 marks the first row of each initials group and 2 the rest; positions outside
         * data fall back to the base type. Example: initials A, A, B give 1, 2, 1.
         */
        override fun getItemViewType(position: Int): Int {
            return if (data.isEmpty() || position >= data.size) {
                super.getItemViewType(position)
            } else {
                if (position == 0 || (position != 0 && (data[position].initials != data[position - 1].initials))) 1 else 2
            }
        }
    }

    /**
     * Label or company rows: no initials headers, otherwise drawn like the main list, except that
     * the radio is hidden for the vm.eventTime person rather than for vm.contactDetail.
     */
    private inner class SelectAdapter(layoutResId: Int = R.layout.item_settings_participant, data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: PersonBean) {
            helper.setGone(R.id.rightTextView, true)
                .setGone(R.id.initials, true)
                .setGone(R.id.description, true)
                .setText(R.id.title, item.name)
                .setText(R.id.photoLastTwoTextView, item.lastTwo)
                .setGone(R.id.radioImageView, false)
                .setBackgroundColor(R.id.title, 0xffffff)
                .setGone(R.id.photoImageView, item.headImg.isNullOrEmpty())
            if (item.headImg.isNullOrEmpty().not()) {
                helper.getView<ImageView>(R.id.photoImageView)
                    .loadImage(this@SelectRelationshipPopupView.context, item.headImg!!)
            }

            val imageView = helper.getView<View>(R.id.radioImageView) as ImageView
            when {
                needHideLocalIdList.contains(item.localId) -> {
                    imageView.isSelected = true
                    imageView.alpha = 0.3F
                }
                else -> {
                    imageView.isSelected = item.isSelect
                    imageView.alpha = 1F
                }
            }
            val bg = helper.getView<TextView>(R.id.photoLastTwoTextView)
            bg.setBackgroundResource(bgArray[item.colorIndex])
            this@SelectRelationshipPopupView.context.bindTagLayout(helper, item, vm.glPaddingSE, vm.glPaddingTB)
            if (item.localId == vm.eventTime) {
                helper.setVisible(R.id.radioImageView, false)
                    .setGone(R.id.description, false)
                    .setText(R.id.description, "为此人脉添加相关人时，不可选自己")
            }
        }
    }

    /**
     * Search result rows, drawn like the main list with initials headers and the same view types,
     * but with the vm.eventTime check of the third list.
     */
    private inner class SearchAdapter(layoutResId: Int = R.layout.item_settings_participant, data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: PersonBean) {
            if ((helper.absoluteAdapterPosition > 0 && item.initials != data[helper.absoluteAdapterPosition - 1].initials)
                || (helper.absoluteAdapterPosition == 0 && item.id > 0)
            ) {
                helper.setVisible(R.id.initials, true)
                    .setText(R.id.initials, item.initials)
            } else {
                helper.setGone(R.id.initials, true)
            }
            helper.setGone(R.id.rightTextView, true)
                .setText(R.id.title, item.name)
                .setGone(R.id.description, true)
                .setText(R.id.photoLastTwoTextView, item.lastTwo)
                .setGone(R.id.radioImageView, false)
                .setBackgroundColor(R.id.title, 0xffffff)
                .setGone(R.id.photoImageView, item.headImg.isNullOrEmpty())
            if (item.headImg.isNullOrEmpty().not()) {
                helper.getView<ImageView>(R.id.photoImageView)
                    .loadImage(this@SelectRelationshipPopupView.context, item.headImg!!)
            }
            val imageView = helper.getView<View>(R.id.radioImageView) as ImageView
            when {
                needHideLocalIdList.contains(item.localId) -> {
                    imageView.isSelected = true
                    imageView.alpha = 0.3F
                }
                else -> {
                    imageView.isSelected = item.isSelect
                    imageView.alpha = 1F
                }
            }
            val bg = helper.getView<TextView>(R.id.photoLastTwoTextView)
            bg.setBackgroundResource(bgArray[item.colorIndex])
            this@SelectRelationshipPopupView.context.bindTagLayout(helper, item, vm.glPaddingSE, vm.glPaddingTB)
            if (item.localId == vm.eventTime) {
                helper.setVisible(R.id.radioImageView, false)
                    .setGone(R.id.description, false)
                    .setText(R.id.description, "为此人脉添加相关人时，不可选自己")
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (data.isEmpty() || position >= data.size) {
                super.getItemViewType(position)
            } else {
                if (position == 0 || (position != 0 && (data[position].initials != data[position - 1].initials))) 1 else 2
            }
        }
    }

    /**
     * Avatar strip of picked people: a colored initials tile, with the photo view shown only when
     * headImg is set.
     */
    private inner class BottomAdapter(layoutResId: Int = R.layout.item_settings_bottom_contact, data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: PersonBean) {
            val bg = helper.getView<TextView>(R.id.photoLastTwoTextView)
            bg.setBackgroundResource(bgArray[item.colorIndex])
            bg.text = item.lastTwo
            helper.setGone(R.id.photoImageView, item.headImg.isNullOrEmpty())
            if (item.headImg.isNullOrEmpty().not() && this@SelectRelationshipPopupView.context != null) {
                helper.getView<ImageView>(R.id.photoImageView)
                    .loadImage(this@SelectRelationshipPopupView.context!!, item.headImg!!)
            }
        }
    }

    /**
     * Runs when the label popup closes. Only if a label was chosen (vm.currentLocalId above 0) are
     * its people copied into the third list; selectedCount becomes their number and vm.sortMode
     * the number already selected, which sets the select-all box before the label tab is
     * highlighted.
     */
    private inner class LabelShowCallback(private val popupView: SelectRelationshipPopupView) : SimpleCallback() {
        override fun onDismiss(basePopupView: BasePopupView?) {
            if (vm.currentLocalId > 0L) {
                popupView.selectAdapter.data.clear()
                popupView.selectAdapter.data.addAll(vm.labelPersonList)
                popupView.selectedCount = popupView.selectAdapter.data.size
                vm.sortMode = popupView.selectAdapter.data.count { it.isSelect }
                popupView.binding.shufflingFirst.isSelected = vm.sortMode == popupView.selectedCount
                popupView.updateTypeTabs(popupView.binding.txThin, popupView.binding.txWait)
                popupView.selectAdapter.notifyDataSetChanged()
                popupView.updateSelectedCount()
            }
        }
    }

    /**
     * Company counterpart: copies vm.companyPersonList when vm.companyLocalId is above 0, sets the
     * counters the same way, highlights the company tab and hides headerContainer.
     */
    private inner class CompanyShowCallback(private val popupView: SelectRelationshipPopupView) : SimpleCallback() {
        override fun onDismiss(basePopupView: BasePopupView?) {
            if (vm.companyLocalId > 0L) {
                popupView.selectAdapter.data.clear()
                popupView.selectAdapter.data.addAll(vm.companyPersonList)
                popupView.selectedCount = popupView.selectAdapter.data.size
                vm.sortMode = popupView.selectAdapter.data.count { it.isSelect }
                popupView.binding.shufflingFirst.isSelected = vm.sortMode == popupView.selectedCount
                popupView.updateTypeTabs(popupView.binding.txInviteRequest, popupView.binding.txShufflingTwo)

                popupView.binding.headerContainer.visibility = View.GONE

                popupView.selectAdapter.notifyDataSetChanged()
                popupView.updateSelectedCount()
            }
        }
    }
}
