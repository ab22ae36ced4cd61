/*
 * Searches the mass-text list in MassTextViewModel from a full-screen popup. Each edit of the
 * search field stores the trimmed keyword in vm.searchKeyword and re-filters vm.massList into
 * searchAdapter. The same refresh runs whenever a "mass_list_add_edit_one" event arrives. Each row
 * is wrapped in a swipe layout with a right-drawer menu. Tapping a row opens the editor popup on
 * the shared view model, and delete asks for confirmation before removing the item from both the
 * view model and the adapter. dataChanged is reset in doAfterShow, and if an edit or delete set
 * it, doAfterDismiss posts false on "mass_list_update".
 */
package com.syrodex.innovation.connect.popup.other

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxMassBean
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.highlightMatch
import com.syrodex.innovation.connect.customize.SwipeConsumerExclusiveGroup2
import com.syrodex.innovation.connect.databinding.DialogMassSearchBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.other.MassTextActivity
import com.syrodex.innovation.connect.view.other.MassTextViewModel
import com.billy.android.swipe.SmartSwipe
import com.chad.library.adapter.base.util.getItemView
import com.billy.android.swipe.consumer.SlidingConsumer

//搜索群发短信
class MassSearchPopupView(private val context1: Context, val vm: MassTextViewModel) :
    BaseFullScreenPopupView(context1) {
    private lateinit var vb: DialogMassSearchBinding

    /**
     * Set by an edit tap or a delete, and read on dismiss to decide whether to post the list
     * update event.
     */
    private var dataChanged = false

    override fun getMaxWidth(): Int = 0

    override fun getImplLayoutId() = R.layout.dialog_mass_search

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        vb = DialogMassSearchBinding.bind(popupImplView)
        vb.statusBarView.layoutParams.height = StatusBarUtils.getStatusBarHeight()
        vb.closeBtn.setOnClickListener {
            onCloseClick(it)
        }
        // The popup is the lifecycle owner of this observer. The posted id is ignored, and any add
        // or edit simply re-runs the current filter.
        LiveEventBus.get("mass_list_add_edit_one", Long::class.java).observe(this) {
            onListAddEditOne(it)
        }
        vb.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The adapter also reads the keyword stored here to highlight matches, so it
                    // must be set before refreshList redraws rows.
                    vm.searchKeyword = s.toString().trim()
                    vb.clear.visibility =
                        if (s.toString().trim().isNotEmpty()) View.VISIBLE else View.GONE
                    refreshList()
                }
            }
        })
        vb.clear.setOnClickListener {
            onClearClick(it)
        }
        vb.searchEt.bindFocusListener(vb.clear)

        vb.recyclerView.layoutManager = LinearLayoutManager(context1)
        vb.recyclerView.adapter = searchAdapter
        // Only these two child ids reach onItemChildClick: the drawer's delete button and the row
        // background.
        searchAdapter.addChildClickViewIds(R.id.delete, com.lxj.xpopupext.R.id.bg)
        searchAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    private fun onListAddEditOne(id: Long?) {
        refreshList()
    }

    private fun refreshList() {
        // An empty keyword empties the list but keeps the RecyclerView visible and the empty
        // layout hidden, so a blank field shows nothing rather than "no results".
        if (vm.searchKeyword.isEmpty()) {
            vb.emptyLayout.visibility = View.GONE
            vb.recyclerView.visibility = View.VISIBLE
            searchAdapter.data.clear()
            searchAdapter.notifyDataSetChanged()
        } else {
            // An item matches when its content contains the keyword and is not the "未编辑短信内容"
            // placeholder. It also matches when its title is not the "未添加收件人" placeholder and any
            // connection name contains the keyword. Matching is case-sensitive.
            val filterList = vm.massList.filter { mass ->
                (mass.content.contains(vm.searchKeyword) && mass.content != "未编辑短信内容")
                        ||
                        (mass.titleStr != "未添加收件人" && mass.connectionList.any { connection ->
                            connection.connectionName.contains(vm.searchKeyword)
                        })
            }
            // With no matches, the adapter data is left as it was and only hidden behind the empty
            // layout.
            if (filterList.isEmpty()) {
                vb.emptyLayout.visibility = View.VISIBLE
                vb.recyclerView.visibility = View.GONE
            } else {
                vb.emptyLayout.visibility = View.GONE
                vb.recyclerView.visibility = View.VISIBLE
                searchAdapter.setList(filterList)
            }
        }
    }

    /**
     * Every row's swipe wrapper joins this one group, created on first use by
     * onCreateDefViewHolder.
     */
    private val exclusiveGroup by lazy {
        SwipeConsumerExclusiveGroup2()
    }

    /**
     * Created on first access in onCreate, and it starts with an empty list.
     */
    private val searchAdapter by lazy {
        MassAdapter(data = arrayListOf())
    }

    inner class MassAdapter(
        layoutResId: Int = R.layout.item_mass,
        data: MutableList<BoxMassBean>
    ) : BaseQuickAdapter<BoxMassBean, BaseViewHolder>(
        layoutResId, data
    ) {


        @SuppressLint("ClickableViewAccessibility")
        override fun convert(holder: BaseViewHolder, item: BoxMassBean) {
            // State "2" gets twelve leading spaces before the content is highlighted. The progress
            // view is hidden when the state is "1" and shown otherwise.
            holder.setText(R.id.title, highlightMatch(item.titleStr, vm.searchKeyword))
                .setText(R.id.time, highlightMatch(item.timeStr, vm.searchKeyword))
                .setText(R.id.message, highlightMatch(
                    if (item.state == "2") "            " + item.content else item.content,
                    vm.searchKeyword
                ))
                .setGone(R.id.progress, item.state == "1")
        }

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // The menu view is inflated without a parent and becomes the right drawer of the
            // wrapper.
            val view = LayoutInflater.from(context).inflate(R.layout.item_mass_menu, null)

            // 包装条目视图，右侧抽屉为菜单
            val wrap2 = SmartSwipe.wrap(parent.getItemView(viewType))
                .addConsumer(SlidingConsumer())
                .setRightDrawerView(view)
                .disableRight()
                .addToExclusiveGroup(exclusiveGroup)
            // The wrapper, not the inflated item view, is the holder's root, so the row background
            // is set on it.
            wrap2.wrapper.setBackgroundResource(R.drawable.bg_item_mass)
            return createBaseViewHolder(wrap2.wrapper)
        }
    }

    private fun onClearClick(view: View) {
        // Setting empty text fires afterTextChanged, which empties the keyword and runs
        // refreshList. The list is then cleared here as well.
        vb.searchEt.setText("")
        searchAdapter.data.clear()
        searchAdapter.notifyDataSetChanged()
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The keyboard is hidden before the editor popup or the confirm dialog appears.
        KeyboardUtils.hideSoftInput(vb.searchEt)
        when (view.id) {
            com.lxj.xpopupext.R.id.bg -> {
                // The edit mode and the selected item are stored on the shared view model, which
                // the editor popup receives.
                vm.pendingText = "edit"
                vm.currentMass = adapter.data[position] as BoxMassBean
                (context1 as MassTextActivity).clearSelections()
                XPopup.Builder(context1).hasStatusBar(true).isDestroyOnDismiss(true)
                    .popupAnimation(PopupAnimation.TranslateFromRight).moveUpToKeyboard(false)
                    .asCustom(CreateMassTextingPopupView(context1, vm))
                    .show()
                // This is marked changed as soon as the editor opens, whether or not anything is
                // saved.
                dataChanged = true
            }

            R.id.delete -> {
                XPopup.Builder(context1).asConfirm(
                    "确定删除此条群发短信吗？",
                    "",
                    "取消",
                    "删除",
                    {
                        // Runs only on confirm. Cancel has no callback.
                        deleteItem(adapter, position)
                    },
                    null,
                    false,
                    R.layout.leave_confirm_dialog
                ).show()
            }

        }
    }

    private fun deleteItem(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // The item is removed from the view model first and then from the adapter at the clicked
        // position, which animates that row out.
        vm.removeMass(adapter.data[position] as BoxMassBean)
        adapter.removeAt(position)
        dataChanged = true
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // The keyboard is hidden and the update event is posted only after the popup is fully
        // dismissed.
        KeyboardUtils.hideSoftInput(vb.searchEt)
        if (dataChanged) {
            LiveEventBus.get<Any>("mass_list_update")
                .post(false)
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // The keyboard opens once the popup is visible, and each new showing starts with
        // dataChanged cleared.
        KeyboardUtils.showSoftInput(vb.searchEt)
        dataChanged = false
    }

}
