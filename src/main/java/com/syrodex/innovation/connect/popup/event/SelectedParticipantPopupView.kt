/*
 * Shows the view model's selected participants in a partial-shadow popup and lets the user remove
 * them one by one or drag the list smaller to close it. The adapter renders
 * vm.participantSelectList; a tap removes that entry, clears isSelect on the matching
 * participantList entry, refreshes the count and calls update with the removed localId. vb is
 * bound in onCreate, before doAfterShow and the listeners use it. The list height is set first and
 * the drag bar margin is aligned in a later post, so the margin uses the measured height. On
 * dismissal, callBack receives whether the popup was closed by a release inside the popup info's
 * first notDismissWhenTouchInArea rectangle.
 */
package com.syrodex.innovation.connect.popup.event

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.impl.PartShadowPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.loadHeadImage
import com.syrodex.innovation.connect.databinding.DialogSelectedParticipantBinding
import kotlin.math.roundToInt
import com.elvishew.xlog.XLog

class SelectedParticipantPopupView(
    private val context1: Context,
    private val vm: ParticipantViewModel,
    val callBack: (Boolean) -> Unit,
    val update: (role: Long) -> Unit,
    val showType: String = "event", // contact 联系人页面的逻辑不一样且需要展示 分组和公司
) : PartShadowPopupView(context1) {

    /**
     * Height in pixels used once more than six participants are selected.
     */
    private val maxListHeight = dpToPx(375)
    /**
     * List height captured on ACTION_DOWN; it is the upper limit while dragging and the base for
     * the two-thirds dismiss threshold.
     */
    private var touchStartHeight = 0
    private lateinit var vb: DialogSelectedParticipantBinding

    private val adapter by lazy {
        ParticipantAdapter(data = vm.participantSelectList)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_selected_participant
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    /**
     * Set only by onTouchEvent and passed to callBack after dismissal.
     */
    private var dismissedByTouch = false
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        callBack.invoke(dismissedByTouch)
    }

    @SuppressLint("SetTextI18n")
    override fun doAfterShow() {
        super.doAfterShow()
        vb.selectedCount.text = "已选中(${vm.participantSelectList.size})"
        // Posted so the list is sized after the popup has been shown.
        vb.dismissArea.post {
            updateListHeight()
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        vb = DialogSelectedParticipantBinding.bind(popupImplView)

        vb.dismissArea.setOnClickListener {
            dismiss()
        }

        // Dragging the bar resizes the list; releasing below two thirds of the start height dismisses
        vb.dragBar.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartHeight = vb.selectedList.height
                    // Replaces WRAP_CONTENT with the measured pixel height, so the additions in
                    // onScroll work on a real size rather than the negative WRAP_CONTENT constant.
                    vb.selectedList.layoutParams.height = touchStartHeight
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Integer division: a start height of 1000 gives a threshold of 333 * 2 = 666,
                    // so releasing at 666 or less dismisses.
                    if (vb.selectedList.layoutParams.height <= touchStartHeight / 3 * 2) {
                        dismiss()
                    } else {
                        // Animates the list back to its start height instead of jumping.
                        TransitionManager.beginDelayedTransition(vb.dismissArea.parent as ViewGroup)
                        vb.selectedList.layoutParams.height = touchStartHeight
                        vb.selectedList.requestLayout()
                    }

                    return@setOnTouchListener false
                }
            }

            // DOWN and MOVE events reach the gesture detector, and onScroll changes the height; UP
            // and CANCEL returned above and never reach it.
            return@setOnTouchListener gesture.onTouchEvent(event)
        }
        vb.selectedList.layoutManager = LinearLayoutManager(context1)
        with(vb.selectedList) {
            adapter = this@SelectedParticipantPopupView.adapter.apply {
                setOnItemClickListener { adapter, _, position ->

                    if (vm.interactionRecordConnectionLocalId > 0L && (adapter.data[position] as PersonBean).localId == vm.interactionRecordConnectionLocalId) {
                        return@setOnItemClickListener
                    }
                    val localId =
                        vm.participantSelectList[position].localId

                    // Clears the flag on the full list as well, so both lists agree about this
                    // person.
                    vm.participantList.indexOfFirst { it.localId == vm.participantSelectList[position].localId }
                        .let { vm.participantList[it].isSelect = false }

                    vm.participantSelectList.removeAt(position)
                    adapter.notifyDataSetChanged()

                    // With six or fewer left, the list goes back to wrapping its content and no
                    // longer keeps the fixed 375 dp cap.
                    if (vm.participantSelectList.size <= 6) {
                        vb.selectedList.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        vb.selectedList.requestLayout()
                    }
                    update.invoke(localId)
                    vb.selectedCount.text = "已选中(${vm.participantSelectList.size})"

                    if (vm.participantSelectList.isEmpty()) {
                        dismiss()
                    }

                    // Waits for the relayout so the drag bar margin uses the list's new height.
                    vb.selectedList.post {
                        alignBottomMargin()
                    }
                }
            }
        }

        // In contact mode, company and group data are filled in after creation, and the rows are
        // redrawn when the view model calls back.
        if (showType == "contact"){
            vm.updateParticipantSelectListCompanyAndGroup {
                adapter.notifyDataSetChanged()
            }
        }

    }

    private fun updateListHeight() {
        val size = vm.participantSelectList.size
        // For example, 7 selected gives the 375 dp height, while 6 lets the list wrap its rows.
        if (size > 6) {
            vb.selectedList.layoutParams.height = maxListHeight
        } else {
            vb.selectedList.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        vb.selectedList.requestLayout()
        vb.selectedList.post {
            alignBottomMargin()
        }
    }

    private val gesture by lazy {
        GestureDetector(context1, ResizeGestureListener())
    }

    inner class ResizeGestureListener : GestureDetector.OnGestureListener {
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Consumes the event without resizing when either event is missing.
            if (e1 == null || e2 == null) {
                return true
            }
            // distanceY is the previous y minus the current y. Dragging upward grows the list and
            // dragging downward shrinks it, but it never grows past touchStartHeight.
            vb.selectedList.layoutParams.height += distanceY.roundToInt()
            if (vb.selectedList.layoutParams.height > touchStartHeight) {
                vb.selectedList.layoutParams.height = touchStartHeight
            }
            vb.selectedList.requestLayout()

            "e2.y = ${e2.y}----e1.y = ${e1.y}"
            "distanceX = $distanceX----distanceY = $distanceY"
            return true
        }

        /**
         * Returning true here makes the drag bar's touch listener accept ACTION_DOWN, so the later
         * MOVE events that drive onScroll keep arriving.
         */
        override fun onDown(e: MotionEvent?): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Flings do not change the height; only scroll steps do.
            return false
        }

        override fun onLongPress(e: MotionEvent?) {

        }

        override fun onShowPress(e: MotionEvent?) {

        }

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            return false
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        XLog.tag("SelectedParticipantPopupView").v(event)
        // Only a release or cancel counts. A release inside the first rectangle marks the
        // dismissal as touch-driven. A release elsewhere clears the mark. When no rectangles are
        // set, the flag keeps its last value.
        if (!popupInfo.notDismissWhenTouchInArea.isNullOrEmpty() && event != null) {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if (XPopupUtils.isInRect(event.x, event.y, popupInfo.notDismissWhenTouchInArea[0])) {
                    dismissedByTouch = true
                    dismiss()
                } else {
                    dismissedByTouch = false
                }
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Offsets the drag bar from the bottom by exactly the list's current height.
     */
    private fun alignBottomMargin() {
        (vb.dragBar.layoutParams as FrameLayout.LayoutParams).bottomMargin = vb.selectedList.height
        vb.dragBar.requestLayout()
    }

    inner class ParticipantAdapter(layoutResId: Int = R.layout.item_connections, data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            // Every row hides icon_desc and icon_cl and shows the check mark. The avatar image is
            // shown only when headImg is non-empty, and then the text icon holds lastTwo.
            holder.setGone(R.id.icon_desc, true)
                .setGone(R.id.icon_cl, true)
                .setText(R.id.contact_name, item.name)
                .setText(R.id.icon, item.lastTwo)
                .setGone(R.id.select, false)
                .setGone(R.id.headImg, item.headImg.isNullOrEmpty())

            if (!item.headImg.isNullOrEmpty()) {
                loadHeadImage(holder.getView(R.id.headImg), context1, item.headImg!!)
            }

            val select = holder.getView<ImageView>(R.id.select)
            select.isSelected = item.isSelect
            if (vm.interactionRecordConnectionLocalId == item.localId) {
                select.alpha = 0.3f
            } else {
                select.alpha = 1f
            }
            // colorIndex must be 0, 1 or 2 to index bgArray.
            holder.getView<TextView>(R.id.icon).setBackgroundResource(
                bgArray[item.colorIndex]
            )

            if (showType == "contact") {
                // Both fields are hidden first because recycled holders may still show values from
                // an earlier row. With a group, group_desc shows it and company_name shows the
                // company. Without a group, the company moves into group_desc.
                holder.setGone(R.id.group_desc, true)
                    .setGone(R.id.company_name, true)

                if (item.groupStr.isNotEmpty()) {
                    holder.setGone(R.id.group_desc, false)
                        .setText(R.id.group_desc, item.groupStr)

                    if (item.companyStr.isNotEmpty()) {
                        holder.setGone(R.id.company_name, false)
                            .setText(R.id.company_name, item.companyStr)
                    }
                } else {
                    if (item.companyStr.isNotEmpty()) {
                        holder.setGone(R.id.group_desc, false)
                            .setText(R.id.group_desc, item.companyStr)
                    }
                }

            }


        }
    }


    /**
     * The three avatar backgrounds that colorIndex selects between.
     */
    private val bgArray by lazy {
        intArrayOf(R.drawable.shape_head_img_17, R.drawable.shape_head_img_16, R.drawable.shape_head_img_41)
    }
}
