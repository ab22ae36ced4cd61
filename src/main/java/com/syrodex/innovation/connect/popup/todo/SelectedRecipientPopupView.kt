/*
 * Partial-shadow popup that shows the recipients currently selected in the MassTextActivity's
 * shared MassTextViewModel, with a drag bar that resizes or closes the list. After the popup
 * shows, the list height is set through a posted call: capped at 375 dp when more than six
 * recipients are selected, wrap content otherwise. Dragging the bar shrinks the list through a
 * GestureDetector, and on release the popup either dismisses, when the list is at or below two
 * thirds of its touch-down height, or animates back. Tapping a row deselects that person in both
 * view-model lists, reports its localId through update, and dismisses once none remain. callBack
 * runs after every dismissal.
 */
package com.syrodex.innovation.connect.popup.todo

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.impl.PartShadowPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.databinding.DialogSelectedParticipantBinding
import com.syrodex.innovation.connect.view.other.MassTextActivity
import com.syrodex.innovation.connect.view.other.MassTextViewModel
import kotlin.math.roundToInt

class SelectedRecipientPopupView(
    private val context1: Context,
    val callBack: () -> Unit,
    val update: (Long) -> Unit
) :
    PartShadowPopupView(context1) {

    lateinit var vb: DialogSelectedParticipantBinding

    /**
     * The cast requires the popup to be built with a MassTextActivity context, and it runs on
     * first use. Because the ViewModel is the activity's own, edits made here change the same
     * lists the activity holds.
     */
    private val vm by lazy { ViewModelProviders.of(context1 as MassTextActivity).get(MassTextViewModel::class.java) }

    /**
     * The adapter wraps vm.participantSelectList itself, so the removeAt in onRecipientClick
     * changes the displayed data directly before notifyDataSetChanged.
     */
    private val adapter by lazy { RecipientAdapter(data = vm.participantSelectList) }

    @SuppressLint("SetTextI18n")
    override fun doAfterShow() {
        super.doAfterShow()
        vb.selectedCount.text = "已选中(${vm.participantSelectList.size})"
        // Posted to the drag bar's queue, so the height is applied on a later main-thread turn
        // rather than inside doAfterShow.
        vb.dragBar.post(this::updateListHeight)
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        vb = DialogSelectedParticipantBinding.bind(popupImplView)
        // onTouch handles release and cancel itself and forwards every other event to gesture.
        vb.dragBar.setOnTouchListener(this::onTouch)
        vb.selectedList.layoutManager = LinearLayoutManager(context1)
        vb.selectedList.adapter = adapter.apply {
            setOnItemClickListener(this@SelectedRecipientPopupView::onRecipientClick)
        }
    }

    inner class RecipientAdapter(layoutResId: Int = R.layout.item_participant, data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            // The head image is shown only when its URL is non-empty; otherwise it stays gone.
            holder.setGone(R.id.lastTwoLayout, true).setGone(2131297272, true).setText(R.id.name, item.name)
                .setText(R.id.nameFirst, item.lastTwo)
                .setGone(R.id.img, false)
                .setGone(R.id.headImg, item.headImg.isNullOrEmpty())
            if (!item.headImg.isNullOrEmpty()) holder.getView<ImageView>(R.id.headImg)
                .loadImage(context1, item.headImg!!)
            holder.getView<ImageView>(R.id.img).isSelected = item.isSelect
            // colorIndex must lie in 0..2, because bgArray holds three entries.
            holder.getView<TextView>(R.id.nameFirst)
                .setBackgroundResource(bgArray[item.colorIndex])
        }
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Runs after every dismissal, including a drag-to-close and the one triggered when the
        // last recipient is removed.
        callBack()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_selected_participant
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    /**
     * Fixed list height used by updateListHeight when more than six recipients are selected.
     */
    private var maxHeight = dpToPx(375)

    /**
     * List height captured at ACTION_DOWN. onScroll never lets the list grow past it, and onTouch
     * compares the final height with two thirds of it on release.
     */
    private var startHeight = 0

    private val gesture by lazy {
        GestureDetector(context1, object : GestureDetector.OnGestureListener {

            override fun onShowPress(e: MotionEvent?) {

            }

            // Returning true here lets the detector go on to report scrolls for this gesture.
            override fun onDown(e: MotionEvent?): Boolean {
                return true
            }

            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                return false
            }

            // distanceY is the previous y minus the current y, so dragging down gives a negative
            // value and the list shrinks. For example, a 600 px list dragged down 40 px becomes
            // 560 px. The clamp means dragging back up can only restore the list to startHeight.
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                if (e1 != null && e2 != null) {
                    // 随拖动调整列表高度，不超过按下时的高度
                    vb.selectedList.layoutParams.height = vb.selectedList.layoutParams.height + distanceY.roundToInt()
                    if (vb.selectedList.layoutParams.height > startHeight) vb.selectedList.layoutParams.height =
                        startHeight
                    vb.selectedList.requestLayout()
                }
                return true
            }

            override fun onLongPress(e: MotionEvent?) {

            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
                return false
            }
        })
    }

    /**
     * More than six selected gets the 375 dp cap, and six or fewer wraps content, so short lists
     * take no extra space.
     */
    private fun updateListHeight() {
        if (vm.participantSelectList.size > 6) vb.selectedList.layoutParams.height = maxHeight
        else
            vb.selectedList.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        vb.selectedList.requestLayout()
    }

    /**
     * 触摸事件
     */
    private fun onTouch(view: View, event: MotionEvent): Boolean {
        // The threshold uses integer maths: startHeight 600 gives 600 / 3 * 2 = 400. A list of 400
        // px or less dismisses the popup; otherwise it animates back to 600 px.
        return if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            if (vb.selectedList.layoutParams.height <= startHeight / 3 * 2) dismiss()
            else {
                val parent = vb.dragBar.parent as ViewGroup
                TransitionManager.beginDelayedTransition(parent)
                vb.selectedList.layoutParams.height = startHeight
                vb.selectedList.requestLayout()
            }
            false
        } else {
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Writing the measured height into layoutParams replaces WRAP_CONTENT (-2) with
                // real pixels, which the addition in onScroll needs.
                startHeight = vb.selectedList.height
                vb.selectedList.layoutParams.height = startHeight
            }
            gesture.onTouchEvent(event)
        }
    }

    /**
     * 取消选中
     */
    private fun onRecipientClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The id is read before removal. Every selected entry must have a matching localId in
        // participantList, because indexOfFirst returns -1 otherwise and indexing with -1 throws.
        val id = vm.participantSelectList[position].localId
        vm.participantList[vm.participantList.indexOfFirst { it.localId == id }].isSelect = false
        vm.participantSelectList.removeAt(position)
        adapter.notifyDataSetChanged()
        // Once six or fewer remain, the list drops back to wrap content, matching the rule in
        // updateListHeight.
        if (vm.participantSelectList.size <= 6) {
            vb.selectedList.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            vb.selectedList.requestLayout()
        }
        // Tells the owner which person was removed, by localId, after both lists have been
        // updated.
        update(id)
        vb.selectedCount.text = "已选中(${vm.participantSelectList.size})"
        if (vm.participantSelectList.isEmpty()) dismiss()
    }

    /**
     * Background resources picked per row by PersonBean.colorIndex in convert.
     */
    private val bgArray by lazy {
        intArrayOf(
            2131230891,
            2131230890,
            2131230949,
        )
    }
}
