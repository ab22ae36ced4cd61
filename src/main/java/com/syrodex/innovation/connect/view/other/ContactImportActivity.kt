/*
 * Shows the watched persons as a list that can be searched and reordered. loadPersonList fetches
 * the persons through vm.queryWatchedPersons and copies them into both the adapter and
 * vm.tempPersonList, which is the full list that each search filters. Dragging swaps the same
 * positions in the adapter data, vm.tempPersonList and vm.watchLocalIds, and a back press then
 * hands the IDs to vm.updateWatchIds. The popups receive the view model, and the
 * "contact_list_import_update" event causes a reload.
 */
package com.syrodex.innovation.connect.view.other

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.bindClearIconToEditText
import com.syrodex.innovation.connect.base.bindTagLayout
import com.syrodex.innovation.connect.base.filterPersonLocalIds
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.databinding.ActivityContactImportBinding
import com.syrodex.innovation.connect.popup.contact.SameNameGLPopupView
import com.syrodex.innovation.connect.popup.contact.SelectContactImportPopupView
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.view.connections.AddContactActivity

class ContactImportActivity : BaseActivity2<ContactImportViewModel, ActivityContactImportBinding>() {

    /**
     * Starts empty; it is filled only by loadPersonList or by the search watcher through setList.
     */
    private val adapter by lazy {
        ContactImportAdapter(data = mutableListOf())
    }

    /**
     * Assigned in initData. The adapter's drag handle reads it, so it stays null until then.
     */
    private var itemTouchHelper: ItemTouchHelper?= null

    /**
     * True while the adapter shows a filtered subset. It turns off long-press drag and hides the
     * drag handle, because drag swaps use adapter positions as indices into the full parallel
     * lists.
     */
    private var isSearchActivity = false

    /**
     * isResult true means a search found nothing. Only the search-empty views then show. With
     * false, the list or the general empty placeholder shows, depending on whether the adapter
     * holds data.
     */
    private fun updateEmptyState(isResult: Boolean) {
        viewBinding.allCountTv.isVisible = !isResult
        viewBinding.batch.isVisible = !isResult

        viewBinding.searchEmptyIv.isVisible = isResult
        viewBinding.searchEmptyTv.isVisible = isResult
        if (!isResult){
            val isEmpty = (viewBinding.recyclerView.adapter  as ContactImportAdapter).data.isEmpty()
            viewBinding.recyclerView.isVisible = !isEmpty
            viewBinding.emptyIv.isVisible = isEmpty
            viewBinding.emptyTv.isVisible = isEmpty
        }else{
            // isResult is true on this branch, so these three views are always hidden here.
            viewBinding.recyclerView.isVisible = !isResult
            viewBinding.emptyIv.isVisible = !isResult
            viewBinding.emptyTv.isVisible = !isResult
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // An empty placeholder with IDs still present means every watched person is gone from
        // view, so the IDs are cleared first. updateWatchIds then runs in every case, with the
        // current IDs and their drag order.
        if (viewBinding.emptyIv.isVisible && vm.watchLocalIds.isNotEmpty()){
            vm.watchLocalIds.clear()
        }
        vm.updateWatchIds()
    }

    override fun initData() {
        viewBinding.back.setOnClickListener { onBackPressed() }
        viewBinding.recyclerView.adapter = adapter
        // Only these two child views report clicks. The same-name view opens a popup for that
        // person, and last_two_text opens AddContactActivity with the person's localId.
        adapter.addChildClickViewIds(R.id.same_name_view,R.id.last_two_text)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.same_name_view){
                XPopup.Builder(this)
                    .asCustom(SameNameGLPopupView(this,vm,adapter.data[position]))
                    .show()
            }else{
                startActivity(Intent(this, AddContactActivity::class.java).apply {
                    putExtra("localId",adapter.data[position].localId)
                })
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }

        viewBinding.searchEt.apply {
            setSingleLine()
            // The search key only hides the keyboard. Filtering already happens as the text
            // changes.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(viewBinding.searchEt)
                    true
                }else{
                    false
                }
            }
        }

        //长按拖拽
        itemTouchHelper = ItemTouchHelper(touchCallback).apply { attachToRecyclerView(viewBinding.recyclerView) }

        bindClearIconToEditText(viewBinding.searchEt,viewBinding.searchClear)

        viewBinding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (null == s) return
                // The clear icon shows only while there is text and the field has focus.
                viewBinding.searchClear.isVisible = s.isNotEmpty() && viewBinding.searchEt.hasFocus()
                if (s.isNotEmpty()){
                    val keyword = s.toString().trim()
                    // The helper receives the trimmed keyword, vm.filterLocalIdList and
                    // vm.pFilterBox. The loop below then counts any localId found in
                    // filterLocalIdList as a match.
                    filterPersonLocalIds(keyword, vm.filterLocalIdList, vm.pFilterBox)
                    val queryList = ArrayList<PersonBean>()
                    vm.tempPersonList.forEach {
                        // name and mobile are matched against the untrimmed text, and pinyinName
                        // against its lowercase form. For example, typing "Li" matches a
                        // pinyinName containing "li".
                        if ((it.name.contains(s)) || vm.filterLocalIdList.contains(it.localId) || (it.pinyinName.contains(s.toString().lowercase())) || ((it.mobile ?: "").contains(s))) {
                            queryList.add(it)
                        }
                    }
                    // With no match, the adapter keeps its previous rows. updateEmptyState(true)
                    // hides the recycler view instead.
                    if (queryList.isNotEmpty()){
                        isSearchActivity = true
                        adapter.setList(queryList)
                    }
                    updateEmptyState(queryList.isEmpty())
                }else{//还原列表
                    isSearchActivity = false
                    adapter.setList(vm.tempPersonList)
                    updateEmptyState(false)
                }
                // The count and batch button show only with an empty query, and the batch button
                // also needs rows.
                viewBinding.allCountTv.isVisible = s.isEmpty()
                viewBinding.batch.isVisible = s.isEmpty()
                if (adapter.data.isEmpty()){
                    viewBinding.batch.isVisible = false
                }
            }
        })

        viewBinding.add.setOnClickListener {
            vm.trackFeatureUsage(4L,1L)
            // Both buttons open the same popup. Only importRemark, set before show, tells the
            // popup which mode it is in.
            vm.importRemark = "设置重要关心的人脉"
            XPopup.Builder(this).hasStatusBar(true).isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(SelectContactImportPopupView(this,vm)).show()
        }

        viewBinding.batch.setOnClickListener {
            vm.importRemark = "批量取消重要关心"
            XPopup.Builder(this).hasStatusBar(true).isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(SelectContactImportPopupView(this,vm)).show()
        }

        // Any import update from elsewhere reloads the list and reapplies the current search.
        LiveEventBus.get("contact_list_import_update", Boolean::class.java).observe(this){
            loadPersonList()
        }

        // An unset flag counts as true. If either condition fails, a dialog shows until the
        // "init_person_filter_bean_over" event arrives, which then loads the list.
        if (vm.cacheKv.getBoolean("init_person_filter_bean_over",true) && EventCalendarUtil.isReady()){
            loadPersonList()
        }else{
            showDialog()
            LiveEventBus.get("init_person_filter_bean_over", Boolean::class.java).observe(this){
                dismissLoading()
                loadPersonList()
            }
        }
    }

    override fun initView() = Unit

    override fun createViewModel() = ViewModelProviders.of(this)[ContactImportViewModel::class.java]

    @SuppressLint("SetTextI18n")
    private fun loadPersonList(){
        vm.queryWatchedPersons {
            // The list is cleared before refilling, so a null or empty result leaves
            // tempPersonList empty and shows the empty placeholder.
            vm.tempPersonList.clear()
            if (!it.isNullOrEmpty()){
                isSearchActivity = false
                adapter.setList(it)
                viewBinding.allCountTv.text = "已设置${it.size}人"
                vm.tempPersonList.addAll(it)
                viewBinding.recyclerView.isVisible = true
                viewBinding.emptyIv.isVisible = false
                viewBinding.emptyTv.isVisible = false
                viewBinding.allCountTv.isVisible = true
                viewBinding.batch.isVisible = true
            }else{
                viewBinding.emptyIv.isVisible = true
                viewBinding.emptyTv.isVisible = true

                viewBinding.allCountTv.isVisible = false
                viewBinding.batch.isVisible = false
                viewBinding.recyclerView.isVisible = false
            }
            // A non-empty query is reapplied to the fresh list. Unlike the watcher, this uses only
            // the trimmed keyword and does not consult filterLocalIdList.
            if (viewBinding.searchEt.text.isNullOrEmpty()) return@queryWatchedPersons
            val keyword = viewBinding.searchEt.text.toString().trim()
            val queryList = ArrayList<PersonBean>()
            vm.tempPersonList.forEach {
                if ((it.name.contains(keyword)) || (it.pinyinName.contains(keyword.lowercase())) || ((it.mobile ?: "").contains(keyword))) {
                    queryList.add(it)
                }
            }
            if (queryList.isNotEmpty()) {
                isSearchActivity = true
                adapter.setList(queryList)
            }
            updateEmptyState(queryList.isEmpty())
            // Search results never show the count or batch button, whatever updateEmptyState set.
            viewBinding.allCountTv.isVisible = false
            viewBinding.batch.isVisible = false
        }
    }

    /**
     * Callback for vertical drag-to-reorder. It needs the adapter data, vm.tempPersonList and
     * vm.watchLocalIds to share the same indices.
     */
    private val touchCallback =  object : ItemTouchHelper.Callback(){
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val from = viewHolder.absoluteAdapterPosition
            val to = target.absoluteAdapterPosition
            // Each call exchanges only the two given positions, so a long drag is a chain of
            // swaps. All three lists must get the same swap to stay aligned.
            adapter.notifyItemMoved(from, to)
            java.util.Collections.swap(adapter.data, from, to)
            java.util.Collections.swap(vm.tempPersonList, from, to)
            java.util.Collections.swap(vm.watchLocalIds, from, to)
            return true
        }

        // Up and down moves only. The swap flags are 0, so onSwiped never fires.
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) = makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

        // Drops the card back to zero elevation after onSelectedChanged raised it, with an
        // animated transition.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            TransitionManager.beginDelayedTransition(viewBinding.recyclerView)
            viewHolder.itemView.findViewById<View>(R.id.container_card_view).translationZ = 0F
            super.clearView(recyclerView, viewHolder)
        }

        override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
            // Any non-idle state, meaning a drag here, lifts the card to 10 and gives haptic
            // feedback.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE){
                TransitionManager.beginDelayedTransition(viewBinding.recyclerView)
                val view = holder?.itemView?.findViewById<View>(R.id.container_card_view)
                view?.translationZ = 10F
                vibrate2()
            }
            super.onSelectedChanged(holder, actionState)
        }

        // Long press starts a drag only outside search. The handle touch in the adapter is a
        // separate way to start one.
        override fun isLongPressDragEnabled() = !isSearchActivity && super.isLongPressDragEnabled()

        override fun interpolateOutOfBoundsScroll(recyclerView: RecyclerView, viewSize: Int, viewSizeOutOfBounds: Int, totalSize: Int, msSinceStartScroll: Long) =
            super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll)
    }

    /**
     * An inner class, so convert can read isSearchActivity, itemTouchHelper and vm from the
     * activity.
     */
    inner class ContactImportAdapter(
        layoutResId: Int = R.layout.connect_list_item,
        data: MutableList<PersonBean>
    ): BaseQuickAdapter<PersonBean,BaseViewHolder>(layoutResId,data){
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            val viewDrag = holder.getView<View>(R.id.icon_drag_container)
            // Touching the handle starts the drag at once, without a long press. It returns false
            // so the touch event is not consumed.
            viewDrag.setOnTouchListener { _, _ ->
                itemTouchHelper?.startDrag(holder)
                false
            }

            holder.setText(R.id.person_name,item.name)
                .setText(R.id.last_two_text,item.lastTwo)
                .setGone(R.id.head_img,item.headImg.isNullOrEmpty())
                .setGone(R.id.icon_drag_container,isSearchActivity)
            // The non-null assertion is safe only because of the isNullOrEmpty check in the same
            // condition.
            if (!item.headImg.isNullOrEmpty()) holder.getView<ImageView>(R.id.head_img).loadImage(this@ContactImportActivity, item.headImg!!)
            bindTagLayout(this@ContactImportActivity,holder,item,vm.glPaddingSE,vm.glPaddingTB)
        }
    }

}
