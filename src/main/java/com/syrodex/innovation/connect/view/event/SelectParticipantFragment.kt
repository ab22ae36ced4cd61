/*
 * Lets the user pick event participants from the CreateEventViewModel shared with the hosting
 * CreateEventActivity, in one of two modes set by the "type" argument. "add" lists participantList
 * for toggling, and any other value lists members, which is a placeholder row followed by
 * selectedPersons. Each row click flips a PersonBean's isSelect and mirrors it into
 * selectedPersons and participantSelectList, matching people by id or by localId when that value
 * is nonzero. All setup in initView runs inside a posted block so measured sizes are available.
 * LiveEventBus channels keep these lists in step with the search screen and with other instances
 * of this fragment.
 */
package com.syrodex.innovation.connect.view.event

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseNoModelFragment2
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.addFragment
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.exitFragmentToActivity
import com.syrodex.innovation.connect.base.exitFragmentToHome
import com.syrodex.innovation.connect.databinding.FragmentSelectParticipantBinding
import com.syrodex.innovation.connect.util.DensityUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.connections.AddContactActivity

@Suppress("UNCHECKED_CAST")
class SelectParticipantFragment : BaseNoModelFragment2<FragmentSelectParticipantBinding>() {

    /**
     * Scoped to the hosting CreateEventActivity, so every fragment in that activity reads and
     * writes the same lists; the cast throws if the fragment is hosted by any other activity.
     */
    private val viewModel: CreateEventViewModel by lazy {
        ViewModelProviders.of(activity as CreateEventActivity).get(CreateEventViewModel::class.java)
    }
    private val adapter: ParticipantAdapter by lazy {
        // The click handler indexes participantList or members by the clicked position, so the
        // adapter must be built over the same list the current mode edits.
        ParticipantAdapter(data = if (type == "add") viewModel.participantList else viewModel.members)
    }
    /**
     * getString falls back to "add" when the key is missing, and the elvis covers absent
     * arguments, so a fragment built without newInstance opens in add mode.
     */
    private val type: String by lazy { arguments?.getString("type", "add") ?: "add" }
    private val from: String by lazy { arguments?.getString("from", "selected") ?: "selected" }

    /**
     * Added to the activity's back dispatcher in initView and removed in onDestroy; it is enabled
     * from creation, so it takes every back press while registered.
     */
    private val callBack: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (from == "selected") {
                    exitFragmentToActivity(this@SelectParticipantFragment)
                } else {
                    exitFragmentToActivity(this@SelectParticipantFragment)
                }
            }
        }
    }

    /**
     * Declared inner so convert can read the fragment's type.
     */
    private inner class ParticipantAdapter(
        layoutResId: Int = R.layout.item_select_participants,
        data: MutableList<PersonBean>
    ) : BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {
        /**
         * Each row shows one of three markers: an empty placeholder with the select icon, an
         * initials letter that opens a new group, or the gold icon for a row that continues a
         * group.
         */
        override fun convert(helper: BaseViewHolder, item: PersonBean) {

            // Reset on every bind because row views are reused; only the branch at the "selected"
            // check shows it again.
            helper.setGone(R.id.selectedLeftView,true)
            // One header view is added in initView, so subtracting headerLayoutCount makes
            // position 0 the first data item.
            val position = helper.absoluteAdapterPosition - headerLayoutCount
            // A first item whose id is 0 is drawn as a placeholder: the letter is blank and the
            // select icon is visible.
            if (position == 0 && item.id == 0L) {
                helper.setGone(R.id.nameIcon, false)
                    .setText(R.id.nameIcon, "")
                    .setGone(R.id.goldIcon, true)
                    .setGone(R.id.selectIcon, false)
            } else {

                // Because && binds tighter than ||, the letter is shown either when the initials
                // differ from the previous item's or when the first item has a real id. For
                // example, data A, A, B puts letters at positions 0 and 2 and the gold icon at 1.
                if (position > 0 && item.initials != data[position - 1].initials
                    || position == 0 && item.id > 0
                ) {
                    helper.setVisible(R.id.nameIcon, true)
                        .setGone(R.id.goldIcon, true)
                        .setText(R.id.nameIcon, item.initials)
                        .setGone(R.id.selectIcon, true)

                    // In "selected" mode the row at data position 1 also shows the left marker
                    // when it opens a group.
                    if (type == "selected" && position == 1) {
                        helper.setGone(R.id.selectedLeftView,false)
                    }
                } else {
                    // Same initials as the row above, so the letter is hidden and the gold icon
                    // marks the continuation.
                    helper.setGone(R.id.nameIcon, true)
                        .setVisible(R.id.goldIcon, true)
                        .setGone(R.id.selectIcon, true)
                }
            }

            helper.setText(R.id.realNameIcon, item.name)
                .setText(R.id.descIcon, item.lastTwo)
                .setGone(R.id.clearIcon, false)

            // clearIcon is visible on every row, and its selected state carries the tick, so it
            // must be rebound from isSelect on each bind.
            helper.getView<ImageView>(R.id.clearIcon).isSelected = item.isSelect
        }
    }

    companion object FragmentFactory {
        /**
         * Both mode strings go into the arguments bundle, so they are restored along with the
         * fragment rather than held only in fields.
         */
        fun newInstance(type: String, from: String="selected"): SelectParticipantFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("from", from)
            return SelectParticipantFragment().apply {
                arguments = bundle
            }
        }
    }

    // Starts the target activity with the given extras and the slide-in transition
    private fun openActivity(target: Class<*>, vararg pairs: Pair<String, Any?>) {
        val currentActivity = activity as AppCompatActivity
        // The two branches use different transition resource pairs; only the no-extras branch
        // builds a bare Intent.
        if (pairs.isNotEmpty()) {
            val intent = Intent(currentActivity, target)
            // Values of types not listed in the when, including null, are skipped without error.
            pairs.forEach { (key, value) ->
                when (value) {
                    is Int -> intent.putExtra(key, value)
                    is String -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Parcelable -> intent.putExtra(key, value)
                }
            }
            currentActivity.startActivity(intent)
            currentActivity.overridePendingTransition(2130772027, 2130772029)
        } else {
            currentActivity.startActivity(Intent(currentActivity, target))
            currentActivity.overridePendingTransition(2130772027, 2130772028)
        }
    }

    override fun initView(view: View?) {

        // Posting defers setup until after layout, so containerLayout.height used for the side bar
        // is measured rather than 0; it also means the back callback is only added from that point
        // on.
        view?.post {
            StatusBarUtils.applyStatusBarMargin(vb.tipText)
            StatusBarUtils.applyStatusBarMargin(vb.confirmText)
            StatusBarUtils.applyStatusBarMargin(vb.countText)
            StatusBarUtils.applyStatusBarMargin(vb.backButton)
            StatusBarUtils.applyStatusBarMargin(vb.clearIcon)
            StatusBarUtils.applyStatusBarMargin(vb.participantList)
            vb.bottomView.layoutParams.height = StatusBarUtils.getStatusBarHeight()
            activity?.onBackPressedDispatcher?.addCallback(callBack)

            if (type == "add") {
                vb.tipText.text = ""
                vb.clearIcon.visibility = View.VISIBLE
                vb.confirmText.visibility = View.GONE
                vb.countText.visibility = View.GONE
                vb.backButton.visibility = View.VISIBLE

                vb.confirmShadow.layoutParams.width = 70.dpToPx()
                val layoutParams = vb.confirmShadow.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = DensityUtils.dp2px(8.5f)
                vb.titleText.layoutParams.height = 38.dpToPx()
                vb.dividerView.layoutParams.height = 55.dpToPx()
                // isClickable doubles as a "selection changed" flag. It starts false here, and a
                // row click or a non-empty ids update sets it true. The title click does nothing
                // until then.
                vb.confirmShadow.isClickable = false
                vb.titleText.text = ""
                // Grey while inactive; it turns white at the same moment isClickable becomes true.
                vb.titleText.setTextColor(0xffc7c7c7.toInt())
                vb.titleText.setOnClickListener {
                    if (vb.confirmShadow.isClickable) {

                        if (from == "add") {
                            // Opens a new instance in "selected" mode on top of this one, then
                            // removes this fragment 1000 ms later.
                            val fragment = FragmentFactory.newInstance("selected", "add")
                            (activity as AppCompatActivity).addFragment(R.id.containerLayout, fragment)
                            vb.confirmShadow.postDelayed({
                                exitFragmentToHome(this@SelectParticipantFragment)
                            }, 1000L)


                        } else {
                            // The observer for this channel ignores the value and rebuilds
                            // members, so members-mode instances pick up the new ticks before this
                            // fragment exits.
                            LiveEventBus.get<Boolean>("add_event_participant_update")
                                .post(false)
                            exitFragmentToActivity(this@SelectParticipantFragment)
                        }

                    }
                }

                //之前选中的人从人脉删除，参与者这里没删除，再打开无法选中
                if (viewModel.selectedPersons.size > 0 && !viewModel.selectedPersons[0].connectionName.isNullOrEmpty()) {
                    // Rebuilds every tick from selectedPersons, matching on id or localId and
                    // ignoring zero values so unsaved people with id 0 never match each other by
                    // id.
                    viewModel.participantList.forEach {
                        it.isSelect = false
                        (viewModel.selectedPersons.indexOfFirst { item -> it.id == item.id && it.id != 0L || it.localId == item.localId && it.localId != 0L }).apply {
                            if (this > -1)
                                it.isSelect = true
                        }

                    }
                    adapter.notifyDataSetChanged()
                } else if (viewModel.selectedPersons.isEmpty()) {

                    // With nothing selected, clears the mirror list and every tick so a reopened
                    // screen starts blank.
                    viewModel.participantSelectList.clear()
                    viewModel.participantList.forEach {
                        if (it.isSelect)
                            it.isSelect = false
                    }
                    adapter.notifyDataSetChanged()

                }


                // An empty contact list leaves no initials to jump to, so the side bar is hidden.
                if (viewModel.participantList.isEmpty()) {
                    viewModel.participantSelectList.clear()
                    vb.sideBar.visibility = View.GONE
                }


            } else {
                if (from == "add") {
                    vb.confirmText.setTextColor(0xff4d6fe3.toInt())
                } else {
                    // Stays disabled until a row is toggled or an update arrives; both paths
                    // enable it and set its blue color.
                    vb.confirmText.isEnabled = false
                }

                vb.tipText.text = ""
                // members is rebuilt as a placeholder whose localId is the current user's,
                // followed by every selected person marked selected. Index 0 is therefore always
                // the placeholder, which the click handler skips.
                viewModel.members.clear()
                viewModel.members.add(
                    PersonBean().apply { localId = EventCalendarUtil.currentUserId() }
                )

                viewModel.selectedPersons.forEach {
                    it.isSelect = true
                }
                viewModel.members.addAll(viewModel.selectedPersons)
                vb.searchIcon.visibility = View.GONE

                vb.confirmText.visibility = View.VISIBLE

                vb.titleText.text = ""
                vb.confirmText.setOnClickListener {
                    exitFragmentToActivity(this@SelectParticipantFragment)
                }
                vb.titleText.setOnClickListener {
                    // Resets the placeholder with localId 0 and opens a fresh instance with type
                    // "", which is not "add" and so runs in members mode.
                    viewModel.members.clear()
                    viewModel.members.add(
                        PersonBean().apply { localId = 0L }
                    )
                    viewModel.members.addAll(viewModel.selectedPersons)

                    val fragment = FragmentFactory.newInstance("")
                    (activity as AppCompatActivity).addFragment(R.id.containerLayout, fragment)
                }
                vb.sideBar.visibility = View.GONE

            }
            // Runs after both branches, so confirmText ends up hidden even where it was just made
            // visible.
            vb.confirmText.visibility = View.GONE
            vb.countText.setOnClickListener { exitFragmentToActivity(this@SelectParticipantFragment) }

            vb.backButton.setOnClickListener { exitFragmentToActivity(this@SelectParticipantFragment) }

            vb.participantList.layoutManager = LinearLayoutManager(activity)

            vb.participantList.adapter = adapter

            val headerView = LayoutInflater.from(activity)
                .inflate(R.layout.empty_header_view, null)

            headerView.findViewById<TextView>(R.id.tipText).text = "没找到更多人脉，快去新建吧"
            val addTextIcon = headerView.findViewById<TextView>(R.id.addTextIcon)
            addTextIcon.visibility = View.VISIBLE
            addTextIcon.setOnClickListener {
                openActivity(AddContactActivity::class.java)
            }
            // This header is the one that convert offsets by headerLayoutCount.
            adapter.addHeaderView(headerView)


            // Shared across all clicks as scratch space for the latest match lookup.
            var index = 0

            adapter.setOnItemClickListener { adapter, view, position ->
                if (type == "add") {
                    // Flips the tick, then either removes the matching entry from selectedPersons
                    // or appends the bean. participantSelectList, by contrast, only gains the bean
                    // when no match is found. For example, tapping an unticked person with id 5
                    // ticks them and appends them to selectedPersons.
                    viewModel.participantList[position].isSelect =
                        !viewModel.participantList[position].isSelect
                    index =
                        viewModel.selectedPersons.indexOfFirst { it.id == viewModel.participantList[position].id && it.id != 0L || it.localId == viewModel.participantList[position].localId && it.localId != 0L }
                    if (!viewModel.participantList[position].isSelect) {
                        if (index > -1) {
                            viewModel.selectedPersons.removeAt(index)
                        }
                    } else {

                        viewModel.selectedPersons.add(viewModel.participantList[position])
                    }

                    // The first toggle activates the title button for the rest of this view's
                    // life.
                    if (!vb.confirmShadow.isClickable) {
                        vb.confirmShadow.isClickable = true
                        vb.titleText.setTextColor(0xffffffff.toInt())
                    }
                    adapter.notifyDataSetChanged()

                    index = viewModel.participantSelectList.indexOfFirst {

                        it.id == viewModel.participantList[position].id && it.id != 0L || it.localId == viewModel.participantList[position].localId && it.localId != 0L
                    }
                    if (viewModel.participantList[position].isSelect) {
                        if (index == -1)
                            viewModel.participantSelectList.add(viewModel.participantList[position])
                    } else {
                        if (index != -1) {
                            viewModel.participantSelectList.removeAt(index)
                        }
                    }

                } else {
                    // Position 0 is the placeholder row, so clicks on it change nothing.
                    if (position != 0) {
                        viewModel.members[position].isSelect =
                            !viewModel.members[position].isSelect
                        index =
                            viewModel.selectedPersons.indexOfFirst { it.id == viewModel.members[position].id && it.id != 0L || it.localId == viewModel.members[position].localId && it.localId != 0L }
                        if (!viewModel.members[position].isSelect) {
                            if (index > -1) {
                                viewModel.selectedPersons.removeAt(index)
                            }
                        } else {

                            viewModel.selectedPersons.add(viewModel.members[position])
                        }
                        adapter.notifyDataSetChanged()
                        index = viewModel.participantSelectList.indexOfFirst {

                            it.id == viewModel.members[position].id && it.id != 0L || it.localId == viewModel.members[position].localId && it.localId != 0L
                        }
                        if (viewModel.members[position].isSelect) {
                            if (index == -1)
                                viewModel.participantSelectList.add(viewModel.members[position])
                        } else {
                            if (index != -1) {
                                viewModel.participantSelectList.removeAt(index)
                            }
                        }

                        if (!vb.confirmText.isEnabled) {
                            vb.confirmText.isEnabled = true
                            vb.confirmText.setTextColor(0xff4d6fe3.toInt())
                        }
                    }
                }
            }

            // Each initials letter gets one slot of (container height − 150dp) / 27. For example,
            // with a 1650 px container and 150dp equal to 450 px, a slot is about 44.4 px, so 10
            // letters give a 444 px bar.
            vb.sideBar.layoutParams.height =
                ((vb.containerLayout.height - 150.dpToPx()) / 27f * viewModel.initialsList.size).toInt()

            vb.sideBar.updateList(viewModel.initialsList as ArrayList<String>)

            vb.sideBar.requestLayout()

            vb.clearIcon.setOnClickListener {


                // Builds a comma-terminated id list of ticked rows, such as "3,7,". It is stored
                // in creatorName so the echo of the same list can be recognised later. A ticked
                // bean with id 0 adds "0,".
                val sb = StringBuilder()
                if (type == "add") {
                    viewModel.participantList.forEach {
                        if (it.isSelect) {

                            sb.append(it.id).append(",")
                        }
                    }
                } else {
                    viewModel.members.forEach {
                        if (it.isSelect) {

                            sb.append(it.id).append(",")
                        }
                    }
                }
                viewModel.creatorName = sb.toString()

                openActivity(
                    SearchParticipantActivity::class.java,
                    "selected" to viewModel.creatorName,
                )


            }

            // The payload is ignored. members becomes a placeholder plus selectedPersons sorted by
            // name. If participantList has more ticked people than selectedPersons holds,
            // selectedPersons is replaced by the ticked ones first. The observer is tied to this
            // fragment's lifecycle.
            LiveEventBus.get("add_event_participant_update", Boolean::class.java)
                .observe(this@SelectParticipantFragment) {

                    viewModel.members.clear()
                    viewModel.members.add(PersonBean().apply { localId = 0L })
                    val list = mutableListOf<PersonBean>()
                    viewModel.participantList.forEach {
                        if (it.isSelect) {
                            list.add(it)
                        }

                    }
                    if (list.size > viewModel.selectedPersons.size) {
                        viewModel.selectedPersons.clear()
                        viewModel.selectedPersons.addAll(list)
                    }
                    viewModel.members.addAll(viewModel.selectedPersons.sortedWith { p1, p2 ->
                        compareValues(p1.name, p2.name)
                    })
                    adapter.notifyDataSetChanged()
                    if (!vb.confirmText.isEnabled) {
                        vb.confirmText.isEnabled = true
                        vb.confirmText.setTextColor(0xff4d6fe3.toInt())
                    }

                }

            LiveEventBus.get("participant_selected_ids_update", String::class.java)
                .observe(this@SelectParticipantFragment) {
                    // A payload equal to creatorName is the list this fragment just sent, so it is
                    // not reapplied.
                    if (it != viewModel.creatorName) {

                        if (type == "add") {
                            viewModel.participantList.forEach { bean ->
                                bean.isSelect = ",$it".contains(",${bean.id},")

                            }
                        } else {
                            viewModel.members.forEach { bean ->
                                bean.isSelect = ",$it".contains(",${bean.id},")

                                // In members mode, people unticked by the search are also dropped
                                // from selectedPersons, but newly ticked ones are not added there.
                                if (!bean.isSelect) {
                                    (viewModel.selectedPersons.indexOfFirst { item ->
                                        bean.id == item.id && bean.id != 0L || bean.localId == item.localId && bean.localId != 0L
                                    }).apply {
                                        if (this > -1)
                                            viewModel.selectedPersons.removeAt(this)
                                    }

                                }
                            }
                        }

                        adapter.notifyDataSetChanged()
                    }
                    // Any non-empty payload activates the title button, even one equal to
                    // creatorName.
                    if(it.isNotEmpty()){
                        if (!vb.confirmShadow.isClickable) {
                            vb.confirmShadow.isClickable = true
                            vb.titleText.setTextColor(0xffffffff.toInt())
                        }
                    }

                }
        }
    }

    override fun initData() {
        LiveEventBus.get("contact_list_update", Boolean::class.java)
            .observe(this) {
                // Reloads only while the list is empty, such as when the first contact is created
                // through the header's add link.
                if(adapter.data.isEmpty()) {
                    viewModel.updateParticipantList()
                    adapter.notifyDataSetChanged()
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregisters from the activity's dispatcher so back presses stop reaching this destroyed
        // fragment.
        callBack.remove()
    }

    override fun onStop() {
        // Posted on every stop, so members-mode instances still observing the channel rebuild
        // members from the current ticks.
        LiveEventBus.get<Boolean>("add_event_participant_update").post(false)
        super.onStop()
    }

}
