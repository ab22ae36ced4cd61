/*
 * Shows a bottom popup listing the people whose reminder cycle falls due today. onCreate binds the
 * layout, pushes the header, close icon, title and list below the status bar, fills the adapter
 * from loadTodayList and writes a title with today's date and the count. loadTodayList reads
 * people from ObjectBox, attaches group and label text to people who share a name, and keeps only
 * those due today. While the popup is shown, a LiveEventBus event reloads both the list and the
 * title. Tapping a row's image opens SameNameGLPopupView, and tapping its other registered child
 * opens AddContactActivity for that person.
 */
package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonBean_
import com.syrodex.innovation.connect.base.PersonFilterBean1
import com.syrodex.innovation.connect.base.PersonFilterBean1_
import com.syrodex.innovation.connect.base.bindTagLayout
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.databinding.DialogCycleTodayListBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.view.connections.AddContactActivity
import io.objectbox.query.QueryBuilder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar

/**
 * popupContext must be an AppCompatActivity for the send tap to work, since onItemChildClick casts
 * it to one.
 */
class CycleTodayListPopupView(private val popupContext: Context) : BaseBottomPopupView(popupContext) {
    /**
     * One buffer is shared by every same-name person in loadTodayList, so it is cleared before
     * each person's group and label text is built.
     */
    private val tempSb by lazy { StringBuilder() }

    private val pFilterBox by lazy { ObjectBox.boxStore.boxFor(PersonFilterBean1::class.java) }
    private val personBox by lazy { ObjectBox.boxStore.boxFor(PersonBean::class.java) }

    /**
     * Held in a field so that onDismiss removes the same instance that onShow registered.
     */
    private val contactListObserver = Observer<Boolean> { onContactListUpdate() }

    /**
     * Assigned in onCreate, so onContactListUpdate and onItemChildClick must not run before it.
     */
    lateinit var vb: DialogCycleTodayListBinding

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        vb = DialogCycleTodayListBinding.bind(popupImplView)

        // The casts assume these views sit directly in a FrameLayout. The title sits 44dp below
        // the status bar and the list 94dp below it.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight()

        (vb.top.layoutParams as FrameLayout.LayoutParams).topMargin = statusBarHeight
        (vb.image.layoutParams as FrameLayout.LayoutParams).topMargin = statusBarHeight
        (vb.title.layoutParams as FrameLayout.LayoutParams).topMargin = 44.dpToPx() + statusBarHeight

        (vb.recyclerView.layoutParams as FrameLayout.LayoutParams).topMargin =
            statusBarHeight + 94.dpToPx()

        vb.image.setOnClickListener { onCloseClick() }

        // The adapter gets its own mutable list filled from loadTodayList, so later setList calls
        // replace its contents.
        vb.recyclerView.adapter = CycleTodayListAdapter(data = mutableListOf<PersonBean>().apply {
            addAll(loadTodayList())
        })
        (vb.recyclerView.adapter as CycleTodayListAdapter).addChildClickViewIds(R.id.image, R.id.send)
        (vb.recyclerView.adapter as CycleTodayListAdapter).setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }

        // Reads the size from the adapter, so it must run after the adapter is set.
        vb.title.text =
            "${DateTimeFormatter.ofPattern("yyyy.MM.dd").format(LocalDate.now())}（今日）共${(vb.recyclerView.adapter as CycleTodayListAdapter).data.size}个人脉需要联系"
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cycle_today_list
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    /**
     * Candidates need a non-empty start date, isDel equal to "F" and a positive cycle, and the
     * positive cycle keeps the modulo below from dividing by zero. The sort puts "#" initials
     * last, because false orders before true, then sorts by initials and then by name.
     */
    fun loadTodayList(): MutableList<PersonBean> {
        val cycleList = personBox
            .query()
            .notEqual(PersonBean_.remindInitDate, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(PersonBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .greater(PersonBean_.remindCycle, 0L)
            .build()
            .use {
                // use closes the built query once find has returned.
                it.find()
            }.sortedWith(
                compareBy<PersonBean>(
                    { personBean -> personBean.initials == "#" },
                    { personBean -> personBean.initials },
                    { personBean -> personBean.name }
                )
            ).toMutableList()


        // Collects the people found due today, in the order of cycleList.
        val listCon = mutableListOf<PersonBean>()

        if (cycleList.isNotEmpty()) {
            // Truncated to local midnight so the difference from the start date, which is also
            // parsed at 00:00:00, divides by 86400000 into whole days once rounded.
            val calToday = Calendar.getInstance()
            calToday.set(Calendar.HOUR_OF_DAY, 0)
            calToday.set(Calendar.MINUTE, 0)
            calToday.set(Calendar.SECOND, 0)
            calToday.set(Calendar.MILLISECOND, 0)

            val calInitDate = Calendar.getInstance()
            calInitDate.set(Calendar.MILLISECOND, 0)

            cycleList.forEachIndexed { index, pb ->
                // The list is sorted by name, so people sharing a name are neighbours
                if (index > 0 && pb.name == cycleList[index - 1].name || index < cycleList.size - 1 && pb.name == cycleList[index + 1].name) {
                    pb.isHasSameName = true
                    tempSb.clear()
                    // Appends the connectionGroup value and then the connectionLabel value with no
                    // separator. A missing value appends nothing because of the ?: "".
                    tempSb.append(
                        pFilterBox.query()
                            .equal(PersonFilterBean1_.personLocalId, pb.localId)
                            .equal(
                                PersonFilterBean1_.keyword,
                                "connectionGroup",
                                QueryBuilder.StringOrder.CASE_SENSITIVE
                            )
                            .build()
                            .use { it.property(PersonFilterBean1_.value).findString() } ?: ""
                    )
                    tempSb.append(
                        pFilterBox.query()
                            .equal(PersonFilterBean1_.personLocalId, pb.localId)
                            .equal(
                                PersonFilterBean1_.keyword,
                                "connectionLabel",
                                QueryBuilder.StringOrder.CASE_SENSITIVE
                            )
                            .build()
                            .use { it.property(PersonFilterBean1_.value).findString() } ?: ""
                    )

                    // "null" text is removed only for this check. When nothing else remains,
                    // groupLabelList is left as it was.
                    if (tempSb.toString().replace("null", "").isNotEmpty()) {
                        val labelList = arrayListOf<String>()

                        // Empty pieces are dropped. Example: "A§B§" plus "§C" gives "A§B§§C",
                        // which becomes [A, B, C]. Without any § the whole text becomes one entry.
                        if (tempSb.contains("§")) {
                            labelList.addAll(
                                tempSb.toString().split("§").filter { it.isNotEmpty() })
                        } else {
                            labelList.add(tempSb.toString())
                        }
                        pb.groupLabelList = labelList
                    }
                }

                // Due today when a whole number of cycles has passed since the start date
                calInitDate.timeInMillis =
                    DateUtils.string2Millis("${pb.remindInitDate} 00:00:00")
                // Days elapsed are rounded to whole days, as a daylight-saving change between the
                // two local midnights adds or removes an hour. The
                // person is due when that count is a multiple of remindCycle, but not on or before
                // the start day. Example: started 14 days ago with a cycle of 7 gives 14 % 7 == 0, so
                // due; 10 days ago gives 3, so not due.
                if (Math.round((calToday.timeInMillis - calInitDate.timeInMillis) / 86400000.0) % pb.remindCycle == 0.toLong()
                    && calToday.timeInMillis - calInitDate.timeInMillis > 0L) {
                    listCon.add(pb)
                }
            }
        }

        // An empty result returns a fresh empty list. Otherwise the due people are sorted with the
        // same three keys as cycleList.
        return if (listCon.isNotEmpty())
            listCon.sortedWith(
                compareBy<PersonBean>(
                    { personBean -> personBean.initials == "#" },
                    { personBean -> personBean.initials },
                    { personBean -> personBean.name }
                )
            ).toMutableList()
        else mutableListOf()
    }

    /**
     * An inner class, so it can use popupContext to load images and bind tags.
     */
    inner class CycleTodayListAdapter(
        @LayoutRes layoutResId: Int = R.layout.item_cycle_today,
        data: MutableList<PersonBean>) : BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {
        /**
         * Lazy, so each dp conversion runs once, on the first bind.
         */
        val tagPadding by lazy { 4.dpToPx() }
        val tagSpacing by lazy { 5.dpToPx() }
        override fun convert(holder: BaseViewHolder, item: PersonBean){
            // mobile may hold several numbers joined by §, and only the first is shown, formatted
            // with the "CN" region. The phone view is gone when mobile is null or empty.
            holder
                .setText(R.id.name, item.name)
                .setText(R.id.twoName, item.lastTwo)
                .setGone(R.id.phone, item.mobile.orEmpty().isEmpty())
                .setText(
                    R.id.phone,
                    PhoneNumberUtils.formatNumber(
                        if (item.mobile.orEmpty().isNotEmpty()) item.mobile.orEmpty().split("§")[0] else "",
                        "CN"
                    ).orEmpty()
                    .ifEmpty {
                        // Used when formatNumber gives null or empty text, so the unformatted
                        // first number is shown instead.
                        if (item.mobile.orEmpty().isNotEmpty()) item.mobile.orEmpty().split("§")[0] else item.mobile.orEmpty()
                    }
                )
                .setGone(R.id.avatar, item.headImg.orEmpty().isEmpty())

            // Only a non-empty headImg is loaded, and otherwise the avatar view is gone.
            if (item.headImg.orEmpty().isNotEmpty())
                holder.getView<ImageView>(R.id.avatar).loadImage(popupContext, item.headImg.orEmpty())

            // Tag spacing and padding come from the lazy dp values above.
            popupContext.bindTagLayout(holder, item, tagSpacing, tagPadding)
        }
    }

    private fun onCloseClick() {
        dismiss()
    }

    // The observer is registered while the popup is shown and removed on dismiss. The event's
    // Boolean is ignored, and every event reloads the list.
    override fun onShow() {
        super.onShow()
        // observeForever is not tied to a lifecycle, so only the removal in onDismiss stops the
        // reloads.
        LiveEventBus.get("contact_list_update", Boolean::class.java).observeForever(contactListObserver)
    }

    override fun onDismiss() {
        super.onDismiss()
        LiveEventBus.get("contact_list_update", Boolean::class.java).removeObserver(contactListObserver)
    }

    private fun onContactListUpdate(){
        (vb.recyclerView.adapter as CycleTodayListAdapter).setList(loadTodayList())
        vb.title.text =
            "${DateTimeFormatter.ofPattern("yyyy.MM.dd").format(LocalDate.now())}（今日）共${(vb.recyclerView.adapter as CycleTodayListAdapter).data.size}个人脉需要联系"
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The image child opens a same-name popup with a new ParticipantViewModel and the person
        // at the tapped position.
        if (view.id == R.id.image) {
            XPopup.Builder(popupContext).asCustom(
                SameNameGLPopupView(
                    popupContext,
                    ParticipantViewModel(),
                    (vb.recyclerView.adapter as CycleTodayListAdapter).data[position]
                )
            ).show()
        } else {
            // Any other registered child, which is the send view, lands here. The cast throws if
            // the popup was created with a context that is not an AppCompatActivity.
            val activity: Activity = popupContext as AppCompatActivity
            val extras = arrayOf<Pair<String, Any?>>(
                "id" to (vb.recyclerView.adapter as CycleTodayListAdapter).data[position].id,
                "localId" to (vb.recyclerView.adapter as CycleTodayListAdapter).data[position].localId
            )
            val intent = Intent(activity, AddContactActivity::class.java)
            for (extra in extras) {
                // Each value goes to the putExtra overload for its runtime type. A null value, or
                // one of a type not listed, is not added to the intent.
                when (val value = extra.second) {
                    is Int -> intent.putExtra(extra.first, value)
                    is String -> intent.putExtra(extra.first, value)
                    is Boolean -> intent.putExtra(extra.first, value)
                    is Long -> intent.putExtra(extra.first, value)
                    is Parcelable -> intent.putExtra(extra.first, value)
                }
            }
            activity.startActivity(intent)
            // Applies the slide animations to the AddContactActivity transition just started.
            activity.overridePendingTransition(
                R.anim.slide_right_in,
                R.anim.slide_right_out
            )
        }
    }
}
