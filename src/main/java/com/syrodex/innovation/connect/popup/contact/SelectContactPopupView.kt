/*
 * Shows a full-screen contact picker over vm.participantList. It runs in one of two modes. In
 * multi-select mode the chosen contacts are kept in vm.participantSelectList. In referrer mode,
 * when vm.referrerLocalId is positive, a single pick is stored in vm.referrerSelectLocalId and the
 * popup dismisses at once. Four adapters show PersonBean rows: the alphabetical main list, search
 * results, the rows of a group or company tab, and a horizontal strip of chosen contacts. Every
 * click handler updates isSelect flags and the selection list, then refreshes the affected
 * adapters and calls updateSelectedCount. onCreate wires the views, doAfterShow sizes the letter
 * side bar once layout exists, and doAfterDismiss hides the keyboard and runs callback.
 */
package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.bindTagLayout
import com.syrodex.innovation.connect.base.clearEditText
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.filterPersonLocalIds
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.runAsyncThenMain
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.customize.sticky.OnStickyChangeListener
import com.syrodex.innovation.connect.customize.sticky.StickyItemDecoration
import com.syrodex.innovation.connect.databinding.DialogSelectContactBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.popup.event.SelectedParticipantPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel
import com.elvishew.xlog.XLog
/**
 * context1 must be an AppCompatActivity, because onCreate casts it to register the keyboard
 * listener. A non-null companyBean enables the position warning when a contact is unselected.
 */
@SuppressLint("ViewConstructor")
class SelectContactPopupView(
    context1: Context,
    val vm: BaseConnectLabelViewModel,
    val companyBean: BoxCompanyBean?,
    val callback: () -> Unit
) : BaseFullScreenPopupView(context1) {

    /**
     * Keeps the constructor context as a property so the inner adapters and nested popups can use
     * it; inside the class it shadows the view's own context.
     */
    private val context1 = context1

    /**
     * The main list is given vm.participantList, which the handlers change in place before calling
     * notifyDataSetChanged. It expects rows grouped by initials, since section headers and
     * side-bar jumps compare neighbouring rows.
     */
    private val adapter: ContactAdapter by lazy {
        ContactAdapter(data = vm.participantList)
    }

    /**
     * Starts empty; the search TextWatcher fills it through setList with the matches for each
     * keyword.
     */
    private val searchAdapter: SearchAdapter by lazy {
        SearchAdapter(data = arrayListOf())
    }

    /**
     * The horizontal strip of chosen contacts is given vm.participantSelectList, so every add or
     * remove on that list needs a bottomAdapter refresh to show.
     */
    private val bottomAdapter: BottomAdapter by lazy {
        BottomAdapter(data = vm.participantSelectList)
    }

    /**
     * Rows of the group or company chosen in the type tabs. It starts empty here and is cleared by
     * the All tab and by onNewPersonClick.
     */
    internal val selectAdapter: SelectedAdapter by lazy {
        SelectedAdapter(data = arrayListOf())
    }

    /**
     * Bound in onCreate; any handler that runs before that throws when it reads vb.
     */
    internal lateinit var vb: DialogSelectContactBinding

    /**
     * Background resources for the initials tile, indexed by PersonBean.colorIndex in every
     * adapter, so each colorIndex must lie within its bounds.
     */
    private val bgArray: IntArray by lazy { IconResIds() }

    // the position-info warning is shown at most once per showing
    private var popupEnabled: Boolean = true

    /**
     * Scratch value in onSelectItemClick: it holds the tapped row's new isSelect state, true after
     * selecting and false after unselecting.
     */
    private var selectedAll: Boolean = false
    /**
     * Row count of the group or company list, captured when its picker closes. Select-all in that
     * view is checked only when vm.selectedTypeCount equals it.
     */
    internal var selectTotal: Int = 0

    /**
     * Receives soft-keyboard height changes registered in onCreate; zero or less means the
     * keyboard closed. The search list's drag listener and the bottom bar click check the stored
     * vm.keyboardHeight before hiding the keyboard.
     */
    private fun onKeyboardChanged(height: Int) {
        if (height <= 0) {
            vb.searchEt.setTextColor(0xFF333333.toInt())
        }
        vm.keyboardHeight = height
    }

    /**
     * Handles child clicks in the main list, where position indexes vm.participantList. A tap on
     * see_gl opens SameNameGLPopupView for that row. Any other tap either picks a referrer or
     * toggles multi-selection, depending on vm.referrerLocalId.
     */
    private fun onAdapterItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        XLog.tag("setOnItemChildClickListener").v(position)
        if (view.id != R.id.see_gl) {
            // Referrer mode: tapping the referrer's own row does nothing. Tapping the current pick
            // clears it to 0, tapping any other row replaces it, and both close the popup.
            if (vm.referrerLocalId > 0) {
                if (vm.participantList[position].localId != vm.referrerLocalId) {
                    if (vm.referrerSelectLocalId == vm.participantList[position].localId) {
                        vm.referrerSelectLocalId = 0L
                    } else {
                        vm.referrerSelectLocalId = vm.participantList[position].localId
                    }
                    dismiss()
                }
            } else {
                // The row whose id equals vm.interactionRecordConnectionLocalId is locked and
                // cannot be toggled; ContactAdapter also hides its check icon.
                if (vm.interactionRecordConnectionLocalId > 0 && vm.participantList[position].localId == vm.interactionRecordConnectionLocalId)
                    return
                if (vm.participantList.isNotEmpty() && position >= 0) {
                    // isSelect is read before it is flipped below, so this branch reflects the
                    // state before the tap.
                    if (vm.participantList[position].isSelect) {
                        // Runs before the contact leaves the selection, so the position check uses
                        // the bean being unselected.
                        showUnselectConfirm(vm.participantList[position])
                        val index =
                            vm.participantSelectList.indexOfFirst {
                                it.localId == vm.participantList[position].localId
                            }
                        // Matches by localId rather than by position, since the order of chosen
                        // contacts differs from list order.
                        if (index > -1) {
                            vm.participantSelectList.remove(vm.participantSelectList[index])
                        }
                        if (vb.selectAllIv.isSelected) {
                            vb.selectAllIv.isSelected = false
                        }
                    } else {
                        vm.participantSelectList.add(vm.participantList[position])
                        // Example: with 5 contacts and 4 already chosen, adding the fifth makes
                        // both sizes 5 and checks the select-all box.
                        if (vm.participantSelectList.size == vm.participantList.size) {
                            vb.selectAllIv.isSelected = true
                        }
                    }
                    bottomAdapter.notifyDataSetChanged()
                    // Flipped only after the selection list and bottomAdapter are updated; the row
                    // redraw on the next line then reads the new value.
                    vm.participantList[position].isSelect = !vm.participantList[position].isSelect
                    baseQuickAdapter.notifyDataSetChanged()
                    if (bottomAdapter.data.isNotEmpty()) {
                        vb.bottomRecyclerView.scrollToPosition(bottomAdapter.data.size - 1)
                    }
                    updateSelectedCount()
                }
            }
        } else {
            // The cast holds because this handler is registered only on the main adapter of
            // PersonBean rows.
            val bean = baseQuickAdapter.data[position] as PersonBean
            XPopup.Builder(context1)
                .asCustom(
                    SameNameGLPopupView(context1, vm, bean)
                )
                .show()
        }
    }

    /**
     * Handles taps in the group or company list, where position indexes selectAdapter.data rather
     * than vm.participantList. It mirrors onAdapterItemClick. It also keeps vm.selectedTypeCount,
     * the number of chosen rows in this list, in step with each toggle.
     */
    private fun onSelectItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (view.id == R.id.see_gl) {
            XPopup.Builder(context1)
                .asCustom(
                    SameNameGLPopupView(
                        context1,
                        vm,
                        selectAdapter.data[position]
                    )
                )
                .show()
        } else {
            if (vm.referrerLocalId > 0) {
                if (selectAdapter.data[position].localId != vm.referrerLocalId) {
                    if (vm.referrerSelectLocalId == selectAdapter.data[position].localId) {
                        vm.referrerSelectLocalId = 0L
                    } else {
                        vm.referrerSelectLocalId = selectAdapter.data[position].localId
                    }
                    dismiss()
                }
            } else {
                if (vm.interactionRecordConnectionLocalId > 0 && selectAdapter.data[position].localId == vm.interactionRecordConnectionLocalId)
                    return
                if (vm.participantList.isNotEmpty() && position >= 0) {
                    if (selectAdapter.data[position].isSelect) {
                        // selectedAll records the new state so the same value can be written to
                        // this row and to its twin in vm.participantList below.
                        selectedAll = false
                        val index =
                            vm.participantSelectList.indexOfFirst {
                                it.localId == selectAdapter.data[position].localId
                            }
                        if (index > -1) {
                            vm.participantSelectList.removeAt(index)
                        }
                        // Example: in a group of 3 rows with 2 chosen, unselecting one makes the
                        // count 1. Selecting the third instead makes it 3, which equals
                        // selectTotal and checks select-all below.
                        vm.selectedTypeCount = vm.selectedTypeCount - 1
                    } else {
                        vm.participantSelectList.add(selectAdapter.data[position])
                        vm.selectedTypeCount = vm.selectedTypeCount + 1
                        selectedAll = true
                    }
                    selectAdapter.data[position].isSelect = selectedAll
                    // Finds the vm.participantList entry by localId so the main list shows the
                    // same state when the user returns to the All tab.
                    val index =
                        vm.participantList.indexOfFirst {
                            it.localId == selectAdapter.data[position].localId
                        }
                    vm.participantList[index].isSelect = selectedAll

                    vb.selectAllIv.isSelected = vm.selectedTypeCount == selectTotal
                    selectAdapter.notifyDataSetChanged()
                    adapter.notifyDataSetChanged()
                    bottomAdapter.notifyDataSetChanged()
                    if (bottomAdapter.data.isNotEmpty()) {
                        vb.bottomRecyclerView.scrollToPosition(bottomAdapter.data.size - 1)
                    }
                    updateSelectedCount()
                }
            }
        }
    }

    /**
     * Handles taps in the search results, where position indexes searchAdapter.data. The referrer
     * and lock rules match the main list. A multi-select toggle also finds the matching
     * vm.participantList entry by localId and sets its isSelect.
     */
    private fun onSearchItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (view.id == R.id.see_gl) {
            XPopup.Builder(context1)
                .asCustom(
                    SameNameGLPopupView(
                        context1,
                        vm,
                        baseQuickAdapter.data[position] as PersonBean
                    )
                )
                .show()
        } else {
            if (vm.referrerLocalId > 0) {
                if (searchAdapter.data[position].localId != vm.referrerLocalId) {
                    if (vm.referrerSelectLocalId == searchAdapter.data[position].localId) {
                        vm.referrerSelectLocalId = 0L
                    } else {
                        vm.referrerSelectLocalId = searchAdapter.data[position].localId
                    }
                    dismiss()
                }
            } else {
                if (vm.interactionRecordConnectionLocalId > 0 && searchAdapter.data[position].localId == vm.interactionRecordConnectionLocalId)
                    return
                if (vm.participantList.isNotEmpty()) {
                    if (searchAdapter.data[position].isSelect) {
                        showUnselectConfirm(searchAdapter.data[position])
                        val index =
                            vm.participantSelectList.indexOfFirst {
                                it.localId == searchAdapter.data[position].localId
                            }
                        if (index > -1) {
                            vm.participantSelectList.remove(vm.participantSelectList[index])
                        }
                        // Here isSelect is cleared on the participantList entry found by localId
                        // rather than flipped on the search row.
                        val index1 = vm.participantList.indexOfFirst {
                            it.localId == searchAdapter.data[position].localId
                        }
                        if (index1 > -1) {
                            (vm.participantList[index1]).isSelect = false
                        }
                        if (vb.selectAllIv.isSelected) {
                            vb.selectAllIv.isSelected = false
                        }
                    } else {
                        vm.participantSelectList.add(searchAdapter.data[position])
                        vm.participantList[vm.participantList.indexOfFirst {
                            it.localId == searchAdapter.data[position].localId
                        }].isSelect = true
                        // Same full-selection test as the main list: select-all is checked once
                        // every participant is chosen.
                        if (vm.participantSelectList.size == vm.participantList.size) {
                            vb.selectAllIv.isSelected = true
                        }
                    }
                    searchAdapter.notifyDataSetChanged()
                    baseQuickAdapter.notifyDataSetChanged()
                    bottomAdapter.notifyDataSetChanged()
                    // Scrolls the strip to its last chip so a newly added contact is visible.
                    if (bottomAdapter.data.isNotEmpty()) {
                        vb.bottomRecyclerView.scrollToPosition(bottomAdapter.data.size - 1)
                    }
                    updateSelectedCount()
                }
            }
        }
    }

    /**
     * Jumps the main list to the first contact whose initials equal the side-bar letter and puts
     * that row at the top. Repeating the last letter does nothing. Because the scroll listener
     * also writes vm.lastSearchKeyword, tapping the letter already at the top is skipped too.
     */
    private fun onKeySelect(str: String?) {
        if (str != vm.lastSearchKeyword) {
            vm.lastSearchKeyword = str!!
            val index = adapter.data.indexOfFirst {
                it.initials == str
            }
            if (index > -1) {
                // A letter with no matching row leaves the list where it is.
                val manager = vb.recyclerView.layoutManager as LinearLayoutManager
                manager.scrollToPositionWithOffset(index, 0)
            }
        }
    }

    /**
     * Highlights one type tab and resets the others to the default color. Passing an arrow image
     * means the group or company tab, which swaps the main list, side bar and sticky header for
     * the filtered list. Without an arrow, as for the All tab, the main list views return.
     */
    internal fun updateTypeTabs(tab: TextView, imageView: ImageView? = null) {
        vb.typeAll.setTextColor(0xFF333333.toInt())
        vb.typeGroup.setTextColor(0xFF333333.toInt())
        vb.typeGroupArrow.imageTintList = ColorStateList.valueOf(0xFF333333.toInt())
        vb.typeCompany.setTextColor(0xFF333333.toInt())
        vb.typeCompanyArrow.imageTintList = ColorStateList.valueOf(0xFF333333.toInt())
        tab.setTextColor(0xFF4D6FE3.toInt())
        imageView?.imageTintList = ColorStateList.valueOf(0xFF4D6FE3.toInt())
        if (imageView != null) {
            vb.selectType.visibility = View.VISIBLE
            vb.selectTypeCount.visibility = View.VISIBLE
            vb.selectRecyclerView.visibility = View.VISIBLE
            vb.recyclerView.visibility = View.GONE
            vb.sideBarLayout.visibility = View.GONE
            vb.container.visibility = View.GONE
            // Shows the empty view when the picked group or company had no rows, as captured in
            // selectTotal when its picker closed.
            vb.contactEmpty.visibility = if (selectTotal == 0) View.VISIBLE else View.GONE
        } else {
            vb.selectType.visibility = View.GONE
            vb.selectTypeCount.visibility = View.GONE
            vb.selectRecyclerView.visibility = View.GONE
            vb.recyclerView.visibility = View.VISIBLE
            vb.sideBarLayout.visibility = View.VISIBLE
            vb.container.visibility = View.VISIBLE
        }
    }

    /**
     * Returns whether the contact's fieldList JSON holds an entry with keyword companyPosition
     * whose val lists a post equal to companyName. val may arrive as a JSON array or as a string
     * that holds a JSON array, and both forms are parsed. Example: val [{"post":"X"}] with
     * companyName X returns true. Without a companyPosition entry the result is false.
     */
    private fun hasPositionPost(personBean: PersonBean, companyName: String?): Boolean {
        val tag = JsonParser.parseString(personBean.fieldList).toJsonArray().find {
            it.asJsonObject.getJsonStringOrEmpty("keyword") == "companyPosition"
        }
        if (tag != null) {
            try {
                val data = if (tag.asJsonObject.has("val")
                    && tag.asJsonObject.get("val").isJsonArray
                ) {
                    tag.asJsonObject.get("val").asJsonArray
                } else {
                    JsonParser.parseString(
                        tag.asJsonObject.getJsonStringOrEmpty("val")
                    ).toJsonArray()
                }
                val find = data.find {
                    it.asJsonObject.getJsonStringOrEmpty("post") == companyName
                            && it.asJsonObject.getJsonStringOrEmpty("post").isNotEmpty()
                }
                if (find == null) {
                    return false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
        return false
    }

    /**
     * Shows the position warning when a contact is unselected while the popup is scoped to a
     * company, the contact has fieldList data, and that data names a post for the company.
     * popupEnabled limits it to once until doAfterShow re-arms it. Both dialog listeners are
     * empty, so the unselect goes ahead whatever the user taps.
     */
    private fun showUnselectConfirm(bean: PersonBean) {
        if (companyBean != null && popupEnabled) {
            if (!bean.fieldList.isNullOrEmpty() && hasPositionPost(bean, companyBean.name)) {
                popupEnabled = false
                XPopup.Builder(context1)
                    .asConfirm(
                        "取消后，人脉详情中该公司/组织下填写的职位信息将一并被移除",
                        "此操作不能撤回",
                        "",
                        "知道了",
                        {},
                        {},
                        true,
                        R.layout.dialog_confirm_tip
                    )
                    .show()
            }
        }
    }

    /**
     * Toggles select-all for whichever list is on screen: the group or company rows when
     * selectRecyclerView is visible, otherwise every participant. Nothing happens when the visible
     * list is empty.
     */
    private fun onSelectAllClick() {
        if (!((vb.selectRecyclerView.visibility == View.VISIBLE && selectAdapter.data.isNotEmpty()) ||
                    (vb.recyclerView.visibility == View.VISIBLE && adapter.data.isNotEmpty()))
        ) {
            return
        }
        // The checkbox is flipped first and the first block reads it, so it holds the target state
        // throughout.
        vb.selectAllIv.isSelected = !vb.selectAllIv.isSelected
        // List changes go in the first block; all adapter refreshes and the count update go in the
        // second.
        runAsyncThenMain(vm, {
            if (vb.selectAllIv.isSelected) {
                if (vb.selectRecyclerView.visibility == View.VISIBLE) {
                    selectAdapter.data.forEach { bean ->
                        bean.isSelect = true
                        // Adds only rows not already chosen, matched by localId, so selecting all
                        // in a group never duplicates contacts picked elsewhere.
                        val index = vm.participantSelectList.indexOfFirst {
                            it.localId == bean.localId
                        }
                        if (index == -1) {
                            vm.participantSelectList.add(bean)
                        }
                        val index1 = vm.participantList.indexOfFirst {
                            it.localId == bean.localId
                        }
                        if (index1 > -1) {
                            (vm.participantList[index1]).isSelect = true
                        }
                    }
                    vm.selectedTypeCount = selectAdapter.data.size
                } else {
                    // Clearing before addAll keeps duplicates out; the selection ends equal to the
                    // participant list, in its order.
                    vm.participantSelectList.clear()
                    vm.participantList.forEach {
                        it.isSelect = true
                    }
                    vm.participantSelectList.addAll(vm.participantList)
                    vm.selectedTypeCount = vm.participantSelectList.size
                }
            } else {
                if (vb.selectRecyclerView.visibility == View.VISIBLE) {
                    // Deselecting in a group removes only that group's rows; contacts chosen from
                    // other groups or the All tab stay selected.
                    selectAdapter.data.forEach { bean ->
                        bean.isSelect = false
                        val index = vm.participantSelectList.indexOfFirst {
                            it.localId == bean.localId
                        }
                        if (index > -1) {
                            vm.participantSelectList.removeAt(index)
                        }
                        val index1 = vm.participantList.indexOfFirst {
                            it.localId == bean.localId
                        }

                        if (index1 > -1) {
                            (vm.participantList[index1]).isSelect = false
                        }
                    }
                } else {
                    vm.participantSelectList.clear()
                    vm.participantList.forEach {
                        it.isSelect = false
                    }
                }

                // Reset for both branches, since after deselecting no row of the current list
                // stays chosen.
                vm.selectedTypeCount = 0
            }
        }, {
            selectAdapter.notifyDataSetChanged()
            adapter.notifyDataSetChanged()
            bottomAdapter.notifyDataSetChanged()
            if (bottomAdapter.data.isNotEmpty()) {
                vb.bottomRecyclerView.scrollToPosition(bottomAdapter.data.size - 1)
            }
            updateSelectedCount()
        })
    }

    /**
     * Opens the list of chosen contacts above the bottom bar, but only when at least one contact
     * is chosen. While it is open the bottom bar takes another background and the arrow turns 180
     * degrees. The first callback restores both on close, running onSelectAllClick first when
     * passed true. The second callback gets the localId of a contact removed there and refreshes
     * every list that might show it.
     */
    private fun showParticipantPopup() {
        if (vm.participantSelectList.isNotEmpty()) {
            XPopup.Builder(context1)
                .atView(vb.bottomLayout)
                .asCustom(
                    SelectedParticipantPopupView(
                        context1,
                        vm,
                        {
                            if (it) {
                                onSelectAllClick()
                            }
                            vb.bottomLayout.setBackgroundColor(-218892289)
                            vb.searchClear.rotation = 0f
                        },
                        { id ->
                            if (vb.selectAllIv.isSelected) {
                                vb.selectAllIv.isSelected = false
                            }
                            adapter.notifyDataSetChanged()
                            bottomAdapter.notifyDataSetChanged()
                            if (vb.searchRecyclerView.isShown) {
                                searchAdapter.notifyDataSetChanged()
                            }
                            // When the removed contact is in the group or company list, its row is
                            // unchecked and vm.selectedTypeCount drops by one. Select-all then
                            // follows the same count rule as in onSelectItemClick.
                            if (selectAdapter.data.isNotEmpty()) {
                                val index = selectAdapter.data.indexOfFirst {
                                    it.localId == id
                                }
                                if (index > -1) {
                                    (selectAdapter.data[index]).isSelect = false
                                    vm.selectedTypeCount = vm.selectedTypeCount - 1
                                    vb.selectAllIv.isSelected = vm.selectedTypeCount == selectTotal
                                    selectAdapter.notifyDataSetChanged()
                                }
                            }
                            if (bottomAdapter.data.isNotEmpty()) {
                                vb.bottomRecyclerView.scrollToPosition(bottomAdapter.data.size - 1)
                            }
                            updateSelectedCount()
                        }
                    )
                )
                .show()
            vb.bottomLayout.setBackgroundColor(-788481)
            vb.searchClear.rotation = 180f
        }
    }

    /**
     * Dims the confirm text and the arrow to 0.3 alpha when nothing is chosen and restores full
     * alpha otherwise, then shows the count. The alpha checks skip writes when the state already
     * matches. Example: removing the last chosen contact sets both views to 0.3 and the count to
     * 0.
     */
    @SuppressLint("SetTextI18n")
    private fun updateSelectedCount() {
        if (vm.participantSelectList.isEmpty() && vb.topRightTv.alpha == 1f) {
            vb.topRightTv.alpha = .3f
            vb.searchClear.alpha = .3f
        }
        if (vm.participantSelectList.isNotEmpty() && vb.topRightTv.alpha != 1f) {
            vb.topRightTv.alpha = 1f
            vb.searchClear.alpha = 1f
        }
        vb.topRightTv.text = "已选(${vm.participantSelectList.size})"
    }

    /**
     * Sizes the letter side bar at 35 dp per letter plus 10 dp, capped at contentFrame height
     * minus 150 dp. Fewer than 3 letters get a fixed 130 dp and 3 or 4 letters a fixed 160 dp;
     * these apply after the cap, so the cap does not limit them. Example: 12 letters give 430 dp
     * if that fits, 2 letters give 130 dp, and 4 letters give 160 dp instead of 150 dp. It also
     * seeds vm.currentLetter with the first letter and routes letter taps to onKeySelect.
     */
    private fun updateSideBar() {
        if (vm.participantList.isEmpty()) {
            vb.sideBarLayout.visibility = View.GONE
        } else {
            var hei: Int
            vb.sideBarLayout.visibility = View.VISIBLE
            val max = vb.contentFrame.height - dpToPx(150)
            hei = dpToPx(35) * vm.initialsList.size + dpToPx(10)
            if (hei >= max) {
                hei = max
            }
            if (vm.initialsList.size < 3) {
                hei = dpToPx(130)
            } else if (vm.initialsList.size < 5) {
                hei = dpToPx(160)
            }
            (vb.sideBarLayout.layoutParams as ViewGroup.LayoutParams).height = hei
            vb.sideBarLayout.requestLayout()
            // The cast requires vm.initialsList to be an ArrayList at runtime.
            vb.sideBarLayout.updateList(vm.initialsList as ArrayList<String>)
            if (vm.initialsList.isNotEmpty()) {
                vm.currentLetter = vm.initialsList[0]
            }
            vb.sideBarLayout.setSideBarLayout {
                onKeySelect(it)
            }
        }
    }

    /**
     * Hides the keyboard for the search field, then runs callback so the caller learns the popup
     * was dismissed.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        KeyboardUtils.hideSoftInput(vb.searchEt)
        callback()
    }

    /**
     * Runs on every showing. Focus is moved to the title view. The side bar is sized here because
     * it reads contentFrame height, which is only known after layout. popupEnabled is re-armed so
     * the position warning can appear once per showing.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        vb.topCenterTv.isFocusable = true
        vb.topCenterTv.isFocusableInTouchMode = true
        vb.topCenterTv.requestFocus()
        updateSideBar()
        popupEnabled = true
        adapter.notifyDataSetChanged()
        vb.topCenterTv.text = vm.selectTitle
    }

    /**
     * Empty handler: a click listener makes contentFrame clickable, so taps on it are consumed
     * without any action.
     */
    private fun onNoopClick(view: View) {
    }

    /**
     * Returning false leaves the touch to the strip's own scrolling.
     */
    private fun onBottomTouch(view: View, event: MotionEvent): Boolean {
        return false
    }

    /**
     * Like onNoopClick, this consumes taps on the bottom bar without any action.
     */
    private fun onBottomLayoutClick(view: View) {
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Creates a contact named after the search text, from the empty-search action that only
     * appears in referrer mode. On success the new contact becomes the picked referrer. It is also
     * appended, with name, lastTwo and localId, to the JSON array stored in MMKV, and the group or
     * company filter is reset to the All tab. The popup is dismissed whether or not a contact came
     * back.
     */
    private fun onNewPersonClick(view: View) {
        vm.createNewPerson(vb.searchEt.text.toString()) { bean ->
            if (bean != null) {
                vm.referrerSelectLocalId = bean.localId
                val mmkv = MMKV.defaultMMKV()
                // The stored value defaults to an empty JSON array, so the first new contact
                // starts a one-item list and later ones are appended.
                val oData =
                    JsonParser.parseString(
                        mmkv.decodeString("is_need_show_edit_new_person", "[]")
                    ).toJsonArray()!!
                oData.add(JsonObject().apply {
                    this.addProperty("name", bean.name)
                    this.addProperty("lastTwo", bean.lastTwo)
                    this.addProperty("localId", bean.localId)
                })
                mmkv.encode("is_need_show_edit_new_person", oData.toString())
                vm.groupLocalId = 0L
                vm.companyLocalId = 0L
                selectAdapter.data.clear()
                selectAdapter.notifyDataSetChanged()
                updateTypeTabs(vb.typeAll)
            }
            dismiss()
        }
    }

    /**
     * Binds vb first, since every later step and handler reads it. It then wires the three
     * vertical lists, the type tabs, side-bar sync, the sticky letter header, the bottom strip and
     * the search watcher. Select-all and the type tabs are shown only when vm.isSelectAll is set.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        vb = DialogSelectContactBinding.bind(popupImplView)
        StatusBarUtils.applyStatusBarMargin(vb.topCenterTv)
        StatusBarUtils.applyStatusBarMargin(vb.selectTextTv)
        StatusBarUtils.applyStatusBarMargin(vb.topLeftTv)
        StatusBarUtils.applyStatusBarMargin(vb.back)
        StatusBarUtils.applyStatusBarMargin(vb.searchEmptyIv)
        StatusBarUtils.applyStatusBarMargin(vb.searchRecyclerView)
        StatusBarUtils.applyStatusBarMargin(vb.searchEt)
        StatusBarUtils.applyStatusBarMargin(vb.elevator)
        StatusBarUtils.applyStatusBarMargin(vb.searchEmptyTv2)
        StatusBarUtils.applyStatusBarMargin(vb.searchEmptyTv2)
        StatusBarUtils.applyStatusBarMargin(vb.searchClear)
        StatusBarUtils.applyStatusBarMargin(vb.constraintLayout)

        vb.contentFrame.setOnClickListener {
            onNoopClick(it)
        }
        // The cast requires context1 to be an AppCompatActivity.
        KeyboardUtils.registerSoftInputChangedListener(context1 as AppCompatActivity) {
            onKeyboardChanged(it)
        }
        // The strip of chosen contacts exists only in multi-select mode; referrer mode hides it
        // and drops the content padding.
        vb.bottomLayout.visibility = if (vm.referrerLocalId == 0L) View.VISIBLE else View.GONE
        if (vm.referrerLocalId > 0) {
            vb.constraintLayout.setPadding(0, 0, 0, 0)
        }

        vb.bottomLayout.setOnClickListener {
            onBottomLayoutClick(it)
        }

        vb.searchRecyclerView.layoutManager = LinearLayoutManager(context1)
        vb.searchRecyclerView.adapter = searchAdapter
        // Search rows report taps on bg and see_gl; both go to onSearchItemClick, which tells them
        // apart by view id.
        searchAdapter.addChildClickViewIds(com.lxj.xpopupext.R.id.bg, R.id.see_gl)
        searchAdapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            onSearchItemClick(baseQuickAdapter, view, i)
        }
        vb.searchRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Starting a drag on the results closes the keyboard, but only while
                // vm.keyboardHeight says it is open.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && vm.keyboardHeight > 0) {
                    KeyboardUtils.hideSoftInput(vb.searchEt)
                }
            }
        })

        vb.recyclerView.layoutManager = LinearLayoutManager(context1)
        vb.recyclerView.adapter = adapter
        // Taps on contact_layout and bg toggle selection; taps on see_gl open SameNameGLPopupView.
        adapter.addChildClickViewIds(
            R.id.contact_layout,
            com.lxj.xpopupext.R.id.bg,
            R.id.see_gl,
        )
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            onAdapterItemClick(baseQuickAdapter, view, i)
        }
        vb.selectRecyclerView.layoutManager = LinearLayoutManager(context1)
        vb.selectRecyclerView.adapter = selectAdapter
        selectAdapter.addChildClickViewIds(com.lxj.xpopupext.R.id.bg, R.id.see_gl)
        selectAdapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            onSelectItemClick(baseQuickAdapter, view, i)
        }

        // All tab: clears the group and company filter and returns to the full list. Select-all is
        // checked when every participant is chosen. The exception is two empty lists, where 0
        // equals 0 but nothing is selected.
        vb.typeAll.setClickListener {
            vm.groupLocalId = 0L
            vm.companyLocalId = 0L
            selectAdapter.data.clear()
            selectAdapter.notifyDataSetChanged()
            val selectedCount = vm.participantSelectList.size
            val totalCount = vm.participantList.size
            vb.selectAllIv.isSelected = selectedCount == totalCount
            if (vb.selectAllIv.isSelected && vm.participantSelectList.isEmpty()) {
                vb.selectAllIv.isSelected = false
            }
            updateTypeTabs(vb.typeAll)
            vb.contactEmpty.visibility =
                if (adapter.data.isNotEmpty()) View.GONE else View.VISIBLE
        }
        // Group tab: sets the view model up for group labels and opens ConnectLabelPopupView,
        // which cannot be closed by tapping outside. On close, the row count then in selectAdapter
        // becomes selectTotal and the group view is shown. This happens even when no group was
        // picked.
        vb.typeGroup.setClickListener {
            vm.isLoading = true
            vm.labelTypeKey = "connectionGroup"
            vm.sortMode = 1
            vm.currentLabel2 = null
            XPopup.Builder(context1)
                .dismissOnTouchOutside(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                    selectTotal = selectAdapter.data.size
                    updateTypeTabs(vb.typeGroup, vb.typeGroupArrow)
                    }
                })
                .asCustom(
                    ConnectLabelPopupView(context1, vm)
                )
                .show()
        }
        // Company tab: same flow as the group tab, using ConnectCompanyPopupView, which keeps the
        // default dismissal on outside taps.
        vb.typeCompany.setClickListener {
            vm.isLoading = true
            vm.selectedCompany = null
            vm.companyTypeKey = "company"
            vm.sortMode = 1
            XPopup.Builder(context1)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                    selectTotal = selectAdapter.data.size
                    updateTypeTabs(vb.typeCompany, vb.typeCompanyArrow)
                    }
                })
                .asCustom(
                    ConnectCompanyPopupView(context1, vm)
                )
                .show()
        }

        // Keeps the side bar in step with scrolling. When the first visible row starts a new
        // letter, that letter is highlighted and stored as both the current letter and the last
        // keyword. Example: scrolling from the last A row to the first B row highlights B once;
        // further scrolling within B changes nothing.
        vb.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (vm.participantList.isNotEmpty()) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    if (firstVisiblePosition > -1) {
                        val name = vm.participantList[firstVisiblePosition].initials
                        if (name != vm.currentLetter) {
                            vb.sideBarLayout.updateSelectIndex(vm.initialsList.indexOf(name))
                            vm.currentLetter = name
                            vm.lastSearchKeyword = name
                        }
                    }
                }
            }
        })
        // The sticky container reports a position, and the header letter is read from
        // vm.participantList at that position.
        vb.container.setDataCallback {
            updateSideBarText(it)
        }
        // The 1 passed here matches the view type that ContactAdapter gives the first row of each
        // letter.
        vb.recyclerView.addItemDecoration(
            StickyItemDecoration(vb.container, 1).apply {
                setOnStickyChangeListener(object :
                    OnStickyChangeListener {
                    override fun onInVisible() {
                        vb.container.reset()
                        vb.container.visibility = View.INVISIBLE
                    }

                    override fun onScrollable(offset: Int) {
                        // The floating letter header is moved and shown only when more than 8
                        // contacts are listed.
                        if (vm.participantList.size > 8) {
                            vb.container.scrollChild(offset)
                            vb.container.visibility = View.VISIBLE
                            vb.container.requestLayout()
                        }
                    }
                })
            }
        )
        vb.topLeftTv.setOnClickListener {
            onDismissClick(it)
        }

        vb.bottomRecyclerView.layoutManager = LinearLayoutManager(context1, RecyclerView.HORIZONTAL, false)
        vb.bottomRecyclerView.adapter = bottomAdapter
        vb.bottomRecyclerView.setOnTouchListener { view, motionEvent ->
            onBottomTouch(view, motionEvent)
        }
        // Waits 30 ms so the strip has been laid out before scrolling to its last chip.
        vb.bottomRecyclerView.postDelayed({ scrollBottomToEnd() }, 30)

        // Select-all and the type tabs are shown only when vm.isSelectAll is set; otherwise their
        // visibility is not touched here.
        if (vm.isSelectAll) {
            vb.selectAllIv.visibility = View.VISIBLE
            vb.selectAllTv.visibility = View.VISIBLE
            vb.selectAllLine.visibility = View.VISIBLE
            vb.bottomRecyclerLeft.visibility = View.VISIBLE
            vb.typeBg.visibility = View.VISIBLE
            vb.typeAll.visibility = View.VISIBLE
            vb.typeMiddleLine1.visibility = View.VISIBLE
            vb.typeMiddleLine2.visibility = View.VISIBLE
            vb.typeGroup.visibility = View.VISIBLE
            vb.typeGroupArrow.visibility = View.VISIBLE
            vb.typeCompany.visibility = View.VISIBLE
            vb.typeCompanyArrow.visibility = View.VISIBLE
            // The box starts checked only when every participant is already chosen; an empty
            // selection leaves it as it is.
            if (vm.participantSelectList.isNotEmpty()) {
                vb.selectAllIv.isSelected = vm.participantSelectList.size == vm.participantList.size
            }
            vb.selectAllTv.setClickListener {
                onSelectAllClick()
            }
        }

        vb.back.setOnClickListener {
            onCancelClick(it)
        }
        vb.searchEmptyTv2.setOnClickListener {
            onNewPersonClick(it)
        }
        updateSelectedCount()
        // With the keyboard open, it is hidden first and the popup opens 300 ms later, so it
        // anchors to the bottom bar after the layout settles.
        vb.bottomView.setClickListener {
            if (vm.keyboardHeight > 0) {
                KeyboardUtils.hideSoftInput(vb.searchEt)
                vb.searchEt.postDelayed({
                    showParticipantPopup()
                }, 300)
            } else {
                showParticipantPopup()
            }
        }
        vb.searchClear.setClickListener {
            vb.searchEt.setText("")
        }
        vb.searchEt.clearEditText(vb.searchClear)
        vb.searchEt.setSingleLine()
        // Switches between the list views and search results on every edit. A blank keyword
        // restores the main list, or the group or company list while a filter id is set. Any other
        // keyword hides select-all and shows the matches.
        vb.searchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim().isEmpty()) {
                    vb.recyclerView.visibility = View.VISIBLE
                    vb.container.visibility = View.VISIBLE
                    vb.sideBarLayout.visibility = View.VISIBLE
                    vb.searchRecyclerView.visibility = View.GONE
                    vb.searchEmptyBg.visibility = View.GONE
                    vb.elevator.visibility = View.GONE
                    vb.searchEmptyTv2.visibility = View.GONE
                    vb.searchClear.visibility = View.GONE
                    vb.searchEmptyTv2.visibility = View.GONE
                    vb.selectAllTv.visibility = View.VISIBLE
                    vb.selectAllIv.visibility = View.VISIBLE
                    vb.selectAllLine.visibility = View.VISIBLE
                    vb.bottomRecyclerLeft.visibility = View.VISIBLE
                    // A positive group or company id means a type tab filter is active, so its
                    // list is shown instead of the main list.
                    if (vm.groupLocalId > 0 || vm.companyLocalId > 0) {
                        vb.selectRecyclerView.visibility = View.VISIBLE
                        vb.recyclerView.visibility = View.GONE
                        vb.container.visibility = View.GONE
                        vb.sideBarLayout.visibility = View.GONE
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    vb.selectAllTv.visibility = View.GONE
                    vb.selectAllIv.visibility = View.GONE
                    vb.selectAllLine.visibility = View.GONE
                    vb.bottomRecyclerLeft.visibility = View.GONE
                    vb.searchClear.visibility = View.VISIBLE
                    if (vb.recyclerView.isShown) {
                        vb.recyclerView.visibility = View.GONE
                        vb.container.visibility = View.GONE
                        vb.sideBarLayout.visibility = View.GONE
                    }
                    vb.selectRecyclerView.visibility = View.GONE
                    val it = s.toString().trim()
                    // Called with the keyword, vm.filterLocalIdList and vm.pFilterBox. Any id
                    // found in vm.filterLocalIdList afterwards counts as a match below.
                    it.filterPersonLocalIds(vm.filterLocalIdList, vm.pFilterBox)
                    // A contact matches when its name or nickname contains the trimmed keyword,
                    // its pinyinName contains the lowercased keyword, or its id is in
                    // vm.filterLocalIdList. Example: Zh matches pinyinName zhangsan through zh,
                    // while the name and nickname checks keep the case as typed.
                    val filter = vm.participantList.filter {
                        it.name.contains(s.toString().trim()) ||
                                vm.filterLocalIdList.contains(it.localId) ||
                                it.pinyinName.contains(s.toString().trim().lowercase()) ||
                                (it.nickname ?: "").contains(s.toString().trim())
                    }

                    if (filter.isEmpty()) {
                        vb.elevator.visibility = View.VISIBLE
                        vb.searchEmptyTv2.visibility = View.VISIBLE
                        vb.searchEmptyBg.visibility = View.VISIBLE
                        vb.contactEmpty.visibility = View.GONE
                        vb.searchRecyclerView.visibility = View.GONE
                        // Overrides the visibility set above, so the create-contact action only
                        // shows in referrer mode, labelled with the keyword.
                        vb.searchEmptyTv2.visibility =
                            if (vm.referrerLocalId > 0) View.VISIBLE else View.GONE
                        vb.searchEmptyTv2.text =
                            "直接创建人脉“${s.toString().trim()}”"
                    } else {
                        vb.elevator.visibility = View.GONE
                        vb.searchEmptyTv2.visibility = View.GONE
                        vb.searchEmptyTv2.visibility = View.GONE
                        vb.searchEmptyBg.visibility = View.GONE
                        vb.searchRecyclerView.visibility = View.VISIBLE
                        // Results keep vm.participantList order, since filter preserves it.
                        searchAdapter.data.clear()
                        searchAdapter.setList(filter)
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })
        // Only decides the empty view at creation; later visibility comes from the tab and search
        // handlers.
        if (vm.participantList.isEmpty()) {
            vb.contactEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * Called 30 ms after creation so the strip opens on its newest chip.
     */
    private fun scrollBottomToEnd() {
        if (bottomAdapter.data.isNotEmpty()) {
            vb.bottomRecyclerView.scrollToPosition(bottomAdapter.data.size - 1)
        }
    }

    /**
     * position comes from the sticky container and must be a valid index into vm.participantList.
     */
    private fun updateSideBarText(position: Int) {
        if (vm.participantList.isNotEmpty()) {
            vb.containerLetter.text = vm.participantList[position].initials
        }
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    /**
     * Layout inflated as popupImplView, which onCreate binds to vb.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_contact
    }

    /**
     * Main list rows with letter section headers. Each row is compared with the previous one, so
     * the data must be grouped by initials.
     */
    inner class ContactAdapter(layoutResId: Int = R.layout.list_item_contact,
                               data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data = data) {

        /**
         * Type 1 marks the first row of a letter group and type 2 any later row; positions outside
         * the data fall back to the library's type. Example: initials A, A, B give types 1, 2, 1.
         */
        override fun getItemViewType(position: Int): Int {
            return if (data.isNotEmpty() && position < data.size) {
                if (position != 0 && data[position].initials == data[position - 1].initials) {
                    2
                } else {
                    1
                }
            } else {
                super.getItemViewType(position)
            }
        }

        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            holder.setGone(R.id.status_container, true)
            // The letter header shows on the first row of each letter; at position 0 it also needs
            // a positive localId.
            if ((holder.absoluteAdapterPosition > 0
                        && item.initials != data[holder.absoluteAdapterPosition - 1].initials) ||
                (holder.absoluteAdapterPosition == 0 && item.localId > 0)
            ) {
                holder.setVisible(R.id.status_text, true)
                    .setText(R.id.status_text, item.initials)
            } else {
                holder.setGone(R.id.status_text, true)
            }
            holder.setText(R.id.name_tv, item.name)
                .setText(R.id.contact_tv, item.lastTwo)
                .setGone(R.id.enter_img, false)
                .setGone(R.id.contact_icon, item.headImg.isNullOrEmpty())
            if (!item.headImg.isNullOrEmpty()) {
                loadImage(
                    holder.getView(R.id.contact_icon),
                    context1,
                    item.headImg!!
                )
            }
            holder.getView<TextView>(R.id.contact_tv).setBackgroundResource(bgArray[item.colorIndex])
            // Rows with group labels get their tag layout from bindTagLayout; other rows show the
            // placeholder and hide the see_gl controls.
            if (!item.groupLabelList.isNullOrEmpty()) {
                context1.bindTagLayout(holder, item, vm.glPaddingSE, vm.glPaddingTB)
            } else {
                holder.setGone(R.id.tag_placeholder, false)
                    .setGone(R.id.see_gl_icon, true)
                    .setGone(R.id.see_gl, true)
            }
            val view = holder.getView<ImageView>(R.id.enter_img)
            // The check icon is hidden for the locked interaction-record contact and for the
            // referrer.
            if (vm.interactionRecordConnectionLocalId != item.localId
                && vm.referrerLocalId != item.localId
            ) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
            // The single referrer pick drives the icon only when a pick exists and vm.selectTitle
            // equals the given title. Otherwise the row's own isSelect does.
            if (vm.referrerSelectLocalId > 0 && vm.selectTitle == "选择引荐人") {
                view.isSelected =
                    item.localId == vm.referrerSelectLocalId
            } else {
                view.isSelected = item.isSelect
            }
            // Referrer mode uses another selector drawable for the icon.
            if (vm.referrerLocalId > 0) {
                view.setImageResource(com.lxj.xpopupext.R.drawable.participant_name_item_selector)
            }
        }
    }

    /**
     * Search rows have no letter headers, and locked contacts get a dimmed check icon instead of a
     * hidden one. Unlike ContactAdapter, a referrer pick drives the icon whatever vm.selectTitle
     * is, and tags are always bound.
     */
    inner class SearchAdapter(layoutResId: Int = R.layout.list_item_contact,
                              data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data = data) {

        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            holder.setGone(R.id.status_container, true)
                .setGone(R.id.status_text, true)
                .setText(R.id.name_tv, item.name)
                .setText(R.id.contact_tv, item.lastTwo)
                .setGone(R.id.enter_img, false)
                .setBackgroundColor(R.id.name_tv, 0xFFFFFF)
                .setGone(R.id.contact_icon, item.headImg.isNullOrEmpty())
            if (!item.headImg.isNullOrEmpty()) {
                loadImage(
                    holder.getView(R.id.contact_icon),
                    context1,
                    item.headImg!!
                )
            }
            val view = holder.getView<ImageView>(R.id.enter_img)
            if (vm.interactionRecordConnectionLocalId != item.localId && vm.referrerLocalId != item.localId) {
                view.alpha = 1f
            } else {
                view.alpha = .3f
            }
            if (vm.referrerSelectLocalId > 0) {
                view.isSelected =
                    item.localId == vm.referrerSelectLocalId
            } else {
                view.isSelected = item.isSelect
            }
            if (vm.referrerLocalId > 0) {
                view.setImageResource(com.lxj.xpopupext.R.drawable.participant_name_item_selector)
            }
            holder.getView<TextView>(R.id.contact_tv).setBackgroundResource(bgArray[item.colorIndex])
            context1.bindTagLayout(holder, item, vm.glPaddingSE, vm.glPaddingTB)
        }
    }

    /**
     * Chips in the horizontal strip: an initials tile colored by colorIndex, covered by the avatar
     * when headImg is set.
     */
    inner class BottomAdapter(layoutResId: Int = R.layout.list_item_bottom_icon,
                              data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data = data) {

        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            val textView =
                holder.getView<TextView>(R.id.contact_tv)
            textView.setBackgroundResource(bgArray[item.colorIndex])
            textView.text = item.lastTwo
            holder.setGone(R.id.contact_icon, item.headImg.isNullOrEmpty())
            if (!item.headImg.isNullOrEmpty()) {
                loadImage(
                    holder.getView(R.id.contact_icon),
                    context1,
                    item.headImg!!
                )
            }
        }
    }

    /**
     * Rows of the group or company list: no letter headers and no company text. The check icon
     * stays at full opacity and follows isSelect only.
     */
    inner class SelectedAdapter(layoutResId: Int = R.layout.list_item_contact,
                                data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data = data) {

        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            holder.setGone(R.id.status_container, true)
                .setGone(R.id.status_text, true)
                .setGone(R.id.company_tv, true)
                .setText(R.id.name_tv, item.name)
                .setText(R.id.contact_tv, item.lastTwo)
                .setGone(R.id.enter_img, false)
                .setBackgroundColor(R.id.name_tv, 0xFFFFFF)
                .setGone(R.id.contact_icon, item.headImg.isNullOrEmpty())
            if (!item.headImg.isNullOrEmpty()) {
                loadImage(
                    holder.getView(R.id.contact_icon),
                    context1,
                    item.headImg!!
                )
            }
            val view = holder.getView<ImageView>(R.id.enter_img)
            view.isSelected = item.isSelect
            view.alpha = 1f
            holder.getView<TextView>(R.id.contact_tv).setBackgroundResource(bgArray[item.colorIndex])
            context1.bindTagLayout(holder, item, vm.glPaddingSE, vm.glPaddingTB)
        }
    }
}
