package com.syrodex.innovation.connect.view.connections

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.content.Intent
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.ContactCommonFilterBean
import com.syrodex.innovation.connect.base.ContactListItemData
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.calculateYearsSince
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getIntValue
import com.syrodex.innovation.connect.base.getJsonTextOrEmpty
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.getStarSign
import com.syrodex.innovation.connect.base.getStr
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.hasKnownKeywordField
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.hasSelectedDate
import com.syrodex.innovation.connect.base.loadAvatar
import com.syrodex.innovation.connect.base.showSuccessToast
import com.syrodex.innovation.connect.base.throttleActivityClick
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.customize.CatchLinearLayoutManager
import com.syrodex.innovation.connect.customize.SwitchButton
import com.syrodex.innovation.connect.customize.TagFlowLayout2
import com.syrodex.innovation.connect.customize.ratingstar.RatingStarView
import com.syrodex.innovation.connect.databinding.ActivityModelSearchBinding
import com.syrodex.innovation.connect.popup.contact.ContactConditionGuidePopupView
import com.syrodex.innovation.connect.popup.contact.ContactFilterPopupView
import com.syrodex.innovation.connect.popup.contact.ContactSearchFilterNamePopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import resources.ResourcesKt

//联系人搜索
@SuppressLint("NotifyDataSetChanged")
class ContactSearchActivity : BaseActivity2<ContactSearchViewModel, ActivityModelSearchBinding>() {

    /**
     * Read once, on first access, from the launching intent. A missing extra gives false, so the
     * guide popup in initData appears only when the caller asks for it.
     */
    private val guideShown: Boolean by lazy {
        intent.getBooleanExtra("guide_contact_condition_show", false)
    }

    /**
     * ViewModelProviders.of(this) scopes the view model to this activity, so the same instance,
     * with its filter lists and caches, is returned across configuration changes.
     */
    override fun createViewModel(): ContactSearchViewModel {
        return ViewModelProviders.of(this).get(ContactSearchViewModel::class.java)
    }

    fun isGuideConditionShow(): Boolean = guideShown

    /**
     * Activity-side copy of the trimmed search text, kept next to vm.searchKeyword. The text
     * watcher writes both; the filter popup callback and the catch-up search in searchWithKeyword
     * read this one.
     */
    var searchKeyword = ""

    /**
     * Created with an empty list. Every search callback refills its data list in place (clear,
     * then addAll) and then calls notifyDataSetChanged.
     */
    val resultAdapter by lazy { SearchResultAdapter(data = mutableListOf()) }

    //判断触摸点是否落在当前焦点输入框之外
    fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        // Only an EditText can count as touched outside. Any other focus, or none, returns false,
        // and that is what lets dispatchTouchEvent cast the focus to EditText.
        return if (v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationOnScreen(leftTop)
            // Bounds come from the on-screen origin plus the view size and are compared with
            // rawX/rawY, which are also screen coordinates. Example: an input at (100, 200) sized
            // 300×50 is inside only for 100 < x < 400 and 200 < y < 250; the edges themselves
            // count as outside.
            val bottom = leftTop[1] + v.height
            val right = leftTop[0] + v.width
            !(event.rawX > leftTop[0] && event.rawX < right && event.rawY > leftTop[1] && event.rawY < bottom)
        } else false
    }

    /**
     * Loads the saved filter at this chip position into vm.selectedFilterList. Callers follow it
     * with refreshFilterLists, which derives the search lists and runs the search.
     */
    fun applySavedFilter(position: Int) {
        // The cache maps a condition's local id to its saved value. Clearing it first means only
        // this filter's conditions are matched.
        vm.idsMapCache.clear()

        val filterAdapter = vb.recyclerView2.adapter as FilterSaveAdapter
        // conditionFieldArray is a JSON array string, and each entry contributes
        // conditionFieldLocalId as the key and val as the value. If an id repeats, the last
        // entry's value is kept.
        val conditions = JsonParser.parseString(filterAdapter.data[position].conditionFieldArray).toJsonArray()
        for (cond in conditions) {
            vm.idsMapCache[cond.asJsonObject.getNonEmptyLong("conditionFieldLocalId")] = cond.asJsonObject.getStrNotNull("val")
        }

        // The summary starts from the fixed name-and-phone prefix. Each matched condition then
        // appends a full-width comma and its name, so two matches A and B give "…姓名，电话，A，B".
        vm.searchTextBuilder.clear()
        vm.searchTextBuilder.append("筛选条件：姓名，电话")
        for (filterNode in vm.selectedFilterList) {
            // Every node is tagged with vm.dialogFilterLocalId before vm.pFilterBox.put, which
            // runs only when that id is positive.
            filterNode.itemLocalId = vm.dialogFilterLocalId
            if (vm.idsMapCache.containsKey(filterNode.localId)) {
                filterNode.isSelect = true
                filterNode.value = vm.idsMapCache[filterNode.localId] ?: ""
                // A birthday condition is marked selected but given an empty value, so
                // refreshFilterLists puts it into keywordFilterList rather than
                // conditionFilterList.
                if (filterNode.keyword == "birth") {
                    filterNode.value = ""
                }
                vm.searchTextBuilder.append("，")
                vm.searchTextBuilder.append(filterNode.name)
            } else {
                filterNode.value = ""
                // When the label or group condition has no saved value, the matching name list in
                // the view model is emptied as well.
                if (filterNode.keyword == "connectionLabel") {
                    vm.filterNameList.clear()
                }
                if (filterNode.keyword == "connectionGroup") {
                    vm.groupNameList2.clear()
                }
            }
            if (filterNode.itemLocalId > 0) {
                vm.pFilterBox.put(filterNode)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateResultState() {
        // The empty state appears only when nothing matched and something was actually asked for:
        // a condition, a keyword or an active saved filter. No results with no criteria keeps the
        // plain, empty list instead.
        if (resultAdapter.data.isEmpty() && (vm.conditionFilterList.isNotEmpty() || vm.searchKeyword.isNotEmpty() || vm.displayText.isNotEmpty())) {
            vb.linearLayout.visibility = View.VISIBLE
            vb.recyclerView.visibility = View.GONE
            vb.textView10.visibility = View.GONE
            // textView3 doubles as the shortcut for creating a contact from the typed name; with
            // no keyword it is blank.
            if (vm.searchKeyword.isNotEmpty()) {
                vb.textView3.text = "直接创建人脉“${vm.searchKeyword}”"
            } else {
                vb.textView3.text = ""
            }
        } else {
            vb.linearLayout.visibility = View.GONE
            vb.recyclerView.visibility = View.VISIBLE
            // The count line is hidden when the list is empty; otherwise it shows the number of
            // results, so 3 items give "共3条结果".
            vb.textView10.visibility = if (resultAdapter.data.isEmpty()) View.GONE else View.VISIBLE
            vb.textView10.text = "共${resultAdapter.data.size}条结果"
        }

        // The hint row shows only when the summary is exactly the bare prefix set by
        // showFilterSummary, no keyword is typed and the empty state is hidden. It must run after
        // the branch above because it reads linearLayout's new visibility.
        vb.textView2.visibility = if (vm.searchTextBuilder.toString() == "筛选条件：" && vm.searchKeyword.isEmpty() && vb.linearLayout.visibility == View.GONE) View.VISIBLE else View.GONE
    }

    /**
     * The popup action drops any saved-filter selection and restores the typed keyword into
     * vm.searchKeyword before searching.
     */
    fun showFilterPopup() {
        // The popup has no shadow, does not dismiss on an outside touch, and is destroyed on
        // dismiss, so each call builds a fresh one. Its callback clears the active saved filter,
        // redraws the chip row so no chip stays highlighted, shows the summary the popup left in
        // vm.searchTextBuilder, and runs the search.
        XPopup.Builder(this).hasShadowBg(false).dismissOnTouchOutside(false).isDarkTheme(false).isDestroyOnDismiss(true)
            .asCustom(ContactFilterPopupView(this, callback = {
                vm.displayText = ""
                vb.recyclerView2.adapter?.notifyDataSetChanged()

                vb.textView5.text = vm.searchTextBuilder.toString()
                vm.searchKeyword = searchKeyword
                vm.search(true) {
                    // Same refill pattern as every search callback: replace the data in place,
                    // redraw, then recompute the empty-state and count views from the new size.
                    resultAdapter.data.clear()
                    resultAdapter.data.addAll(vm.contactListItems)
                    resultAdapter.notifyDataSetChanged()
                    updateResultState()
                }
            })).show()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        //判断是不是点击任意部分时，点击其他区域要收起软键盘
        if (event.action == MotionEvent.ACTION_DOWN) {
            // currentFocus may be null or a view other than an EditText. isTouchOutsideEditText
            // returns false for those, so the cast below only runs on an EditText.
            val focusView = currentFocus
            if (isTouchOutsideEditText(focusView, event)) {
                KeyboardUtils.hideSoftInput(focusView as EditText)
                // Focus moves to textView, so the input no longer holds focus once the keyboard is
                // hidden.
                vb.textView.requestFocus()
            }
        }
        // The event is always passed on, so the tap still reaches its target after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(event)
    }

    /**
     * index is the position of the first selected node in vm.selectedFilterList. A value of -1
     * (nothing selected) leaves the header hidden and its buttons without listeners.
     */
    fun updateFilterHeader(index: Int) {
        if (index > -1) {
            vb.textView5.visibility = View.GONE
            vb.imageView2.visibility = View.GONE
            vb.textView2.visibility = View.GONE
            // Showing the header is posted to view2's message queue, so it runs after the current
            // pass instead of immediately.
            vb.view2.post {
                setFilterHeaderVisible(true)
            }
            // textView9 lists only the condition names, without the fixed prefix.
            vb.textView9.text = vm.searchTextBuilder.toString().replace("筛选条件：", "")

            // textView6 re-derives the lists from the current selections and searches again.
            vb.textView6.setOnClickListener {
                refreshFilterLists()
            }

            // textView7 drops every selection and reopens the filter popup from a clean state;
            // imageView4 below drops the selections without reopening it.
            vb.textView7.setOnClickListener {
                showFilterSummary()
                clearFilterSelections()
                showFilterPopup()
            }

            vb.imageView4.setOnClickListener {
                showFilterSummary()
                clearFilterSelections()
            }
        }
    }

    /**
     * Returns the screen to the no-condition header: it hides the empty state and the
     * applied-filter header, and resets the summary to the bare prefix that updateResultState
     * tests for.
     */
    fun showFilterSummary() {
        vb.linearLayout.visibility = View.GONE
        vb.textView5.visibility = View.VISIBLE
        vb.imageView2.visibility = View.VISIBLE
        vb.textView2.visibility = View.VISIBLE

        setFilterHeaderVisible(false)

        vm.searchTextBuilder.clear()
        vm.searchTextBuilder.append("筛选条件：")
        vb.textView5.text = vm.searchTextBuilder.toString()
    }

    /**
     * Applies one visibility to all six views of the applied-filter header, so the header never
     * shows only in part.
     */
    fun setFilterHeaderVisible(visible: Boolean) {
        vb.view2.visibility = if (visible) View.VISIBLE else View.GONE
        vb.textView8.visibility = if (visible) View.VISIBLE else View.GONE
        vb.textView9.visibility = if (visible) View.VISIBLE else View.GONE
        vb.imageView4.visibility = if (visible) View.VISIBLE else View.GONE
        vb.textView6.visibility = if (visible) View.VISIBLE else View.GONE
        vb.textView7.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Unselects and empties every condition node and passes each one to vm.pFilterBox.put, without
     * the itemLocalId check that applySavedFilter uses.
     */
    fun clearFilterSelections() {
        for (filterNode in vm.selectedFilterList) {
            filterNode.isSelect = false
            filterNode.value = ""
            vm.pFilterBox.put(filterNode)
        }
    }

    override fun onBackPressed() {
        // overridePendingTransition is called after super, so the exit animation applies to the
        // finish that the default back handling starts.
        super.onBackPressed()
        overridePendingTransition(R.anim.hold, R.anim.ac_down_exit)
    }

    override fun onRestart() {
        super.onRestart()
        // After returning from another screen, the keyboard is reopened only if the search box
        // still has focus, after a 300 ms delay.
        if (vb.searchInput.hasFocus()) {
            vb.searchInput.postDelayed({
                KeyboardUtils.showSoftInput(this@ContactSearchActivity, vb.searchInput)
            }, 300)
        }
    }

    /**
     * Turns the current selections into the view model's search inputs and then searches. Selected
     * nodes with a value become conditionFilterList; selected nodes without one become
     * keywordFilterList.
     */
    fun refreshFilterLists() {
        vb.textView5.visibility = View.VISIBLE
        vb.imageView2.visibility = View.VISIBLE
        // INVISIBLE keeps the hint row's space while results load; updateResultState sets its
        // final visibility.
        vb.textView2.visibility = View.INVISIBLE

        setFilterHeaderVisible(false)

        vb.textView5.text = vm.searchTextBuilder.toString()

        vm.conditionFilterList.clear()
        vm.keywordFilterList.clear()

        vm.conditionFilterList.addAll(vm.selectedFilterList.filter { it.isSelect && it.value.isNotEmpty() })
        vm.keywordFilterList.addAll(vm.selectedFilterList.filter { it.isSelect && it.value.isEmpty() })

        // vm.idList is emptied before the label and group names are rebuilt and expanded.
        vm.idList.clear()

        vm.filterNameList.clear()
        // Only the first selected label condition with a value is used. Its value may hold several
        // names joined by a full-width comma: "A，B" adds A and B and expands each one through
        // vm.expandLabelPath.
        val labelFilters = vm.selectedFilterList.filter { it.isSelect && it.keyword == "connectionLabel" && it.value.isNotEmpty() }
        if (labelFilters.isNotEmpty()) {
            val labelName = labelFilters[0].value
            if (labelName.contains("，")) {
                labelName.split("，").forEach {
                    vm.filterNameList.add(it)
                    vm.expandLabelPath(it)
                }
            } else {
                vm.filterNameList.add(labelName)
                vm.expandLabelPath(labelName)
            }
        }

        vm.groupNameList2.clear()
        // Groups follow the same rule as labels, feeding vm.groupNameList2 and vm.expandGroupPath.
        val groupFilters = vm.selectedFilterList.filter { it.isSelect && it.keyword == "connectionGroup" && it.value.isNotEmpty() }
        if (groupFilters.isNotEmpty()) {
            val groupText = groupFilters[0].value
            if (groupText.contains("，")) {
                groupText.split("，").forEach {
                    vm.groupNameList2.add(it)
                    vm.expandGroupPath(it)
                }
            } else {
                vm.groupNameList2.add(groupText)
                vm.expandGroupPath(groupText)
            }
        }

        // The result list changes only when the search calls back, and then it is replaced in
        // full.
        vm.search(true) {
            resultAdapter.data.clear()
            resultAdapter.data.addAll(vm.contactListItems)
            resultAdapter.notifyDataSetChanged()
            updateResultState()
        }
    }

    /**
     * The text watcher starts a search only while isSearchEnabled is false, and this sets it true,
     * so typing during a search does not start a second one. When results arrive and the text has
     * changed since this call began (originKeyword differs from vm.searchKeyword), the search runs
     * again with the latest searchKeyword. The last text typed is therefore always searched.
     */
    fun searchWithKeyword(originKeyword: String) {
        // Set before anything else, so the text watcher skips starting another search while this
        // one is pending.
        vm.isSearching = true

        // Typing while the applied-filter header is shown resets the header to the bare summary
        // through showFilterSummary. The node selections themselves are not cleared here.
        if (vm.searchKeyword.isNotEmpty() && vb.textView9.visibility == View.VISIBLE) {
            showFilterSummary()
        }

        // imageView is the clear button and is shown only while there is text.
        vb.imageView.visibility = if (vm.searchKeyword.isNotEmpty()) View.VISIBLE else View.GONE

        // An empty keyword clears the list at once. A search runs only if conditions remain;
        // otherwise the flag is released here, because no callback will come.
        if (vm.searchKeyword.isEmpty()) {
            vb.linearLayout.visibility = View.GONE
            vb.recyclerView.visibility = View.VISIBLE
            vb.textView10.visibility = View.GONE
            vb.textView2.visibility = if (vm.searchTextBuilder.toString() == "筛选条件：" && vm.searchKeyword.isEmpty() && vb.linearLayout.visibility == View.GONE) View.VISIBLE else View.GONE
            resultAdapter.data.clear()
            resultAdapter.notifyDataSetChanged()

            if (vm.conditionFilterList.isNotEmpty()) {
                vm.search(false) {
                    resultAdapter.data.clear()
                    resultAdapter.data.addAll(vm.contactListItems)
                    resultAdapter.notifyDataSetChanged()
                    updateResultState()
                    // Compares the text this search started with against the latest. Example: a
                    // search started with "ab", the user typed "abc" meanwhile, so the callback
                    // searches again with "abc".
                    if (originKeyword != vm.searchKeyword) {
                        searchWithKeyword(searchKeyword)
                    }
                }
            } else {
                vm.isSearching = false
            }
        } else {
            vm.search(false) {
                resultAdapter.data.clear()
                resultAdapter.data.addAll(vm.contactListItems)
                resultAdapter.notifyDataSetChanged()
                updateResultState()
                if (originKeyword != vm.searchKeyword) {
                    searchWithKeyword(searchKeyword)
                }
            }
        }
    }

    override fun initView() {
        // This event is posted when contacts change. With a saved filter active, its chip list is
        // reloaded, the filter is found again by name and reapplied; otherwise the conditions are
        // rebuilt from scratch. Both paths end in refreshFilterLists, which searches.
        LiveEventBus.get("contact_list_update", Boolean::class.java).observe(this@ContactSearchActivity) {
            if (vm.displayText.isNotEmpty()) {
                (vb.recyclerView2.adapter as FilterSaveAdapter).setList(vm.getCommonFilterList())
                val adapter = vb.recyclerView2.adapter as FilterSaveAdapter
                val itemIndex = adapter.data.indexOfFirst { it.name == vm.displayText }
                applySavedFilter(itemIndex)
                refreshFilterLists()
            } else {
                vm.selectedFilterList.clear()
                vm.initFilterList()
                refreshFilterLists()
            }
        }

        // Builds vm.selectedFilterList; the header then appears only if some node is already
        // selected.
        vm.initFilterList()
        val index = vm.selectedFilterList.indexOfFirst { it.isSelect }
        updateFilterHeader(index)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        vb.searchInput.hint = "搜索人脉"

        vb.back.setOnClickListener {
            this.onBackPressed()
        }

        vb.textView.setOnClickListener {
            this.onBackPressed()
        }
        // Returning true consumes every touch on textView; back is triggered on release or on
        // cancel.
        vb.textView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                this.onBackPressed()
            }
            true
        }

        // Inside throttleActivityClick, names longer than 10 characters are refused with a toast
        // anchored to the input.
        vb.textView3.setOnClickListener {
            this@ContactSearchActivity.throttleActivityClick {
                if (vm.searchKeyword.length > 10) {
                    showSuccessToast(this@ContactSearchActivity, "不可超出10个字符", vb.searchInput)
                } else {
                    // When vm.hasMatchingPerson reports a duplicate name, the confirm popup's
                    // continue action opens the same create screen as the else branch, passing the
                    // keyword as name. Its cancel action does nothing.
                    if (vm.hasMatchingPerson()) {
                        XPopup.Builder(this).asConfirm("已存在相同姓名的人脉\n是否继续操作？", "", "放弃", "继续", {
                            val intent = Intent(this@ContactSearchActivity, AddContactActivity::class.java)
                            intent.putExtra("name", vm.searchKeyword)
                            startActivity(intent)
                            overridePendingTransition(R.anim.ac_up_enter, R.anim.ac_up_hold)
                        }, {}, false, R.layout.popup_name_duplicate).show()
                    } else {
                        val intent = Intent(this@ContactSearchActivity, AddContactActivity::class.java)
                        intent.putExtra("name", vm.searchKeyword)
                        startActivity(intent)
                        overridePendingTransition(R.anim.ac_up_enter, R.anim.ac_up_hold)
                    }
                }
            }
        }

        // The keyboard's search key only hides the keyboard; the search itself is driven by the
        // text watcher.
        vb.searchInput.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(vb.searchInput)
                true
            } else {
                false
            }
        }

        vb.textView5.setOnClickListener {
            showFilterPopup()
        }

        // Focus is requested now, and again after 600 ms together with showing the keyboard.
        vb.searchInput.requestFocus()
        vb.searchInput.postDelayed({
            vb.searchInput.requestFocus()
            KeyboardUtils.showSoftInput(this@ContactSearchActivity, vb.searchInput)
        }, 600)

        vb.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // The trimmed text is what gets searched, so "  ab " and "ab" search the same
                // keyword. Both the view model and the activity copy are updated before the guard.
                editable?.toString()?.trim()?.let {
                    vm.searchKeyword = it
                    searchKeyword = it
                    // While a search is running, the new text is only stored; searchWithKeyword's
                    // callback picks it up by comparing keywords.
                    if (!vm.isSearching) {
                        searchWithKeyword(it)
                    }
                }
            }
        })

        vb.imageView.setOnClickListener {
            // Clearing the text fires the watcher with an empty keyword, which empties the
            // results.
            vb.searchInput.setText("")
        }

        bindFocusListener(vb.searchInput, vb.imageView)

        vb.recyclerView2.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // Saved filters come from vm.getCommonFilterList and are laid out as a horizontal chip
        // row.
        val adapter = FilterSaveAdapter(data = vm.getCommonFilterList().toMutableList())
        // Both branches start by dropping the current selections. Tapping the chip that is already
        // active (matched by name against vm.displayText) turns it off and empties the results;
        // tapping another chip activates it, loads it and searches.
        adapter.setOnItemClickListener { clickedAdapter, view, position ->
            showFilterSummary()
            clearFilterSelections()
            if (vm.displayText == (vb.recyclerView2.adapter as FilterSaveAdapter).data[position].name) {
                vm.displayText = ""

                resultAdapter.data.clear()
                resultAdapter.notifyDataSetChanged()
            } else {
                vm.displayText = (vb.recyclerView2.adapter as FilterSaveAdapter).data[position].name
                applySavedFilter(position)
                refreshFilterLists()
            }
            // The count visibility reflects the list right after this click; a search started
            // above updates it again when it returns.
            vb.textView10.visibility = if (resultAdapter.data.isEmpty()) View.GONE else View.VISIBLE
            // Redraws every chip so that the highlight follows vm.displayText.
            clickedAdapter.notifyDataSetChanged()
        }
        vb.recyclerView2.adapter = adapter
        // With no saved filters, the row, its manage button and the divider are hidden; the create
        // event below shows them again.
        if (adapter.data.isEmpty()) {
            vb.recyclerView2.visibility = View.GONE
            vb.imageView3.visibility = View.GONE
            vb.view.visibility = View.GONE
        }
        // On this event the chip list is reloaded and shown. If needSearch is true, the filter at
        // position 0 is applied and searched.
        LiveEventBus.get("contact_filter_create_new", Boolean::class.java).observe(this@ContactSearchActivity) { needSearch ->
            (vb.recyclerView2.adapter as FilterSaveAdapter).setList(vm.getCommonFilterList())
            vb.recyclerView2.visibility = View.VISIBLE
            vb.imageView3.visibility = View.VISIBLE
            vb.view.visibility = View.VISIBLE
            if (needSearch) {
                applySavedFilter(0)
                refreshFilterLists()
            }
        }
        vb.recyclerView.layoutManager = CatchLinearLayoutManager(this)
        vb.recyclerView.adapter = resultAdapter
        resultAdapter.setOnItemClickListener { adapter, view, position ->
            if (position < resultAdapter.data.size) {
                KeyboardUtils.hideSoftInput(vb.searchInput)
                val intent = Intent(this, AddContactActivity::class.java)
                intent.putExtra("id", resultAdapter.data[position].id)
                intent.putExtra("localId", resultAdapter.data[position].localId)
                startActivity(intent)
                overridePendingTransition(R.anim.ac_up_enter, R.anim.ac_up_hold)
            }
        }

        // Opens the saved-filter management popup with the current chip data; its callback
        // receives the new list and a selected flag.
        vb.imageView3.setOnClickListener {
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(ContactSearchFilterNamePopupView(this, vm, (vb.recyclerView2.adapter as FilterSaveAdapter).data, callback = { newList, selected ->
                    (vb.recyclerView2.adapter as FilterSaveAdapter).setList(newList)

                    val isEmpty = newList.isEmpty()
                    if (isEmpty) {
                        // With no saved filters left, the whole row is hidden and the results are
                        // cleared.
                        vb.recyclerView2.visibility = View.GONE
                        vb.imageView3.visibility = View.GONE
                        vb.view.visibility = View.GONE

                        resultAdapter.data.clear()
                        resultAdapter.notifyDataSetChanged()

                        vb.textView10.visibility = if (resultAdapter.data.isEmpty()) View.GONE else View.VISIBLE
                    }
                    if (vm.displayText.isEmpty()) {
                        // Selections are reset only when no saved filter is active and the popup
                        // reports selected.
                        if (selected) {
                            showFilterSummary()
                            clearFilterSelections()
                        }
                    }
                })).show()
        }

        // The guide runs only when the launching intent asks for it. vm.guideShowing is set first,
        // and finishing the guide opens the filter popup.
        if (isGuideConditionShow()) {
            vm.guideShowing = isGuideConditionShow()
            XPopup.Builder(ResourcesKt.asActivity(this))
                .animationDuration(0)
                .hasStatusBar(false)
                .dismissOnBackPressed(false)
                .asCustom(ContactConditionGuidePopupView(this, 1, callback = {
                    showFilterPopup()
                })).show()
        }
    }

    @SuppressLint("InflateParams")
    inner class SearchResultAdapter(layoutResId: Int = R.layout.item_contact, data: MutableList<ContactListItemData>) : BaseQuickAdapter<ContactListItemData, BaseViewHolder>(layoutResId, data) {

        /**
         * Binds one contact: name, first phone number, avatar and watch mark, then one inner row
         * per entry of item.fieldList.
         */
        override fun convert(holder: BaseViewHolder, item: ContactListItemData) {
            holder.setGone(R.id.check, true)
            holder.setText(R.id.name, item.name)
            // mobile may hold several numbers joined by §. Only the first part is formatted with
            // country code CN, so "A§B" formats A; null or empty formats an empty string.
            holder.setText(R.id.phone, PhoneNumberUtils.formatNumber(
                when {
                    item.mobile.isNullOrEmpty() -> ""
                    item.mobile!!.contains("§") -> item.mobile!!.split("§")[0]
                    else -> item.mobile ?: ""
                }, "CN")
            )

            // The avatar is hidden when there is no image URL; the watch mark is hidden when
            // isWatch is null or "F".
            holder.setGone(R.id.avatar, item.headImg.isNullOrEmpty())
            holder.setGone(R.id.watch, (item.isWatch ?: "F") == "F")

            if (!item.headImg.isNullOrEmpty()) {
                holder.getView<ImageView>(R.id.avatar).loadAvatar(this@ContactSearchActivity, item.headImg!!)
            }

            val filterItemLayout = holder.getView<LinearLayout>(R.id.itemLayout)
            // Holders are recycled, so rows added for a previous contact are removed before this
            // contact's fields are added.
            filterItemLayout.removeAllViews()
            filterItemLayout.visibility = View.VISIBLE

            // Field rows are inflated without a parent. A null fieldList leaves the area
            // INVISIBLE, so it keeps its space; an empty list adds nothing but stays visible.
            item.fieldList?.forEach { filterNode ->
                val filterItemView = LayoutInflater.from(this@ContactSearchActivity)
                    .inflate(R.layout.item_result_inner, null)

                filterItemView.findViewById<TextView>(R.id.label).text = filterNode.getStr("name")
                // Fields with a known keyword are rendered by keyword, and all other fields fall
                // back to their numeric type. A keyword or type not listed adds a row that shows
                // only the label.
                if (filterNode.hasKnownKeywordField()) {
                    when (filterNode.getStr("keyword")) {
                        "referrer" -> bindReferrer(filterItemView, filterNode)
                        "relationship" -> bindRelationship(filterItemView, filterNode)
                        "city" -> bindCity(filterItemView, filterNode)
                        "birth" -> bindBirthday(filterItemView, filterNode)
                        "connectionGroup" -> bindTagList(filterItemView, item, filterNode)
                        "connectionLabel" -> bindTagList(filterItemView, item, filterNode, true)
                        "companyPosition" -> bindCompanyPosition(filterItemView, filterNode)
                        "linkEvent" -> bindPlainText(filterItemView, filterNode)
                    }
                } else {
                    val filterType = filterNode.getIntValue("type")
                    when (filterType) {
                        // Type mapping: 0 label chip, 1 tags, 4 scrolling text, 5 stars, 6 switch;
                        // types 2, 3, 7, 8 and 9 all render as plain text.
                        0 -> bindLabelText(filterItemView, filterNode)
                        1 -> bindTagList(filterItemView, item, filterNode)
                        2 -> bindPlainText(filterItemView, filterNode)
                        3 -> bindPlainText(filterItemView, filterNode)
                        4 -> bindMarqueeText(filterItemView, filterNode)
                        5 -> bindRating(filterItemView, filterNode)
                        6 -> bindSwitch(filterItemView, filterNode)
                        7, 9 -> bindPlainText(filterItemView, filterNode)
                        8 -> bindPlainText(filterItemView, filterNode)
                    }
                }

                filterItemLayout.addView(filterItemView)
            } ?: run { filterItemLayout.visibility = View.INVISIBLE }
        }

        /**
         * Shows the chosen birthday date and, when they can be derived, the star sign and age.
         */
        fun bindBirthday(filterItemView: View, filterNode: JsonObject) {
            // A val whose JSON text is six characters or fewer is shown as empty.
            if (filterNode.getJsonTextOrEmpty("val").length <= 6) {
                hideRightValue(filterItemView)
            } else {
                if (filterNode["val"].toJsonObject().hasSelectedDate()) {
                    filterItemView.findViewById<View>(R.id.rightLinear).visibility = View.VISIBLE

                    // val may arrive as a JSON object or as a string holding JSON; both are read
                    // into valJson.
                    val valJson = if (filterNode["val"].isJsonObject) filterNode["val"].asJsonObject else JsonParser.parseString(filterNode.getStrNotNull("val")).asJsonObject
                    // The separator line, star sign and age start hidden and are revealed only by
                    // the cases below.
                    filterItemView.findViewById<View>(R.id.rightBirthLineView).visibility = View.GONE
                    filterItemView.findViewById<TextView>(R.id.starSign).visibility = View.GONE
                    filterItemView.findViewById<TextView>(R.id.rightBirthAgeText).visibility = View.GONE
                    val bindText = filterItemView.findViewById<TextView>(R.id.rightBirthText)
                    bindText.visibility = View.VISIBLE
                    // selected decides which date string is displayed; any other value hides the
                    // date text.
                    if (valJson.getStrNotNull("selected") == "lunar") {
                        bindText.text = valJson.getStr("lunarDate")
                    } else if (valJson.getStrNotNull("selected") == "solar") {
                        bindText.text = valJson.getStr("solarDate")
                    } else {
                        bindText.visibility = View.GONE
                    }

                    // solarDate and lunarDate here are read from filterNode itself, not from val.
                    // When neither contains "-00", the star sign comes from month and day:
                    // "1990-05-20" splits into 1990, 05 and 20, and getStarSign is called on "05"
                    // with "20".
                    if (!filterNode.getStrNotNull("solarDate").contains("-00") && !filterNode.getStrNotNull("lunarDate").contains("-00")) {
                        val solarDateSegments = filterNode.getStrNotNull("solarDate").split("-")
                        if (solarDateSegments.isNotEmpty() && solarDateSegments.size > 2) {
                            val starSignView = filterItemView.findViewById<TextView>(R.id.starSign)
                            starSignView.text = solarDateSegments[1].getStarSign(solarDateSegments[2])
                            starSignView.visibility = if (starSignView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                            if (starSignView.visibility == View.VISIBLE) {
                                filterItemView.findViewById<View>(R.id.rightBirthLineView).visibility = View.VISIBLE
                                val contactAgeView = filterItemView.findViewById<TextView>(R.id.rightBirthAgeText)
                                // The age and its separator are shown only when a star sign was
                                // produced; calculateYearsSince is told which calendar was
                                // selected.
                                contactAgeView.text = calculateYearsSince(
                                    filterNode.getStrNotNull("solarDate"),
                                    filterNode.getStrNotNull("lunarDate"),
                                    valJson.getStrNotNull("selected") == "solar"
                                ) + "岁"
                                // A length over 1 means calculateYearsSince returned something
                                // besides the appended "岁".
                                contactAgeView.visibility = if (contactAgeView.text.length > 1) View.VISIBLE else View.GONE
                            }
                        }
                    } else if (filterNode.getStrNotNull("solarDate").contains("-00")) {
                        filterItemView.findViewById<View>(R.id.rightBirthLineView).visibility = View.VISIBLE
                        val contactAgeView = filterItemView.findViewById<TextView>(R.id.rightBirthAgeText)
                        // When the solar date contains "-00", each "-00" becomes "-01" before the
                        // age is computed, so "1990-00-00" becomes "1990-01-01"; no star sign is
                        // shown.
                        contactAgeView.text = calculateYearsSince(filterNode.getStrNotNull("solarDate").replace("-00", "-01"), "", true) + "岁"
                        contactAgeView.visibility = if (contactAgeView.text.length > 1) View.VISIBLE else View.GONE
                        filterItemView.findViewById<TextView>(R.id.starSign).visibility = View.GONE
                    } else if (filterNode.getStrNotNull("lunarDate").contains("-00")) {
                        filterItemView.findViewById<View>(R.id.rightBirthLineView).visibility = View.VISIBLE
                        val contactAgeView = filterItemView.findViewById<TextView>(R.id.rightBirthAgeText)
                        // The same substitution is applied to the lunar date, and the age is
                        // computed as lunar.
                        contactAgeView.text = calculateYearsSince("", filterNode.getStrNotNull("lunarDate").replace("-00", "-01"), false) + "岁"
                        contactAgeView.visibility = if (contactAgeView.text.length > 1) View.VISIBLE else View.GONE
                        filterItemView.findViewById<TextView>(R.id.starSign).visibility = View.GONE
                    }
                } else {
                    hideRightValue(filterItemView)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindCity(filterItemView: View, filterNode: JsonObject) {
            if (filterNode.hasMeaningfulValue("val")) {
                val contactCityView = filterItemView.findViewById<TextView>(R.id.contactValue)
                contactCityView.visibility = View.VISIBLE
                // Only the first address in the val array is shown, with city followed directly by
                // detailAddress.
                val cityNode = filterNode["val"].toJsonArray()[0]
                contactCityView.text = cityNode.asJsonObject.getStrNotNull("city") + cityNode.asJsonObject.getStrNotNull("detailAddress")
                contactCityView.ellipsize = TextUtils.TruncateAt.END
            } else {
                hideRightValue(filterItemView)
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindCompanyPosition(filterItemView: View, filterNode: JsonObject) {
            // Besides hasMeaningfulValue, this requires the JSON text of val to be longer than
            // five characters; only the first entry is shown.
            if (filterNode.hasMeaningfulValue("val") && filterNode["val"].toString().length > 5) {
                val contactCompanyPositionView = filterItemView.findViewById<TextView>(R.id.contactValue)
                contactCompanyPositionView.visibility = View.VISIBLE
                val companyPositionNode = filterNode["val"].toJsonArray()[0]
                val companyName = companyPositionNode.asJsonObject.getStrNotNull("company")
                // Posts joined by § are shown with 、 between them, so "A§B" gives "company（A、B）";
                // an empty post shows "-".
                val postName = if (companyPositionNode.asJsonObject.getStrNotNull("post").isNotEmpty()) companyPositionNode.asJsonObject.getStrNotNull("post").replace("§", "、") else "-"
                contactCompanyPositionView.text = "$companyName（$postName）"
                contactCompanyPositionView.ellipsize = TextUtils.TruncateAt.END
            } else {
                hideRightValue(filterItemView)
            }
        }

        /**
         * Every binder falls back to this; it reveals the rightEmpty placeholder in the inflated
         * row.
         */
        fun hideRightValue(filterItemView: View) {
            filterItemView.findViewById<View>(R.id.rightEmpty).visibility = View.VISIBLE
        }

        fun bindReferrer(filterItemView: View, filterNode: JsonObject) {
            // The raw val goes through vm.formatValueNames, and a null or empty result counts as
            // no referrer.
            val referrerName = vm.formatValueNames(filterNode.getStrNotNull("val"))
            if (referrerName.isNullOrEmpty()) {
                hideRightValue(filterItemView)
            } else {
                val contactReferrerView = filterItemView.findViewById<TextView>(R.id.contactValue)
                contactReferrerView.visibility = View.VISIBLE
                contactReferrerView.text = referrerName
                contactReferrerView.ellipsize = TextUtils.TruncateAt.END
            }
        }

        fun bindMarqueeText(filterItemView: View, filterNode: JsonObject) {
            if (filterNode.hasMeaningfulValue("val")) {
                val contactTextView = filterItemView.findViewById<TextView>(R.id.contactValue)
                contactTextView.visibility = View.VISIBLE
                // Only the text before the first § is shown. Marquee ellipsizing is used here
                // instead of the end ellipsis of bindPlainText.
                contactTextView.text = if (filterNode.getStr("val").contains("§")) filterNode.getStr("val").split("§")[0] else filterNode.getStr("val")
                contactTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
            } else {
                hideRightValue(filterItemView)
            }
        }

        fun bindTagList(filterItemView: View, item: ContactListItemData, filterNode: JsonObject, isLabel: Boolean = false) {
            if (filterNode.hasMeaningfulValue("val")) {
                // vm.selectedIndex is shared across rows; it is reset so that label colours start
                // from the first entry for each field.
                vm.selectedIndex = 0
                val tagListView = filterItemView.findViewById<TagFlowLayout2>(R.id.tagList)
                tagListView.visibility = View.VISIBLE
                // Tapping any tag opens the contact, the same as tapping the row.
                tagListView.setOnTagClickListener { _, _, _ ->
                    val intent = Intent(this@ContactSearchActivity, AddContactActivity::class.java)
                    intent.putExtra("id", item.id)
                    intent.putExtra("localId", item.localId)
                    startActivity(intent)
                    overridePendingTransition(R.anim.ac_up_enter, R.anim.ac_up_hold)
                    true
                }
                // A val joined by § yields one tag per part; without §, the whole value is one
                // tag.
                val tagValueList = if (filterNode.getStr("val").contains("§")) filterNode.getStr("val").split("§") else arrayListOf(filterNode.getStr("val"))
                tagListView.adapter = object : TagAdapter<String>(tagValueList) {
                    override fun getView(parent: FlowLayout?, position: Int, o: String?): View {
                        val tagView = TextView(this@ContactSearchActivity)
                        tagView.setSingleLine()
                        tagView.maxWidth = dpToPx(235)
                        tagView.ellipsize = TextUtils.TruncateAt.END
                        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                        // Horizontal padding uses vm.defaultCountCache and vertical padding uses
                        // vm.secondaryCountCache.
                        tagView.setPadding(vm.defaultCountCache, vm.secondaryCountCache, vm.defaultCountCache, vm.secondaryCountCache)
                        tagView.text = o
                        tagView.gravity = Gravity.CENTER
                        if (!isLabel) {
                            tagView.setTextColor(0xFF414349.toInt())
                            tagView.setBackgroundResource(R.drawable.text_bg_gray_mini)
                        } else {
                            //标签颜色依次循环使用
                            tagView.setTextColor(vm.primaryValues[vm.selectedIndex])
                            tagView.setBackgroundResource(vm.secondaryValues[vm.selectedIndex])
                            // The index cycles 0, 1, 2, 0…, so four labels get colour entries 0,
                            // 1, 2 and 0. This needs at least three entries in both
                            // vm.primaryValues and vm.secondaryValues.
                            if (vm.selectedIndex == 2) {
                                vm.selectedIndex = 0
                            } else {
                                vm.selectedIndex++
                            }
                        }
                        return tagView
                    }
                }
            } else {
                hideRightValue(filterItemView)
            }
        }

        fun bindRating(filterItemView: View, filterNode: JsonObject) {
            val ratingStarView = filterItemView.findViewById<RatingStarView>(R.id.ratingBar)
            ratingStarView.visibility = View.VISIBLE
            // A missing or empty val gives zero stars; otherwise val is read as a float.
            ratingStarView.setRating(if (filterNode.has("val")) if (filterNode.getStrNotNull("val").isNotEmpty()) filterNode["val"].asFloat else 0f else 0f)
        }

        @SuppressLint("SetTextI18n")
        fun bindRelationship(filterItemView: View, filterNode: JsonObject) {
            if (filterNode.hasMeaningfulValue("val")) {
                val contactRelationshipView = filterItemView.findViewById<TextView>(R.id.contactValue)
                contactRelationshipView.visibility = View.VISIBLE
                // Shows the number of entries in the val array followed by 位, so three entries
                // give "3位".
                contactRelationshipView.text = filterNode["val"].toJsonArray().size().toString() + "位"
                contactRelationshipView.ellipsize = TextUtils.TruncateAt.END
            } else {
                hideRightValue(filterItemView)
            }
        }

        fun bindLabelText(filterItemView: View, filterNode: JsonObject, isLabel: Boolean = false) {
            if (filterNode.hasMeaningfulValue("val")) {
                val labelValueView = filterItemView.findViewById<TextView>(R.id.labelValue)
                labelValueView.visibility = View.VISIBLE
                labelValueView.text = filterNode.getStr("val")
                if (isLabel) {
                    labelValueView.setTextColor(0xFF6C707A.toInt())
                    labelValueView.setBackgroundResource(R.drawable.text_bg_main_bold)
                } else {
                    labelValueView.setTextColor(0xFF3296FA.toInt())
                    labelValueView.setBackgroundResource(R.drawable.text_bg_blue_gray_bold)
                }
            } else {
                hideRightValue(filterItemView)
            }
        }

        fun bindSwitch(filterItemView: View, filterNode: JsonObject) {
            val switchView = filterItemView.findViewById<SwitchButton>(R.id.switchButton)
            switchView.visibility = View.VISIBLE
            // Only "1" toggles the switch. Each row is freshly inflated, so the toggle starts from
            // the layout's initial state.
            if (filterNode.getStrNotNull("val") == "1") {
                switchView.toggle()
            }
        }

        fun bindPlainText(filterItemView: View, filterNode: JsonObject) {
            if (filterNode.hasMeaningfulValue("val")) {
                val contactTextView = filterItemView.findViewById<TextView>(R.id.contactValue)
                contactTextView.visibility = View.VISIBLE
                // Shows only the part before the first §.
                contactTextView.text = if (filterNode.getStr("val").contains("§")) filterNode.getStr("val").split("§")[0] else filterNode.getStr("val")
                contactTextView.ellipsize = TextUtils.TruncateAt.END
            } else {
                hideRightValue(filterItemView)
            }
        }
    }

    /**
     * Chip adapter for saved filters. It keeps no selection state of its own and reads
     * vm.displayText on each bind.
     */
    inner class FilterSaveAdapter(layoutResId: Int = R.layout.item_filter_save, data: MutableList<ContactCommonFilterBean>) : BaseQuickAdapter<ContactCommonFilterBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(holder: BaseViewHolder, item: ContactCommonFilterBean) {
            val nameView = holder.getView<TextView>(R.id.name)
            nameView.text = item.name
            //当前选中的筛选方案高亮显示
            if (item.name == vm.displayText) {
                nameView.setTextColor(0xFFFFFFFF.toInt())
                nameView.setBackgroundResource(R.drawable.filter_save_selected_bg)
            } else {
                nameView.setTextColor(0xFF333333.toInt())
                nameView.setBackgroundResource(R.drawable.filter_save_normal_bg)
            }
        }
    }

}
