/*
 * Shows the templates held by ModelListViewModel in a RecyclerView and lets the user rename,
 * delete, reorder, use or create them. Behaviour branches on the "from" intent extra: "center"
 * lets the footer create templates, "add" turns rows into a preview-and-return flow, and any other
 * value opens ConfigureActivity. A row tap stores its position in vm.selectedIndex before a lazily
 * built popup opens, and the popup callbacks read that index later. Every change sets vm.syncing,
 * and leaving the screen posts the template id JSON on the event bus once if that flag is set.
 */
package com.syrodex.innovation.connect.view.connections

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.billy.android.swipe.SmartSwipe
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.customize.SwipeConsumerExclusiveGroup2
import com.syrodex.innovation.connect.databinding.ActivityModelListBinding
import com.syrodex.innovation.connect.popup.AddNewModelPopupView
import com.syrodex.innovation.connect.popup.ModelPreviewPopupView
import java.util.Collections
import com.billy.android.swipe.consumer.SlidingConsumer
import com.chad.library.adapter.base.util.getItemView

class ModelListActivity : BaseActivity2<ModelListViewModel, ActivityModelListBinding>() {

    /**
     * A missing extra becomes an empty string, which matches neither "center" nor "add" and so
     * takes every default branch.
     */
    private val from by lazy {
        intent.getStringExtra("from") ?: ""
    }

    private val adapter by lazy {
        // The adapter is given vm.templates as its data, and direct edits to vm.templates
        // elsewhere are followed by notifyDataSetChanged to redraw the rows.
        ModelListAdapter(data = vm.templates)
    }

    private val addPopup by lazy {
        // One popup serves both create and edit, and setArguments is called before each show to
        // load its fields. A non-empty result renames the template at vm.selectedIndex in place,
        // while an empty result reloads the whole list through initView.
        XPopup.Builder(this).asCustom(
            AddNewModelPopupView(this, "", null) {
                if (it.isNotEmpty()) {
                    vm.templates[vm.selectedIndex].name = it
                    adapter.notifyDataSetChanged()
                    showToast(toastPopup, "修改成功", "toast_right")
                } else {
                    initView()
                }
            }
        )
    }

    private val deletePopup by lazy {
        // The builder chain ends in show(), so the confirm dialog also appears when this property
        // is first read. On confirm, the row at vm.selectedIndex is removed only in delModel's
        // success callback, and the failure callback and cancel do nothing.
        XPopup.Builder(this).asConfirm("确认要删除？", "此操作不能撤销", "取消", "确定删除", {
            vm.delModel({
                // Marks a pending change so the new order is posted on back.
                vm.syncing = true
                adapter.removeAt(vm.selectedIndex)
            }) {
            }
        }, {
        }, false, R.layout.popup_alert_dialog2).show()
    }

    private val previewPopup by lazy {
        XPopup.Builder(this).asCustom(ModelPreviewPopupView(this, {
            // Hands the popup's result to whatever listens on configure_new_field, then closes
            // this screen.
            LiveEventBus.get<Any>("configure_new_field").post(it)
            finish()
        }))
    }
    /**
     * Shared by every row's swipe wrapper, and onItemChildClick clears its current member before
     * acting on a row.
     */
    private val swipeGroup = SwipeConsumerExclusiveGroup2()
    override fun initData() {
        viewBinding.backButton.setOnClickListener { onBackClick(this, it) }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
        // The footer is set as the adapter's empty view, so it shows only when the list has no
        // rows.
        val footer = LayoutInflater.from(this).inflate(R.layout.item_producer_footer, null)
        val textView = footer.findViewById<TextView>(R.id.footer)
        if (from == "center") {
            textView.text = "创建新模板"
            textView.setOnClickListener { onAddNewModelClick(this, it) }
        } else {
            textView.setOnClickListener { openConfigureAndFinish(this, it) }
        }
        viewBinding.addButton.setOnClickListener { openModelSearch(this, it) }
        adapter.setEmptyView(footer)
        // Clicks on these four child views go to onItemChildClick, where use and name share one
        // branch.
        adapter.addChildClickViewIds(R.id.edit, R.id.delete, R.id.use, R.id.name)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(this, adapter, view, position)
        }

        viewBinding.titleText.setOnClickListener { onBottomButtonClick(this, it) }
        if (from == "add") {
            viewBinding.titleText.text = "直接配置字段"
        }
        // Both observers are tied to this activity's lifecycle.
        LiveEventBus.get("model_remove", Long::class.java)
            .observe(this) { localId ->
                onModelRemoved(this, localId)
            }
        LiveEventBus.get("model_list_update", TemplateConnectionBean::class.java)
            .observe(this) { connectionEntity ->
                onModelListUpdated(this, connectionEntity)
            }
    }

    /**
     * Opens the popup blank, with an empty name and zero id and localId, and marks a pending
     * change before the user saves anything.
     */
    private fun onAddNewModelClick(activity: ModelListActivity, it: View) {
        (activity.addPopup as AddNewModelPopupView).setArguments("", 0L, 0L)
        activity.addPopup.show()
        activity.vm.syncing = true
    }

    private fun openConfigureAndFinish(activity: ModelListActivity, it: View) {
        activity.startActivity(
            Intent(
                activity,
                ConfigureActivity::class.java
            )
        )
        activity.overridePendingTransition(R.anim.append_edit_in, R.anim.append_edit_out)
        activity.finish()
    }

    private fun openModelSearch(activity: ModelListActivity, it: View) {
        // Forwards the same from value so the search screen runs in the same entry mode.
        val pairs = arrayOf<Pair<String, Any?>>("from" to activity.from)
        val intent = Intent(activity, ModelSearchActivity::class.java)
        // Copy each extra onto the intent by its value type
        for (pair in pairs) {
            // Values of any other type, including null, are skipped without error.
            when (val value = pair.second) {
                is Int -> intent.putExtra(pair.first, value)
                is String -> intent.putExtra(pair.first, value)
                is Boolean -> intent.putExtra(pair.first, value)
                is Long -> intent.putExtra(pair.first, value)
                is Parcelable -> intent.putExtra(pair.first, value)
            }
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.append_edit_in, R.anim.full_screen)
    }

    private fun onItemChildClick(
        activity: ModelListActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Stored first because the edit, delete and preview popups read the position back through
        // vm.selectedIndex in their callbacks.
        activity.vm.selectedIndex = position
        swipeGroup.markNoCurrent()
        when (view.id) {
            R.id.edit -> {
                (activity.addPopup as AddNewModelPopupView).setArguments(
                    activity.vm.templates[position].name,
                    activity.vm.templates[position].id,
                    activity.vm.templates[position].localId
                )
                activity.addPopup.show()
            }

            R.id.delete -> {
                activity.deletePopup.show()
            }

            R.id.use, R.id.name -> {
                // In add mode the choice goes to the preview popup, whose callback posts the
                // result and finishes. Otherwise ConfigureActivity opens with id, name and localId
                // while this screen stays open.
                if (activity.from == "add") {
                    (activity.previewPopup as ModelPreviewPopupView).newId = (
                        activity.vm.templates[position].id
                    )
                    (activity.previewPopup as ModelPreviewPopupView).localId = (
                        activity.vm.templates[position].localId
                    )
                    (activity.previewPopup as ModelPreviewPopupView).newName = (
                        activity.vm.templates[position].name
                    )
                    activity.previewPopup.show()
                } else {
                    val pairs = arrayOf<Pair<String, Any?>>(
                        "id" to activity.vm.templates[activity.vm.selectedIndex].id,
                        "name" to activity.vm.templates[activity.vm.selectedIndex].name,
                        "localId" to activity.vm.templates[activity.vm.selectedIndex].localId
                    )
                    val intent = Intent(activity, ConfigureActivity::class.java)
                    // Copy each extra onto the intent by its value type
                    for (pair in pairs) {
                        when (val value = pair.second) {
                            is Int -> intent.putExtra(pair.first, value)
                            is String -> intent.putExtra(pair.first, value)
                            is Boolean -> intent.putExtra(pair.first, value)
                            is Long -> intent.putExtra(pair.first, value)
                            is Parcelable -> intent.putExtra(pair.first, value)
                        }
                    }
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.append_edit_in, R.anim.full_screen)
                }
            }
        }
    }

    /**
     * Same split as the footer in initData, keyed on add instead of center: outside add mode it
     * opens a blank create popup, and in add mode it opens ConfigureActivity and closes.
     */
    private fun onBottomButtonClick(activity: ModelListActivity, it: View) {
        if (activity.from != "add") {
            (activity.addPopup as AddNewModelPopupView).setArguments("", 0L, 0L)
            activity.vm.syncing = true
            activity.addPopup.show()
        } else {
            activity.startActivity(
                Intent(
                    activity,
                    ConfigureActivity::class.java
                )
            )
            activity.overridePendingTransition(R.anim.append_edit_in, R.anim.append_edit_out)
            activity.finish()
        }
    }

    private fun onModelRemoved(activity: ModelListActivity, localId: Long?) {
        // A null localId makes the predicate false for every row, so index is -1 and nothing
        // changes. Only the first matching row is removed.
        val index = activity.vm.templates.indexOfFirst { localId != null && it.localId == localId }
        if (index < 0) return
        activity.vm.templates.removeAt(index)
        activity.adapter.notifyDataSetChanged()
        activity.vm.syncing = true
    }

    override fun onBackPressed() {
        // super runs first, so the activity is already finishing when the id JSON is posted.
        // syncing is cleared before posting, so a second call posts nothing.
        super.onBackPressed()
        if (vm.syncing) {
            vm.syncing = false
            LiveEventBus.get<Any>("model_sort_update").post(vm.getTemplateIdsJson())
        }
    }

    private fun onBackClick(activity: ModelListActivity, it: View?) {
        activity.onBackPressed()
    }

    private fun onModelListUpdated(activity: ModelListActivity, it: TemplateConnectionBean?) {
        activity.initView()
    }

    override fun initView() {
        // Reloads from the view model and redraws on success. The failure callback is empty, so
        // the old rows stay shown.
        vm.getDataList({
            adapter.notifyDataSetChanged()
        }) {}
    }

    override fun createViewModel(): ModelListViewModel =
        ViewModelProviders.of(this)[ModelListViewModel::class.java]

    /**
     * Rows are inflated from layoutResId and wrapped in a swipe container that exposes a menu
     * drawer.
     */
    inner class ModelListAdapter(
        private val layoutResId: Int = R.layout.item_model_list,
        data: MutableList<TemplateConnectionBean>
    ) :
        BaseQuickAdapter<TemplateConnectionBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: TemplateConnectionBean) {
            // Visibility depends on from: more hides in center mode, and edit, delete and use hide
            // in add mode.
            helper.setText(R.id.name, item.name)
                .setGone(2131297424, true)
                .setGone(R.id.more, from == "center")
                .setGone(R.id.edit, from == "add")
                .setGone(R.id.delete, from == "add")
                .setGone(R.id.use, from == "add")

            // The tint cycles every four rows by position modulo 4. For example, position 5 gives
            // remainder 1 and the second constant, while positions 0 and 4 give remainder 0 and
            // fall to the last else.
            helper.getView<ImageView>(R.id.shape).setImageTintList(
                ColorStateList.valueOf(
                    if (helper.absoluteAdapterPosition % 4 == 3) 0xff896af8.toInt() else if (helper.absoluteAdapterPosition % 4 == 1) 0xff4d6fe3.toInt() else if (helper.absoluteAdapterPosition % 4 == 2) 0xff6e8fee.toInt() else 0xfff7b500.toInt()
                )
            )
        }

        /**
         * Each row's view is wrapped by SmartSwipe with a sliding consumer, menuView becomes the
         * right drawer, and the wrapper joins swipeGroup. The holder is built from the wrapper,
         * not the raw item view.
         */
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val menuView =
                LayoutInflater.from(context).inflate(R.layout.view_item_producer_menu, null)
            // Swipe layout code
            val swipeWrapper = SmartSwipe.wrap(parent.getItemView(layoutResId))
                .addConsumer(SlidingConsumer()).setRightDrawerView(menuView)
                .addToExclusiveGroup(swipeGroup)
                .wrapper
            return createBaseViewHolder(swipeWrapper)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    private val touchCallback = object : ItemTouchHelper.Callback() {
        // Only vertical drag is allowed. The swipe flags are zero, so no swipe gesture is enabled.
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            val dragFlags =
                ItemTouchHelper.UP.or(ItemTouchHelper.DOWN)
            val swipeFlags = 0
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // The move is announced to the RecyclerView, then the two entries at the holders'
            // positions are swapped in adapter.data. syncing is set so the new order is posted
            // when leaving.
            adapter.notifyItemMoved(
                viewHolder.absoluteAdapterPosition,
                target.absoluteAdapterPosition
            )
            Collections.swap(
                adapter.data,
                viewHolder.absoluteAdapterPosition,
                target.absoluteAdapterPosition
            )

            vm.syncing = true
            return true
        }

        // Left empty, since no swipe direction is enabled in getMovementFlags.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }
    }
}
