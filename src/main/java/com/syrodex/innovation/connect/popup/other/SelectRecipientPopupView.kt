/*
 * Implements a full-screen recipient picker. People can be picked from an alphabetical contact
 * list with a letter side bar and a sticky header, from live search results, or from a category
 * list filled by the label and company popups. All of these lists flip the same
 * PersonBean.isSelect flags and add to or remove from vm.selectedPersons, so each picker stays in
 * step with the others. The horizontal bottom strip shows vm.selectedPersons and the
 * selected-count label reads it. The select-all icon compares a selected count against
 * maxSelectCount after each change. onCreate must run before anything that touches binding, and
 * dismissing the popup hides the keyboard and then calls callback.
 */
package com.syrodex.innovation.connect.popup.other

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.lxj.xpopup.XPopup
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.bindClearIconToEditText
import com.syrodex.innovation.connect.base.bindTagLayout
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.filterPersonLocalIds
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.runAsync
import com.syrodex.innovation.connect.base.runAsyncThenMain
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.showToast2
import com.syrodex.innovation.connect.customize.sticky.OnStickyChangeListener
import com.syrodex.innovation.connect.customize.sticky.StickyItemDecoration
import com.syrodex.innovation.connect.databinding.DialogSelectRecipientBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.popup.contact.ConnectCompanyPopupView
import com.syrodex.innovation.connect.popup.contact.ConnectLabelPopupView
import com.syrodex.innovation.connect.popup.contact.SameNameGLPopupView
import com.syrodex.innovation.connect.popup.event.AddPersonPopupView
import com.syrodex.innovation.connect.popup.todo.SelectedRecipientPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.other.MassTextViewModel

/**
 * Recipient picker. vm.participantList and vm.selectedPersons are shared with the main and bottom
 * adapters, so changes made through the view model show up directly in those lists.
 */
class SelectRecipientPopupView(context: Context, val vm: MassTextViewModel, val callback: () -> Unit) : BaseFullScreenPopupView(context) {

    /**
     * Bound in onCreate from popupImplView. Any call that reads it before onCreate, such as
     * updateBottomPanel or setTabState, fails because the lateinit property is still unset.
     */
    lateinit var binding: DialogSelectRecipientBinding

    /**
     * Kept as a separate property so that the inner adapters and listeners can reach the popup's
     * context. Several calls cast it to AppCompatActivity, so the popup has to be built with an
     * activity context.
     */
    private val hostContext = context

    /**
     * Wraps vm.participantList directly, not a copy, so any change made through vm to that list or
     * its beans appears here after a notify.
     */
    internal val adapter by lazy {
        RecipientAdapter(data = vm.participantList)
    }

    /**
     * Starts empty and has its contents replaced on each non-empty search. Its items are the same
     * PersonBean objects held in vm.participantList, because Kotlin's filter keeps references.
     */
    private val searchAdapter by lazy {
        SearchAdapter(data = mutableListOf())
    }
    /**
     * Backed by vm.selectedPersons itself, so adding to or removing from that list changes this
     * strip once notifyDataSetChanged runs.
     */
    internal val bottomAdapter by lazy {
        BottomAdapter(data = vm.selectedPersons)
    }
    /**
     * Holds the category-filtered people. It is cleared whenever the view returns to the full
     * list, and a non-empty list is how the handlers tell that a category view is active.
     */
    val selectAdapter by lazy {
        SelectAdapter(data = mutableListOf())
    }
    /**
     * Indexed by PersonBean.colorIndex to choose an avatar background. addCreatedPerson keeps that
     * index in the range 0 to 2.
     */
    private val bgArray by lazy {
        IconIdsProvider()
    }

    /**
     * Scratch value used only inside onSelectAdapterChildClick. It carries the new selected state
     * from the branch that decides it to the two beans that receive it.
     */
    private var selectedFlag = false
    /**
     * The number of participants whose mobile is non-null and non-empty. It is counted once in
     * onCreate and reused to reset maxSelectCount when the full-list tab is chosen again.
     */
    private var withPhoneCount = 0

    /**
     * The number the select-all icon compares against. The icon lights only when the current
     * selected count equals this value and the value is above zero, so with 0 the icon never shows
     * as selected. It is public and mutable.
     */
    var maxSelectCount = 0

    override fun getImplLayoutId(): Int = R.layout.dialog_select_recipient

    override fun getMaxWidth(): Int = 0

    /**
     * Hides the keyboard before calling callback, so the caller runs after the popup is gone and
     * the input no longer holds the keyboard.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        KeyboardUtils.hideSoftInput(binding.searchInput)
        callback()
    }


    /**
     * Moves focus to the title and then sizes the side bar. The sizing happens here and not in
     * onCreate because it reads contentLayout.height, which is only non-zero once the layout has
     * been measured.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        binding.titleText.isFocusable = true
        binding.titleText.isFocusableInTouchMode = true
        binding.titleText.requestFocus()

        updateBottomPanel()
    }

    /**
     * Shows the letter side bar only when there are participants, sizes it from the number of
     * initials, and rebinds its letters and click handler. It is safe to call again, as
     * addCreatedPerson does after the initials list is rebuilt.
     */
    fun updateBottomPanel() {
        if (vm.participantList.isEmpty()) {
            binding.sideBar.visibility = View.GONE
        } else {
            binding.sideBar.visibility = View.VISIBLE

            // The height is the smaller of the space left after 150dp and 35dp per letter plus
            // 10dp. For example, with 10 initials and 700dp of content the space is 550dp and the
            // need is 360dp, so 360dp is used.
            var areaHeight = binding.contentLayout.height - dpToPx(150)
            val realHeight = dpToPx(35) * vm.initialsList.size + dpToPx(10)
            if (realHeight < areaHeight) {
                areaHeight = realHeight
            }
            // Short letter lists get a fixed height that overrides the value above. Fewer than 3
            // letters gives 130dp and 3 or 4 letters gives 160dp, whatever room is available.
            if (vm.initialsList.size < 3) {
                areaHeight = dpToPx(130)
            } else if (vm.initialsList.size < 5) {
                areaHeight = dpToPx(160)
            }
            val layoutParams = binding.sideBar.layoutParams
            layoutParams.height = areaHeight

            // Passes vm.initialsList itself, cast to ArrayList, so the side bar shows the letters
            // in the same order as the participant list.
            binding.sideBar.updateList(vm.initialsList as ArrayList<String>)
            // Resets the current letter to the first group so that onLetterSelected and the scroll
            // listener start from the top of the list.
            if (vm.initialsList.isNotEmpty()) {
                vm.selectedLetter = vm.initialsList[0]
            }
            // The handler is attached again on every call, so each refresh replaces the previous
            // handler.
            binding.sideBar.setSideBarLayout { key ->
                onLetterSelected(key)
            }
        }
    }

    /**
     * 侧边字母点击，列表滚动到对应字母
     */
    private fun onLetterSelected(key: String) {
        // Tapping the letter already in use does nothing, which avoids an extra jump when the
        // scroll listener has already set the same letter.
        if (key == vm.selectedLetter) {
            return
        }
        vm.selectedLetter = key
        // Jumps to the first row whose initials match the key, with a top offset of 0 so that the
        // group header sits at the top. A letter with no rows gives -1 and the list is left where
        // it is.
        val index = adapter.data.indexOfFirst { it.initials == key }
        if (index > -1) {
            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Must run first, because every later line and every handler goes through binding.
        binding = DialogSelectRecipientBinding.bind(popupImplView)

        StatusBarUtils.applyStatusBarMargin(binding.titleText)
        StatusBarUtils.applyStatusBarMargin(binding.countText)
        StatusBarUtils.applyStatusBarMargin(binding.subtitleText)
        StatusBarUtils.applyStatusBarMargin(binding.backButton)
        StatusBarUtils.applyStatusBarMargin(binding.searchIcon)
        StatusBarUtils.applyStatusBarMargin(binding.searchResultList)
        StatusBarUtils.applyStatusBarMargin(binding.searchInput)
        StatusBarUtils.applyStatusBarMargin(binding.searchClearIcon)
        StatusBarUtils.applyStatusBarMargin(binding.searchCancel)
        StatusBarUtils.applyStatusBarMargin(binding.searchHint)
        StatusBarUtils.applyStatusBarMargin(binding.searchBackIcon)
        StatusBarUtils.applyStatusBarMargin(binding.topDivider)


        // Reports the keyboard height, which is 0 or less when the keyboard is hidden.
        // onKeyboardChanged stores it in vm.keyboardHeight, and the other handlers use that value
        // to decide whether to hide the keyboard.
        KeyboardUtils.registerSoftInputChangedListener(hostContext as AppCompatActivity) {
            onKeyboardChanged(it)

        }
        // 消费点击事件
        binding.contentFrame.setOnClickListener {
        }
        binding.searchResultList.layoutManager = LinearLayoutManager(hostContext)
        binding.searchResultList.adapter = searchAdapter
        // In search results, a tap on the tag area opens the same-name popup and any other
        // registered child toggles selection. The handler checks for tagLayout first.
        searchAdapter.addChildClickViewIds(com.lxj.xpopupext.R.id.bg, R.id.tagLayout)
        searchAdapter.setOnItemChildClickListener { adapter, view, position ->
            onSearchAdapterChildClick(adapter, view, position)
        }
        binding.searchResultList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Hides the keyboard as soon as the user starts dragging the results list, but
                // only while the keyboard is recorded as open.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (vm.keyboardHeight > 0) {
                        KeyboardUtils.hideSoftInput(binding.searchInput)
                    }
                }
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(hostContext)
        binding.recyclerView.adapter = adapter

        // Counts the participants that can be chosen, meaning those with a non-empty mobile, and
        // uses that as the starting select-all target. Until this block has run, both values stay
        // 0 and the select-all icon cannot light.
        runAsync(vm, {
            withPhoneCount = adapter.data.count { it.mobile.isNullOrEmpty().not() }
            maxSelectCount = withPhoneCount
        })
        // Registers the whole row as well as the tag area. onRecipientClick treats every id except
        // tagLayout as a selection toggle.
        adapter.addChildClickViewIds(R.id.itemLayout, com.lxj.xpopupext.R.id.bg, R.id.tagLayout)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onRecipientClick(adapter, view, position)
        }

        binding.selectedList.layoutManager = LinearLayoutManager(hostContext)
        binding.selectedList.adapter = selectAdapter

        selectAdapter.addChildClickViewIds(com.lxj.xpopupext.R.id.bg, R.id.tagLayout)
        selectAdapter.setOnItemChildClickListener { adapter, view, position ->
            onSelectAdapterChildClick(adapter, view, position)
        }

        /**
         * 点击选中全部收件人
         */
        binding.selectedLabel.setClickListener {
            onSelectAllClick()
        }

        // Resets vm's label query state to the first page with no chosen label before it opens the
        // label popup. What the popup does with the result is handled by GroupLoadListener.
        binding.footerLabel.setClickListener {
            vm.apply {
                labelTypeKey = "connectionGroup"
                page = 1
                selectedPostLabel = null
            }
            XPopup.Builder(hostContext).dismissOnTouchOutside(false).setPopupCallback(GroupLoadListener(this))
                .asCustom(ConnectLabelPopupView(hostContext, vm)).show()
        }
        // Resets the company query state to the first page with no chosen company before it opens
        // the company popup. Results come back through CompanyLoadListener.
        binding.bottomLabel.setClickListener {
            vm.selectedCompany = null
            vm.companyTypeKey = "company"
            vm.page = 1
            XPopup.Builder(hostContext).setPopupCallback(CompanyLoadListener(this)).asCustom(ConnectCompanyPopupView(hostContext, vm)).show()
        }

        // The full-list tab. It drops the category filters and the category list, switches back to
        // the main list through setTabState without an icon, and restores the target to all people
        // with a phone number.
        binding.confirmText.setClickListener {
            vm.currentLocalId = 0
            vm.selectedCompanyId = 0
            selectAdapter.data.clear()
            selectAdapter.notifyDataSetChanged()
            setTabState(binding.confirmText)
            maxSelectCount = withPhoneCount
            // Compares the whole selection with withPhoneCount. The icon lights only if every
            // participant with a phone number is selected, for example 12 of 12.
            binding.selectedIcon.isSelected = vm.selectedPersons.size == maxSelectCount && maxSelectCount > 0
        }

        // Keeps the side-bar highlight in step with scrolling by reading the initials of the first
        // visible row. The side bar and vm.selectedLetter are updated only when the letter
        // changes.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (vm.participantList.isEmpty()) {
                    return
                }
                // Indexes vm.participantList with the adapter position, which works because the
                // main adapter shows that same list in the same order.
                val model = vm.participantList[(recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()]
                val index = model.initials
                if (index != vm.selectedLetter) {
                    binding.sideBar.updateSelectIndex(vm.initialsList.indexOfFirst {
                        it == index
                    })
                    vm.selectedLetter = index
                }
            }
        })

        binding.stickyHeader.setDataCallback {
            onSideLetterChanged(it)
        }
        val headContainer = binding.stickyHeader

        // The sticky header decoration is given the header container and the value 1, which is the
        // item view type RecipientAdapter.getItemViewType returns for the first row of each letter
        // group.
        binding.recyclerView.addItemDecoration(StickyItemDecoration(headContainer, 1).apply {
            setOnStickyChangeListener(object : OnStickyChangeListener {
                override fun onInVisible() {
                    headContainer.reset()
                    headContainer.visibility = View.INVISIBLE
                }

                // The floating header appears only when the list has more than 8 people. With 8 or
                // fewer, the container stays in whatever state onInVisible last left it.
                override fun onScrollable(position: Int) {
                    if (vm.participantList.size > 8) {
                        headContainer.scrollChild(position)
                        headContainer.visibility = View.VISIBLE
                        headContainer.requestLayout()
                    }
                }
            })
        })
        binding.searchHint.setOnClickListener {
            onCreateFromSearchClick(it)
        }
        binding.backButton.setOnClickListener {
            onBackClick(it)
        }
        binding.contactList.layoutManager = LinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false)
        binding.contactList.adapter = bottomAdapter
        // Scrolls the selected strip to the newest entry. vm.selectedPersons only gets additions
        // at its end, so the newest entry is the last one.
        if (bottomAdapter.data.isNotEmpty()) {
            binding.contactList.scrollToPosition(bottomAdapter.data.size - 1)
        }
        updateSelectedLabel()

        binding.maskView.setOnClickListener {
            onSearchIconClick(it)
        }
        binding.searchBackIcon.setOnClickListener {
            onSearchClearClick(it)
        }
        // The back icon in the search box acts as the clear control that bindClearIconToEditText
        // shows or hides, and tapping it empties the text through onSearchClearClick.
        binding.searchInput.bindClearIconToEditText(binding.searchBackIcon)
        binding.searchInput.setSingleLine()

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // vm.draftEdited means the query was highlighted after someone was picked from the
                // results. The first edit after that replaces the whole query, so this search's
                // picks in selectedIds are forgotten and the input returns to normal,
                // unhighlighted text.
                if (vm.draftEdited) {
                    vm.selectedIds.clear()
                    binding.searchInput.setSelectAllOnFocus(false)
                    binding.searchInput.setTextColor(0xFF333333.toInt())
                    binding.searchInput.setSelection(binding.searchInput.length())
                    vm.draftEdited = false
                }
                // An empty query restores the full list. If vm.currentLocalId or vm.selectedCompanyId is
                // above 0, the category list is shown instead of the main list and its index.
                if (p0.toString().trim().isEmpty()) {
                    // An empty query after trimming hides every search view and brings back the
                    // main list, the side bar and the select-all row.
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.sideBar.visibility = View.VISIBLE
                    binding.searchResultList.visibility = View.GONE
                    binding.searchClearIcon.visibility = View.GONE
                    binding.bottomDivider.visibility = View.GONE
                    binding.searchCancel.visibility = View.GONE
                    binding.searchHint.visibility = View.GONE
                    binding.searchBackIcon.visibility = View.GONE
                    binding.selectedLabel.isVisible = true
                    binding.selectedIcon.isVisible = true
                    binding.selectedDivider.isVisible = true
                    if (vm.currentLocalId > 0 || vm.selectedCompanyId > 0) {
                        binding.selectedList.isVisible = true
                        binding.stickyHeader.isVisible = false
                        binding.sideBar.isVisible = false
                    }

                    adapter.notifyDataSetChanged()
                } else {
                    // A non-empty query hides the select-all row and every list, so that only
                    // search results or the create hint stay on screen.
                    binding.selectedLabel.isVisible = false
                    binding.selectedIcon.isVisible = false
                    binding.selectedDivider.isVisible = false
                    binding.searchBackIcon.visibility = View.VISIBLE
                    if (binding.recyclerView.isShown) {
                        binding.recyclerView.visibility = View.GONE
                        binding.sideBar.visibility = View.GONE
                    }
                    binding.selectedList.isVisible = false
                    // Called only for its side effect. It fills vm.filterLocalIdList from the
                    // query and vm.pFilterBox, and the match below then reads that list.
                    p0.toString().trim().filterPersonLocalIds(vm.filterLocalIdList, vm.pFilterBox)
                    // A person matches when the trimmed query appears in the name or in the mobile
                    // number, when the lower-cased query appears in pinyinName, or when the
                    // person's localId is in vm.filterLocalIdList. A null mobile is treated as an
                    // empty string.
                    val resultList = vm.participantList.filter {
                        (it.name.contains(p0.toString().trim()) || vm.filterLocalIdList.contains(it.localId))
                                || (it.pinyinName.contains(p0.toString().trim().lowercase()) || (it.mobile ?: "").contains(p0.toString().trim()))
                    }
                    // With no matches, the popup offers to create a contact with the typed name
                    // and hides listContainer.
                    if (resultList.isEmpty()) {
                        binding.searchClearIcon.visibility = View.VISIBLE
                        binding.searchCancel.visibility = View.VISIBLE
                        binding.bottomDivider.visibility = View.VISIBLE
                        binding.searchHint.visibility = View.VISIBLE
                        binding.listContainer.visibility = View.GONE
                        binding.searchHint.text = "直接创建人脉“${p0.toString().trim()}”"
                        binding.searchResultList.visibility = View.GONE
                    } else {
                        binding.searchClearIcon.visibility = View.GONE
                        binding.bottomDivider.visibility = View.GONE
                        binding.searchCancel.visibility = View.GONE
                        binding.searchHint.visibility = View.GONE
                        binding.searchResultList.visibility = View.VISIBLE
                        // Replaces the previous results instead of adding to them, so each
                        // keystroke shows only the current matches.
                        searchAdapter.data.clear()
                        searchAdapter.addData(resultList)
                    }
                }
            }
        })

        // When the popup opens with nobody to choose from, it shows listContainer, and tapping it
        // asks for a name for a new contact.
        if (vm.participantList.isEmpty()) {
            binding.listContainer.visibility = View.VISIBLE
            binding.listContainer.setOnClickListener {
                onEmptyCreateClick(it)
            }
        }

    }

    /**
     * 键盘高度变化监听
     */
    private fun onKeyboardChanged(it: Int) {
        // A hidden keyboard always restores the dark text colour, so the white highlight colour
        // only appears while typing.
        if (it <= 0) {
            binding.searchInput.setTextColor(0xFF333333.toInt())
        } else {
            // White text is used together with the select-all highlight. It shows that the query
            // will be replaced by the next keystroke.
            if (vm.draftEdited) {
                binding.searchInput.setTextColor(0xFFFFFFFF.toInt())

            } else {
                // If the keyboard opens again after picks were made from this query, the whole
                // query is highlighted and draftEdited is set. afterTextChanged then resets
                // everything on the next edit.
                if (vm.selectedIds.isNotEmpty()) {
                    binding.searchInput.setSelectAllOnFocus(true)
                    binding.searchInput.setTextColor(0xFFFFFFFF.toInt())
                    binding.searchInput.selectAll()
                    vm.draftEdited = true
                }
            }
        }
        // Stored last, so the branches above still see the previous height in vm.keyboardHeight.
        vm.keyboardHeight = it
    }


    /**
     * 根据搜索内容直接创建人脉
     */
    private fun onCreateFromSearchClick(it: View) {
        // Creates a contact from the raw input text. The callback resets the search and the
        // category view whatever the outcome, and it only adds and selects the contact when a bean
        // comes back.
        vm.createNewPerson(binding.searchInput.text.toString()) { bean: PersonBean? ->
            binding.searchInput.setText("")
            binding.searchClearIcon.visibility = View.GONE
            binding.searchCancel.visibility = View.GONE
            binding.searchHint.visibility = View.GONE
            binding.searchResultList.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            vm.currentLocalId = 0
            vm.selectedCompanyId = 0
            selectAdapter.data.clear()
            selectAdapter.notifyDataSetChanged()
            setTabState(binding.confirmText)
            // addCreatedPerson returns early if a participant with the same localId already
            // exists, so a repeated creation does not add a duplicate row.
            if (bean != null) {
                addCreatedPerson(bean)
            }
        }
    }

    /**
     * 返回
     */
    private fun onBackClick(it: View) {
        dismiss()
    }

    /**
     * 清空搜索框
     */
    private fun onSearchClearClick(it: View) {
        binding.searchInput.setText("")
    }

    /**
     * 切换分类标签的选中样式及列表显示
     */
    fun setTabState(view: TextView, icon: ImageView? = null) {
        // Resets all three tabs to the default dark colour and then highlights only the tab given.
        // There is no separate record of which tab is active.
        binding.confirmText.setTextColor(0xFF333333.toInt())
        binding.footerLabel.setTextColor(0xFF333333.toInt())
        binding.footerIcon.imageTintList = ColorStateList.valueOf(0xFF333333.toInt())
        binding.bottomLabel.setTextColor(0xFF333333.toInt())
        binding.bottomIcon.imageTintList = ColorStateList.valueOf(0xFF333333.toInt())
        view.setTextColor(0xFF4D6FE3.toInt())
        icon?.imageTintList = ColorStateList.valueOf(0xFF4D6FE3.toInt())
        // A non-null icon means a category tab. The category list and its title replace the main
        // list, the side bar and the sticky header. A null icon switches back to the main list.
        if (icon != null) {
            binding.selectedTitle.isVisible = true
            binding.selectedHint.isVisible = true
            binding.selectedList.isVisible = true
            binding.recyclerView.isVisible = false
            binding.sideBar.isVisible = false
            binding.stickyHeader.isVisible = false
        } else {
            binding.selectedTitle.isVisible = false
            binding.selectedHint.isVisible = false
            binding.selectedList.isVisible = false
            binding.recyclerView.isVisible = true
            binding.sideBar.isVisible = true
            binding.stickyHeader.isVisible = true
        }
    }

    /**
     * 点击全选，选中或取消当前列表中所有有手机号的收件人
     */
    private fun onSelectAllClick() {
        // Returns only when neither list has anything to act on, meaning the category list is
        // hidden or empty and the main list is hidden or empty.
        if (!binding.selectedList.isVisible || selectAdapter.data.isEmpty()) {
            if (!binding.recyclerView.isVisible || adapter.data.isEmpty()) {
                return
            }
        }
        // count is filled in the block below and stored in vm.sortMode. sortMode holds how
        // many people in the current view are selected, and it is compared with maxSelectCount to
        // set the select-all icon.
        var count = 0
        run {
            // When the icon is not selected, the tap selects. Only people with a non-empty mobile
            // are selected and counted.
            if (!binding.selectedIcon.isSelected) {
                if (binding.selectedList.isVisible) {
                    for (bean in selectAdapter.data) {
                        if (!bean.mobile.isNullOrEmpty()) {
                            bean.isSelect = true
                            // The category list can hold people who are already selected. The
                            // localId check keeps vm.selectedPersons free of duplicates, while the
                            // shared participant bean is still marked.
                            if (vm.selectedPersons.indexOfFirst { it.localId == bean.localId } == -1) {
                                vm.selectedPersons.add(bean)
                            }
                            val index = vm.participantList.indexOfFirst { it.localId == bean.localId }
                            if (index > -1) {
                                vm.participantList[index].isSelect = true
                            }
                            count++
                        }
                    }
                    vm.sortMode = count
                } else {
                    // Selecting the whole main list rebuilds vm.selectedPersons from scratch, in
                    // participant order, so earlier selection order is lost. count is the number
                    // of people with a phone, for example 7 of 10.
                    vm.selectedPersons.clear()
                    for (bean in vm.participantList) {
                        if (!bean.mobile.isNullOrEmpty()) {
                            bean.isSelect = true
                            vm.selectedPersons.add(bean)
                            count++
                        }
                    }
                    vm.sortMode = count
                }
                // Recomputed from the new count. After a category select-all of 5 people with
                // maxSelectCount at 5, the icon lights. If maxSelectCount is still the whole-list
                // count, it stays off.
                binding.selectedIcon.isSelected = vm.sortMode == maxSelectCount && maxSelectCount > 0
            } else {
                // When the icon is already selected, the tap deselects. In the category view, only
                // the people shown there are removed from the selection. Selections made elsewhere
                // are kept.
                if (binding.selectedList.isVisible) {
                    for (bean in selectAdapter.data) {
                        bean.isSelect = false
                        val selectedIndex = vm.selectedPersons.indexOfFirst { it.localId == bean.localId }
                        if (selectedIndex > -1) {
                            vm.selectedPersons.removeAt(selectedIndex)
                        }
                        val index = vm.participantList.indexOfFirst { it.localId == bean.localId }
                        if (index > -1) {
                            vm.participantList[index].isSelect = false
                        }
                    }
                } else {
                    // In the main list, deselecting clears the whole selection and every
                    // participant's flag.
                    vm.selectedPersons.clear()
                    for (bean in vm.participantList) {
                        bean.isSelect = false
                    }
                }
                vm.sortMode = 0
            }
        }
        run {
            // Runs on the main thread after the block above, because adapters must be
            // notified from the UI thread.
            adapter.notifyDataSetChanged()
            selectAdapter.notifyDataSetChanged()
            bottomAdapter.notifyDataSetChanged()
            updateSelectedLabel()
        }
    }

    /**
     * 点击已选栏，键盘弹出时先收起键盘再显示已选弹窗
     */
    private fun onSearchIconClick(it: View) {
        // When the keyboard is open, it is hidden first and the popup waits 300ms. This lets the
        // layout settle before the selected-people popup is placed against contentFrame.
        if (vm.keyboardHeight > 0) {
            KeyboardUtils.hideSoftInput(binding.searchInput)
            // Posted on the search input so the delayed call runs on the UI thread.
            binding.searchInput.postDelayed({
                showPopupForSelected()
            }, 300)
        } else {
            showPopupForSelected()
        }

    }

    private fun onEmptyCreateClick(it: View) {
        XPopup.Builder(hostContext).asCustom(
            AddPersonPopupView(hostContext) {
                // An empty name only shows a toast. Creation goes through vm with
                // PersonPickCallback.
                if (it.isEmpty()) {
                    showToast2("人脉名称不能为空")
                } else {
                    vm.createNewPerson(it, PersonPickCallback(this))
                }
            }
        ).show()
    }

    /**
     * 搜索结果列表点击事件
     */
    private fun onSearchAdapterChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A tap on the tag area opens the same-name popup for that result and does not change the
        // selection.
        if (view.id == R.id.tagLayout) {
            XPopup.Builder(hostContext).asCustom(SameNameGLPopupView(hostContext, vm, adapter.data[position] as PersonBean)).show()
            return
        }
        // People without a mobile number cannot be picked from any list. The same toast check
        // appears in each click handler.
        if (searchAdapter.data[position].mobile.isNullOrEmpty()) {
            showToast("无法选择没有手机号的收件人")
            return
        }
        // 如果已经选中
        if (searchAdapter.data[position].isSelect) {

            // The participant bean changed here is the same object as the search result, so this
            // line also flips searchAdapter.data[position].isSelect, which the later lines read as
            // the new state.
            vm.participantList[vm.participantList.indexOfFirst { it.localId == searchAdapter.data[position].localId }].isSelect = false
            vm.selectedPersons.remove(vm.selectedPersons[vm.selectedPersons.indexOfFirst { it.localId == searchAdapter.data[position].localId }])
        } else {
            vm.participantList[vm.participantList.indexOfFirst { it.localId == searchAdapter.data[position].localId }].isSelect = true
            vm.selectedPersons.add(searchAdapter.data[position])
        }

        // If the category list is showing this person, its copy of the flag is synced and sortMode
        // moves by one. For example, 3 becomes 4 on a select, and with maxSelectCount at 4 the
        // icon lights.
        if (selectAdapter.data.isNotEmpty()) {
            val shownIndex = selectAdapter.data.indexOfFirst {
                it.localId == searchAdapter.data[position].localId
            }
            if (shownIndex > -1) {
                selectAdapter.data[shownIndex].isSelect = searchAdapter.data[position].isSelect
                if (selectAdapter.data[shownIndex].isSelect) {
                    // sortMode is the selected count for the category view only. It is not kept
                    // while the category list is empty, and the else branch compares the full
                    // selection instead.
                    vm.sortMode += 1
                } else {
                    vm.sortMode -= 1
                }
                binding.selectedIcon.isSelected = vm.sortMode == maxSelectCount && maxSelectCount > 0
                selectAdapter.notifyDataSetChanged()
            }
        } else {
            binding.selectedIcon.isSelected = vm.selectedPersons.size == maxSelectCount && maxSelectCount > 0
        }

        searchAdapter.notifyDataSetChanged()
        searchAdapter.notifyDataSetChanged()
        adapter.notifyDataSetChanged()
        bottomAdapter.notifyDataSetChanged()

        if (bottomAdapter.data.isNotEmpty()) {
            binding.contactList.scrollToPosition(bottomAdapter.data.size - 1)
        }
        updateSelectedLabel()

        // Records the picks made from this query. selectedIds drives the highlight-and-replace
        // behaviour of the search box and is cleared on the next edit after highlighting.
        if (searchAdapter.data[position].isSelect) {
            vm.selectedIds.add(searchAdapter.data[position].localId)
        } else {
            vm.selectedIds.remove(searchAdapter.data[position].localId)
        }
        // These highlight changes only apply while the keyboard is open. Otherwise
        // onKeyboardChanged applies them when the keyboard opens.
        if (vm.keyboardHeight > 0) {
            if (!vm.draftEdited && searchAdapter.data[position].isSelect) {
                binding.searchInput.setSelectAllOnFocus(true)
                binding.searchInput.setTextColor(0xFFFFFFFF.toInt())
                binding.searchInput.selectAll()
                vm.draftEdited = true
            } else if (vm.draftEdited && vm.selectedIds.isEmpty()) {
                binding.searchInput.setSelectAllOnFocus(false)
                binding.searchInput.setTextColor(0xFF333333.toInt())
                binding.searchInput.setSelection(binding.searchInput.length())
                vm.draftEdited = false
            }
        }

    }

    /**
     * 分类筛选收件人列表点击事件
     */
    private fun onSelectAdapterChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tagLayout) {
            XPopup.Builder(hostContext).asCustom(SameNameGLPopupView(hostContext, vm, adapter.data[position] as PersonBean)).show()
            return
        }
        if (selectAdapter.data[position].mobile.isNullOrEmpty()) {
            showToast("无法选择没有手机号的收件人")
            return
        }
        // 如果已经选中
        if (selectAdapter.data[position].isSelect) {
            // Deselect path. The person is removed from the selection by localId, because the
            // category bean may not be the same object that was added to vm.selectedPersons.
            selectedFlag = false

            //查找已选列表中localId匹配的位置
            val idIndex = vm.selectedPersons.indexOfFirst {
                it.localId == selectAdapter.data[position].localId
            }
            if (idIndex > -1) {
                vm.selectedPersons.removeAt(idIndex)
            }

            // sortMode counts the selected people in the category view. Here it goes down by one,
            // and the select path below raises it by one.
            vm.sortMode -= 1
        } else {
            //添加该收件人
            vm.selectedPersons.add(selectAdapter.data[position])
            vm.sortMode += 1
            selectedFlag = true
        }
        // The same flag is applied to both the category bean and the participant with the same
        // localId, so the main list and search results show the change.
        selectAdapter.data[position].isSelect = selectedFlag
        //这里通过localId获取位置
        vm.participantList[vm.participantList.indexOfFirst {
            it.localId == selectAdapter.data[position].localId
        }].isSelect = selectedFlag

        // For example, with 6 phone-bearing people in the category and sortMode reaching 6, the
        // icon lights when maxSelectCount is 6.
        binding.selectedIcon.isSelected = vm.sortMode == maxSelectCount && maxSelectCount > 0
        selectAdapter.notifyDataSetChanged()
        this.adapter.notifyDataSetChanged()
        bottomAdapter.notifyDataSetChanged()
        if (bottomAdapter.data.isNotEmpty()) {
            binding.contactList.scrollToPosition(bottomAdapter.data.size - 1)
        }
        updateSelectedLabel()
    }

    /**
     * 更新已选数量标签
     */
    @SuppressLint("SetTextI18n")
    fun updateSelectedLabel() {
        // Fades the count and header icon to 30% opacity when nothing is selected and brings them
        // back to full opacity otherwise. The alpha checks skip rewriting a value that is already
        // set.
        if (vm.selectedPersons.isNullOrEmpty()) {
            if (binding.selectedCount.alpha == 1f) {
                binding.selectedCount.alpha = 0.3f
                binding.headerIcon.alpha = 0.3f
            }
        }
        if (vm.selectedPersons.isNotEmpty()) {
            if (binding.selectedCount.alpha != 1f) {
                binding.selectedCount.alpha = 1f
                binding.headerIcon.alpha = 1f
            }
        }
        binding.selectedCount.text = "已选(${vm.selectedPersons.size})"
    }

    /**
     * 新建的人脉加入列表并选中
     */
    @SuppressLint("SetTextI18n")
    fun addCreatedPerson(bean: PersonBean) {
        // A participant with the same localId means the contact is already listed, and the method
        // does nothing, so the contact is not selected again.
        val existIndex = vm.participantList.indexOfFirst { it.localId == bean.localId }
        if (existIndex != -1) {
            return
        }
        bean.isSelect = true
        vm.participantList.add(bean)
        // Keeps the list sorted by initials and then by pinyinName, so the new person lands in its
        // letter group before headers and indexes are rebuilt.
        vm.participantList.sortWith(compareBy<PersonBean>({ it.initials }, { it.pinyinName }))
        vm.initialsList.clear()
        // "--" is a starting marker, so the first person in the sorted list is flagged as a header
        // unless their initials are exactly "--".
        var lastInitials = "--"
        var colorIndex = 0
        // Renumbers colour slots in order 0, 1, 2, 0, and so on, and rebuilds initialsList in
        // first-seen order. Adding one person can therefore change the avatar colour of everyone
        // after them.
        for (person in vm.participantList) {
            person.colorIndex = colorIndex
            colorIndex++
            if (colorIndex == 3) {
                colorIndex = 0
            }
            if (!vm.initialsList.contains(person.initials)) {
                vm.initialsList.add(person.initials)
            }
            // A header is flagged at each change of initials. For example, for A, A, B, only the
            // first A and the B are flagged.
            if (person.initials != lastInitials) {
                person.setIsHeader(true)
                lastInitials = person.initials
            }
        }
        adapter.notifyDataSetChanged()
        // The 30ms delay lets the adapter apply the new data before it scrolls to where the sorted
        // new person now sits.
        binding.recyclerView.postDelayed({
            binding.recyclerView.smoothScrollToPosition(vm.participantList.indexOfFirst { it.localId == bean.localId })
        }, 30)
        vm.selectedPersons.add(bean)
        bottomAdapter.notifyDataSetChanged()
        if (bottomAdapter.data.isNotEmpty()) {
            binding.contactList.scrollToPosition(bottomAdapter.data.size - 1)
        }
        binding.listContainer.visibility = View.GONE
        updateSelectedLabel()
        // Appends name, lastTwo and localId of the created contact to vm.newPersonArray, so the
        // people created in this session are recorded in vm.
        val array = vm.newPersonArray
        val json = JsonObject()
        json.addProperty("name", bean.name)
        json.addProperty("lastTwo", bean.lastTwo)
        json.addProperty("localId", bean.localId)
        array.add(json)
        // The initials may have gained a letter, so the side bar is resized and rebound. This also
        // moves vm.selectedLetter back to the first letter.
        updateBottomPanel()
    }

    /**
     * 点击已选按钮显示弹窗
     */
    private fun showPopupForSelected() {
        // With nothing selected, no popup opens.
        if (vm.selectedPersons.isEmpty()) {
            return
        }
        val builder = XPopup.Builder(hostContext as AppCompatActivity).atView(binding.contentFrame)
        // The current background is saved so the dismiss callback can restore it after the
        // highlight colour set below.
        val oldBackground = binding.contentFrame.background
        // The first callback runs on dismiss and undoes the highlight and the icon flip. The
        // second runs for each removed person, given by localId, and refreshes every list and the
        // select-all state.
        val popup = SelectedRecipientPopupView(hostContext, {
            binding.contentFrame.background = oldBackground
            binding.headerIcon.rotation = 0f
        }, { localId: Long ->
            adapter.notifyDataSetChanged()
            bottomAdapter.notifyDataSetChanged()
            if (binding.searchResultList.isShown) {
                searchAdapter.notifyDataSetChanged()
            }
            // If the removed person is in the category list, that copy is cleared and the category
            // count drops by one. Otherwise the icon is compared against the whole selection.
            if (selectAdapter.data.isNotEmpty()) {
                val shownIndex = selectAdapter.data.indexOfFirst {
                    it.localId == localId
                }
                if (shownIndex > -1) {
                    selectAdapter.data[shownIndex].isSelect = false
                    vm.sortMode -= 1
                    binding.selectedIcon.isSelected = vm.sortMode == maxSelectCount && maxSelectCount > 0
                    selectAdapter.notifyDataSetChanged()
                }
            } else {
                //更新全部的Checkbox
                binding.selectedIcon.isSelected = vm.selectedPersons.size == maxSelectCount && maxSelectCount > 0
            }
            if (bottomAdapter.data.isNotEmpty()) {
                binding.contactList.scrollToPosition(bottomAdapter.data.size - 1)
            }
            updateSelectedLabel()
        })

        builder.asCustom(popup).show()
        // 弹窗显示期间修改背景色并翻转图标
        binding.contentFrame.background = ColorDrawable(0xFFF3F7FF.toInt())
        binding.headerIcon.rotation = 180f
    }

    /**
     * 联系人列表点击事件
     */
    private fun onRecipientClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // Opens the same-name popup for the tapped participant without selecting them.
        if (v.id == R.id.tagLayout) {
            XPopup.Builder(hostContext).asCustom(SameNameGLPopupView(hostContext, vm, vm.participantList[position])).show()
            return
        }
        if (vm.participantList[position].mobile.isNullOrEmpty()) {
            showToast("无法选择没有手机号的收件人")
            return
        }
        // 如果已经选中
        if (vm.participantList[position].isSelect) {
            // Removes by localId, so every entry with that id leaves the selection, even if it was
            // added as a different object.
            vm.selectedPersons.removeIf {
                it.localId == vm.participantList[position].localId
            }
        } else {
            vm.selectedPersons.add(vm.participantList[position])
        }
        // Evaluated after the list change and before the flag flip, so it uses the new selection
        // size. For example, 9 of 9 lights the icon.
        binding.selectedIcon.isSelected = vm.selectedPersons.size == maxSelectCount && maxSelectCount > 0
        // The participant's flag is flipped only after vm.selectedPersons was updated based on its
        // old value.
        vm.participantList[position].isSelect = !vm.participantList[position].isSelect
        this.adapter.notifyDataSetChanged()

        bottomAdapter.notifyDataSetChanged()
        if (bottomAdapter.data.isNotEmpty()) {
            binding.contactList.scrollToPosition(bottomAdapter.data.size - 1)
        }
        updateSelectedLabel()
    }

    /**
     * 分类筛选收件人列表适配器
     */
    inner class SelectAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.connect_contact_item_recipient, data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            // Category rows hide the letter header and the icon and show only name, initials,
            // photo and the selection mark. The photo view is hidden when headImg is null or
            // empty.
            holder.setGone(R.id.sticky, true).setGone(R.id.sticky_lay, true).setGone(R.id.avatarIcon, true)
                .setText(R.id.avatarName, item.name)
                .setText(R.id.avatarInitials, item.lastTwo).setGone(R.id.avatarIcon2, false).setBackgroundColor(R.id.avatarName, 0xFFFFFF)
                .setGone(R.id.avatarImg, item.headImg.isNullOrEmpty())
            if (!item.headImg.isNullOrEmpty()) {
                loadImage(holder.getView(R.id.avatarImg), hostContext, item.headImg!!)
            }
            // The avatar background comes from the person's colour slot, so the same person looks
            // the same in every list.
            holder.getView<TextView>(R.id.avatarInitials).setBackgroundResource(bgArray[item.colorIndex])
            //选中状态
            holder.getView<ImageView>(R.id.avatarIcon2).isSelected = item.isSelect

            bindTagLayout(hostContext, holder, item, vm.glPaddingSE, vm.glPaddingTB)
        }
    }

    /**
     * 搜索结果列表适配器
     */
    inner class SearchAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.connect_contact_item_recipient, data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            holder.setGone(R.id.sticky, true).setGone(R.id.sticky_lay, true)
                .setText(R.id.avatarName, item.name).setText(R.id.avatarInitials, item.lastTwo)
                .setGone(R.id.avatarIcon2, false).setBackgroundColor(R.id.avatarName, 0xFFFFFF)
                .setGone(R.id.avatarImg, item.headImg.isNullOrEmpty())
            if (!item.headImg.isNullOrEmpty()) {
                loadImage(holder.getView(R.id.avatarImg), hostContext, item.headImg!!)
            }
            holder.getView<ImageView>(R.id.avatarIcon2).isSelected = item.isSelect

            holder.getView<TextView>(R.id.avatarInitials).setBackgroundResource(bgArray[item.colorIndex])

            bindTagLayout(hostContext, holder, item, vm.glPaddingSE, vm.glPaddingTB)
        }
    }

    /**
     * 底部已选收件人适配器
     */
    inner class BottomAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.connect_contact_item_recipient_round, data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            // The bottom strip shows only the round avatar, with either the initials on a coloured
            // background or the photo when one exists.
            holder.getView<TextView>(R.id.avatarInitials).apply {
                setBackgroundResource(bgArray[item.colorIndex])
                text = item.lastTwo
            }

            holder.setGone(R.id.avatarImg, item.headImg.isNullOrEmpty())
            if (!item.headImg.isNullOrEmpty()) {
                loadImage(holder.getView(R.id.avatarImg), hostContext, item.headImg!!)
            }
        }
    }

    /**
     * 收件人列表适配器
     */
    inner class RecipientAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.connect_contact_item_recipient, data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            holder.setGone(R.id.sticky, true)

            // A letter header is drawn on the first row of each initials group. For the first row
            // it is drawn only when item.id is above 0, so a row with id 0 at the top gets no
            // header.
            if ((holder.absoluteAdapterPosition > 0 && item.initials != data[holder.absoluteAdapterPosition - 1].initials)
                || (holder.absoluteAdapterPosition == 0 && item.id > 0)
            ) {
                holder.setVisible(R.id.sticky_lay, true).setText(R.id.sticky_lay, item.initials)
            } else {
                holder.setGone(R.id.sticky_lay, true)
            }
            holder.setText(R.id.avatarName, item.name).setText(R.id.avatarInitials, item.lastTwo).setGone(R.id.avatarIcon2, false)

            holder.setGone(R.id.avatarImg, item.headImg.isNullOrEmpty())
            if (!item.headImg.isNullOrEmpty()) {
                loadImage(holder.getView(R.id.avatarImg), hostContext, item.headImg!!)
            }
            holder.getView<ImageView>(R.id.avatarIcon2).isSelected = item.isSelect

            holder.getView<TextView>(R.id.avatarInitials).setBackgroundResource(bgArray[item.colorIndex])

            bindTagLayout(hostContext, holder, item, vm.glPaddingSE, vm.glPaddingTB)

        }

        /**
         * Positions outside the data fall back to the base type, so that rows the base adapter
         * adds beyond data keep their own type.
         */
        override fun getItemViewType(position: Int): Int {
            if (data.isEmpty() || position >= data.size) {
                return super.getItemViewType(position)
            }
            // Type 1 marks the first row of each letter group, and type 2 marks every other row.
            // For example, for A, A, B the types are 1, 2, 1.
            return if (position == 0 || (position != 0 && data[position].initials != data[position - 1].initials)) {
                1 // 头部布局
            } else {
                2 // 其他布局
            }
        }
    }

    /**
     * 吸顶标题更新
     */
    private fun onSideLetterChanged(index: Int) {
        if (vm.participantList.isEmpty()) {
            return
        }
        // The sticky container reports an index into vm.participantList, and the title then shows
        // that person's initials.
        binding.titleText.text = vm.participantList[index].initials
    }

}
