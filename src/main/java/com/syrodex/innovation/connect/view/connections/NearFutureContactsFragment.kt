/*
 * Shows a sectioned list of contacts with upcoming birthday, memorial and contact-cycle reminders
 * inside NearFutureContactsActivity, using a view model scoped to that activity. initView defers
 * the wiring to a posted runnable. That runnable attaches the adapter, registers which child views
 * are clickable and subscribes to the "contact_list_update" bus event. loadContacts asks the view
 * model for the list, fills the adapter and toggles the empty-state frame. Reminder clicks hand
 * off to the activity (birthday popup, memorial detail, reminder setter), avatar or name clicks
 * open AddContactActivity, and the bus event nulls the view model's cached birthday, memorial and
 * person lists.
 */
package com.syrodex.innovation.connect.view.connections

import com.lxj.xpopup.XPopup
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseLazyFragment2
import com.syrodex.innovation.connect.base.NearFutureContactsBean
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.safeSubstringByCodePoints
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.throttleFragmentClick
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.databinding.FragmentNearFutureContactsBinding
import com.syrodex.innovation.connect.popup.contact.BirthPopupView

/**
 * Keeps lazyLoad and initData empty: all setup happens in initView, and data arrives only when
 * loadContacts is called.
 */
class NearFutureContactsFragment : BaseLazyFragment2<FragmentNearFutureContactsBinding>() {
    override fun lazyLoad() {

    }

    override fun initData() {

    }

    /**
     * The owner is captured before posting because reading viewLifecycleOwner throws once the view
     * is gone. The post runs the wiring on a later main-thread pass, and the guards inside cover
     * the fragment losing its activity or binding in between.
     */
    override fun initView(view: View?) {
        val owner = viewLifecycleOwner
        view?.post {
            setupAdapterAndListeners(view, this, owner)
        }
    }

    /**
     * Scoped to the hosting activity so the fragment and NearFutureContactsActivity share one
     * instance; the cast requires that host type. If activity is null on first access, a
     * standalone instance is created, and lazy keeps it for the fragment's lifetime.
     */
    private val viewModel by lazy {
        activity?.let {
            ViewModelProviders
                .of((it as NearFutureContactsActivity))
                .get(NearFutureContactsViewModel::class.java)
        } ?: NearFutureContactsViewModel()
    }

    /**
     * The callback both replaces the adapter data and drives the empty state: an empty list shows
     * frameLayout, any other list hides it. Because it touches vb, the binding must exist when the
     * callback runs.
     */
    fun loadContacts() {
        viewModel.loadNearFutureContacts { list ->
            adapter.setList(list)
            vb.frameLayout.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * One adapter per fragment, starting with an empty list; it is an inner class so row clicks
     * can reach the fragment's activity.
     */
    private val adapter by lazy {
        NearFutureContactsAdapter(data = arrayListOf())
    }

    companion object {
        /**
         * Lives in the companion and takes the fragment explicitly. If the view is null, the
         * fragment is detached or the binding is not ready, it returns without wiring anything,
         * and no clicks or bus events are then handled.
         */
        private fun setupAdapterAndListeners(view: View?, thisFragment: NearFutureContactsFragment, owner: LifecycleOwner) {

            if (view == null) return
            if (thisFragment.activity == null) return
            if (!thisFragment.isVbInitialized) return

            thisFragment.vb.recyclerView.adapter = thisFragment.adapter

            // Only these ids reach the child-click listener, and each must have a branch in
            // onItemChildClick's when; a registered id with no branch is silently ignored.
            NearFutureContactsFragment.getAdapterOf(thisFragment).addChildClickViewIds(
                R.id.tv_remind_birth,
                R.id.tv_remind_memorial,
                R.id.tv_remind_cycle,
                R.id.roundedImageView,
                R.id.initial_letter_tv,
                R.id.tv_contact_name
            )

            thisFragment.adapter.setOnItemChildClickListener { adapter, view, position ->
                NearFutureContactsFragment.onItemChildClick(thisFragment, adapter, view, position)
            }


            // The observer is bound to the fragment's view lifecycle, so events stop arriving once
            // the view is destroyed.
            LiveEventBus
                .get("contact_list_update", Boolean::class.java)
                .observe(owner) {
                    NearFutureContactsFragment.clearCachedLists(thisFragment, it)
                }
        }

        /**
         * Nulls the three cached lists regardless of the Boolean payload, so true and false have
         * the same effect.
         */
        private fun clearCachedLists(thisFragment: NearFutureContactsFragment, it: Boolean?) {
            NearFutureContactsFragment.getViewModelOf(thisFragment).birthdayBeans = null
            NearFutureContactsFragment.getViewModelOf(thisFragment).memorialDays = null
            NearFutureContactsFragment.getViewModelOf(thisFragment).persons = null
        }

        private fun getAdapterOf(thisFragment: NearFutureContactsFragment) =
            thisFragment::adapter.get()

        /**
         * Throws if the fragment has no attached context at click time.
         */
        private fun getContextOf(thisFragment: NearFutureContactsFragment) = thisFragment.attachedContext!!

        private fun getViewModelOf(thisFragment: NearFutureContactsFragment) =
            thisFragment::viewModel.get()

        private fun onItemChildClick(
            thisFragment: NearFutureContactsFragment,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // All click handling runs inside throttleFragmentClick; return@throttleFragmentClick
            // leaves just this lambda.
            thisFragment.throttleFragmentClick {

                when (view.id) {
                    R.id.tv_remind_birth -> {
                        // The row's birthLocalId picks the stored birthday record; when
                        // birthdayBox has no entry for it, nothing is shown.
                        val dialogInfo =
                            getViewModelOf(thisFragment).birthdayBox[
                                getAdapterOf(thisFragment).data[position].birthLocalId
                            ]
                        if (null != dialogInfo) {
                            // The popup receives the record's stored JSON parsed into an object.
                            // Its callback forwards the edited JSON to saveBirthEdit along with
                            // the original string and record, but only if the fragment is still
                            // attached and bound by then.
                            XPopup.Builder(getContextOf(thisFragment))
                                .moveUpToKeyboard(false)
                                .asCustom(
                                    BirthPopupView(
                                        thisFragment.requireActivity(),
                                        JsonParser.parseString(dialogInfo.jsonStr).toJsonObject(),
                                        { newJson ->
                                            if (thisFragment.activity != null && thisFragment.isVbInitialized) {
                                                val fromActivity =
                                                    (thisFragment.activity as NearFutureContactsActivity)
                                                fromActivity.saveBirthEdit(
                                                    dialogInfo.jsonStr!!,
                                                    dialogInfo,
                                                    false,
                                                    newJson
                                                )
                                            }
                                        })
                                )
                                .show()
                        }
                    }

                    R.id.tv_remind_memorial -> {
                        // Checked again at click time because the activity cast below would fail
                        // on a detached fragment.
                        if (thisFragment.activity == null || !thisFragment.isVbInitialized) return@throttleFragmentClick
                        (thisFragment.activity as NearFutureContactsActivity).showMemorialDetail(
                            getAdapterOf(thisFragment).data[position].memorialLocalId
                        )
                    }

                    R.id.tv_remind_cycle -> {
                        if (thisFragment.activity == null || !thisFragment.isVbInitialized) return@throttleFragmentClick
                        // The person is found in personBox by the row's pLocalId; the !! throws if
                        // that id has no entry.
                        val dialogInfo = getAdapterOf(thisFragment).data[position]
                        val person =
                            getViewModelOf(thisFragment).personBox[dialogInfo.pLocalId]
                        (thisFragment.activity as NearFutureContactsActivity)
                            .showSetRemind(person!!)
                    }

                    R.id.roundedImageView,
                    R.id.initial_letter_tv,
                    R.id.tv_contact_name -> {
                        // Opens the contact editor, passing the contact's local id as an extra
                        val activity = thisFragment.activity as AppCompatActivity
                        // Extras are copied by runtime type: only Int, String, Boolean, Long and
                        // Parcelable values are written, and anything else, including null, is
                        // skipped. For example, a Long pLocalId of 42 becomes a Long extra
                        // "localId" = 42.
                        val extras = arrayOf<Pair<String, Any?>>(
                            "localId" to
                                getAdapterOf(thisFragment).data[position].pLocalId
                        )
                        if (extras.isNotEmpty()) {
                            val intent = Intent(activity, AddContactActivity::class.java)
                            for ((key, value) in extras) {
                                when (value) {
                                    is Int -> intent.putExtra(key, value)
                                    is String -> intent.putExtra(key, value)
                                    is Boolean -> intent.putExtra(key, value)
                                    is Long -> intent.putExtra(key, value)
                                    is Parcelable -> intent.putExtra(key, value)
                                }
                            }
                            // The transition is overridden right after startActivity so that it
                            // applies to this launch.
                            activity.startActivity(intent)
                            activity.overridePendingTransition(2130772027, 2130772029)
                        } else {
                            activity.startActivity(Intent(activity, AddContactActivity::class.java))
                            activity.overridePendingTransition(2130772027, 2130772028)
                        }
                    }
                }
            }
        }
    }

    /**
     * The constructor's layout id is passed to the section adapter as the header layout. init
     * registers the normal row layout, so headers are bound by convertHeader and rows by convert.
     */
    inner class NearFutureContactsAdapter(
        layoutResId: Int = R.layout.near_future_contacts_list_item,
        data: MutableList<NearFutureContactsBean>
    ) : BaseSectionQuickAdapter<NearFutureContactsBean, BaseViewHolder>(layoutResId, data) {
        init {
            setNormalLayout(2131493021)
        }

        override fun convertHeader(
            helper: BaseViewHolder,
            item: NearFutureContactsBean
        ) {
            // A header whose timeStr contains 今天 ("today") gets the first colour and shows
            // create_ticker. Any other header, such as one without that word, gets the second
            // colour and hides the ticker.
            helper.setText(R.id.text, item.timeStr)
                .setTextColor(
                    R.id.text, if (item.timeStr.contains("今天")) -0xb2901d
                    else -0xcccccd
                )
                .setGone(R.id.create_ticker, !item.timeStr.contains("今天"))
                .setBackgroundResource(
                    R.id.root_layout,
                    R.drawable.shape_24dp_top_round_corners_bg
                )
        }

        // Shortens names longer than five characters for the reminder text
        fun ellipsizeName(
            name: String,
            view: TextView
        ): String {
            // The check counts UTF-16 units but the cut counts code points. "张三李四王五" has length 6,
            // which is over 5, so it becomes "张三李四王..."; a five-character name is returned
            // unchanged.
            val maxLength = 5
            return if (name.length > maxLength) {
                name.safeSubstringByCodePoints(0, maxLength) + "..."
            } else {
                name
            }
        }

        override fun convert(
            helper: BaseViewHolder,
            item: NearFutureContactsBean
        ) {
            // Every visibility, icon and text is set on every bind because holders are recycled.
            // An empty day string hides that reminder group, "0" selects the today icon and text,
            // and any other value is a countdown; birthDay "3" gives "离生日还有3天". The multi-memorial
            // container starts hidden and is shown only by the memorialArray branch below.
            helper
                .setText(R.id.initial_letter_tv, item.lastTwo)
                .setText(R.id.tv_contact_name, item.name)
                .setGone(
                    R.id.roundedImageView,
                    item.headImg.isNullOrEmpty()
                )
                .setGone(
                    R.id.iv_birth,
                    item.birthDay.isEmpty()
                )
                .setGone(
                    R.id.tv_remind_birth,
                    item.birthDay.isEmpty()
                )
                .setGone(
                    R.id.iv_birth_more,
                    item.birthDay.isEmpty()
                )
                .setGone(
                    R.id.iv_memorialReminder,
                    item.memorialDay.isEmpty()
                )
                .setGone(
                    R.id.tv_remind_memorial,
                    item.memorialDay.isEmpty()
                )
                .setGone(
                    R.id.iv_memorial,
                    item.memorialDay.isEmpty()
                )
                .setGone(
                    R.id.iv_cycle,
                    item.cycleDay.isEmpty()
                )
                .setGone(
                    R.id.tv_remind_cycle,
                    item.cycleDay.isEmpty()
                )
                .setGone(
                    R.id.iv_cycle_more,
                    item.cycleDay.isEmpty()
                )
                .setGone(
                    R.id.ll_memorial_container,
                    true
                )
                .setImageResource(
                    R.id.iv_birth,
                    if (item.birthDay == "0") R.drawable.calendar_icon
                    else R.drawable.birth_reminder_delay_icon
                )
                .setImageResource(
                    R.id.iv_memorialReminder,
                    if (item.memorialDay == "0") R.drawable.memorial_reminder
                    else R.drawable.memorial_reminder_delay
                )
                .setImageResource(
                    R.id.iv_cycle,
                    if (item.cycleDay == "0") R.drawable.cycle_reminder
                    else R.drawable.cycle_reminder_icon_delay
                )
                .setText(
                    R.id.tv_remind_birth,
                    if (item.birthDay == "0") "今天记得为Ta庆祝生日哦"
                    else "离生日还有${item.birthDay}天"
                )
                .setText(
                    R.id.tv_remind_memorial,
                    if (item.memorialDay == "0") item.memorialName
                    else
                        "离“${
                            ellipsizeName(
                                item.memorialName,
                                helper.getView(R.id.tv_remind_memorial)
                            )
                        }”还有${item.memorialDay}天"
                )
                .setText(
                    R.id.tv_remind_cycle,
                    if (item.cycleDay == "0") "今天记得联系Ta哦"
                    else "剩余${item.cycleDay}天提醒"
                )

            // A non-empty memorialArray replaces the single memorial line with one row per JSON
            // element. removeAllViews first drops rows left in a recycled holder, so entries do
            // not pile up across binds.
            if (item.memorialArray.isNotEmpty()) {
                helper
                    .setGone(R.id.iv_memorialReminder, true)
                    .setGone(R.id.tv_remind_memorial, true)
                    .setGone(R.id.iv_memorial, true)

                val linearLayout =
                    helper.getView<LinearLayout>(R.id.ll_memorial_container)
                linearLayout.removeAllViews()

                JsonParser.parseString(item.memorialArray).toJsonArray()
                    .forEach { _memorial ->

                        val inflater = LayoutInflater.from(requireActivity())
                        // Inflated with no parent, so the row's root layout params are not
                        // resolved against the container before addView.
                        val memorialItemGroup =
                            inflater.inflate(2131493022, null)

                        // Each element's memorialDay, or an empty string when the key is absent;
                        // "0" shows the today icon and the plain name, and any other value shows
                        // the delay icon and a countdown such as "离“name”还有5天".
                        val calculatedDay =
                            _memorial.asJsonObject.getJsonStringOrEmpty("memorialDay")

                        val imgMemorial =
                            memorialItemGroup.findViewById<ImageView>(R.id.iv_memorialReminder)
                        val tvMemorial =
                            memorialItemGroup.findViewById<TextView>(R.id.tv_remind_memorial)
                        imgMemorial.setImageResource(
                            if (calculatedDay == "0") R.drawable.memorial_reminder
                            else R.drawable.memorial_reminder_delay
                        )
                        val tip = if (calculatedDay == "0") _memorial.asJsonObject.getJsonStringOrEmpty(
                            "memorialName"
                        )
                        else
                            "离“${
                                ellipsizeName(
                                    _memorial.asJsonObject.getJsonStringOrEmpty(
                                        "memorialName"
                                    ),
                                    tvMemorial
                                )
                            }”还有${calculatedDay}天"

                        tvMemorial.setText(tip)

                        // Each row opens its own memorial by that element's memorialLocalId; the
                        // guard stops the activity cast when the fragment is detached.
                        tvMemorial.setClickListener {
                            if (activity != null && isVbInitialized) {
                                (activity as NearFutureContactsActivity).showMemorialDetail(
                                    _memorial.asJsonObject.getNonEmptyLong("memorialLocalId")
                                )
                            }
                        }

                        linearLayout.addView(memorialItemGroup)
                    }
                // Only reached when at least one row was added, which undoes the unconditional
                // hide set earlier in this bind.
                linearLayout.visibility = View.VISIBLE
            }

            // The avatar loads only when headImg is present; otherwise roundedImageView stays gone
            // and initial_letter_tv, set from lastTwo, shows instead.
            if (!item.headImg.isNullOrEmpty()) {
                helper.getView<ImageView>(R.id.roundedImageView).loadImage(
                    context,
                    item.headImg!!
                )
            }
        }
    }
}
