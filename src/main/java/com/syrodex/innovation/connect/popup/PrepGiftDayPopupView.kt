/*
 * A bottom popup lets the user pick a day count from "1" to "10" in a five-column grid. The
 * caller's current value seeds lastSelect, and the adapter draws the matching cell as selected. A
 * tap stores the chosen string, passes it to result, redraws the grid and dismisses. doAfterShow
 * redraws again so the highlight matches lastSelect once the popup is visible.
 */
package com.syrodex.innovation.connect.popup

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView

/**
 * 选择提前送礼天数
 */
class PrepGiftDayPopupView(
    val context1: Context,
    val advanceGiftDay:String,
    val result:(day:String)->Unit
    ) : BaseBottomPopupView(context1) {
    /**
     * Replaced by advanceGiftDay in onCreate, and matched by string equality, so a value outside
     * "1".."10" highlights no cell.
     */
    var lastSelect = "5"


    override fun onCreate() {
        super.onCreate()
        lastSelect = advanceGiftDay
        findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Ten items over five columns give two rows: 1–5 and 6–10.
            layoutManager = GridLayoutManager(context1,5)
            adapter = giftAdapter
        }
    }

    inner class GiftAdapter(layoutId: Int = R.layout.item_select_gift_day, data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutId, data) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // A cell is drawn selected (white text, shape_open_box) only when its string equals
            // lastSelect; e.g. lastSelect "3" highlights the third cell.
            holder.setText(R.id.text,item)
                .setTextColor(R.id.text, if(lastSelect == item) Color.WHITE else Color.parseColor("#4D6FE3"))
                .setBackgroundResource(R.id.text,if(lastSelect == item) R.drawable.shape_open_box else R.drawable.shape_select_open_box)
        }
    }
    private val giftAdapter: GiftAdapter by lazy {
        GiftAdapter(data = arrayListOf("1","2","3","4","5","6","7","8","9","10")).apply {
            setOnItemClickListener { adapter, view, position ->
                lastSelect = adapter.data[position] as String
                result.invoke(lastSelect)
                // The whole grid is redrawn because both the old and the new highlighted cells
                // change.
                adapter.notifyDataSetChanged()
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_prep_gift_day_popup
    }
    override fun getMaxWidth(): Int = 0

    override fun doAfterShow() {
        super.doAfterShow()
        // Redraws after showing so the highlighted cell reflects the current lastSelect.
        giftAdapter.notifyDataSetChanged()
    }

}
