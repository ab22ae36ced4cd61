/*
 * Shows the view model's summaries in a full-screen list, lets the user mark one and reports the
 * choice through callback. The adapter reads vm.summaries and vm.summaryLocalId directly, so both
 * ways of choosing (tapping a row, or picking in the search popup) write summaryLocalId and then
 * call notifyDataSetChanged to redraw the check marks. Confirming opens a dialog whose accept
 * button sets confirmed, invokes callback and dismisses, and beforeDismiss uses that flag so
 * callback runs once per dismissal while an id above zero is held. The click handlers all use
 * binding, which onCreate assigns.
 */
package com.syrodex.innovation.connect.popup.summary

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.isIsoDateSeparator
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.safeSubstringByCodePoints
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.customize.CatchLinearLayoutManager
import com.syrodex.innovation.connect.databinding.DialogSelectSummaryBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel

/**
 * 选择纪要
 */
class SelectSummaryPopupView(
    private val context1: Context,
    val vm: SummaryShareViewModel,
    val callback: () -> Unit
) : BaseFullScreenPopupView(context1) {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogSelectSummaryBinding

    /**
     * Title of the marked summary, used only in the confirm dialog message; set alongside
     * summaryLocalId by row taps and search results.
     */
    private var selectTitle: String = ""

    /**
     * Lets beforeDismiss skip its own callback after confirmSelection has already invoked it.
     */
    private var confirmed = false

    override fun onCreate() {
        super.onCreate()
        binding = DialogSelectSummaryBinding.bind(popupImplView)
        // Clearing both on each create starts a reopened popup with nothing marked; zero is the
        // "nothing chosen" value that every check compares against with > 0.
        selectTitle = ""
        vm.summaryLocalId = 0
        binding.day.setOnClickListener(::onCloseClick)
        binding.selectTypeName.layoutManager = CatchLinearLayoutManager(context1)
        val adapter = SelectSummaryListAdapter(data = vm.summaries)
        adapter.setOnItemClickListener(::onItemClick)
        binding.selectTypeName.adapter = adapter
        binding.selectTypePic.setOnClickListener(::showSearchPopup)
        binding.date.visibility = View.VISIBLE
        binding.date.setOnClickListener(::onConfirmClick)
        // An empty list shows isWorking and imageTitle, any other list hides them, and every row
        // is redrawn either way.
        vm.setOnSummariesChanged {
            if (vm.summaries.isEmpty()) {
                binding.isWorking.visibility = View.VISIBLE
                binding.imageTitle.visibility = View.VISIBLE
            } else {
                binding.isWorking.visibility = View.GONE
                binding.imageTitle.visibility = View.GONE
            }
            (binding.selectTypeName.adapter as SelectSummaryListAdapter).notifyDataSetChanged()
        }
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        // Any dismissal with a chosen summary reports it through callback, including closing via
        // the subtitle, unless the confirm dialog already reported it.
        if (vm.summaryLocalId > 0 && !confirmed) {
            callback.invoke()
        }
        // Reset here so the next showing starts unconfirmed.
        confirmed = false
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_summary
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    /**
     * position indexes vm.summaries, the same list the adapter was built on, so it maps straight
     * to a bean.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        vm.summaryLocalId = vm.summaries[position].localId
        selectTitle = vm.summaries[position].title
        // Tints the confirm text once a summary is chosen; nothing in this class sets it back.
        binding.date.setTextColor(0xFF4D6FE3.toInt())
        adapter.notifyDataSetChanged()
    }

    private fun showSearchPopup(view: View) {
        val builder = XPopup.Builder(context1)
            .hasShadowBg(false)
            .popupAnimation(PopupAnimation.TranslateFromRight)
        // The returned id is stored even if no summary in vm.summaries has it; then selectTitle
        // keeps its old value and the text is not tinted.
        val dialog = SearchSelectSummaryPopupView(context1, vm) {
            vm.summaryLocalId = it
            (binding.selectTypeName.adapter as SelectSummaryListAdapter).notifyDataSetChanged()
            // Scroll to the summary chosen in the search popup
            val index = vm.summaries.indexOfFirst { s -> s.localId == vm.summaryLocalId }
            // indexOfFirst gives -1 when no summary matches.
            if (index > -1) {
                selectTitle = vm.summaries[index].title
                binding.selectTypeName.scrollToPosition(index)
                (binding.selectTypeName.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
                binding.date.setTextColor(0xFF4D6FE3.toInt())
            }
        }
        builder.asCustom(dialog).show()
    }

    private fun onConfirmClick(view: View) {
        // With summaryLocalId still 0 the confirm click does nothing.
        if (vm.summaryLocalId > 0) {
            // Cancel runs doNothing, so the popup stays open with the mark kept.
            XPopup.Builder(context1).asConfirm(
                "确定把此纪要添加到事件中吗？",
                "您选择的纪要即将添加到事件“${ellipsize(selectTitle.replace("\n", ""))}”",
                "取消", "确定添加",
                { confirmSelection() }, { doNothing() },
                false, R.layout.layout_dialog
            ).show()
        }
    }

    /**
     * confirmed must be true before dismiss, otherwise beforeDismiss would invoke callback a
     * second time.
     */
    private fun confirmSelection() {
        callback.invoke()
        confirmed = true
        dismiss()
    }

    private fun doNothing() { }

    /**
     * Length is checked in UTF-16 chars but cut by code points: a 30-char title stays whole, while
     * a 40-char one becomes its first 27 code points plus "...".
     */
    fun ellipsize(s: String): String {
        return if (s.length > 30) s.safeSubstringByCodePoints(0, 27) + "..." else s
    }

    /**
     * Inner so convert can read vm; it holds vm.summaries itself, so changes to that list appear
     * after notifyDataSetChanged.
     */
    inner class SelectSummaryListAdapter(@LayoutRes layoutRecId: Int = R.layout.item_cell_summary, data: MutableList<SummaryBean>)
        : BaseQuickAdapter<SummaryBean, BaseViewHolder>(layoutRecId, data) {
        override fun convert(holder: BaseViewHolder, item: SummaryBean) {
            // Only beans with an empty time go through vm.formatSummaryDate before the time text
            // is set.
            if (item.time.isEmpty()) {
                vm.formatSummaryDate(item)
            }
            holder.setText(R.id.content, item.title)
                .setText(R.id.time, "${item.time} 创建")
                .setTextColor(R.id.time, 0xFF999999.toInt())
                .setGone(R.id.bg, false)
                .setGone(R.id.content, false)
                .setGone(R.id.time, false)
                .setGone(R.id.star, !item.isStar.isIsoDateSeparator())
                .setGone(R.id.todo_badge_count, item.todoCount == 0)
                .setGone(R.id.todo_badge, item.todoCount == 0)
                .setText(R.id.todo_badge_count, item.todoCount.toString())
                .setText(R.id.count, "共${item.imagesCount}张")
                .setGone(R.id.photo_cover_4, true)
                .setGone(R.id.photo_cover_3, true)
                .setGone(R.id.photo_1, item.imagesCount == 0)
                .setGone(R.id.photo_2, item.imagesCount < 2)
                .setGone(R.id.photo_3, item.imagesCount < 3)
                .setGone(R.id.count, item.imagesCount < 3)
            if (item.imagesCount > 0) {
                // images holds a JSON array of image URLs, loaded into the photo slots
                val images = (item.images ?: "[]")
                val jsonArray = JsonParser.parseString(images).toJsonArray()
                // Index 0, 1 and 2 go to photo_1, photo_2 and photo_3; URLs past the third are not
                // loaded.
                jsonArray.forEachIndexed { index, jsonElement ->
                    val imageId = when (index) {
                        1 -> R.id.photo_2
                        2 -> R.id.photo_3
                        0 -> R.id.photo_1
                        else -> return@forEachIndexed
                    }
                    holder.getView<ImageView>(imageId).loadImage(context, jsonElement.asString, 2131230950)
                }
            }
            // The check mark follows vm.summaryLocalId, so changing it needs notifyDataSetChanged to
            // redraw every row.
            holder.getView<ImageView>(R.id.selected).isSelected = vm.summaryLocalId == item.localId
        }
    }
}
