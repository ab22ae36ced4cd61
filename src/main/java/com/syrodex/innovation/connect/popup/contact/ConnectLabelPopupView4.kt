/*
 * Shows a bottom popup for picking contact labels or contact groups, chosen by vm.labelTypeKey:
 * "connectionLabel" means labels, and any other value means groups. The view model builds a
 * collapsible tree into vm.labelTree, and LabelNodeAdapter draws it through one node provider. A
 * flat search list replaces the tree whenever the search box has text. Selection lives only in
 * view-model name lists: filterNameList and labelNameList for labels, groupNameList2 and
 * companyNameList for groups. Tapping a row moves its name between the pair, and selecting also
 * pulls in descendants read from vm.clBox or vm.cgBox; onCreate must bind the views before
 * doAfterShow or doAfterDismiss touch vb.
 */
package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.FirstContactLabelBean
import com.syrodex.innovation.connect.base.SecondContactLabelBean
import com.syrodex.innovation.connect.base.ThirdContactLabelBean
import com.syrodex.innovation.connect.databinding.DialogEventLabel4Binding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel

/**
 * vm supplies both the data and all selection state, so the popup keeps none of its own. context1
 * feeds the layout managers, and callback is invoked on each dismissal after the search box has
 * been reset.
 */
class ConnectLabelPopupView4(
    var vm: BaseConnectLabelViewModel,
    var context1: Context,
    val callback: () -> Unit
) : BaseBottomPopupView(context1) {

    /**
     * First used in onCreate. Each row registers child clicks on two views: layoutLabel toggles
     * selection and expandLayout toggles expansion.
     */
    private val labelAdapter by lazy {
        LabelNodeAdapter().apply {
            addChildClickViewIds(
                R.id.expandLayout,
                R.id.layoutLabel
            )
            // cisPosition indexes adapter.data, the flattened list of currently visible nodes, not
            // vm.labelTree.
            setOnItemChildClickListener { adapter, view, cisPosition ->
                when (view.id) {
                    R.id.layoutLabel -> {
                        // In label mode a selected name sits in filterNameList and its unselected
                        // counterpart in labelNameList; this branch swaps it between them. Only
                        // selecting cascades to descendants through selectLabel; deselecting
                        // removes just this one name, so its children stay selected.
                        if (vm.labelTypeKey == "connectionLabel") {
                            val itemClick = adapter.data[cisPosition] as BaseContactLabelBean
                            if (vm.filterNameList.contains(itemClick.name)) {
                                vm.filterNameList.remove(itemClick.name)
                                vm.labelNameList.add(itemClick.name)
                            } else {
                                vm.filterNameList.add(itemClick.name)
                                vm.labelNameList.remove(itemClick.name)
                                selectLabel(itemClick.localId, itemClick.lev)
                            }
                            (adapter as LabelNodeAdapter).notifyItemChanged(cisPosition)
                            // Redraws every row so that descendants selected by the cascade also
                            // show their new icon state.
                            notifyDataSetChanged()
                            // Returning here keeps label mode from falling into the group handling
                            // below.
                            return@setOnItemChildClickListener
                        }
                        // Group mode mirrors the label branch, with groupNameList2 as the selected
                        // set and companyNameList as its counterpart. Names are the keys, so two
                        // entries sharing a name are selected or cleared together.
                        val itemClick = adapter.data[cisPosition] as BaseContactLabelBean
                        if (vm.groupNameList2.contains(itemClick.name)) {
                            vm.groupNameList2.remove(itemClick.name)
                            vm.companyNameList.add(itemClick.name)
                        } else {
                            vm.groupNameList2.add(itemClick.name)
                            vm.companyNameList.remove(itemClick.name)
                            selectGroup(itemClick.localId, itemClick.lev)
                        }
                        (adapter as LabelNodeAdapter).notifyItemChanged(cisPosition)
                        notifyDataSetChanged()
                    }

                    R.id.expandLayout -> {
                        val itemExpand = adapter.data[cisPosition] as BaseContactLabelBean
                        // Rows without children, including those whose childNode is null, have
                        // nothing to expand, so taps on them are ignored.
                        if (itemExpand.childNode == null || itemExpand.childNode!!.size <= 0) return@setOnItemChildClickListener
                        // The state is read before the toggle below, so an expanded node's id is
                        // removed from vm.idList and a collapsed node's id is added.
                        if ((adapter.data[cisPosition] as BaseExpandNode).isExpanded) {
                            vm.idList.remove(itemExpand.localId)
                        } else {
                            vm.idList.add(itemExpand.localId)
                        }
                        // The toggle is applied to vm.labelTree rather than to the adapter row,
                        // and then setList rebuilds the visible rows from the tree. The search
                        // checks first-level nodes and the children of non-matching first-level
                        // nodes only, so a third-level match changes vm.idList but flips no
                        // isExpanded flag.
                        for (node in vm.labelTree) {
                            val item: FirstContactLabelBean = node as FirstContactLabelBean
                            if (item.localId == itemExpand.localId) {
                                item.isExpanded = !item.isExpanded
                            } else {
                                if (item.childNode != null && item.childNode!!.size > 0) {
                                    for (node in item.childNode!!) {
                                        val item2 = node as SecondContactLabelBean
                                        if (item2.localId == itemExpand.localId) {
                                            item2.isExpanded = !item2.isExpanded
                                        }
                                    }
                                }
                            }
                        }
                        (adapter as LabelNodeAdapter).setList(vm.labelTree)
                    }
                }
            }
        }
    }

    /**
     * Cascades a label selection downward using the store's pLocalId parent link. For lev 1 it
     * adds each child and then each child's children, two levels in all; for lev 2 it adds direct
     * children only; any other lev adds nothing. A child already in filterNameList is skipped
     * together with its own children. Example: selecting level-one A, whose children are B
     * (already selected) and C, where C has child D, adds C and D but never visits B's children.
     */
    private fun selectLabel(localId: Long, lev: Int) {
        when (lev) {
            1 -> {
                // Each query is built, run with find and closed by use within the same expression.
                val list = vm.clBox.query()
                    .equal(BoxContactLabelBean_.pLocalId, localId).build().use { it.find() }
                for (item in list) {
                    if (vm.filterNameList.contains(item.name)) continue
                    vm.labelNameList.remove(item.name)
                    vm.filterNameList.add(item.name)
                    val list2 = vm.clBox.query()
                        .equal(
                            BoxContactLabelBean_.pLocalId,
                            item.localId
                        ).build().use { it.find() }
                    for (itemSecond in list2) {
                        if (vm.filterNameList.contains(itemSecond.name)) continue
                        vm.labelNameList.remove(itemSecond.name)
                        vm.filterNameList.add(itemSecond.name)
                    }
                }
            }
            2 -> {
                val list = vm.clBox.query().equal(BoxContactLabelBean_.pLocalId, localId).build().use { it.find() }
                for (item in list) {
                    if (vm.filterNameList.contains(item.name)) continue
                    vm.labelNameList.remove(item.name)
                    vm.filterNameList.add(item.name)
                }
            }
        }
    }

    /**
     * Runs the same cascade as selectLabel but over vm.cgBox, moving names from companyNameList
     * into groupNameList2. For lev 1 it reaches children and grandchildren, and for lev 2 only
     * children.
     */
    private fun selectGroup(localId: Long, lev: Int) {
        when (lev) {
            1 -> {
                val list = vm.cgBox.query()
                    .equal(BoxContactGroupBean_.pLocalId, localId).build().use { it.find() }
                for (item in list) {
                    if (vm.groupNameList2.contains(item.name)) continue
                    vm.companyNameList.remove(item.name)
                    vm.groupNameList2.add(item.name)
                    val list2 = vm.cgBox.query()
                        .equal(
                            BoxContactGroupBean_.pLocalId,
                            item.localId
                        ).build().use { it.find() }
                    for (itemSecond in list2) {
                        if (vm.groupNameList2.contains(itemSecond.name)) continue
                        vm.companyNameList.remove(itemSecond.name)
                        vm.groupNameList2.add(itemSecond.name)
                    }
                }
            }
            2 -> {
                val list = vm.cgBox.query()
                    .equal(BoxContactGroupBean_.pLocalId, localId).build().use { it.find() }
                for (item in list) {
                    if (vm.groupNameList2.contains(item.name)) continue
                    vm.companyNameList.remove(item.name)
                    vm.groupNameList2.add(item.name)
                }

            }
        }
    }


    /**
     * Every node reports view type 1, so every tree level is drawn by the single
     * ContactLabelNodeProvider, which tells the levels apart by the node's class.
     */
    inner class LabelNodeAdapter : BaseNodeAdapter() {
        init {
            addNodeProvider(ContactLabelNodeProvider())
        }

        override fun getItemType(data: List<BaseNode>, position: Int): Int {
            return 1
        }

    }

    inner class ContactLabelNodeProvider : BaseNodeProvider() {

        override val itemViewType: Int
            get() = 1


        override val layoutId: Int
            get() = R.layout.item_contact_label


        /**
         * Redraws a row entirely from node state and the view model's lists, so any notify call
         * picks up changed expansion or selection.
         */
        override fun convert(
            helper: BaseViewHolder,
            item: BaseNode
        ) {

            // The cast requires every tree node to be a BaseExpandNode; the arrow box turns 90
            // degrees while its node is expanded.
            val expandNode = item as BaseExpandNode
            val expandImg = helper.getView<View>(R.id.expandBox)
            //设置是否展开
            if (expandNode.isExpanded) {
                expandImg.rotation = 90f
            } else {
                expandImg.rotation = 0f
            }
            // Connector lines show depth: first-level rows hide topLine and botLine, second-level
            // rows show topLine only, and third-level rows show both. The arrow box is gone
            // whenever the node has no children.
            if (item is FirstContactLabelBean) {
                //一级标签
                helper.setGone(R.id.topLine, true)
                    .setGone(R.id.botLine, true)
                    .setGone(R.id.expandBox, item.childNode.isNullOrEmpty())
                    .setText(R.id.labelText, item.name)
            } else if (item is SecondContactLabelBean) {
                //二级标签
                helper.setGone(R.id.topLine, false)
                    .setGone(R.id.botLine, true)
                    .setGone(R.id.expandBox, item.childNode.isNullOrEmpty())
                    .setText(R.id.labelText, item.name)
            } else if (item is ThirdContactLabelBean) {
                //三级标签
                helper.setGone(R.id.topLine, false)
                    .setGone(R.id.botLine, false)
                    .setGone(R.id.expandBox, item.childNode.isNullOrEmpty())
                    .setText(R.id.labelText, item.name)
            }

            // Selection is read by name from the active mode's selected list, matching the lists
            // the click handlers and cascades write.
            if (vm.labelTypeKey == "connectionLabel") {
                helper.getView<ImageView>(R.id.icon).isSelected =
                    vm.filterNameList.contains((item as BaseContactLabelBean).name)
            } else {
                helper.getView<ImageView>(R.id.icon).isSelected =
                    vm.groupNameList2.contains((item as BaseContactLabelBean).name)
            }
        }
    }


    /**
     * Bound in onCreate; doAfterShow and doAfterDismiss read it, so they depend on onCreate having
     * run first.
     */
    private lateinit var vb: DialogEventLabel4Binding


    override fun getImplLayoutId(): Int = R.layout.dialog_event_label4


    override fun getMaxWidth(): Int = 0


    /**
     * Clearing the text fires the watcher's empty branch, which brings back the tree and hides the
     * results, so the popup reopens on the tree. The keyboard is hidden and callback runs only
     * after that reset, and before the base dismissal work.
     */
    override fun doAfterDismiss() {
        vb.searchInput.setText("")
        KeyboardUtils.hideSoftInput(vb.searchInput)
        callback.invoke()
        super.doAfterDismiss()
    }


    /**
     * Each showing starts with the search results and the empty-result layout hidden. Focus goes
     * to titleText, which is made focusable for this, so the search box is not focused when the
     * popup appears.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        vb.resultRecycler.isVisible = false
        vb.valueLayout.isVisible = false
        vb.titleText.isVisible = true
        vb.titleText.isFocusableInTouchMode = true
        vb.titleText.isFocusable = true
        vb.titleText.requestFocus()
    }


    

    /**
     * Built over vm.contactLabelList itself. BaseQuickAdapter keeps that list, so results appear
     * only when the loader fills the same list object, after which showSearchResult calls
     * notifyDataSetChanged. A tap toggles the label exactly as a tree tap does, including the
     * cascade through selectLabel.
     */
    private val searchAdapter by lazy {
        LabelSearchAdapter(data = vm.contactLabelList).apply {
            setOnItemClickListener { adapter, _, pos ->
                val itemClick = adapter.data[pos] as BoxContactLabelBean
                if (vm.filterNameList.contains(itemClick.name)) {
                    vm.filterNameList.remove(itemClick.name)
                    vm.labelNameList.add(itemClick.name)
                } else {
                    vm.filterNameList.add(itemClick.name)
                    vm.labelNameList.remove(itemClick.name)
                    selectLabel(itemClick.localId, itemClick.lev)
                }
                (adapter as LabelSearchAdapter).notifyItemChanged(pos)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Group counterpart of searchAdapter over vm.contactGroupList, toggling between groupNameList2
     * and companyNameList and cascading through selectGroup.
     */
    private val searchGroupAdapter by lazy {
        GroupSearchAdapter(data = vm.contactGroupList).apply {
            setOnItemClickListener { adapter, _, pos ->
                val itemClick = adapter.data[pos] as BoxContactGroupBean
                if (vm.groupNameList2.contains(itemClick.name)) {
                    vm.groupNameList2.remove(itemClick.name)
                    vm.companyNameList.add(itemClick.name)
                } else {
                    vm.groupNameList2.add(itemClick.name)
                    vm.companyNameList.remove(itemClick.name)
                    selectGroup(itemClick.localId, itemClick.lev)
                }
                (adapter as GroupSearchAdapter).notifyItemChanged(pos)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Binds the views, wires both recyclers and sets the mode-specific footer, hint and search
     * adapter, then loads the tree. The result recycler gets a single adapter, chosen once here
     * from vm.labelTypeKey.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        vb = DialogEventLabel4Binding.bind(popupImplView)
        vb.listRecycler.layoutManager = LinearLayoutManager(context1)
        vb.listRecycler.adapter = labelAdapter

        vb.resultRecycler.layoutManager = LinearLayoutManager(context1)
        if (vm.labelTypeKey == "connectionLabel") {
            vb.footerText.text = "人脉标签"
            vb.resultRecycler.adapter = searchAdapter
        } else {
            vb.footerText.text = "人脉群组"
            vb.searchInput.hint = "搜索群组"
            vb.resultRecycler.adapter = searchGroupAdapter
        }

        vb.searchInput.setSingleLine()
        // Clearing the text is enough, because the watcher then restores the tree view.
        vb.iconImage.setOnClickListener {
            vb.searchInput.setText("")

        }
        vb.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            // Non-empty text hides the tree and its container and searches with the whole current
            // text. Empty text restores the tree, hides both the results and the empty layout, and
            // redraws the tree so that selections made during search show up. It also hides the
            // clear button, since s is null or empty in that branch.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    vm.searchKeyword = s.toString()
                    vb.listRecycler.isVisible = false
                    vb.scrollContainer.isVisible = false
                    showSearchResult(s.toString(), vb.resultRecycler, vb.valueLayout,
                        vb.footerText,
                        vb.subtitleText, vb.iconImage
                    )
                } else {
                    vm.searchKeyword = ""
                    vb.listRecycler.isVisible = true
                    vb.scrollContainer.isVisible = true
                    vb.resultRecycler.isVisible = false
                    vb.valueLayout.isVisible = false
                    labelAdapter.notifyDataSetChanged()
                    vb.iconImage.isVisible = !s.isNullOrEmpty()
                }
            }
        })
        // Done clears the search text. Returning false leaves the action unconsumed, so the
        // default editor handling still runs.
        vb.searchInput.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                vb.searchInput.setText("")
            }
            false
        }

        // titleText acts as the close control.
        vb.titleText.setOnClickListener { dismiss() }
        vb.subtitleText.setOnClickListener {
            // Unless subtitleText shows the literal "确定", a tap clears the search and hides the
            // results.
            if (vb.subtitleText.text.toString() != "确定") {
                vb.searchInput.setText("")
                vb.resultRecycler.isVisible = false
            }
        }
        // Runs last, once vb and labelAdapter are ready, because its load callback writes to both.
        refreshLabelState()
    }

    /**
     * Empties vm.labelTree first, then asks the view model to rebuild it for the active mode. The
     * callback hands the tree to the adapter and hides the list and its scroll container while the
     * tree is empty.
     */
    private fun refreshLabelState() {
        vm.labelTree.clear()
        if (vm.labelTypeKey == "connectionLabel") {
            vm.loadLabelTree {
                labelAdapter.setList(vm.labelTree)
                vb.listRecycler.isVisible = vm.labelTree.isNotEmpty()
                vb.scrollContainer.isVisible = vm.labelTree.isNotEmpty()
            }
        } else {
            vm.loadGroupTree {
                labelAdapter.setList(vm.labelTree)
                vb.listRecycler.isVisible = vm.labelTree.isNotEmpty()
                vb.scrollContainer.isVisible = vm.labelTree.isNotEmpty()
            }
        }
    }

    /**
     * Loads matches for the active mode starting from 0, then shows either the result list or the
     * empty layout, whose text names the keyword; emptyDescText is cleared. The clear button shows
     * whenever the keyword is non-empty, which is always the case when called from the text
     * watcher.
     */
    private fun showSearchResult(
        searchKeyword: String, contactRecycler: RecyclerView,
        emptyLayout: LinearLayout,
        emptyLabelText: TextView,
        emptyDescText: TextView,
        clearButton: ImageView
    ) {
        if (vm.labelTypeKey == "connectionLabel") {
            vm.loadLabels(0) {
                if (vm.contactLabelList.isNullOrEmpty()) {
                    contactRecycler.isVisible = false
                    emptyLayout.isVisible = true
                    emptyLabelText.text = "找不到关于“$searchKeyword”的人脉标签"
                    emptyDescText.text = ""
                } else {
                    contactRecycler.isVisible = true
                    emptyLayout.isVisible = false
                    // The adapters get no new lists; they are redrawn over the list the loader
                    // filled.
                    searchAdapter.notifyDataSetChanged()
                    searchGroupAdapter.notifyDataSetChanged()
                }
            }
        } else {
            vm.loadGroups(0) {
                if (vm.contactGroupList.isNullOrEmpty()) {
                    contactRecycler.isVisible = false
                    emptyLayout.isVisible = true
                    emptyLabelText.text = "找不到关于“$searchKeyword”的人脉群组"
                    emptyDescText.text = ""
                } else {
                    contactRecycler.isVisible = true
                    emptyLayout.isVisible = false
                    searchGroupAdapter.notifyDataSetChanged()
                }
            }
        }
        clearButton.isVisible = searchKeyword.isNotEmpty()
    }



    /**
     * Flat search rows for labels. Each row's background depends on its place in the list, with
     * positions offset by headerLayoutCount.
     */
    inner class LabelSearchAdapter(
        layoutResId: Int = R.layout.item_flat_label,
        data: MutableList<BoxContactLabelBean>
    ) : BaseQuickAdapter<BoxContactLabelBean, BaseViewHolder>(layoutResId, data) {

        /**
         * Example with three rows and no header: position 0 gets bg_contact_list_top, 1 gets plain
         * white, and 2 gets bg_contact_list_down with lineView gone. A single row gets
         * bg_contact_list_only and no line. The icon follows filterNameList.
         */
        override fun convert(holder: BaseViewHolder, item: BoxContactLabelBean) {
            holder.setText(R.id.text, item.name)
                .setGone(
                    R.id.lineView,
                    holder.absoluteAdapterPosition == data.size - 1 + headerLayoutCount
                )
                .setBackgroundResource(R.id.icon, R.drawable.bg_shape_radius)
            // The one-row case is tested first, because that row is both first and last.
            if (this.data.size == 1) {
                holder.setBackgroundResource(
                    R.id.layoutLabel,
                    R.drawable.bg_contact_list_only
                )
            } else {
                if (holder.absoluteAdapterPosition == headerLayoutCount) {
                    holder.setBackgroundResource(
                        R.id.layoutLabel,
                        R.drawable.bg_contact_list_top
                    )
                } else if (holder.absoluteAdapterPosition == data.size - 1 + headerLayoutCount) {
                    holder.setBackgroundResource(
                        R.id.layoutLabel,
                        R.drawable.bg_contact_list_down
                    )
                } else {
                    holder.setBackgroundColor(R.id.layoutLabel, Color.WHITE)
                }
            }
            holder.getView<ImageView>(R.id.icon).isSelected =
                vm.filterNameList.contains(item.name)
        }

    }


    /**
     * Same row styling as LabelSearchAdapter, applied to groups.
     */
    inner class GroupSearchAdapter(
        layoutResId: Int = R.layout.item_flat_label,
        data: MutableList<BoxContactGroupBean>
    ) : BaseQuickAdapter<BoxContactGroupBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(holder: BaseViewHolder, item: BoxContactGroupBean) {
            holder.setText(R.id.text, item.name)
                .setGone(
                    R.id.lineView,
                    holder.absoluteAdapterPosition == data.size - 1 + headerLayoutCount
                )
                .setBackgroundResource(R.id.icon, R.drawable.bg_shape_radius)
            if (this.data.size == 1) {
                holder.setBackgroundResource(
                    R.id.layoutLabel,
                    R.drawable.bg_contact_list_only
                )
            } else {
                if (holder.absoluteAdapterPosition == headerLayoutCount) {
                    holder.setBackgroundResource(
                        R.id.layoutLabel,
                        R.drawable.bg_contact_list_top
                    )
                } else if (holder.absoluteAdapterPosition == data.size - 1 + headerLayoutCount) {
                    holder.setBackgroundResource(
                        R.id.layoutLabel,
                        R.drawable.bg_contact_list_down
                    )
                } else {
                    holder.setBackgroundColor(R.id.layoutLabel, Color.WHITE)
                }
            }
            // The icon follows groupNameList2, the same selected set the tree rows read in group
            // mode.
            holder.getView<ImageView>(R.id.icon).isSelected =
                vm.groupNameList2.contains(item.name)
        }

    }



}
