/*
 * Shows a full-screen popup listing the contacts of a city or group chosen in EChartsViewModel,
 * with an initials side bar, a sticky initial header and a search box that swaps the list for a
 * results list. Each time the popup is shown, doAfterShow reloads vm.resultPeople off the main
 * thread and then fills the list, the title texts and the side bar on the main thread. Typing in
 * the search box sends the lowercased text through vm.searchInList into the second adapter, and
 * clearing it brings the full list back. The add button opens a selection popup, and its callback
 * pushes the chosen contacts through vm.bindPersonsToLabel, replaces the list and rebuilds the
 * side bar letters. Scroll position, side bar letters and selection are shared with the view model
 * through currentLetter, uniqueNames and participantSelectList, and a changed list is announced on
 * "contact_list_update" when the popup is dismissed.
 */
package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.FirstContactLabelBean
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.SecondContactLabelBean
import com.syrodex.innovation.connect.base.ThirdContactLabelBean
import com.syrodex.innovation.connect.base.bindTagLayout
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.loadAvatar
import com.syrodex.innovation.connect.base.runAsyncThenMain
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.customize.CatchLinearLayoutManager
import com.syrodex.innovation.connect.customize.sticky.OnStickyChangeListener
import com.syrodex.innovation.connect.customize.sticky.StickyItemDecoration
import com.syrodex.innovation.connect.databinding.DialogContactChartsListBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.connections.AddContactActivity
import com.syrodex.innovation.connect.view.connections.EChartsViewModel
import java.util.Locale

/**
 * The context is kept as hostContext and cast to AppCompatActivity for the keyboard listener and
 * for starting AddContactActivity, so it must be an AppCompatActivity or those casts throw.
 */
@SuppressLint("NotifyDataSetChanged", "ViewConstructor")
class ContactChartsListPopupView(context : Context, val vm : EChartsViewModel) : BaseFullScreenPopupView(context) {

    /**
     * Bound in onCreate; because it is lateinit, any method that touches it before onCreate has
     * run throws.
     */
    private lateinit var vb : DialogContactChartsListBinding
    private val hostContext : Context

    init {
        this.hostContext = context
    }

    // The list has its own rows: vm.resultPeople is reloaded off the main thread, and the rows
    // take it on the main thread once loaded.
    private val adapter : ContactAdapter by lazy { ContactAdapter(data = arrayListOf()) }
    private val searchAdapter : SearchAdapter by lazy { SearchAdapter(data = arrayListOf()) }
    /**
     * Indexed by PersonBean.colorIndex in both adapters, so colorIndex must be 0, 1 or 2.
     */
    private val bgColors by lazy { intArrayOf(2131230891, 2131230890, 2131230949) }
    /**
     * Set to true only after a successful bind in syncSelectedContacts, and read in
     * doAfterDismiss.
     */
    private var listChanged = false
    /**
     * Rebuilt from the selected group on each show. It stays null in city mode (viewMode 1), and
     * is then passed to bindPersonsToLabel as null.
     */
    private var selectedLabel : BaseContactLabelBean? = null


    override fun getImplLayoutId(): Int {
        return 2131493135
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        vb = DialogContactChartsListBinding.bind(popupImplView)
        // The title, back and add buttons are pushed down by the status bar height so that they
        // sit below it in this full-screen layout.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight()

        (vb.text.layoutParams as ConstraintLayout.LayoutParams).topMargin = statusBarHeight

        (vb.backButton.layoutParams as ConstraintLayout.LayoutParams).topMargin = statusBarHeight

        (vb.addButton.layoutParams as ConstraintLayout.LayoutParams).topMargin = statusBarHeight

        // The cursor is shown only while the listener reports a value above zero.
        KeyboardUtils.registerSoftInputChangedListener((hostContext as AppCompatActivity)) {
            onKeyboardVisibilityChanged(it)
        }
        vb.backButton.setOnClickListener {
            onCloseClick(it)
        }

        vb.listView.layoutManager = CatchLinearLayoutManager(hostContext)
        vb.listView.adapter = adapter
        // Only these two child views raise clicks: the row background opens the contact page, and
        // the action view opens SameNameGLPopupView.
        adapter.addChildClickViewIds(R.id.bg, R.id.adapter_group_action)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onContactChildClick(adapter, view, position)
        }
        vb.addButton.visibility = View.GONE
        vb.addButton.setOnClickListener {
            onSelectContactClick(it)
        }
        // Keeps the side bar selection in step with the first visible contact
        vb.listView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (adapter.data.isEmpty()) return
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // findFirstVisibleItemPosition gives -1 when no row is laid out, which the check
                // below skips.
                val position = layoutManager.findFirstVisibleItemPosition()
                if (position > -1) {
                    val initials = adapter.data[position].initials
                    if (initials != vm.currentLetter) {
                        // indexOfFirst gives -1 when the initial is not in uniqueNames, and that
                        // value is passed on to the side bar as it is.
                        vb.sideBarInvitePerson.updateSelectIndex(vm.uniqueNames.indexOfFirst { it == initials })
                        vm.currentLetter = initials
                    }
                }
            }
        })

        // The sticky header reports a row position, and updateIndexLabel shows that row's initial
        // in hour0.
        vb.defaultCheck.setDataCallback {
            updateIndexLabel(it)
        }
        val itemDecoration = StickyItemDecoration(vb.defaultCheck, 1)
        itemDecoration.setOnStickyChangeListener(object : OnStickyChangeListener {
            // When no sticky header applies, it is reset and hidden without being removed from the
            // layout.
            override fun onInVisible() {
                vb.defaultCheck.reset()
                vb.defaultCheck.visibility = View.INVISIBLE

            }

            override fun onScrollable(childPosition: Int) {
                // The sticky header is only moved and shown when there are more than six contacts;
                // with six or fewer it keeps whatever state it last had.
                if (adapter.data.size > 6) {
                    vb.defaultCheck.scrollChild(childPosition)
                    vb.defaultCheck.visibility = View.VISIBLE
                    vb.defaultCheck.requestLayout()
                }
            }
        })
        vb.listView.addItemDecoration(itemDecoration)

        vb.searchViewResultsSuggestion.layoutManager = LinearLayoutManager(hostContext)
        vb.searchViewResultsSuggestion.adapter = searchAdapter
        searchAdapter.addChildClickViewIds(R.id.bg, R.id.adapter_group_action)
        searchAdapter.setOnItemChildClickListener { adapter, view, position ->
            onSearchChildClick(adapter, view, position)
        }

        // A single-line box lets the keyboard's Search action reach onSearchEditorAction instead
        // of adding a new line.
        vb.searchView.setSingleLine()
        vb.searchView.setOnEditorActionListener { textView, i, keyEvent ->
            onSearchEditorAction(textView, i, keyEvent)
        }
        vb.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null) {
                    // The clear icon shows only for non-empty text while the box has focus; empty
                    // text always hides it.
                    vb.mNavigationIcon.visibility = if (p0.isNotEmpty()) {
                        if (vb.searchView.hasFocus()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    } else {
                        View.GONE
                    }
                    if (p0.isNotEmpty()) {
                        vb.listView.visibility = View.GONE
                        vb.searchViewResultsSuggestion.visibility = View.VISIBLE
                        // The query is lowercased with Locale.ROOT, so the result does not depend
                        // on the device language. For example, typing "Li" searches for "li". When
                        // the results are empty, the callback shows navigation and noticeFooter;
                        // otherwise it hides both.
                        vm.searchInList(vm.resultPeople, p0.toString().lowercase(Locale.ROOT)) {
                            searchAdapter.setList(it)
                            vb.navigation.visibility = if (searchAdapter.data.isEmpty()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            vb.noticeFooter.visibility = if (searchAdapter.data.isEmpty()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        }
                        // The side bar letters index the full list, not the search results, so it
                        // is hidden while a search is active.
                        vb.sideBarInvitePerson.visibility = View.GONE
                    } else {
                        showContactList()
                    }
                }
            }
        })
        vb.mNavigationIcon.setOnClickListener {
            onSearchClearClick(it)
        }
        bindFocusListener(vb.searchView, vb.mNavigationIcon)
    }

    /**
     * The position comes from the sticky header. Only emptiness is checked, so the position must
     * be below the list size.
     */
    private fun updateIndexLabel(position : Int) {
        if (adapter.data.isNotEmpty()) {
            vb.hour0.text = adapter.data[position].initials
        }
    }

    @SuppressLint("SetTextI18n")
    override fun doAfterShow() {
        super.doAfterShow()
        // Each show resets the selection count, the search keyword and selectedLabel before
        // reloading, so nothing from the previous show is carried over.
        vm.selectedCount = 0
        vm.lastSearchKeyword = ""
        // Posting the call waits until the view has been laid out before it asks for focus.
        vb.text.post {
            focusSearchBox()
        }
        selectedLabel = null
        // The first block runs off the main thread and clears and reloads resultPeople; the second
        // runs on the main thread. For example, in viewMode 1 with 12 loaded contacts, the title
        // shows the city name and hour10 shows a count of 12.
        runAsyncThenMain(vm, {
            vm.resultPeople.clear()
            vm.loadSelectionPeople()
        }, {
            if (vm.viewMode == 1) {
                vb.text.text = vm.selectedArea?.cityName
                vb.hour10.text = "分布在${vm.selectedArea?.cityName}的人脉共${vm.resultPeople.size}人"
                vb.labelList.text = "该城市还没有人脉"
            } else {
                vb.text.text = vm.selectedGroup?.name
                vb.hour10.text = "分布在${vm.selectedGroup?.name}的人脉共${vm.resultPeople.size}人"
                vb.labelList.text = "该群组内还没有人脉"
                // labelTypeKey is set only in group mode; city mode leaves it as it was.
                vm.labelTypeKey = "connectionGroup"
            }
            adapter.setList(vm.resultPeople)
            refreshSideBar()

            // The label type follows the group level: 2 gives a second-level label, 3 a
            // third-level label, and any other level, such as 1 or 0, a first-level label.
            // copyGroupFields then fills that label from the group.
            if (vm.viewMode == 0 && vm.selectedGroup != null) {
                selectedLabel = when (vm.selectedGroup!!.lev) {
                    2 ->  SecondContactLabelBean()
                    3 -> ThirdContactLabelBean()
                    else -> FirstContactLabelBean()
                }
                vm.copyGroupFields(selectedLabel!!, vm.selectedGroup!!)
            }
        })
    }

    /**
     * Runs the whole doAfterShow reload again, including the resets, without showing the popup
     * again.
     */
    fun reshowContent() {
        doAfterShow()
    }

    /**
     * hideEmpty is cleared on every dismissal, and the update event is posted with false only if
     * syncSelectedContacts changed the list.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        vm.hideEmpty = false
        if (listChanged) {
            LiveEventBus.get<Any>("contact_list_update").post(false)
        }
    }

    private fun onSearchEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Returning true consumes the Search action after the keyboard is hidden; any other action
        // is left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideSoftInput(vb.searchView)
            return true
        }
        return false
    }

    private fun onContactChildClick(adapter : BaseQuickAdapter<*,*>, view : View, position: Int) {
        when(view.id) {
            R.id.adapter_group_action -> {
                val item = adapter.data[position] as PersonBean
                XPopup.Builder(hostContext).asCustom(SameNameGLPopupView(hostContext, vm, item)).show()
            }
            else -> {
                // The bounds check drops a click whose position no longer exists in the list.
                if (position < adapter.data.size) {
                    val activity = hostContext as AppCompatActivity
                    val openContactPage = Intent(activity, AddContactActivity::class.java)
                    openContactPage.putExtra("localId", (adapter.data[position] as PersonBean).localId)
                    activity.startActivity(openContactPage)
                    // The transition is set right after startActivity so that it applies to this
                    // launch.
                    activity.overridePendingTransition(2130772027, 2130772029)
                }
            }
        }
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun onKeyboardVisibilityChanged(isOpen: Int) {
        vb.searchView.isCursorVisible = isOpen > 0
    }

    private fun onSearchClearClick(view: View?) {
        vb.searchView.setText("")
    }

    /**
     * Handles clicks in the search results the same way as the contact list, but without the
     * bounds check on position.
     */
    private fun onSearchChildClick(adapter : BaseQuickAdapter<*,*>, view : View, position: Int) {
        when(view.id) {
            R.id.adapter_group_action -> {
                val item = adapter.data[position] as PersonBean
                XPopup.Builder(hostContext).asCustom(SameNameGLPopupView(hostContext, vm, item)).show()
            }
            else -> {
                val activity = hostContext as AppCompatActivity
                val openContactPage = Intent(activity, AddContactActivity::class.java)
                openContactPage.putExtra("localId", (adapter.data[position] as PersonBean).localId)
                activity.startActivity(openContactPage)
                activity.overridePendingTransition(2130772027, 2130772029)
            }
        }
    }

    fun showContactList() {
        vb.listView.visibility = View.VISIBLE
        vb.searchViewResultsSuggestion.visibility = View.GONE
        // The full list is redrawn because it may have changed while it was hidden. The search
        // results are then emptied without a notify, while their view is hidden.
        adapter.notifyDataSetChanged()
        searchAdapter.data.clear()
        vb.navigation.visibility = View.GONE
        vb.noticeFooter.visibility = View.GONE
        vb.sideBarInvitePerson.visibility = View.VISIBLE
    }

    /**
     * A tap on the current letter does nothing. Otherwise the first contact with that initial is
     * scrolled to the top with no offset. For initials A, A, B, C, tapping "B" scrolls to position
     * 2; a letter with no match does not scroll. currentLetter is not updated here but by the
     * scroll listener.
     */
    private fun onSideBarLetterSelected(letter : String) {
        if (letter != vm.currentLetter) {
            vm.lastSearchKeyword = letter
            var position = -1
            for ((i, item) in adapter.data.withIndex()) {
                if (item.initials == letter) {
                    position = i
                    break
                }
            }
            if (position > -1) {
                (vb.listView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            }
        }
    }

    /**
     * Focus goes to the title view vb.text. It is made focusable first, because requestFocus does
     * nothing on a view that cannot take focus.
     */
    private fun focusSearchBox() {
        vb.text.isFocusable = true
        vb.text.isFocusableInTouchMode = true
        vb.text.requestFocus()
    }

    private fun onSelectContactClick(view : View?) {
        // The selection list is seeded with the contacts already shown, so the selection popup
        // opens with them already chosen.
        vm.participantSelectList.clear()
        if (adapter.data.isNotEmpty()) {
            vm.participantSelectList.addAll(adapter.data)
        }
        // With isDestroyOnDismiss(true), each click builds a new selection popup. Its callback
        // runs syncSelectedContacts after the user finishes choosing.
        XPopup.Builder(hostContext)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.TranslateFromRight)
            .asCustom(
            SelectContactPopupView(
                hostContext,
                vm,
                null
            ) {
                syncSelectedContacts()
            }).show()
    }

    @SuppressLint("SetTextI18n")
    private fun syncSelectedContacts() {
        // The selection counts as changed when its size differs or any shown contact is missing from it
        var isChanged = adapter.data.size != vm.participantSelectList.size
        // When the sizes are equal, each shown contact is looked up by localId. For example, shown
        // ids 1 and 2 against selected ids 1 and 3 counts as changed, because 2 is missing.
        if (!isChanged) {
            adapter.data.forEach {
                if (vm.participantSelectList.firstOrNull { selected -> selected.localId == it.localId } == null) {
                    isChanged = true
                }
            }
        }
        if (isChanged) {
            // The old list and selectedLabel go to bindPersonsToLabel. Its callback then replaces
            // the list with the selection, updates the count text, toasts the returned message and
            // marks the list as changed.
            vm.bindPersonsToLabel(null, selectedLabel, adapter.data) { message ->
                vb.item.visibility = if (vm.participantSelectList.isNotEmpty()) View.GONE else View.VISIBLE
                adapter.setList(vm.participantSelectList)
                vb.hour10.text = "分布在${vm.selectedGroup?.name}的人脉共${adapter.data.size}人"
                showToast(hostContext, message)
                listChanged = true
                vm.uniqueNames.forEach {
                }
                // The copies are taken on the main thread, so the background block reads only its
                // own lists, not the adapter data or vm.uniqueNames.
                val people = ArrayList(adapter.data)
                val names = ArrayList(vm.uniqueNames)
                runAsyncThenMain(vm, {
                    // Built off the main thread from a copy in order of first appearance, skipping
                    // repeats, then swapped in on the main thread. Initials "A, A, C, A" give "A, C".
                    names.clear()
                    people.forEach {
                        if(!names.contains(it.initials)) {
                            names.add(it.initials)
                        }
                    }
                }) {
                    // The new initials are swapped in on the main thread before the side bar is
                    // rebuilt from them.
                    vm.uniqueNames.clear()
                    vm.uniqueNames.addAll(names)
                    refreshSideBar()
                }
            }
        }
    }

    fun refreshSideBar() {
        // The empty-state view shows when there are no contacts, and the side bar is hidden in
        // that case.
        vb.item.visibility =
            if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        if (adapter.data.isEmpty()) vb.sideBarInvitePerson.visibility = View.GONE
        else {
            vb.sideBarInvitePerson.visibility = View.VISIBLE
            // Side bar height follows the number of initials, within the content height
            var sideHeight = vb.container.height - 150.dpToPx
            // Each initial gets 35dp plus 10dp in total, capped by the container height less
            // 150dp. Fewer than 3 initials give a fixed 130dp and fewer than 5 a fixed 160dp, with
            // no cap. For example, 4 initials would need 150dp but get 160dp, and 8 initials get
            // 290dp when the container allows it.
            val cal = 10.dpToPx + 35.dpToPx * vm.uniqueNames.size
            if (cal < sideHeight) sideHeight = cal
            if (vm.uniqueNames.size < 3) sideHeight = 130.dpToPx
            else if (vm.uniqueNames.size < 5) sideHeight = 160.dpToPx
            vb.sideBarInvitePerson.layoutParams.height = sideHeight

            // The cast needs uniqueNames to be an ArrayList at runtime.
            vb.sideBarInvitePerson.updateList(vm.uniqueNames as ArrayList<String>)
            // After a rebuild, the first initial becomes the current letter, so the scroll
            // listener only updates the side bar when a different initial reaches the top.
            if (vm.uniqueNames.isNotEmpty()) vm.currentLetter = vm.uniqueNames[0]
            vb.sideBarInvitePerson.setSideBarLayout { onSideBarLetterSelected(it) }
        }
    }

    inner class ContactAdapter(layoutResId: Int = 2131493035, data: MutableList<PersonBean>) : BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {

        // 1 marks the first contact of an initial group, 2 the rest
        override fun getItemViewType(position: Int): Int {
            // Positions outside the data, such as header or footer rows, fall back to the default
            // view type.
            if (data.isEmpty() || position >= data.size) {
                return super.getItemViewType(position)
            }
            return if (position == 0 || data[position].initials != data[position - 1].initials) {
                1
            } else {
                2
            }
        }

        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            holder.setGone(2131297273, true)
            val position = holder.absoluteAdapterPosition
            // An initial heading shows when the initial differs from the row above. For the first
            // row, it shows only when item.id is above 0. If absoluteAdapterPosition is -1,
            // neither test holds and the heading is hidden.
            if ((position > 0 && item.initials != data[position-1].initials) || (position == 0 && item.id > 0)) {
                holder.setVisible(2131297272, true)
                    .setText(2131297272, item.initials)
            } else {
                holder.setGone(2131297272, true)
            }
            holder.setText(R.id.action, item.name)
                .setText(R.id.name, item.lastTwo)
                .setGone(R.id.adapter_status, true)
                .setGone(R.id.avatar, item.headImg.isNullOrEmpty())
            if (!item.headImg.isNullOrEmpty() && hostContext != null) {
                loadAvatar(holder.getView(R.id.avatar), hostContext, item.headImg!!)
            }
            holder.getView<TextView>(R.id.name).setBackgroundResource(bgColors[item.colorIndex])
            bindTagLayout(hostContext, holder, item, vm.glPaddingSE, vm.glPaddingTB)
        }
    }

    /**
     * Search results use the same row layout, but the initial heading is always hidden because
     * results are not grouped by initial.
     */
    inner class SearchAdapter(layoutResId: Int = 2131493035, data: MutableList<PersonBean>) : BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            holder.setGone(2131297272, true)
                .setText(R.id.action, item.name)
                .setText(R.id.name, item.lastTwo)
                .setGone(R.id.adapter_status, true)
                .setGone(R.id.avatar, item.headImg.isNullOrEmpty())
            if (!item.headImg.isNullOrEmpty() && hostContext != null) {
                loadAvatar(holder.getView(R.id.avatar), hostContext, item.headImg!!)
            }
            holder.getView<TextView>(R.id.name).setBackgroundResource(bgColors[item.colorIndex])
            bindTagLayout(hostContext, holder, item, vm.glPaddingSE, vm.glPaddingTB)
        }
    }

}
