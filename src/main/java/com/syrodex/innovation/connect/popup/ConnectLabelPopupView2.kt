/*
 * Presents a bottom popup for picking contact labels, or contact groups when vm.labelTypeKey isn't
 * "connectionLabel", from a collapsible tree with a search mode and a strip of chosen names.
 * Selection lives in the view model. Labels move between vm.filterNameList and vm.labelNameList,
 * groups between vm.groupNameList2 and vm.companyNameList, and every adapter reads those lists
 * when it binds a row. onCreate wires the views, doAfterShow reloads the tree and the strip on
 * each show, and doAfterDismiss reports the chosen list through change. Tapping actionText enters
 * search mode and animDownSet leaves it, with its end listener restoring the tree view.
 */
package com.syrodex.innovation.connect.popup

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.FirstContactLabelBean
import com.syrodex.innovation.connect.base.SecondContactLabelBean
import com.syrodex.innovation.connect.base.ThirdContactLabelBean
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.customize.ScrollLinearLayoutManager
import com.syrodex.innovation.connect.databinding.DialogEventLabelBinding
import com.syrodex.innovation.connect.popup.contact.ConnectLabelPopupView
import com.syrodex.innovation.connect.popup.contact.ContactFiledGuidePopupView
import com.syrodex.innovation.connect.popup.contact.CreateConnectLabelPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel

/**
 * vm.companyState == 1 turns group picking into a single pick: a tap reports one name through
 * change and closes the popup.
 */
@SuppressLint("ViewConstructor", "NotifyDataSetChanged")
class ConnectLabelPopupView2(
    var context1: Context,
    val vm: BaseConnectLabelViewModel,
    val change: (List<String>) -> Unit
) : SearchAnimPopupView(context1) {

    /**
     * Bound in onCreate and also read by AnimDownEndListener, so nothing that reads vb, including
     * the lazy animator sets, may run before onCreate.
     */
    internal lateinit var vb: DialogEventLabelBinding
    private var dirty = false

    private val inflater by lazy { LayoutInflater.from(context1) }

    /**
     * Both ids must be registered so that setOnItemChildClickListener fires for them. The when
     * below branches on which one was tapped.
     */
    internal val labelAdapter by lazy {
        LabelAdapter().apply {
            addChildClickViewIds(2131297422, 2131297209)
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    // select / unselect the clicked node
                    2131297209 -> {
                        // Each toggle moves a name out of one list of a pair and into the other.
                        val bean = adapter.data[position] as BaseContactLabelBean
                        // In label mode only the tapped row is redrawn, because labels have no
                        // cascade.
                        if (vm.labelTypeKey == "connectionLabel") {
                            if (vm.filterNameList.contains(bean.name)) {
                                vm.filterNameList.remove(bean.name)
                                vm.labelNameList.add(bean.name)
                            } else {
                                vm.labelNameList.remove(bean.name)
                                vm.filterNameList.add(bean.name)
                            }
                            (adapter as LabelAdapter).notifyItemChanged(position)
                        } else if (vm.companyState == 1) {
                            // Single pick reports the tapped group as a one-element list and
                            // closes without changing any list.
                            change(arrayListOf(bean.name))
                            dismiss()
                        } else if (vm.groupNameList2.contains(bean.name)) {
                            vm.groupNameList2.remove(bean.name)
                            vm.companyNameList.add(bean.name)
                            (adapter as LabelAdapter).notifyItemChanged(position)
                        } else {
                            vm.companyNameList.remove(bean.name)
                            vm.groupNameList2.add(bean.name)
                            // With vm.isLoaded the whole tree is expanded (see refreshTree), so a
                            // group's descendants occupy the rows right after it. That is what the
                            // range refresh below relies on.
                            if (vm.isLoaded) {
                                // rows to refresh: the clicked group and every descendant selected with it
                                var count = 1
                                // Levels 1 and 2 cascade through child queries on
                                // vm.contactGroupBox, and any other level leaves count at 1.
                                // Worked case: a level-1 group with two unpicked children that
                                // hold three grandchildren each gives 1 + 2 + 3 + 3 = 9 rows, and
                                // all of them end up picked.
                                if (bean.lev == 1) {
                                    val children = vm.contactGroupBox.query()
                                        .equal(BoxContactGroupBean_.pLocalId, bean.localId).build()
                                        .use { it.find() }
                                    for (child in children) {
                                        count++
                                        if (!vm.groupNameList2.contains(child.name)) {
                                            vm.companyNameList.remove(child.name)
                                            vm.groupNameList2.add(child.name)
                                            val grandChildren = vm.contactGroupBox.query()
                                                .equal(BoxContactGroupBean_.pLocalId, child.localId).build()
                                                .use { it.find() }
                                            for (grandChild in grandChildren) {
                                                count++
                                                if (!vm.groupNameList2.contains(grandChild.name)) {
                                                    vm.companyNameList.remove(grandChild.name)
                                                    vm.groupNameList2.add(grandChild.name)
                                                }
                                            }
                                        } else {
                                            // An already picked child is not walked again. Its
                                            // grandchildren are only counted, so the refreshed
                                            // range still reaches past them.
                                            count += vm.contactGroupBox.query()
                                                .equal(BoxContactGroupBean_.pLocalId, child.localId).build()
                                                .use { it.find() }.size
                                        }
                                    }
                                } else if (bean.lev == 2) {
                                    // Level 2 has one layer of children, each adding a row. For
                                    // example, three children make count 4.
                                    val children = vm.contactGroupBox.query()
                                        .equal(BoxContactGroupBean_.pLocalId, bean.localId).build()
                                        .use { it.find() }
                                    for (child in children) {
                                        count++
                                        if (!vm.groupNameList2.contains(child.name)) {
                                            vm.companyNameList.remove(child.name)
                                            vm.groupNameList2.add(child.name)
                                        }
                                    }
                                }
                                (adapter as LabelAdapter).notifyItemRangeChanged(position, count)
                            } else {
                                (adapter as LabelAdapter).notifyItemChanged(position)
                            }
                        }
                    }
                    // expand / collapse the clicked node
                    2131297422 -> {
                        val bean = adapter.data[position] as BaseContactLabelBean
                        // Leaf rows, whose childNode is null or empty, ignore the tap.
                        if (bean.childNode != null) {
                            val children = bean.childNode!!
                            if (children.size > 0) {
                                // The flag is read from the flat row before the tree changes.
                                // vm.idList gains the id on expand and loses it on collapse.
                                if ((adapter.data[position] as BaseExpandNode).isExpanded) {
                                    vm.idList.remove(bean.localId)
                                } else {
                                    vm.idList.add(bean.localId)
                                }
                                // The flag is flipped on vm.labelTree, not on the row, and only
                                // first and second levels are searched. Every top node must be a
                                // FirstContactLabelBean and each of its children a
                                // SecondContactLabelBean, or the casts throw.
                                for (node in vm.labelTree) {
                                    val first = node as FirstContactLabelBean
                                    if (first.localId == bean.localId) {
                                        first.isExpanded = !first.isExpanded
                                        // A matching top node skips the scan of its own children.
                                        continue
                                    }
                                    if (first.childNode != null && first.childNode!!.size > 0) {
                                        for (child in first.childNode!!) {
                                            val second = child as SecondContactLabelBean
                                            if (second.localId == bean.localId) {
                                                second.isExpanded = !second.isExpanded
                                            }
                                        }
                                    }
                                }
                                (adapter as LabelAdapter).setList(vm.labelTree)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rows come from vm.contactGroupList. showSearchResult refills it through vm.loadGroups and
     * then notifies this adapter.
     */
    private val searchGroupAdapter by lazy {
        SearchGroupAdapter(data = vm.contactGroupList).apply {
            setOnItemClickListener { adapter, _, position ->
                val bean = adapter.data[position] as BoxContactGroupBean
                // Single pick behaves as in the tree: it reports one name and closes.
                if (vm.companyState == 1) {
                    change(arrayListOf(bean.name))
                    dismiss()
                } else if (vm.groupNameList2.contains(bean.name)) {
                    vm.groupNameList2.remove(bean.name)
                    vm.companyNameList.add(bean.name)
                } else {
                    vm.groupNameList2.add(bean.name)
                    vm.companyNameList.remove(bean.name)
                    // This is the same cascade as the tree click, but no row count is needed
                    // because the whole result list is redrawn below.
                    if (vm.isLoaded) {
                        if (bean.lev == 1) {
                            val children = vm.contactGroupBox.query()
                                .equal(BoxContactGroupBean_.pLocalId, bean.localId).build()
                                .use { it.find() }
                            for (child in children) {
                                if (!vm.groupNameList2.contains(child.name)) {
                                    vm.companyNameList.remove(child.name)
                                    vm.groupNameList2.add(child.name)
                                    val grandChildren = vm.contactGroupBox.query()
                                        .equal(BoxContactGroupBean_.pLocalId, child.localId).build()
                                        .use { it.find() }
                                    for (grandChild in grandChildren) {
                                        if (!vm.groupNameList2.contains(grandChild.name)) {
                                            vm.companyNameList.remove(grandChild.name)
                                            vm.groupNameList2.add(grandChild.name)
                                        }
                                    }
                                }
                            }
                        } else if (bean.lev == 2) {
                            val children = vm.contactGroupBox.query()
                                .equal(BoxContactGroupBean_.pLocalId, bean.localId).build()
                                .use { it.find() }
                            for (child in children) {
                                if (!vm.groupNameList2.contains(child.name)) {
                                    vm.companyNameList.remove(child.name)
                                    vm.groupNameList2.add(child.name)
                                }
                            }
                        }
                    }
                }
                (adapter as SearchGroupAdapter).notifyDataSetChanged()
            }
        }
    }

    /**
     * A tap toggles the same pair of label lists as the tree, so the tree shows the change after
     * the full refresh in AnimDownEndListener.
     */
    private val searchAdapter by lazy {
        SearchAdapter(data = vm.contactLabelList).apply {
            setOnItemClickListener { adapter, _, position ->
                val bean = adapter.data[position] as BoxContactLabelBean
                if (vm.filterNameList.contains(bean.name)) {
                    vm.filterNameList.remove(bean.name)
                    vm.labelNameList.add(bean.name)
                } else {
                    vm.filterNameList.add(bean.name)
                    vm.labelNameList.remove(bean.name)
                }
                (adapter as SearchAdapter).notifyItemChanged(position)
            }
        }
    }

    /**
     * The collapse animation is built lazily because it reads vb. The input's top margin grows
     * from 15 to 64 dp while its width follows the animator made for actionText, both over 300 ms.
     */
    private val animDownSet by lazy {
        val animatorSet = AnimatorSet()
        val widthAnimator = createShowAnimator(vb.actionText)
        widthAnimator.addUpdateListener { animator ->
            val params = vb.searchInput.layoutParams as ViewGroup.MarginLayoutParams
            // Each frame writes the animated Int into the input's width, and requestLayout makes
            // the new params take effect.
            params.width = animator.animatedValue as Int
            vb.searchInput.requestLayout()
        }
        widthAnimator.duration = 300L
        val marginAnimator = ValueAnimator.ofInt(dpToPx(15), dpToPx(64))
        marginAnimator.addUpdateListener { animator ->
            val params = vb.searchInput.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = animator.animatedValue as Int
            vb.searchInput.requestLayout()
        }
        marginAnimator.duration = 300L
        // play().with() starts both animators together, so margin and width finish on the same
        // frame. The end listener then swaps the views back.
        animatorSet.play(marginAnimator).with(widthAnimator)
        animatorSet.addListener(AnimDownEndListener(this))
        animatorSet
    }

    /**
     * This reverses animDownSet, taking the margin from 64 to 15 dp. It has no end listener
     * because the actionText click switches the views itself when it starts this set.
     */
    private val animUpSet by lazy {
        val animatorSet = AnimatorSet()
        val widthAnimator = createHideAnimator(vb.actionText)
        widthAnimator.addUpdateListener { animator ->
            val params = vb.searchInput.layoutParams as ViewGroup.MarginLayoutParams
            params.width = animator.animatedValue as Int
            vb.searchInput.requestLayout()
        }
        widthAnimator.duration = 300L
        val marginAnimator = ValueAnimator.ofInt(dpToPx(64), dpToPx(15))
        marginAnimator.addUpdateListener { animator ->
            val params = vb.searchInput.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = animator.animatedValue as Int
            vb.searchInput.requestLayout()
        }
        marginAnimator.duration = 300L
        animatorSet.play(marginAnimator).with(widthAnimator)
        animatorSet
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_event_label
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    /**
     * Appends one row per name to bottomLayout in reverse order, so the last name in the list is
     * shown first. It never removes rows, so every caller clears bottomLayout first. An empty list
     * hides the strip.
     */
    fun showSelectedLabels(selectedList: List<String>) {
        if (selectedList.isNotEmpty()) {
            vb.bottomLayout.visibility = View.VISIBLE
            for (name in selectedList.reversed()) {
                // Uses the same item layout as the tree rows, with three of its parts hidden and
                // the icon starting as selected.
                val itemView = inflater.inflate(2131493131, vb.bottomLayout, false)
                itemView.findViewById<View>(2131296437).visibility = View.GONE
                itemView.findViewById<View>(2131296981).visibility = View.GONE
                itemView.findViewById<View>(2131297874).visibility = View.GONE
                val imageView = itemView.findViewById<ImageView>(R.id.icon)
                imageView.isSelected = true
                val textView = itemView.findViewById<TextView>(2131297452)
                textView.text = name
                textView.setPadding(dpToPx(5), dpToPx(10), dpToPx(10), dpToPx(10))
                itemView.findViewById<View>(2131297209).setOnClickListener {
                    // Read before the toggle below. While the name is still in the list the icon
                    // turns off, and once it has been removed the next tap turns it back on.
                    imageView.isSelected = !selectedList.contains(name)
                    if (vm.labelTypeKey == "connectionLabel") {
                        if (vm.filterNameList.contains(name)) {
                            vm.filterNameList.remove(name)
                            vm.labelNameList.add(name)
                        } else {
                            vm.labelNameList.remove(name)
                            vm.filterNameList.add(name)
                        }
                    } else if (vm.groupNameList2.contains(name)) {
                        vm.groupNameList2.remove(name)
                        vm.companyNameList.add(name)
                    } else {
                        vm.companyNameList.remove(name)
                        vm.groupNameList2.add(name)
                    }
                    // The tree rows read the same lists, so all of them are redrawn.
                    labelAdapter.notifyDataSetChanged()
                }
                vb.bottomLayout.addView(itemView)
            }
        } else {
            vb.bottomLayout.visibility = View.GONE
        }
    }

    /**
     * vb is bound first because all later setup, and every lazy member that reads vb, depends on
     * it.
     */
    override fun onCreate() {
        super.onCreate()
        vb = DialogEventLabelBinding.bind(popupImplView)
        vb.listRecycler.layoutManager = ScrollLinearLayoutManager(context1)
        vb.listRecycler.adapter = labelAdapter
        // Kept hidden until refreshTree finds a non-empty tree.
        vb.listRecycler.visibility = View.GONE
        vb.resultRecycler.layoutManager = LinearLayoutManager(context1)
        vb.searchInput.setSingleLine()
        // Clears vm.searchKeyword first so the create popup opens without a name. subtitleText
        // below keeps the keyword, so its create offer starts from the searched text.
        vb.valueText.setOnClickListener {
            vm.searchKeyword = ""
            showCreatePopup()
        }
        // This mode switch is used throughout: "connectionLabel" means labels, and any other key
        // means groups.
        if (vm.labelTypeKey == "connectionLabel") {
            vb.tipText.text = "人脉标签"
            vb.resultRecycler.adapter = searchAdapter
        } else {
            vb.tipText.text = "人脉群组"
            vb.actionText.hint = "搜索群组"
            vb.searchInput.hint = "搜索群组"
            vb.valueText.text = "创建群组"
            vb.resultRecycler.adapter = searchGroupAdapter
        }
        bindFocusListener(vb.searchInput, vb.iconImage)
        vb.subtitleText.setOnClickListener {
            showCreatePopup()
        }
        vb.iconImage.setOnClickListener {
            vb.searchInput.setText("")
        }
        vb.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The trimmed text decides, so whitespace alone counts as empty and hides the
                // results and the empty view. vm.searchKeyword is set before showSearchResult
                // runs, because the loaders there are passed only 0.
                if (editable.toString().trim().isNotEmpty()) {
                    vm.searchKeyword = editable.toString().trim()
                    showSearchResult(
                        editable.toString().trim(),
                        vb.resultRecycler,
                        vb.leftLayout,
                        vb.footerText,
                        vb.subtitleText,
                        vb.iconImage
                    )
                } else {
                    vm.searchKeyword = ""
                    vb.resultRecycler.visibility = View.GONE
                    vb.leftLayout.visibility = View.GONE
                    vb.iconImage.visibility = if (editable.toString().trim().isEmpty()) View.GONE else View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // When vm.isLoaded, the guide and edit entries are never shown. AnimDownEndListener keeps
        // edit hidden too.
        if (vm.isLoaded) {
            vb.startIcon.visibility = View.GONE
            vb.counterText.visibility = View.GONE
        }
        vb.startIcon.setOnClickListener {
            XPopup.Builder(context1).moveUpToKeyboard(false).asCustom(ContactFiledGuidePopupView(context1, vm.labelTypeKey)).show()
        }
        setClickListener(vb.counterText) {
            XPopup.Builder(context1).popupAnimation(PopupAnimation.TranslateFromBottom).hasShadowBg(false)
                .asCustom(ConnectLabelPopupView(context1, vm, "管理")).show()
        }
        // A count update elsewhere reloads the tree and rebuilds the chosen strip after 500 ms.
        // removeAllViews comes first because showSelectedLabels only appends.
        LiveEventBus.get("update_setting_group_count", Long::class.java).observe(this) {
            vb.listRecycler.postDelayed({
                refreshTree()
                vb.bottomLayout.removeAllViews()
                showSelectedLabels(if (vm.labelTypeKey == "connectionLabel") vm.filterNameList else vm.groupNameList2)
            }, 500L)
        }
        LiveEventBus.get("update_setting_label_count", Long::class.java).observe(this) {
            vb.listRecycler.postDelayed({
                refreshTree()
                vb.bottomLayout.removeAllViews()
                showSelectedLabels(if (vm.labelTypeKey == "connectionLabel") vm.filterNameList else vm.groupNameList2)
            }, 500L)
        }
        // Clearing groupNameList2 before dismiss makes doAfterDismiss report an empty group list.
        // In label mode the label lists stay as they are.
        vb.shadowCard.setOnClickListener {
            vm.groupNameList2.clear()
            dismiss()
        }
        vb.captionText.setOnClickListener {
            dismiss()
        }
        // Leaves search mode: the collapse runs and its end listener restores the tree. Clearing
        // the text also empties vm.searchKeyword through the watcher.
        vb.hintText.setOnClickListener {
            animDownSet.start()
            vb.searchInput.setText("")
            vb.resultRecycler.visibility = View.GONE
        }
        vb.searchInput.clearFocus()
        // Enters search mode. The input appears and moves up while the tree, caption and edit
        // entries hide at once. hintText becomes "取消", which showCreatePopup checks to know that
        // search is open.
        vb.actionText.setOnClickListener {
            vb.searchInput.visibility = View.VISIBLE
            vb.clearIcon.visibility = View.VISIBLE
            vb.searchInput.isEnabled = true
            animUpSet.start()
            vb.scrollContainer.visibility = View.GONE
            vb.captionText.visibility = View.GONE
            vb.hintText.visibility = View.VISIBLE
            vb.startIcon.visibility = View.GONE
            vb.counterText.visibility = View.GONE
            vb.hintText.text = "取消"
            vb.searchInput.requestFocus()
            KeyboardUtils.showSoftInput(vb.searchInput)
            vb.hintText.isEnabled = true
        }
    }

    /**
     * Runs on every show: it resets to the tree view, reloads the tree and rebuilds the chosen
     * strip from the current mode's list.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        vb.scrollContainer.visibility = View.VISIBLE
        vb.resultRecycler.visibility = View.GONE
        vb.leftLayout.visibility = View.GONE
        vb.searchInput.visibility = View.GONE
        vb.clearIcon.visibility = View.GONE
        vb.captionText.visibility = View.VISIBLE
        refreshTree()
        vb.bottomLayout.removeAllViews()
        showSelectedLabels(if (vm.labelTypeKey == "connectionLabel") vm.filterNameList else vm.groupNameList2)
        // Picking mode retitles the popup, hides valueText and pulls the list up by zeroing its
        // top margin.
        if (vm.isLoaded) {
            vb.tipText.text = "选择群组"
            vb.valueText.visibility = if (vm.isLoaded) View.GONE else View.VISIBLE
            vb.endIcon.visibility = if (!vm.isLoaded) View.VISIBLE else View.GONE
            (vb.listRecycler.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
            vb.captionText.text = "返回"
            vm.companyState
        }
        syncWidthToBoth(vb.searchInput, vb.actionText, vb.listRecycler)
    }

    /**
     * Reports the current mode's chosen list before the search is cleared. setText("") also resets
     * vm.searchKeyword through the text watcher.
     */
    override fun doAfterDismiss() {
        if (vm.labelTypeKey == "connectionLabel") {
            change(vm.filterNameList)
        } else {
            change(vm.groupNameList2)
        }
        KeyboardUtils.hideSoftInput(vb.searchInput)
        vb.searchInput.setText("")
        vb.captionText.visibility = View.GONE
        super.doAfterDismiss()
    }

    override fun onShow() {
        super.onShow()
        dirty = false
    }

    /**
     * Reloads the tree through the view model, and all view updates happen in the loader's
     * callback. leftLayout and badgeImage act as the empty view both here and in showSearchResult,
     * so each path sets the image, its size and both texts itself.
     */
    fun refreshTree() {
        if (vm.labelTypeKey == "connectionLabel") {
            vm.loadLabelTree {
                labelAdapter.setList(vm.labelTree)
                vb.listRecycler.visibility = if (vm.labelTree.isEmpty()) View.GONE else View.VISIBLE
                val isEmpty = vm.labelTree.isEmpty()
                vb.listRecycler.visibility = if (!isEmpty) View.VISIBLE else View.GONE
                if (isEmpty) {
                    vb.badgeImage.setImageResource(2131231054)
                    vb.badgeImage.layoutParams.width = dpToPx(225)
                    vb.badgeImage.layoutParams.height = dpToPx(225)
                    vb.footerText.text = "暂无人脉标签"
                    vb.subtitleText.text = "去创建人脉标签"
                }
                vb.leftLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
            }
        } else {
            vm.loadGroupTree {
                // In picking mode the expand flags are set before setList, so the adapter flattens
                // every row and the range refresh on group clicks lines up.
                if (vm.isLoaded) {
                    // group picking mode shows the whole tree expanded
                    for (node in vm.labelTree) {
                        (node as BaseExpandNode).isExpanded = true
                        val children = node.childNode
                        if (!children.isNullOrEmpty()) {
                            for (child in node.childNode!!) {
                                (child as BaseExpandNode).isExpanded = true
                            }
                        }
                    }
                    // An empty tree in picking mode hides actionText, closeIcon and shadowCard and
                    // shows rightLayout instead.
                    if (vm.labelTree.isEmpty()) {
                        vb.actionText.visibility = View.GONE
                        vb.closeIcon.visibility = View.GONE
                        vb.rightLayout.visibility = View.VISIBLE
                        vb.shadowCard.visibility = View.GONE
                    } else {
                        vb.actionText.visibility = View.VISIBLE
                        vb.closeIcon.visibility = View.VISIBLE
                        vb.rightLayout.visibility = View.GONE
                        vb.shadowCard.visibility = View.VISIBLE
                    }
                    // Single pick hides shadowCard, whose click would clear the group selection.
                    if (vm.companyState == 1) {
                        vb.shadowCard.visibility = View.GONE
                    }
                }
                // toMutableList hands the adapter a new list, separate from vm.labelTree.
                labelAdapter.setList(vm.labelTree.toMutableList())
                val isEmpty = vm.labelTree.isEmpty()
                vb.listRecycler.visibility = if (!isEmpty) View.VISIBLE else View.GONE
                if (isEmpty) {
                    vb.badgeImage.setImageResource(2131231054)
                    vb.badgeImage.layoutParams.width = dpToPx(225)
                    vb.badgeImage.layoutParams.height = dpToPx(225)
                    vb.footerText.text = "暂无人脉群组"
                    vb.subtitleText.text = "去创建人脉群组"
                }
                vb.leftLayout.visibility = if (!isEmpty) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * keyword only feeds the empty-view texts. The loaders are given 0, and the text watcher sets
     * vm.searchKeyword before calling this.
     */
    @SuppressLint("SetTextI18n")
    fun showSearchResult(
        keyword: String,
        recyclerView: RecyclerView,
        emptyLayout: LinearLayout,
        emptyTv: TextView,
        emptyCreateTv: TextView,
        clear: ImageView
    ) {
        if (vm.labelTypeKey == "connectionLabel") {
            // Results are checked only in the callback, after vm.contactLabelList has been
            // reloaded. A miss shows the smaller 150 dp badge and offers to create the keyword.
            vm.loadLabels(0) {
                if (vm.contactLabelList.isEmpty()) {
                    recyclerView.visibility = View.GONE
                    emptyLayout.visibility = View.VISIBLE
                    emptyTv.text = "找不到关于“$keyword”的人脉标签"
                    emptyCreateTv.text = "直接创建“$keyword”"
                    vb.badgeImage.setImageResource(2131231612)
                    vb.badgeImage.layoutParams.width = dpToPx(150)
                    vb.badgeImage.layoutParams.height = dpToPx(150)
                } else {
                    recyclerView.visibility = View.VISIBLE
                    emptyLayout.visibility = View.GONE
                    searchAdapter.notifyDataSetChanged()
                }
            }
        } else {
            // Same flow for groups over vm.contactGroupList.
            vm.loadGroups(0) {
                if (vm.contactGroupList.isEmpty()) {
                    recyclerView.visibility = View.GONE
                    emptyLayout.visibility = View.VISIBLE
                    // With vm.isLoaded no create offer is shown for a missing group, so the create
                    // text is blanked.
                    if (vm.isLoaded) {
                        emptyTv.text = "无符合条件的结果"
                        emptyCreateTv.text = ""
                    } else {
                        emptyTv.text = "找不到关于“$keyword”的人脉群组"
                        emptyCreateTv.text = "直接创建“$keyword”"
                    }
                    vb.badgeImage.setImageResource(2131231612)
                    vb.badgeImage.layoutParams.width = dpToPx(150)
                    vb.badgeImage.layoutParams.height = dpToPx(150)
                } else {
                    recyclerView.visibility = View.VISIBLE
                    emptyLayout.visibility = View.GONE
                    searchGroupAdapter.notifyDataSetChanged()
                }
            }
        }
        // Set at once rather than in the callback. The watcher only calls with a non-empty
        // keyword, so from there the clear icon shows.
        clear.visibility = if (keyword.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Nulls vm.currentLabel2 so the callback can tell whether the create popup produced a new
     * entry.
     */
    fun showCreatePopup() {
        vm.currentLabel2 = null
        XPopup.Builder(context1).popupAnimation(PopupAnimation.TranslateFromBottom).hasShadowBg(false).enableDrag(false).autoOpenSoftInput(false).isDestroyOnDismiss(true).moveUpToKeyboard(false)
            .asCustom(CreateConnectLabelPopupView(vm, context1, null, vm.searchKeyword) {
                // vm.currentLabel2 stays null if nothing was created, and then nothing changes
                // here.
                val bean = vm.currentLabel2
                if (bean != null) {
                    if (vm.labelTypeKey == "connectionLabel") {
                        // The new entry starts picked in the current mode's pair of lists.
                        vm.filterNameList.add(bean.name)
                        vm.labelNameList.remove(bean.name)
                    } else {
                        vm.groupNameList2.add(bean.name)
                        vm.companyNameList.remove(bean.name)
                    }
                    // keep the new node and its ancestors expanded
                    vm.idList.add(bean.localId)
                    vm.idList.add(bean.pLocalId)
                    // A level-3 node's grandparent is found through its parent's pLocalId, so a
                    // new level-3 node adds three ids in all. If the parent is not found, the
                    // grandparent is skipped.
                    if (bean.lev == 3) {
                        if (vm.labelTypeKey == "connectionLabel") {
                            val parent = vm.contactLabelBox.get(bean.pLocalId)
                            if (parent != null) {
                                vm.idList.add(parent.pLocalId)
                            }
                        } else {
                            val parent = vm.contactGroupBox.get(bean.pLocalId)
                            if (parent != null) {
                                vm.idList.add(parent.pLocalId)
                            }
                        }
                    }
                    refreshTree()
                    // Reset so that a later callback without a new entry again changes nothing.
                    vm.currentLabel2 = null
                    // If search was still open, it is closed the same way as a hintText tap.
                    if (vb.hintText.text == "取消") {
                        animDownSet.start()
                        vb.searchInput.setText("")
                        vb.resultRecycler.visibility = View.GONE
                    }
                }
            }).show()
    }

    /**
     * Draws all three tree levels with one layout. The level decides which parts show, and the
     * expand marker turns 90 degrees when open.
     */
    inner class LabelNodeProvider : BaseNodeProvider() {

        override val itemViewType: Int
            get() = 1

        override val layoutId: Int
            get() = 2131493131

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            // Rotation is set for every row because row views are reused.
            helper.getView<View>(2131296437).rotation = if ((item as BaseExpandNode).isExpanded) 90.0f else 0.0f
            // The first level hides two parts, the second shows one of them and the third shows
            // both. The expand marker hides when a node has no children.
            if (item is FirstContactLabelBean) {
                helper.setGone(2131297874, true).setGone(2131298154, true)
                    .setGone(2131296437, item.childNode.isNullOrEmpty())
                    .setText(2131297452, item.name)
            } else if (item is SecondContactLabelBean) {
                helper.setGone(2131297874, false).setGone(2131298154, true)
                    .setGone(2131296437, item.childNode.isNullOrEmpty())
                    .setText(2131297452, item.name)
            } else if (item is ThirdContactLabelBean) {
                helper.setGone(2131297874, false).setGone(2131298154, false)
                    .setGone(2131296437, item.childNode.isNullOrEmpty())
                    .setText(2131297452, item.name)
            }
            // The checked state comes from the mode's picked list, so any list change shows on the
            // next bind.
            if (vm.labelTypeKey == "connectionLabel") {
                helper.getView<ImageView>(R.id.icon).isSelected =
                    vm.filterNameList.contains((item as BaseContactLabelBean).name)
            } else {
                helper.getView<ImageView>(R.id.icon).isSelected =
                    vm.groupNameList2.contains((item as BaseContactLabelBean).name)
            }
            // Single pick makes the check icon invisible, keeping its space, and shows another
            // view with a selector drawable instead.
            if (vm.companyState == 1) {
                helper.setVisible(R.id.icon, false).setGone(2131297590, false)
                helper.getView<ImageView>(2131297590)
                    .setImageResource(com.lxj.xpopupext.R.drawable.participant_name_item_selector)
            }
        }
    }

    /**
     * Every row gets type 1, matching the single provider's itemViewType, so that provider binds
     * every level.
     */
    inner class LabelAdapter : BaseNodeAdapter() {
        init {
            addNodeProvider(LabelNodeProvider())
        }

        override fun getItemType(data: List<BaseNode>, position: Int): Int {
            return 1
        }
    }

    /**
     * Flat rows for group search. The check icon mirrors vm.groupNameList2, and single pick swaps
     * it out as the tree rows do.
     */
    inner class SearchGroupAdapter(layoutResId: Int = 2131493276, data: MutableList<BoxContactGroupBean>) :
        BaseQuickAdapter<BoxContactGroupBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(holder: BaseViewHolder, item: BoxContactGroupBean) {
            holder.setText(2131297452, item.name).setGone(R.id.icon, false)
            holder.getView<ImageView>(R.id.icon).isSelected = vm.groupNameList2.contains(item.name)
            if (vm.companyState == 1) {
                holder.setVisible(R.id.icon, false).setGone(2131297590, false)
                holder.getView<ImageView>(2131297590)
                    .setImageResource(com.lxj.xpopupext.R.drawable.participant_name_item_selector)
            }
        }
    }

    /**
     * Flat rows for label search. The check icon mirrors vm.filterNameList.
     */
    inner class SearchAdapter(layoutResId: Int = 2131493276, data: MutableList<BoxContactLabelBean>) :
        BaseQuickAdapter<BoxContactLabelBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(holder: BaseViewHolder, item: BoxContactLabelBean) {
            holder.setText(2131297452, item.name).setGone(R.id.icon, false)
            holder.getView<ImageView>(R.id.icon).isSelected = vm.filterNameList.contains(item.name)
        }
    }
}
