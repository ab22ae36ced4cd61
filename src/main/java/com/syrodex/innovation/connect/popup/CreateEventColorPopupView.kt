/*
 * Shows a bottom sheet where the user picks one of eight fixed colours for an event. The colours
 * sit in a four-column grid, and the shared view model holds the current choice in vm.colorHex.
 * Tapping a swatch stores its hex string, refreshes the grid and dismisses the sheet. After any
 * dismissal, cancel included, the click callback receives vm.colorHex. A nested popup can rename
 * colours, and the grid then redraws its captions from vm.colorMap.
 */
package com.syrodex.innovation.connect.popup

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.databinding.DialogCreateEventColorBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.view.event.CreateEventViewModel

class CreateEventColorPopupView(
    var context1: Context,
    val vm: CreateEventViewModel,
    val click: (String) -> Unit
) : BaseBottomPopupView(context1) {
    private lateinit var vb: DialogCreateEventColorBinding

    /**
     * List order sets each colour's grid position; every entry is a full-alpha ARGB string that
     * Color.parseColor accepts.
     */
    private val colorList by lazy {
        mutableListOf(
            "#FF4D6FE3",
            "#FF9459F6",
            "#FF16C0FF",
            "#FF00D5B8",
            "#FFF94545",
            "#FFFF8802",
            "#FFFFC60C",
            "#FFB4B7BD"
        )
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_create_event_color

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        // Binding must happen before any listener below runs, because lateinit vb throws if read
        // unbound.
        vb = DialogCreateEventColorBinding.bind(popupImplView)
        vb.cancel.setClickListener {
            dismiss()
        }
        vb.colorName.setClickListener {
            XPopup.Builder(context1)
                .moveUpToKeyboard(false)
                .asCustom(CreateEventColorNamePopupView(context1, vm){
                    // The whole-grid refresh is handed to updateColorName as its callback rather
                    // than run here, so convert reads the renamed captions.
                    vm.updateColorName {
                        (vb.colorList.adapter as CreateEventColorAdapter).notifyDataSetChanged()
                    }
                }).show()
        }
        vb.colorList.layoutManager = GridLayoutManager(context1, 4)
        vb.colorList.adapter = CreateEventColorAdapter(data = colorList).apply {
            setOnItemClickListener { _, _, i ->
                vm.colorHex = data[i]
                notifyDataSetChanged()
                dismiss()
            }
        }
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Cancelling also reaches here, so the callback then gets whatever colour was selected
        // before the sheet opened.
        click.invoke(vm.colorHex)
    }

    override fun getMaxWidth(): Int = 0

    /**
     * Declared inner so convert can read vm for both the selection and the names.
     */
    inner class CreateEventColorAdapter(
        layoutResId: Int = 2131493154,
        data: MutableList<String>
    ) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
        // Colour swatch, check mark only on the selected colour, and the colour's name
        override fun convert(holder: BaseViewHolder, item: String) {
            // A hex with no entry in vm.colorMap gets null as its caption.
            holder.setBackgroundColor(2131296645, Color.parseColor(item))
                .setGone(2131297875, item != vm.colorHex)
                .setText(2131296646, vm.colorMap[item])
        }

    }
}
