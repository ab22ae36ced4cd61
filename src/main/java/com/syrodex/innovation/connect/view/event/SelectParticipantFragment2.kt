/*
 * Lets the user pick event participants, working on lists held by the host activity's
 * CreateEventViewModel. The screen has a letter-grouped full list with a sticky header and side
 * bar, a text search that swaps in a result list, a group/company list (searchResultAdapter), and
 * a horizontal strip of current picks. All four adapters show shared PersonBean objects. A check
 * change flips isSelect, then runAsyncThenMain's main-thread block mirrors it into
 * vm.participantSelectList and vm.participantList, refreshes the affected adapters and calls
 * updateSelectedCount. labelViewModel.selectedCount counts the checked rows of the group/company
 * list and drives the add-all icon.
 */
package com.syrodex.innovation.connect.view.event

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseNoModelFragment2
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.bindTagLayout
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.filterPersonsBySearchQuery
import com.syrodex.innovation.connect.base.hideKeyboard
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.runAsyncThenMain
import com.syrodex.innovation.connect.base.safeRun
import com.syrodex.innovation.connect.base.setOnSingleClickListener
import com.syrodex.innovation.connect.base.showToast2
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.customize.sticky.OnStickyChangeListener
import com.syrodex.innovation.connect.customize.sticky.StickyItemDecoration
import com.syrodex.innovation.connect.databinding.FragmentSelectParticipant2Binding
import com.syrodex.innovation.connect.popup.contact.ConnectCompanyPopupView
import com.syrodex.innovation.connect.popup.contact.ConnectLabelPopupView
import com.syrodex.innovation.connect.popup.contact.SameNameGLPopupView
import com.syrodex.innovation.connect.popup.event.AddPersonPopupView
import com.syrodex.innovation.connect.popup.event.SelectedParticipantPopupView
import com.syrodex.innovation.connect.popup.guide.GuideEventParticipantPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel

/**
 * Setup starts from initView through a posted setupViews, and the full-list adapter is attached a
 * further 300 ms later in initPersonList. Until then the full list has a layout manager but no
 * adapter.
 */
class SelectParticipantFragment2 :
    BaseNoModelFragment2<FragmentSelectParticipant2Binding>() {


    /**
     * Lazily cast from the host activity, so the first access must happen while the fragment is
     * attached to a CreateEventActivity.
     */
    internal val vm: CreateEventViewModel by lazy {
        (activity as CreateEventActivity).vm
    }
    /**
     * Created here rather than shared, and holds the label/company filter state plus selectedCount
     * for the group list.
     */
    internal val labelViewModel by lazy { BaseConnectLabelViewModel() }


    /**
     * Backed by vm.participantList itself, so adding, sorting or flipping entries there followed
     * by notifyDataSetChanged is how the full list updates. It also means a click position indexes
     * both adapter.data and vm.participantList.
     */
    internal val adapter by lazy {
        GroupedPersonAdapter(
            data = vm.participantList
        )
    }
    /**
     * Backs vb.selectedList and holds the text-search matches; afterTextChanged replaces its
     * contents on every non-empty query.
     */
    internal val selectedContentAdapter by lazy { SelectedChipAdapter(data = mutableListOf()) }
    /**
     * Shares vm.participantSelectList, so the horizontal strip always shows the view model's current
     * selection.
     */
    internal val filteredListAdapter by lazy { FilteredPersonAdapter(data = vm.participantSelectList) }
    /**
     * Backs vb.groupList, the group/company list. The emptyText tab and createContactFromSearch
     * clear it.
     */
    internal val searchResultAdapter by lazy { SearchResultAdapter(data = mutableListOf()) }

    /**
     * Compared with labelViewModel.selectedCount after each group-list change; when the two are
     * equal, addIcon is shown selected.
     */
    var totalCount = 0
    /**
     * Holds the check state written by the last main-thread block in onSearchChildClick or
     * onFilteredChildClick.
     */
    var selectState = false
    /**
     * Enabled from creation and registered without a lifecycle owner, so onDestroy has to remove
     * it. While it is registered, a back press only hides the keyboard instead of running the
     * default back handling.
     */
    private val callBack by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                hideKeyboard(this@SelectParticipantFragment2)
            }
        }
    }

    // tag backgrounds, picked by PersonBean.colorIndex (0..2)
    private val colorResource by lazy {
        // Order matters: addPerson assigns colorIndex in a 0,1,2 cycle, and every adapter indexes
        // this array with it.
        intArrayOf(R.drawable.shape_tag_bg_1, R.drawable.shape_tag_bg_2, R.drawable.shape_tag_bg_3)
    }

    /**
     * Nothing to load here; all setup happens in setupViews.
     */
    override fun initData() {
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun initView(view: View?) {
        // Deferred with post so setup runs after the view is attached. updateSideBar reads
        // vb.root.height, which is 0 before layout.
        view?.post { setupViews() }
    }

    /**
     * Sets vm.submitting to true, which onDestroy sets back to false.
     */
    private fun setupViews() {
        vm.submitting = true
        // Each top-row view gets a status bar margin so it sits below the status bar, and
        // sideBarDivider is given the status bar's height.
        StatusBarUtils.applyStatusBarMargin(vb.sortIcon)
        StatusBarUtils.applyStatusBarMargin(vb.sortDivider)
        StatusBarUtils.applyStatusBarMargin(vb.backButton)
        StatusBarUtils.applyStatusBarMargin(vb.closeIcon)

        StatusBarUtils.applyStatusBarMargin(vb.selectedList)
        StatusBarUtils.applyStatusBarMargin(vb.searchInput)
        StatusBarUtils.applyStatusBarMargin(vb.clearDivider)
        StatusBarUtils.applyStatusBarMargin(vb.searchIcon)

        StatusBarUtils.applyStatusBarMargin(vb.countText)
        StatusBarUtils.applyStatusBarMargin(vb.hintText)
        StatusBarUtils.applyStatusBarMargin(vb.clearIcon)

        StatusBarUtils.applyStatusBarMargin(vb.contentLayout)

        vb.sideBarDivider.layoutParams.height = StatusBarUtils.getStatusBarHeight()

        // addCallback without an owner keeps the callback until callBack.remove() in onDestroy.
        activity?.onBackPressedDispatcher?.addCallback(callBack)
        //onkeyboard event
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) {
            onKeyboardHeightChanged(it)
        }

        // The handler does nothing, but setting a click listener makes the header consume taps so
        // they do not reach views beneath it.
        vb.headerContainer.setOnClickListener { onNoOpClick(it) }

        vb.sortIcon.setOnClickListener { showGuidePopup(it) }

        vb.selectedList.layoutManager = LinearLayoutManager(requireActivity())
        vb.selectedList.adapter = selectedContentAdapter
        // Taps on the bg view and on the view with id 2131297057 both go to onFilteredChildClick,
        // which tells them apart by view id.
        selectedContentAdapter.addChildClickViewIds(com.lxj.xpopupext.R.id.bg, 2131297057)
        selectedContentAdapter.setOnItemChildClickListener { adapter, view, position ->
            onFilteredChildClick(
                adapter,
                view,
                position
            )
        }
        vb.selectedList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Starting to drag the search-result list hides the keyboard, but only while at
                // least one group-list row is checked.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (labelViewModel.selectedCount > 0) {
                        KeyboardUtils.hideSoftInput(vb.searchInput)
                    }
                }
            }
        })

        vb.participantList.layoutManager = LinearLayoutManager(requireActivity())
        // The 300 ms delay gives the list time to lay out before initPersonList attaches the
        // adapter.
        vb.participantList.postDelayed({ initPersonList() }, 300)
        vb.participantList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: the first visible row has initials "B" and currentLetter is "A", so the
                // side bar selects the index of "B" in initialsList and currentLetter becomes "B".
                // Scrolling within the "B" rows then does nothing.
                if (vm.participantList.isNotEmpty()) {
                    val firstVisiblePosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    if (firstVisiblePosition > -1) {
                        val title = vm.participantList[firstVisiblePosition].initials
                        // Skips the update when the title equals the value from
                        // currentLetter. indexOfFirst passes -1 to the side bar when the
                        // letter is missing.
                        if (title != vm.currentLetter) {
                            vb.sideBar.updateSelectIndex(vm.initialsList.indexOfFirst { it == title })
                            vm.currentLetter = title
                        }
                    }
                }
            }
        })

        vb.groupList.layoutManager = LinearLayoutManager(attachedContext)
        vb.groupList.adapter = searchResultAdapter
        searchResultAdapter.addChildClickViewIds(com.lxj.xpopupext.R.id.bg, 2131297057)
        searchResultAdapter.setOnItemChildClickListener { adapter, view, position ->
            onSearchChildClick(
                adapter,
                view,
                position
            )
        }


        setOnSingleClickListener(vb.footerLabel) {

            // Resets paging and the chosen label before opening the label popup. On dismiss the
            // label tab is styled as selected, switching to the group list, only when
            // currentLocalId is above 0.
            labelViewModel.labelTypeKey = "connectionGroup"

            labelViewModel.page = 1
            labelViewModel.selectedLabel = null

            // moveUpToKeyboard(false) keeps the popup where it is when the keyboard opens.
            XPopup.Builder(attachedContext)
                .moveUpToKeyboard(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        if (labelViewModel.currentLocalId > 0L) {
                            applyTypeTabStyle(vb.footerLabel, vb.footerAction)
                        }
                    }
                })
                .asCustom(ConnectLabelPopupView(requireActivity(), labelViewModel))
                .show()
        }

        setOnSingleClickListener(vb.footerText) {

            // Same pattern for the company filter: reset, open the popup, and switch tabs on
            // dismiss only when companyLocalId is above 0.
            labelViewModel.selectedCompany = null

            labelViewModel.companyTypeKey = "company"
            labelViewModel.page = 1

            XPopup.Builder(attachedContext)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        if (labelViewModel.companyLocalId > 0L) {
                            applyTypeTabStyle(vb.footerText, vb.footerIcon)
                        }
                    }
                })
                .asCustom(ConnectCompanyPopupView(requireActivity(), labelViewModel))
                .show()
        }


        // Acts as the "no filter" tab. It zeroes groupLocalId and companyLocalId, empties the
        // group list, and passes no icon to applyTypeTabStyle, which brings back the full list.
        setOnSingleClickListener(vb.emptyText) {
            labelViewModel.groupLocalId = 0L
            labelViewModel.companyLocalId = 0L

            searchResultAdapter.data.clear()
            searchResultAdapter.notifyDataSetChanged()
            applyTypeTabStyle(vb.emptyText)
        }

        // Declared outside the listener so the main-thread block below can read it after the click
        // has set it.
        var isAddSuccess = false
        // Add-all toggle. When addIcon is selected it unchecks every checked row; otherwise it
        // checks every unchecked row. Example: 3 rows with 1 checked and the icon off flips two
        // rows, sets selectedCount to 3 and turns the icon on. If no row changed, nothing is
        // refreshed and the icon stays as it was.
        setOnSingleClickListener(vb.addText) {
            isAddSuccess = false
            if (vb.addIcon.isSelected) {

                searchResultAdapter.data.forEach {
                    if (it.isSelect) {
                        isAddSuccess = true
                        it.isSelect = false
                    }
                }
                if (isAddSuccess) labelViewModel.selectedCount = 0
            } else {
                //add all connect group participant
                searchResultAdapter.data.forEach {
                    if (!it.isSelect) {
                        isAddSuccess = true
                        it.isSelect = true
                    }
                }
                if (isAddSuccess) labelViewModel.selectedCount = searchResultAdapter.data.size
            }

            if (isAddSuccess) {
                adapter.notifyDataSetChanged()
                searchResultAdapter.notifyDataSetChanged()
                vb.addIcon.isSelected = !vb.addIcon.isSelected
                // removeIf runs before the conditional add, so each group person ends up at most
                // once in participantSelectList however often the toggle is pressed.
                runAsyncThenMain(vm, {
                }, {
                    // keep the selected list and the full list in step with the group's check state
                    searchResultAdapter.data.forEach { person ->
                        vm.participantSelectList.removeIf { it.localId == person.localId }
                        if (person.isSelect) vm.participantSelectList.add(person)
                        vm.participantList.firstOrNull { it.localId == person.localId }?.isSelect = person.isSelect
                    }
                    if (isAddSuccess) {
                        adapter.notifyDataSetChanged()
                        filteredListAdapter.notifyDataSetChanged()
                        if (filteredListAdapter.data.isNotEmpty()) {
                            vb.headerList.scrollToPosition(filteredListAdapter.data.size - 1)
                        }
                    }
                    updateSelectedCount()
                })
            }
        }
        // The sticky header asks for its title by position; updateSideBarTitle fills titleText
        // from vm.participantList at that position.
        vb.stickyHeader.setDataCallback { position: Int -> updateSideBarTitle(position) }
        val decoration = StickyItemDecoration(vb.stickyHeader, 1)
        decoration.setOnStickyChangeListener(object : OnStickyChangeListener {
            override fun onInVisible() {
                vb.stickyHeader.reset()
                vb.stickyHeader.visibility = View.INVISIBLE
            }

            override fun onScrollable(translationY: Int) {
                // The sticky header shows only for more than 8 participants. afterTextChanged and
                // createContactFromSearch use the same threshold.
                if (vm.participantList.size > 8) {
                    vb.stickyHeader.scrollChild(translationY)
                    vb.stickyHeader.visibility = View.VISIBLE
                    vb.stickyHeader.requestLayout()
                }
            }
        })
        vb.participantList.addItemDecoration(decoration)
        vb.hintText.setOnClickListener { createContactFromSearch(it) }
        vb.backButton.setOnClickListener { onBackClick(it) }

        vb.headerList.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        vb.headerList.adapter = filteredListAdapter
        // Touching the strip marks editing through onListTouch without consuming the event.
        vb.headerList.setOnTouchListener { view, event ->
            onListTouch(
                view,
                event
            )
        }

        // The strip is scrolled to its last item so the newest pick is visible. Every selection
        // change below repeats this.
        if (filteredListAdapter.data.isNotEmpty()) {
            vb.headerList.scrollToPosition(filteredListAdapter.data.size - 1)
        }

        updateSelectedCount()
        updateSideBar()
        // Opens the selected-participants popup through onSelectedBarClick.
        vb.headerDivider.setOnClickListener { onSelectedBarClick(it) }


        vb.clearIcon.setOnClickListener { clearSearch(it) }
        // The touch listener only sets vm.editing2 and returns false, so the tap still reaches the
        // click listener and clears the text.
        vb.clearIcon.setOnTouchListener { view, event -> onSearchTouch(view, event) }
        bindFocusListener(vb.searchInput, vb.clearIcon)


        vb.searchInput.setSingleLine()
        // All work happens in afterTextChanged. An empty query after trimming restores the full
        // list, or the group list when a filter is active. Any other query hides both lists and
        // fills vb.selectedList with matches.
        vb.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                //visibility list
                if (s.toString().trim().isEmpty()) {
                    vb.participantList.visibility = View.VISIBLE
                    vb.sideBar.visibility = View.VISIBLE

                    vb.selectedList.visibility = View.GONE
                    vb.searchIcon.visibility = View.GONE
                    vb.countText.visibility = View.GONE
                    vb.hintText.visibility = View.GONE
                    vb.clearDivider.visibility = View.GONE
                    vb.clearIcon.visibility = View.GONE

                    if (vm.participantList.size > 8) vb.stickyHeader.visibility = View.VISIBLE

                    // With a label or company filter still set, clearing the query returns to the
                    // group list rather than the full list and side bar.
                    if (labelViewModel.currentLocalId > 0L || labelViewModel.companyLocalId > 0L) {
                        vb.groupList.visibility = View.VISIBLE
                        vb.stickyHeader.visibility = View.GONE
                        vb.sideBar.visibility = View.GONE
                    }
                    vm.editing2 = false
                    adapter.notifyDataSetChanged()
                } else {
                    vb.clearIcon.visibility = View.VISIBLE
                    // These views are hidden only if the full list is currently shown, so the
                    // first character typed switches views and later characters skip this step.
                    if (vb.participantList.isShown) {
                        vb.participantList.visibility = View.GONE
                        vb.sideBar.visibility = View.GONE
                        vb.stickyHeader.visibility = View.GONE
                    }
                    vb.groupList.visibility = View.GONE

                    // After filterPersonsBySearchQuery runs, a person matches on any of: name
                    // containing the trimmed query (case-sensitive), localId in
                    // vm.filterLocalIdList, pinyinName containing the lowercased query, or mobile
                    // containing the query, with a null mobile treated as "". Example: "Li"
                    // matches pinyinName "liwei" through "li".
                    filterPersonsBySearchQuery(s.toString().trim(), vm.filterLocalIdList, vm.pFilterBox)
                    val searchResult = vm.participantList.filter { person ->
                        person.name.contains(s.toString().trim()) ||
                                vm.filterLocalIdList.contains(person.localId) ||
                                person.pinyinName.contains(s.toString().trim().lowercase()) ||
                                (person.mobile ?: "").contains(s.toString().trim())
                    }

                    // No matches: the hint offering to create a contact from the typed text is
                    // shown, and tapping it runs createContactFromSearch.
                    if (searchResult.isEmpty()) {
                        vb.searchIcon.visibility = View.VISIBLE
                        vb.countText.visibility = View.VISIBLE
                        vb.clearDivider.visibility = View.VISIBLE

                        vb.overlayContainer.visibility = View.GONE

                        vb.hintText.visibility = View.VISIBLE

                        vb.hintText.text = "直接创建人脉“${s.toString().trim()}”"

                        vb.selectedList.visibility = View.GONE
                        vm.isSearchEmpty = true
                    } else {
                        vb.searchIcon.visibility = View.GONE
                        vb.countText.visibility = View.GONE
                        vb.hintText.visibility = View.GONE
                        vb.clearDivider.visibility = View.GONE
                        vb.selectedList.visibility = View.VISIBLE
                        vm.isSearchEmpty = false
                        // Clearing first replaces the previous query's matches instead of
                        // appending to them.
                        selectedContentAdapter.data.clear()
                        selectedContentAdapter.addData(searchResult)
                    }
                }
            }

        })

        // With no participants at all, an overlay covers the list, and tapping it opens the
        // add-person popup. addPerson hides it again.
        if (vm.participantList.isEmpty()) {
            vb.overlayContainer.visibility = View.VISIBLE
            vb.overlayContainer.setOnClickListener { showAddPersonPopup2(it) }
        }
    }

    /**
     * The binding check keeps a late keyboard event from touching views that are not set up.
     */
    private fun onKeyboardHeightChanged(newHeight: Int) {
        if (isVbInitialized()) {
            vm.keyboardHeight = newHeight
        }
    }
    /**
     * When group rows are checked, the keyboard is hidden first and the popup opens 300 ms later.
     * Otherwise it opens at once.
     */
    private fun onSelectedBarClick(view: View) {

        if (labelViewModel.selectedCount > 0) {
            KeyboardUtils.hideSoftInput(vb.searchInput)
            vb.searchInput.postDelayed({
                showSelectedPopupDelayed()
            }, 300)
        } else {
            showSelectedPopup()
        }

    }

    //添加人脉
    private fun showAddPersonPopup2(view: View) {

        // The popup hands back the entered name. An empty name only shows a toast; otherwise
        // vm.addContact runs and addPerson is called only when it yields a non-null person.
        XPopup.Builder(attachedContext)
            .asCustom(AddPersonPopupView(requireActivity()) {
                if (it.isEmpty()) {
                    showToast2("人脉名称不能为空")
                } else {
                    vm.addContact(it) { person ->
                        if (person != null) {
                            addPerson(person)
                        }
                    }
                }
            }).show()
    }

    /**
     * isDestroyOnDismiss means each tap builds a fresh guide popup.
     */
    private fun showGuidePopup(view: View) {

        XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .asCustom(GuideEventParticipantPopupView(requireActivity())).show()
    }

    /**
     * Rows respond to taps on three child views. onPersonChildClick sends 2131297057 to the
     * same-name popup and treats the others as a check toggle.
     */
    private fun initPersonList() {
        vb.participantList.adapter = adapter

        adapter.addChildClickViewIds(2131296611, com.lxj.xpopupext.R.id.bg, 2131297057)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onPersonChildClick(adapter, view, position)
        }

    }

    private fun onPersonChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {

        if (view.id == 2131297057) {
            XPopup.Builder(requireActivity())
                .asCustom(
                    SameNameGLPopupView(
                        requireActivity(),
                        vm,
                        adapter.data[position] as PersonBean
                    )
                )
                .show()

        } else {

            //check the participant
            vm.participantList[position].isSelect = !vm.participantList[position].isSelect

            adapter.notifyDataSetChanged()
            val pp = vm.participantList[position]

            runAsyncThenMain(vm, {
            }, {
                // An uncheck removes every selected entry with this localId; a check appends the
                // person to the selected list.
                if (!pp.isSelect) {
                    vm.participantSelectList.removeIf { it.localId == pp.localId }
                } else {
                    vm.participantSelectList.add(pp)
                }
                filteredListAdapter.notifyDataSetChanged()
                if (filteredListAdapter.data.isNotEmpty()) {
                    vb.headerList.scrollToPosition(
                        filteredListAdapter.data.size - 1
                    )
                }
                updateSelectedCount()
            })
        }

    }

    private fun onSearchChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {

        // Same id split as the full list, but the same-name popup here is given labelViewModel
        // instead of vm.
        if (view.id == 2131297057) {
            XPopup.Builder(attachedContext)
                .asCustom(
                    SameNameGLPopupView(
                        requireActivity(),
                        labelViewModel,
                        searchResultAdapter.data[position]
                    )
                ).show()
        } else {

            // The person is read now, while its isSelect still holds the state from before the
            // click; the main-thread block flips it.
            val person = searchResultAdapter.data[position]
            // selectState is set inside the main-thread block and read there, so it reflects this
            // click.
            runAsyncThenMain(vm, {
            }, {

                if (person.isSelect) {
                    selectState = false

                    vm.participantSelectList.removeIf { it.localId == person.localId }
                    // selectedCount moves by exactly one per click, so it stays in step with the
                    // number of checked group rows only while every change passes through these
                    // handlers.
                    labelViewModel.selectedCount = labelViewModel.selectedCount - 1
                } else {

                    vm.participantSelectList.add(person)

                    labelViewModel.selectedCount = labelViewModel.selectedCount + 1
                    selectState = true
                }
                // The new state is written to both the group row and the matching full-list person
                // by localId, so both lists agree.
                searchResultAdapter.data[position].isSelect = selectState
                vm.participantList.firstOrNull { it.localId == person.localId }?.isSelect = selectState

                vb.addIcon.isSelected = labelViewModel.selectedCount == totalCount

                searchResultAdapter.notifyDataSetChanged()

                this@SelectParticipantFragment2.adapter.notifyDataSetChanged()

                filteredListAdapter.notifyDataSetChanged()

                if (filteredListAdapter.data.isNotEmpty()) {
                    vb.headerList.scrollToPosition(
                        filteredListAdapter.data.size - 1
                    )
                }

                updateSelectedCount()
            })

        }
    }

    /**
     * Marks the search as being edited and returns false so the event continues to the click
     * listener.
     */
    private fun onSearchTouch(view: View, event: MotionEvent): Boolean {
        vm.editing2 = true
        return false
    }

    private fun onBackClick(view: View) {
        hideKeyboard(this)
    }

    /**
     * Setting empty text runs the watcher's empty-query branch, which restores the list views.
     */
    private fun clearSearch(view: View) {
        vb.searchInput.setText("")
    }

    /**
     * safeRun wraps the whole handler. Tapping a search match toggles its check.
     */
    private fun onFilteredChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        safeRun(this) {
            if (view.id == 2131297057) {
                XPopup.Builder(requireActivity())
                    .asCustom(
                        SameNameGLPopupView(
                            requireActivity(),
                            vm,
                            selectedContentAdapter.data[position]
                        )
                    ).show()
            } else {
                // The chip flips at once; the main-thread block below then copies the new state
                // into selectedList and participantList.
                selectedContentAdapter.data[position].isSelect =
                    !selectedContentAdapter.data[position].isSelect
                val person = selectedContentAdapter.data[position]
                runAsyncThenMain(vm, {
                }, {
                    selectState = person.isSelect
                    if (person.isSelect) {
                        vm.participantSelectList.add(person)
                    } else {
                        vm.participantSelectList.removeIf { it.localId == person.localId }
                    }
                    vm.participantList.firstOrNull { it.localId == person.localId }?.isSelect = person.isSelect
                    selectedContentAdapter.notifyDataSetChanged()
                    this@SelectParticipantFragment2.adapter.notifyDataSetChanged()
                    filteredListAdapter.notifyDataSetChanged()
                    updateSelectedCount()
                })

                // mirror the change in the group / company result list
                if (searchResultAdapter.data.isNotEmpty()) {
                    // The group-list mirror runs straight away, not in the main-thread block,
                    // using person.isSelect already flipped above. Example: toggling the match
                    // with localId 7 updates the group row with localId 7 and moves selectedCount
                    // by one; if no row has that localId, nothing changes.
                    val index = searchResultAdapter.data.indexOfFirst { person2 ->
                        person2.localId == selectedContentAdapter.data[position].localId
                    }
                    if (index > -1) {
                        searchResultAdapter.data[index].isSelect = person.isSelect

                        if (searchResultAdapter.data[index].isSelect) {
                            labelViewModel.selectedCount = labelViewModel.selectedCount + 1
                        } else {
                            labelViewModel.selectedCount = labelViewModel.selectedCount - 1
                        }
                        vb.addIcon.isSelected = labelViewModel.selectedCount == totalCount
                        searchResultAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Creates a contact from the raw, untrimmed input text. The callback resets the search and
     * filter views whether or not a person came back, and calls addPerson only for a non-null
     * person.
     */
    private fun createContactFromSearch(view: View) {
        vm.addContact(vb.searchInput.text.toString()) { person ->
            vb.searchInput.setText("")
            vb.searchIcon.visibility = View.GONE
            vb.countText.visibility = View.GONE
            vb.hintText.visibility = View.GONE
            vb.clearDivider.visibility = View.GONE
            vb.selectedList.visibility = View.GONE
            labelViewModel.groupLocalId = 0L
            labelViewModel.companyLocalId = 0L
            searchResultAdapter.data.clear()
            searchResultAdapter.notifyDataSetChanged()
            applyTypeTabStyle(vb.emptyText)
            vb.participantList.visibility = View.VISIBLE
            if (vm.participantList.size > 8) {
                vb.stickyHeader.visibility = View.VISIBLE
            }
            vm.isSearchEmpty = true
            if (person != null) {
                addPerson(person)
            }
        }
    }

    /**
     * Same as onSearchTouch: flags editing and lets the strip handle the touch.
     */
    private fun onListTouch(view: View, event: MotionEvent): Boolean {
        vm.editing2 = true
        return false
    }

    private fun showSelectedPopupDelayed() {
        showSelectedPopup()
    }

    private fun onNoOpClick(view: View) {
    }

    /**
     * Does nothing when no one is selected. The header's background is copied through
     * constantState.newDrawable before the header is tinted, so the first callback can restore it
     * along with the arrow rotation.
     */
    private fun showSelectedPopup() {
        if (vm.participantSelectList.isNotEmpty()) {
            val headerBackground = vb.headerContainer.background?.constantState?.newDrawable()
            XPopup.Builder(requireActivity())
                .atView(vb.headerContainer)
                .asCustom(
                    SelectedParticipantPopupView(
                        requireActivity(),
                        vm,
                        { _ ->
                            vb.headerContainer.background = headerBackground
                            vb.filterIcon.rotation = 0f
                        },
                        { localId ->
                            if (vb.addIcon.isSelected) vb.addIcon.isSelected = false
                            adapter.notifyDataSetChanged()

                            filteredListAdapter.notifyDataSetChanged()
                            if (vb.selectedList.isShown) selectedContentAdapter.notifyDataSetChanged()

                            if (filteredListAdapter.data.isNotEmpty()) {
                                vb.headerList.scrollToPosition(filteredListAdapter.data.size - 1)
                            }

                            if (searchResultAdapter.data.isNotEmpty()) {
                                val index = searchResultAdapter.data.indexOfFirst { it.localId == localId }
                                if (index > -1) {
                                    searchResultAdapter.data[index].isSelect = false

                                    labelViewModel.selectedCount = labelViewModel.selectedCount - 1
                                    vb.addIcon.isSelected =
                                        labelViewModel.selectedCount == totalCount
                                    searchResultAdapter.notifyDataSetChanged()
                                }
                            }
                            updateSelectedCount()
                        })
                )
                .show()

            // Tinting and rotating happen after show(), marking the header as open while the popup
            // is anchored to it.
            vb.headerContainer.setBackgroundColor(0xFFF3F7FF.toInt())
            vb.filterIcon.rotation = 180f
        }
    }

    /**
     * Adds only when no participant has the same localId, so a repeated add changes nothing. A new
     * person starts checked and is also appended to vm.participantSelectList.
     */
    @SuppressLint("SetTextI18n")
    fun addPerson(person: PersonBean){
        // The list is resorted by initials and then name. After that, initialsList, the 0..2
        // colour cycle and the header flags are rebuilt over the whole list. Example: sorted
        // initials A,A,B give colorIndex 0,1,2, header flags on the first and third rows, and
        // initialsList [A,B].
        if (vm.participantList.indexOfFirst { it.localId == person.localId } == -1) {
            person.isSelect = true

            vm.participantList.add(person)

            vm.participantList.sortWith(
                compareBy<PersonBean>(
                    { it.initials },
                    { it.name }
                )
            )
            vm.initialsList.clear()

            // "--" is only a starting value that differs from every real initials string, so the
            // first row always gets a header.
            var prevInitials = "--"
            var colorIndex = 0

            vm.participantList.forEach {
                it.colorIndex = colorIndex

                colorIndex++
                if (colorIndex == 3) {
                    colorIndex = 0
                }

                if (!vm.initialsList.contains(it.initials)) {
                    vm.initialsList.add(it.initials)
                }

                if (it.initials != prevInitials) {
                    it.setIsHeader(true)
                    prevInitials = it.initials
                }
            }
            adapter.notifyDataSetChanged()
            // The 30 ms delay lets the list apply notifyDataSetChanged before scrolling to the new
            // row.
            vb.participantList.postDelayed({ scrollToPerson(person) }, 30)

            vm.participantSelectList.add(person)

            filteredListAdapter.notifyDataSetChanged()
            if (filteredListAdapter.data.isNotEmpty()) {
                vb.headerList.scrollToPosition(filteredListAdapter.data.size - 1)
            }

            vb.overlayContainer.visibility = View.GONE

            updateSelectedCount()

            //当联系人变化的时候，记录新联系人，便于之后添加之后对联系人进行编辑
            vm.summaryArray =
                toJsonArray(JsonParser.parseString(kv.decodeString("is_need_show_edit_new_person", "[]")))
            val addRelationHistory = vm.summaryArray
            addRelationHistory!!.add(
                JsonObject().apply {
                    addProperty("name", person.name)
                    addProperty("lastTwo", person.lastTwo)
                    addProperty("localId", person.localId)
                })
            kv.encode("is_need_show_edit_new_person", vm.summaryArray.toString())
            com.elvishew.xlog.XLog.tag("NEED_SHOW_EDIT_NEW_PERSON").v(vm.summaryArray.toString())
            updateSideBar()
        }
    }

    /**
     * The selected-count title and filter icon dim to 0.3 alpha when nothing is selected and
     * return to full alpha otherwise. The alpha checks avoid setting a value that is already in
     * place. The text always shows the current count in parentheses.
     */
    @SuppressLint("SetTextI18n")
    fun updateSelectedCount() {
        if (vm.participantSelectList.isEmpty() && vb.groupTitle.alpha == 1f) {
            vb.groupTitle.alpha = 0.3f
            vb.filterIcon.alpha = 0.3f
        } else if (vm.participantSelectList.isNotEmpty() && vb.groupTitle.alpha != 1f) {
            vb.groupTitle.alpha = 1f
            vb.filterIcon.alpha = 1f
        }
        vb.groupTitle.text = "已选(${vm.participantSelectList.size})"
    }

    /**
     * Needs a laid-out root, since the height cap subtracts from vb.root.height. It also resets
     * currentLetter to the first initial and rebinds the letter callback.
     */
    fun updateSideBar() {
        if (vm.participantList.isEmpty()) {
            vb.sideBar.visibility = View.GONE
        } else {
            vb.sideBar.visibility = View.VISIBLE
            // Height is 35dp per letter plus 10dp, capped at root height minus 150dp. Below 3
            // letters it is forced to 130dp and below 5 letters to 160dp, overriding the cap.
            // Example: 6 letters on a 600dp root give 220dp, under the 450dp cap.
            val topLimit = vb.root.height - dpToPx(150)
            var height = dpToPx(35) * vm.initialsList.size + dpToPx(10)
            if (height >= topLimit) {
                height = topLimit
            }

            if (vm.initialsList.size < 3) {
                height = dpToPx(130)
            } else if (vm.initialsList.size < 5) {
                height = dpToPx(160)
            }

            vb.sideBar.layoutParams.height = height
            // The cast requires vm.initialsList to be an ArrayList at runtime.
            vb.sideBar.updateList(vm.initialsList as ArrayList<String>)
            if (vm.initialsList.isNotEmpty()) vm.currentLetter = vm.initialsList[0]
            vb.sideBar.setSideBarLayout { scrollToLetter(it) }
        }
    }
    /**
     * position indexes vm.participantList directly, the same list the full-list adapter shows.
     */
    private fun updateSideBarTitle(position: Int) {
        if (vm.participantList.isNotEmpty()) {
            vb.titleText.text = vm.participantList[position].initials
        }
    }

    /**
     * Called from the side bar with the tapped letter.
     */
    private fun scrollToLetter(letter: String) {
        // Does nothing when the letter equals sideBarLetter. Otherwise the first row with
        // that initials is placed at the top with offset 0, which puts its header first.
        if (letter != vm.sideBarLetter) {
            vm.sideBarLetter = letter
            val adapterPosition = adapter.data.indexOfFirst { it.initials == letter }

            if (adapterPosition > -1) {
                (vb.participantList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    adapterPosition,
                    0
                )
            }
        }
    }

    /**
     * Finds the person by localId in the freshly sorted list.
     */
    private fun scrollToPerson(person : PersonBean) {
        vb.participantList.scrollToPosition(vm.participantList.indexOfFirst { it.localId == person.localId })
    }
    /**
     * All three tabs are reset to grey before the chosen one is highlighted. Passing an icon, as
     * the label and company tabs do, switches to group-list mode; passing none, as the emptyText
     * tab does, switches back to the full list and side bar.
     */
    internal fun applyTypeTabStyle(selectedTab: TextView, selectedIcon: ImageView? = null) {
        vb.emptyText.setTextColor(0xFF333333.toInt())
        vb.footerLabel.setTextColor(0xFF333333.toInt())
        vb.footerAction.imageTintList = ColorStateList.valueOf(0xFF333333.toInt())
        vb.footerText.setTextColor(0xFF333333.toInt())
        vb.footerIcon.imageTintList = ColorStateList.valueOf(0xFF333333.toInt())
        selectedTab.setTextColor(0xFF4D6FE3.toInt())
        selectedIcon?.imageTintList = ColorStateList.valueOf(0xFF4D6FE3.toInt())

        if (selectedIcon != null) {
            vb.groupCount.visibility = View.VISIBLE
            vb.groupSubtitle.visibility = View.VISIBLE
            vb.addIcon.visibility = View.VISIBLE
            vb.addText.visibility = View.VISIBLE
            vb.groupList.visibility = View.VISIBLE
            vb.participantList.visibility = View.GONE
            vb.sideBar.visibility = View.GONE
            vb.stickyHeader.visibility = View.GONE
        } else {
            vb.groupCount.visibility = View.GONE
            vb.groupSubtitle.visibility = View.GONE
            vb.addIcon.visibility = View.GONE
            vb.addText.visibility = View.GONE
            vb.groupList.visibility = View.GONE
            vb.participantList.visibility = View.VISIBLE
            vb.sideBar.visibility = View.VISIBLE
            vb.stickyHeader.visibility = View.VISIBLE
        }
    }

    /**
     * Removes the back callback registered in setupViews and sets vm.submitting back to false.
     */
    override fun onDestroy() {
        super.onDestroy()
        callBack.remove()
        vm.submitting = false
    }

    /**
     * Posts false on the "add_event_participant_update" channel each time the fragment stops,
     * before calling super.
     */
    override fun onStop() {
        LiveEventBus.get<Boolean>("add_event_participant_update").post(false)
        super.onStop()
    }

    /**
     * Full-list rows for vm.participantList, with a letter label on the first row of each initials
     * group.
     */
    inner class GroupedPersonAdapter(layoutId : Int = 2131493035, data : MutableList<PersonBean>) : BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutId, data) {
        // 1 for the first person of a letter group, 2 for the rest of the group
        override fun getItemViewType(i: Int): Int {

            // Positions outside data fall back to the base adapter's type. Example: initials A,A,B
            // give types 1,2,1.
            if ((data.isEmpty()) || i >= data.size) {
                return super.getItemViewType(i)
            }
            if (i != 0 && data[i].initials == data[i - 1].initials) {
                return 2
            }

            return 1
        }
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            with(item) {
                holder.setGone(2131297273, true)
                // The letter label shows on row 0 or when the initials differ from the previous
                // data row; otherwise it is removed from the layout.
                if (holder.absoluteAdapterPosition > 0 && this.initials != data[holder.absoluteAdapterPosition - 1].initials || holder.absoluteAdapterPosition == 0) {
                    holder.setVisible(2131297272, true).setText(2131297272, this.initials)
                } else {
                    holder.setGone(2131297272, true)
                }

                holder.setText(2131297452, this.name)
                    .setText(2131296956, this.lastTwo).setGone(2131297875, false)
                    .setGone(2131296453, this.headImg.isNullOrEmpty())
                // The avatar is loaded only when headImg is non-empty and a context is attached.
                // Otherwise the avatar view is gone, set just above.
                if (!this.headImg.isNullOrEmpty() && this@SelectParticipantFragment2.attachedContext != null) {
                    holder.getView<ImageView>(2131296453)
                        .loadImage(this@SelectParticipantFragment2.attachedContext!!, this.headImg!!)
                }

                holder.getView<ImageView>(2131297875).isSelected = isSelect
                // colorIndex must lie in 0..2, as addPerson assigns, or this indexing throws.
                holder.getView<TextView>(2131296956).setBackgroundResource(colorResource[this.colorIndex])

                bindTagLayout(requireActivity(), holder, this, vm.glPaddingSE, vm.glPaddingTB)
            }
        }

    }

    /**
     * Strip chips for vm.participantSelectList, showing lastTwo on the person's colour background
     * plus the avatar when there is one.
     */
    inner class FilteredPersonAdapter(layoutId : Int = 2131493034, data : MutableList<PersonBean>) : BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutId, data) {
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            with(item) {
                holder.getView<TextView>(2131296956).apply {

                    setBackgroundResource(
                        colorResource[this@with.colorIndex]
                    )
                    this.text = this@with.lastTwo
                }
                holder.setGone(2131296453, this.headImg.isNullOrEmpty())
                if (!this.headImg.isNullOrEmpty() && this@SelectParticipantFragment2.attachedContext != null) {
                    holder.getView<ImageView>(2131296453).loadImage(
                        this@SelectParticipantFragment2.attachedContext!!, this.headImg!!
                    )
                }
            }
        }

    }
    /**
     * Search-match rows reuse the full-list layout with the letter views hidden. The check mark
     * mirrors isSelect, and the tag layout is bound as in the full list.
     */
    inner class SelectedChipAdapter(layoutId : Int = 2131493035, data : MutableList<PersonBean>) : BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutId, data) {
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            with(item) {
                holder.setGone(2131297273, true).setGone(2131297272, true)
                    .setText(2131297452, this.name)
                    .setText(2131296956, this.lastTwo)
                    .setGone(2131297875, false)
                    .setBackgroundColor(2131297452, 0xFFFFFF)
                    .setGone(2131296453, this.headImg.isNullOrEmpty())
                if (!this.headImg.isNullOrEmpty() && this@SelectParticipantFragment2.attachedContext != null) {
                    holder.getView<ImageView>(2131296453).loadImage(
                        this@SelectParticipantFragment2.attachedContext!!, this.headImg!!
                    )
                }
                holder.getView<ImageView>(2131297875).isSelected = isSelect
                holder.getView<TextView>(2131296956).setBackgroundResource(colorResource[this.colorIndex])

                bindTagLayout(requireActivity(), holder, this, vm.glPaddingSE, vm.glPaddingTB)
            }
        }

    }
    /**
     * Group/company rows, like the search rows but also hiding view 2131298089. The check mark's
     * alpha is reset to 1 on every bind.
     */
    inner class SearchResultAdapter(layoutId : Int = 2131493035, data : MutableList<PersonBean>) : BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutId, data) {
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            with(item) {
                holder.setGone(2131297273, true).setGone(2131297272, true)
                    .setGone(2131298089, true)
                    .setText(2131297452, this.name)
                    .setText(2131296956, this.lastTwo)
                    .setGone(2131297875, false)
                    .setBackgroundColor(2131297452, 0xFFFFFF)
                    .setGone(2131296453, this.headImg.isNullOrEmpty())
                // Unlike the other adapters, this loads with requireActivity() and does not check
                // attachedContext.
                if (!this.headImg.isNullOrEmpty()) {
                    holder.getView<ImageView>(2131296453).loadImage(
                        requireActivity(), this.headImg!!
                    )
                }
                val checker = holder.getView<ImageView>(2131297875)
                checker.isSelected = isSelect
                checker.alpha = 1f

                holder.getView<TextView>(2131296956).setBackgroundResource(colorResource[this.colorIndex])
                bindTagLayout(requireActivity(), holder, this, vm.glPaddingSE, vm.glPaddingTB)
            }
        }
    }
}
