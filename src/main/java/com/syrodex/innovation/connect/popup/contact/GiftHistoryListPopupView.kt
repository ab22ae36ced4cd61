/*
 * Shows a full-screen list of gift records taken from giftArray, one JsonObject per row, with an
 * empty-state image and text when there are none. Tapping a row's edit icon opens a single-line
 * text popup and writes the new giftRemark into both the adapter row and giftArray at the same
 * index. Dismissing the popup passes giftArray, edits included, to the change callback. giftArray
 * must be set before the popup is created, because the list is filled from it only once.
 */
package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getJsonStringOrDefault
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.databinding.DialogGiftHistoryListBinding
import com.syrodex.innovation.connect.popup.EditTextSigleLinePopupView
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils
/**
 * 礼物记录列表弹窗
 */
@SuppressLint("NotifyDataSetChanged", "ViewConstructor")
class GiftHistoryListPopupView(context1: Context) : BaseFullScreenPopupView(context1) {

    private val context: Context = context1
    /**
     * Read once in onCreate, so assigning it afterwards does not refresh the list; when it is null
     * the list stays empty.
     */
    var giftArray: JsonArray? = null
    /**
     * Called after every dismissal with the current giftArray, which may be null.
     */
    var change: (JsonArray?) -> Unit = {}

    private lateinit var vb: DialogGiftHistoryListBinding
    private val adapter by lazy { GiftHistoryListAdapter() }

    override fun getImplLayoutId() = R.layout.dialog_gift_history_list

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        change.invoke(giftArray)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Binding must happen before any vb access below.
        vb = DialogGiftHistoryListBinding.bind(popupImplView)

        (vb.statusBarView.layoutParams as FrameLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight()
        (vb.closeBtn.layoutParams as FrameLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight()
        (vb.titleView.layoutParams as FrameLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight() + 49.dpToPx()
        (vb.recyclerView.layoutParams as FrameLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight() + 82.dpToPx()

        vb.recyclerView.adapter = adapter
        // Every element must be a JSON object, since Gson's asJsonObject throws for any other
        // element type; the order is kept, so adapter positions match giftArray indices.
        giftArray?.let { array -> adapter.setList(array.map { it.asJsonObject }) }
        vb.closeBtn.setOnClickListener { onCloseClick() }
        adapter.addChildClickViewIds(R.id.editIv)
        adapter.setOnItemChildClickListener { baseAdapter, v, pos -> editGiftRemark(baseAdapter, v, pos) }

        // The empty state is only set here, so it reflects the list at creation and is never
        // hidden again.
        if (adapter.data.isEmpty()) {
            vb.emptyIv.isVisible = true
            vb.emptyTv.isVisible = true
        }
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun editGiftRemark(baseAdapter: BaseQuickAdapter<*, *>, v: View, pos: Int) {
        XPopup.Builder(context).asCustom(
            EditTextSigleLinePopupView(context, "礼物备注", adapter.data[pos].getStrNotNull("giftRemark")) { text ->
                val data = adapter.data[pos]
                // The row's object is changed in place, and then setData redraws that row.
                data.addProperty("giftRemark", text)
                adapter.setData(pos, data)
                // Uses the adapter position as the array index, which holds because rows are never
                // added, removed or reordered after onCreate.
                giftArray?.set(pos, data)
            }
        ).show()
    }

    override fun getMaxWidth() = 0

    inner class GiftHistoryListAdapter : BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_gift_history, null) {
        @SuppressLint("ClickableViewAccessibility")
        override fun convert(holder: BaseViewHolder, item: JsonObject) {
            holder.setText(R.id.lunarDateTv, item.getStrNotNull("lunarBirth"))
                .setText(R.id.solarDateTv, item.getStrNotNull("solarBirth"))
                .setText(R.id.giftContentTv, item.getJsonStringOrDefault("giftRemark", "您没有记录送出的礼物是什么"))

            // The remark is bold only when a non-empty giftRemark is stored, which sets real
            // remarks apart from the default text.
            holder.getView<TextView>(R.id.giftContentTv).paint.isFakeBoldText = item.getStrNotNull("giftRemark").isNotEmpty()
        }
    }
}
