/*
 * Shows the user's mass text entries in a swipeable list and opens popups to create, edit or
 * search them. Deleting an item asks for confirmation first. The activity and both popups share
 * one MassTextViewModel, and the adapter is built on vm.massList, so a reload in the view model
 * only needs notifyDataSetChanged here. LiveEventBus messages carrying a localId keep the list in
 * step with changes made elsewhere: one removes an item, one moves an added or edited item to the
 * top, and one reloads the whole list. onStart and onStop pass through to the create popup while
 * it is still open.
 */
package com.syrodex.innovation.connect.view.other

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback
import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.BoxMassBean
import com.syrodex.innovation.connect.base.runAsync
import com.syrodex.innovation.connect.customize.SwipeConsumerExclusiveGroup2
import com.syrodex.innovation.connect.databinding.ActivityMassTextBinding
import com.syrodex.innovation.connect.popup.other.CreateMassTextingPopupView
import com.syrodex.innovation.connect.popup.other.MassSearchPopupView
import com.syrodex.innovation.connect.util.SmsSender
import com.billy.android.swipe.SmartSwipe
import com.chad.library.adapter.base.util.getItemView
import com.billy.android.swipe.consumer.SlidingConsumer

class MassTextActivity : BaseActivity2<MassTextViewModel, ActivityMassTextBinding>() {

    /**
     * Set when a create or edit popup is shown and reset in its onDismiss, so onStart and onStop
     * only reach a popup that is still on screen.
     */
    var createPopupView: CreateMassTextingPopupView? = null

    /**
     * Passes vm.massList as the adapter data, which is why initView can refresh with
     * notifyDataSetChanged after loadMassList.
     */
    private val massAdapter by lazy { MassAdapter(data = vm.massList) }
    /**
     * All item wrappers join this one group, so opening one item's drawer closes any other open
     * drawer.
     */
    private val swipeGroup by lazy { SwipeConsumerExclusiveGroup2() }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initData() {
        vb.back.setOnClickListener { onBackPressed() }
        vb.add.setOnClickListener { view ->
            vm.currentMass = null
            vm.pendingText = "add"
            clearSelections()
            val popupView = CreateMassTextingPopupView(this@MassTextActivity, vm)
            createPopupView = XPopup.Builder(this@MassTextActivity)
                .hasStatusBar(true)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .moveUpToKeyboard(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(view: BasePopupView) {
                        super.onDismiss(view)
                        createPopupView = null
                    }
                })
                .asCustom(popupView).show() as CreateMassTextingPopupView
        }
        vb.searchIv.setOnClickListener { view ->
            XPopup.Builder(this@MassTextActivity)
                .hasStatusBar(true)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .moveUpToKeyboard(false)
                .asCustom(MassSearchPopupView(this@MassTextActivity, vm)).show()
        }
        vb.recyclerView.layoutManager = LinearLayoutManager(this@MassTextActivity)
        massAdapter.run {
            vb.recyclerView.adapter = massAdapter
            addChildClickViewIds(R.id.delete, R.id.bg)
            setOnItemChildClickListener { adapter, view, position ->
                swipeGroup.markNoCurrent()
                when (view.id) {
                    R.id.bg -> {
                        vm.pendingText = "edit"
                        // The listener's adapter is untyped, so the row is cast back to
                        // BoxMassBean before the popup reads it.
                        vm.currentMass = adapter.data[position] as BoxMassBean
                        clearSelections()
                        val popupView = CreateMassTextingPopupView(this@MassTextActivity, vm)
                        createPopupView = XPopup.Builder(this@MassTextActivity)
                            .hasStatusBar(true)
                            .isDestroyOnDismiss(true)
                            .popupAnimation(PopupAnimation.TranslateFromRight)
                            .moveUpToKeyboard(false)
                            .setPopupCallback(object : SimpleCallback() {
                                override fun onDismiss(view: BasePopupView) {
                                    super.onDismiss(view)
                                    createPopupView = null
                                }
                            })
                            .asCustom(popupView).show() as CreateMassTextingPopupView
                    }

                    R.id.delete -> {
                        XPopup.Builder(this@MassTextActivity)
                            .asConfirm(
                                "\u786e\u5b9a\u5220\u9664\u6b64\u6761\u7fa4\u53d1\u77ed\u4fe1\u5417\uff1f",
                                "",
                                "\u53d6\u6d88",
                                "\u5220\u9664",
                                {
                                    // Reads the bean from vm.massList before adapter.removeAt
                                    // runs; in the other order, position would already point at
                                    // the next item.
                                    vm.removeMass(vm.massList[position])
                                    adapter.removeAt(position)
                                    vb.emptyLayout.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
                                },
                                null,
                                false,
                                R.layout.dialog_custom
                            )
                            .show()
                    }
                }
            }
        }
        LiveEventBus.get("mass_list_remove_one", Long::class.java)
            .observe(this@MassTextActivity) {
                // Finds the first row whose localId equals the posted id; for a null or unknown
                // id, index stays -1 and only the empty layout is refreshed.
                var index = -1
                massAdapter.data.forEachIndexed { i, massBean ->
                    if (index == -1 && it != null && massBean.localId == it){
                        index = i
                        // This return only ends the current lambda call, not the loop, so the
                        // index == -1 check is what keeps the first match.
                        return@forEachIndexed
                    }
                }
                if (index>-1){
                    massAdapter.removeAt(index)
                }
                vb.emptyLayout.visibility = if (massAdapter.data.isEmpty()) View.VISIBLE else View.GONE
            }
        LiveEventBus.get("mass_list_add_edit_one", Long::class.java)
            .observe(this@MassTextActivity){
                var position = -1
                massAdapter.data.forEachIndexed { i, massBean ->
                    if (position == -1 && it != null && massBean.localId == it) {
                        position = i
                        return@forEachIndexed
                    }
                }
                if (position>-1) {
                    // Drops the old copy so an edited entry is not listed twice. For example, ids
                    // [5, 7, 9] with event 7 become [7, 5, 9], where 7 is reloaded from the view
                    // model.
                    massAdapter.data.removeAt(position)
                }
                // it!! throws if a null id is posted, unlike the removal handler, which tolerates
                // null.
                massAdapter.data.add(0, vm.loadMassById(it!!))
                massAdapter.notifyDataSetChanged()
                // post defers the scroll until the RecyclerView has laid out the change from
                // notifyDataSetChanged.
                vb.recyclerView.post { vb.recyclerView.scrollToPosition(0) }
                vb.emptyLayout.visibility = if (massAdapter.data.isEmpty()) View.VISIBLE else View.GONE
            }
        LiveEventBus.get("mass_list_update", Boolean::class.java).observe(this@MassTextActivity){
            // Reloads the whole list from the view model whatever Boolean is posted.
            initView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receivers of the shared SmsSender when this activity is destroyed.
        SmsSender.getInstance(this).unregisterReceivers()
    }

    override fun onStart() {
        super.onStart()
        // Passes the return to the foreground to the open popup, which continues a send it marked
        // as pending.
        createPopupView?.resumeSendIfPending()
    }

    override fun onStop() {
        super.onStop()
        // Lets the open popup keep its unsaved content when the activity leaves the foreground.
        createPopupView?.saveContent()
    }

    override fun createViewModel(): MassTextViewModel {
        return ViewModelProviders.of(this@MassTextActivity)
            .get(MassTextViewModel::class.java)
    }

    override fun initView() {
        vm.loadMassList {
            massAdapter.notifyDataSetChanged()
            vb.emptyLayout.visibility = if (massAdapter.data.isEmpty()) View.VISIBLE else View.GONE
        }
    }

fun clearSelections() {
    // Returns early when nothing is selected, which skips the background pass over
    // participantList.
    if (vm.connectionList.isEmpty() && vm.participantSelectList.isEmpty())return
    vm.participantSelectList.clear()
    vm.connectionList.clear()
    // Participant flags are reset through vm.runAsync rather than inline on the click path.
    vm.runAsync {
        vm.participantList.onEach { it.isSelect = false }
    }
}

    inner class MassAdapter(layoutResId: Int = R.layout.item_mass_text, data: MutableList<BoxMassBean>) :
        BaseQuickAdapter<BoxMassBean, BaseViewHolder>(layoutResId, data) {
        @SuppressLint("ClickableViewAccessibility")
        override fun convert(holder: BaseViewHolder, item: BoxMassBean) {
            // Rows with state "2" get leading spaces before the content, and the img_error view is
            // hidden when state is "1".
            holder.setText(R.id.title, item.titleStr)
                .setText(R.id.time, item.timeStr)
                .setText(R.id.message, if (item.state == "2") "            ${item.content}" else item.content)
                .setGone(R.id.img_error, item.state == "1")
        }

        // Wraps each item view so it can be swiped open to reveal the delete drawer
        override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Inflated with no parent, so this drawer view gets no layout params from a container.
            val deleteView = LayoutInflater.from(context).inflate(R.layout.item_mass_delete, null)
            // The holder is built around the SmartSwipe wrapper, not the bare item view, so the
            // sliding consumer can move the row to uncover the right drawer.
            val holderWrapper = SmartSwipe.wrap(parent.getItemView(viewType))
                .addConsumer(SlidingConsumer())
                .setRightDrawerView(deleteView)
                .addToExclusiveGroup(swipeGroup)

            holderWrapper.getWrapper().setBackgroundResource(R.drawable.ic_round_corner_swipe_bg)
            // Calls the View overload from BaseQuickAdapter, so the holder wraps the swipe wrapper
            // and this method does not recurse.
            return createBaseViewHolder(holderWrapper.getWrapper())
        }
    }
}
