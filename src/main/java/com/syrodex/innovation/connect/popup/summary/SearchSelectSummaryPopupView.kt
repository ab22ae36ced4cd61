/*
 * Presents a full-screen search popup over the summaries held by a SummaryShareViewModel. When a
 * row is picked, it reports that summary's localId through callback and then dismisses. Typing
 * stores the trimmed keyword in vm.searchKeyword and asks vm.searchSummary to filter. The
 * completion callback then switches between the result list and the empty-result tag layout. The
 * adapter binds rows from vm.filteredSummaries and marks the row that matches vm.summaryLocalId.
 */
package com.syrodex.innovation.connect.popup.summary

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.isIsoDateSeparator
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.customize.CatchLinearLayoutManager
import com.syrodex.innovation.connect.databinding.DialogSearchSelectSummaryBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel

class SearchSelectSummaryPopupView constructor(
    private val context1: Context,
    val vm: SummaryShareViewModel,
    val callback: (summary: Long) -> Unit
) : BaseFullScreenPopupView(context1) {


    /**
     * Bound in onCreate and read by doAfterShow and doAfterDismiss, so those hooks depend on
     * onCreate having run first.
     */
    private lateinit var vb: DialogSearchSelectSummaryBinding

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_search_select_summary
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        KeyboardUtils.hideSoftInput(vb.searchInput)
    }

    override fun doAfterShow() {
        super.doAfterShow()
        KeyboardUtils.showSoftInput(vb.searchInput)
    }

    override fun onCreate() {
        super.onCreate()

        vb = DialogSearchSelectSummaryBinding.bind(popupImplView)
        // Returning true consumes every touch on the title, so the popup dismisses when the finger
        // lifts or the gesture is cancelled.
        vb.titleText.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    this.dismiss()
                }

                else -> {}
            }
            true
        }

        vb.recyclerView.layoutManager = CatchLinearLayoutManager(context1)
        val searchAdapter =
            SearchSelectSummaryListAdapter(data = vm.filteredSummaries)
        // Looks up the clicked row in vm.filteredSummaries by position, so that list must match
        // what the adapter currently shows.
        searchAdapter.setOnItemClickListener { _, _, position ->
            callback.invoke(vm.filteredSummaries[position].localId)
            this.dismiss()
        }
        vb.recyclerView.adapter = searchAdapter
        vb.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    vm.searchKeyword = it.toString().trim()
                    // A non-empty keyword runs the search. setViewChange receives true when
                    // nothing matched, which shows the tag layout instead of the list.
                    if (it.toString().trim().isNotEmpty()) {
                        vm.searchSummary {
                            setViewChange(vm.filteredSummaries.isEmpty())
                        }
                        vb.backIcon.isVisible = true
                    } else {
                        // Clearing the text hides the list and the tag layout without running a
                        // search, so the last results stay in vm.filteredSummaries.
                        vb.recyclerView.isInvisible = true
                        vb.tagLayout.isGone = true
                        vb.backIcon.isGone = true
                    }
                }
            }
        })
        // Focusing the field shows the back icon only if a keyword is already stored; losing focus
        // always hides it.
        vb.searchInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && vm.searchKeyword.isNotEmpty()) {
                vb.backIcon.isVisible = true
            } else {
                vb.backIcon.isGone = true
            }
        }
        vb.backIcon.setOnClickListener {
            // Clearing the field fires afterTextChanged with empty text, which runs the hiding
            // branch above.
            vb.searchInput.setText("")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setViewChange(show: Boolean) {
        if (show) {
            vb.tagLayout.isVisible = true
            vb.recyclerView.isGone = true
            vb.titleText.text = "找不到关于“${vm.searchKeyword}”的纪要"
        } else {
            vb.tagLayout.isGone = true
            vb.recyclerView.isVisible = true
            (vb.recyclerView.adapter as SearchSelectSummaryListAdapter).notifyDataSetChanged()
        }
    }


    inner class SearchSelectSummaryListAdapter(
        layoutResId: Int = R.layout.item_search_select_summary_list,
        data: MutableList<SummaryBean>
    ) : BaseQuickAdapter<SummaryBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: SummaryBean) {
            // Formatting is requested only while time is still empty, and before time is read
            // below.
            if (item.time.isEmpty()) {
                vm.formatSummaryDate(item)
            }
            holder.setText(R.id.content, item.title)
                .setText(R.id.time, item.time + " 创建")
                .setTextColor(R.id.time, 0XFF999999.toInt())
                .setGone(R.id.bg, false)
                .setGone(R.id.content, false)
                .setGone(R.id.time, false)
                .setGone(R.id.flagContainer, !item.isStar.isIsoDateSeparator()) // 看标记是否显示
                .setGone(R.id.todoCountText, item.todoCount == 0) // 待办
                .setGone(R.id.todoCountTag, item.todoCount == 0) // 待办
                .setText(R.id.todoCountText, item.todoCount.toString()) // 待办数量
                .setText(R.id.imageCountText, "共${item.imagesCount}张") // 图片张数
                .setGone(R.id.image1Frame, true)
                .setGone(R.id.image2Frame, true)
                .setGone(R.id.image1ImageView, item.imagesCount == 0)
                .setGone(R.id.image2ImageView, item.imagesCount < 2)
                .setGone(R.id.image3ImageView, item.imagesCount < 3)
                .setGone(R.id.imageCountText, item.imagesCount < 3)

            if (item.imagesCount > 0) {
                // A null images value parses as an empty array, so no image is loaded.
                val imageStr = item.images ?: "[]"
                val key = JsonParser.parseString(imageStr)
                var i = 0 // 计数器
                // Only the first three entries get a target view. A later entry returns from the
                // lambda before i++, so i stays at 3 and every further entry is skipped. With five
                // URLs, three are loaded.
                key.toJsonArray().forEach { v ->
                    val imgId = when (i) {
                        1 -> R.id.image2ImageView
                        2 -> R.id.image3ImageView
                        0 -> R.id.image1ImageView
                        else -> return@forEach
                    }
                    val image: ImageView = holder.getView(imgId)
                    image.loadImage(
                        context, v.asString, 2131230950
                    )
                    i++
                }
            }

            // Marks the row whose localId equals vm.summaryLocalId.
            holder.getView<ImageView>(R.id.selected)
                .setSelected(vm.summaryLocalId == item.localId)
        }
    }

}
