/*
 * Shows labels or groups as an indented flat list built from the view model's flat entries.
 * refresh clears the search key, loads the tree first if it is empty, and then loads the entries.
 * showRows then orders them so that each parent is followed by its children, sorted by creation
 * time, down to level 3. The child editor and member popups call refresh(true), which posts count
 * and list-update events once the rows are in. The search popup, each show and the end of the
 * first download call refresh(false). rows is shared with the adapter, so it is cleared and
 * refilled in place rather than replaced.
 */
package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.FirstContactLabelBean
import com.syrodex.innovation.connect.base.SecondContactLabelBean
import com.syrodex.innovation.connect.base.ThirdContactLabelBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.databinding.DialogConnectLabelBinding
import com.syrodex.innovation.connect.popup.SearchAnimFullPopupView
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel

/**
 * Management screen of contact labels or contact groups (vm.labelTypeKey "connectionLabel" or
 * "connectionGroup"): the three-level tree with member counts, create, edit or delete an entry
 * (CreateConnectLabelPopupView), set its members (SetSelectContactPopupView) and search
 * (SearchConnectLabelPopupView). [type] is "管理" when opened from a picker.
 */
@SuppressLint("ViewConstructor", "NotifyDataSetChanged")
class ConnectLabelPopupView @JvmOverloads constructor(
    private val context1: Context,
    val vm: BaseConnectLabelViewModel,
    val type: String = ""
) : SearchAnimFullPopupView(context1) {

    private lateinit var vb: DialogConnectLabelBinding

    /** One row per label or group, parents before their children. */
    private val rows: MutableList<BaseContactLabelBean> = ArrayList()

    private val adapter: RowAdapter by lazy { RowAdapter(rows) }

    private val isGroup: Boolean get() = vm.labelTypeKey == "connectionGroup"
    private val kind: String get() = if (isGroup) "群组" else "标签"

    override fun getImplLayoutId(): Int = R.layout.dialog_connect_label

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        vb = DialogConnectLabelBinding.bind(popupImplView)
        vb.actionText.text = "人脉$kind"
        vb.hintText.text = "创建$kind"
        vb.captionText.hint = "搜索$kind"
        vb.subtitleText.text = "去创建人脉$kind"
        vb.contentText.setOnClickListener { dismiss() }
        vb.closeImage.setOnClickListener { dismiss() }
        vb.confirmText.visibility = View.GONE
        vb.labelList.layoutManager = LinearLayoutManager(context1)
        vb.labelList.adapter = adapter
        adapter.addChildClickViewIds(R.id.bg, R.id.right_text)
        adapter.setOnItemChildClickListener { _, view, position ->
            val bean = rows[position]
            if (view.id == R.id.right_text) {
                XPopup.Builder(context1)
                    .hasShadowBg(false)
                    .isDestroyOnDismiss(true)
                    .popupAnimation(PopupAnimation.TranslateFromRight)
                    .asCustom(SetSelectContactPopupView(context1, vm, null, bean) { refresh(true) })
                    .show()
            } else {
                showEditPopup(bean, "")
            }
        }
        vb.frameContainer.setOnClickListener { showEditPopup(null, "") }
        vb.hintText.setOnClickListener { showEditPopup(null, "") }
        vb.subtitleText.setOnClickListener { showEditPopup(null, "") }
        vb.captionText.setOnClickListener {
            vm.searchKeyword = ""
            XPopup.Builder(context1)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .asCustom(SearchConnectLabelPopupView(vm, context1, 0) { refresh(false) })
                .show()
        }
        // The search icon just repeats the search field's click.
        vb.iconImage.setOnClickListener { vb.captionText.performClick() }
        // The first download links its people to their groups and labels at its end: the open list counts them again.
        LiveEventBus.get("init_person_filter_bean_over", Boolean::class.java).observe(this) { refresh(false) }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        refresh(false)
        syncWidth(vb.captionText, vb.labelList)
    }

    private fun showEditPopup(bean: BaseContactLabelBean?, name: String) {
        XPopup.Builder(context1)
            .popupAnimation(PopupAnimation.TranslateFromRight)
            .hasShadowBg(false)
            .enableDrag(false)
            .autoOpenSoftInput(false)
            .isDestroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .asCustom(CreateConnectLabelPopupView(vm, context1, bean, name) { refresh(true) })
            .show()
    }

    /** Reloads every entry of the current kind (no search key) and rebuilds the tree rows. */
    private fun refresh(changed: Boolean) {
        vm.searchKeyword = ""
        // The members are counted only over a loaded tree. A change is told once the rows are in, so that a picker
        // beneath (same view model) reloads its tree after this load: a tree load asked while one runs is dropped.
        if (isGroup) {
            // Each view-model entry is converted to a level-typed bean before the rows are
            // ordered, and the change is told only after that.
            val show = { showRows(vm.contactGroupList.map { toBean(it) }); if (changed) tellChange() }
            // With an empty tree, the list load runs from the tree load's callback; otherwise only
            // the list is loaded.
            if (vm.labelTree.isEmpty()) vm.loadGroupTree { vm.loadGroups(0, show) } else vm.loadGroups(0, show)
        } else {
            val show = { showRows(vm.contactLabelList.map { toBean(it) }); if (changed) tellChange() }
            if (vm.labelTree.isEmpty()) vm.loadLabelTree { vm.loadLabels(0, show) } else vm.loadLabels(0, show)
        }
    }

    private fun tellChange() {
        LiveEventBus.get<Any>(if (isGroup) "update_setting_group_count" else "update_setting_label_count")
            .post(System.currentTimeMillis())
        LiveEventBus.get<Any>("contact_label_list_update").post("")
    }

    private fun showRows(all: List<BaseContactLabelBean>) {
        rows.clear()
        // Recursion stops at level 3. An entry whose parent is itself is skipped, so it cannot
        // recurse forever.
        fun addChildren(parent: BaseContactLabelBean) {
            all.filter { it.pLocalId == parent.localId && it.localId != parent.localId }
                .sortedBy { it.createTime }
                .forEach {
                    rows.add(it)
                    if (it.lev < 3) addChildren(it)
                }
        }
        // Roots are entries at level 1 or below, plus entries whose parent is not in the list, so
        // an entry whose parent is missing still appears. For example, take A (lev 1, created
        // first), C (lev 2, parent absent, created second) and B (lev 2, parent A, created third):
        // the rows become A, B, C.
        all.filter { it.lev <= 1 || all.none { p -> p.localId == it.pLocalId } }
            .sortedBy { it.createTime }
            .forEach {
                rows.add(it)
                addChildren(it)
            }
        adapter.notifyDataSetChanged()
        val empty = rows.isEmpty()
        vb.scrollContainer.visibility = if (empty) View.GONE else View.VISIBLE
        vb.buttonRow.visibility = if (empty) View.VISIBLE else View.GONE
        vb.footerText.text = if (empty) "暂无人脉$kind" else ""
        // The title counts the rows placed, for example "全部标签(5)" for five rows.
        vb.titleText.text = "全部$kind(${rows.size})"
    }

    /**
     * The bean's class follows the entry's level, and copyLabelFields fills it from the view-model
     * entry.
     */
    private fun toBean(label: BoxContactLabelBean): BaseContactLabelBean =
        typedBean(label.lev).also { vm.copyLabelFields(it, label) }

    private fun toBean(group: BoxContactGroupBean): BaseContactLabelBean =
        typedBean(group.lev).also { vm.copyGroupFields(it, group) }

    /**
     * Any level other than 2 or 3, including 0 or an out-of-range value, becomes a first-level
     * bean.
     */
    private fun typedBean(lev: Int): BaseContactLabelBean = when (lev) {
        2 -> SecondContactLabelBean()
        3 -> ThirdContactLabelBean()
        else -> FirstContactLabelBean()
    }

    inner class RowAdapter(data: MutableList<BaseContactLabelBean>) :
        BaseQuickAdapter<BaseContactLabelBean, BaseViewHolder>(R.layout.widget_group_left, data) {
        override fun convert(holder: BaseViewHolder, item: BaseContactLabelBean) {
            holder.setText(R.id.group_name, item.name)
                .setGone(R.id.icon, true)
                .setGone(R.id.right_icon, false)
                .setText(R.id.right_text, item.connectionCount.toString())
            // Indent is 16 dp for each level above 1: level 1 gets 0 and level 3 gets 32 dp.
            // coerceAtLeast(1) treats level 0 or below as level 1.
            holder.getView<TextView>(R.id.group_name)
                .setPadding(dpToPx(16 * ((item.lev.coerceAtLeast(1)) - 1)), 0, 0, 0)
        }
    }
}
