package com.syrodex.innovation.connect.view.connections

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.setViewHidden
import com.syrodex.innovation.connect.popup.ConnectLabelPopupView2
import com.zhy.view.flowlayout.TagFlowLayout
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class AddContactActivity : BaseMviActivity2<ContactIntent, AddContactState, AddContactViewModel, ActivityAddContactBinding>() {

    class LabelTagClickHandler(
        private val layout: TagFlowLayout,
        private val activity: AddContactActivity,
        private val json: JsonObject,
        private val popupRef: Ref.ObjectRef<ConnectLabelPopupView2>,
        private val popupLazy: Lazy<out BasePopupView>
    ) : Function1<View, Unit> {
        override fun invoke(it: View) {
            //标签的弹出事件
            if (layout.isEnabled) {
                // The keyword picks the source list and the fallback text: "connectionLabel" uses
                // filterNameList with "标签", any other keyword uses groupNameList2 with "群组".
                activity.getVm().labelTypeKey = json.getStrNotNull("keyword")
                if (activity.getVm().labelTypeKey == "connectionLabel") {
                    activity.onTagSelected(
                        activity.getVm().filterNameList,
                        activity.getVm().resolveOptionValue(
                            json.getStrNotNull("val"),
                            json.getStrNotNull("newVal"),
                            "标签"
                        )
                    )
                } else {
                    activity.onTagSelected(
                        activity.getVm().groupNameList2,
                        activity.getVm().resolveOptionValue(
                            json.getStrNotNull("val"),
                            json.getStrNotNull("newVal"),
                            "群组"
                        )
                    )
                }
                // The lazy popup is built on the first tap and the same instance is reused. It is
                // stored in popupRef so other handlers can reach it.
                popupLazy.value.show()
                // The cast assumes the lazy always yields a ConnectLabelPopupView2.
                popupRef.element = popupLazy.value as ConnectLabelPopupView2
                activity.getVm().hidden = true
            }
        }

    }

    class DialClickHandler(
        private val numberEdit: EditText,
        private val activity: AddContactActivity
    ) :
        Function1<View, Unit> {
        override fun invoke(it: View) {
            if (numberEdit.text.isNullOrEmpty()) {
            } else {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                activity.startActivity(Intent(Intent.ACTION_DIAL).apply {
                    data = android.net.Uri.parse("tel:" + numberEdit.text)
                })
                activity.getVm().allowSave(
                    activity.contactIdOf()
                )
                LiveEventBus.get("update_contact_review_call").post(false)
            }
            // This runs even when the number is empty.
            activity.getVm().hidden = true
        }

    }

    class FocusChangeHandler3(
        private val keywordEdit: EditText,
        private val clearIcon: ImageView
    ) :
        Function2<View, Boolean, Unit> {
        override fun invoke(view: View, hasFocus: Boolean) {
            when {
                // Gaining focus with empty text leaves the clear icon as it is.
                hasFocus && keywordEdit.text.isNullOrEmpty() -> Unit
                !hasFocus -> clearIcon.visibility = View.GONE
                else -> clearIcon.visibility = View.VISIBLE
            }
        }

    }

    class EventListUpdater(
        private val emptyView: View,
        private val listLayout: LinearLayout,
        private val rootView: View,
        private val countView: TextView,
        private val activity: AddContactActivity,
        private val enabled: Boolean
    ) :
        Function1<List<BoxEventDetailBean>, Unit> {
        private fun updateEventList(list: List<BoxEventDetailBean>) {
            // For an empty list, clearing the count text makes synced false below.
            if (list.isEmpty()) {
                emptyView.setViewHidden(true)
                listLayout.setViewHidden(true)
                rootView.findViewById<View>(R.id.contact_placeholder).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.calendarListLay).visibility = View.GONE
                countView.text = ""
            } else {
                rootView.findViewById<View>(R.id.contact_placeholder).visibility = View.GONE
                rootView.findViewById<View>(R.id.calendarListLay).visibility = View.VISIBLE
                listLayout.setViewHidden(false)
                emptyView.setViewHidden(false)

                // Rows are rebuilt on every update, so earlier rows are cleared first to avoid
                // duplicates.
                listLayout.removeAllViews()
                val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())
                // Only the first three entries get rows, whatever the list size.
                list.reversed().forEachIndexed { i, item ->
                    if (i < 3) {
                        //时间格式
                        listLayout.addView(activity.inflater.inflate(
                            R.layout.event_item,
                            listLayout,
                            false
                        )
                            .also {
                                it.findViewById<TextView>(R.id.title).text = item.title
                                val place =
                                    if (item.place == "ContactGift§") {
                                        // Gift entries show only the date: the first 10 characters
                                        // of "yyyy.MM.dd HH:mm", dropping the time.
                                        sdf.format(item.startTime).substring(0..9)
                                    } else sdf.format(item.startTime)
                                it.findViewById<TextView>(R.id.time).text = place
                                //打开详情
                                it.findViewById<View>(R.id.linkLayout).setClickListener(
                                    OpenDetailClickHandler(enabled, activity, item)
                                )
                                val lastItemLine: View = it.findViewById(R.id.item_line)
                                //隐藏最后一项横线
                                if (i == list.size - 1) {
                                    lastItemLine.visibility = View.INVISIBLE
                                } else {
                                    lastItemLine.visibility = View.VISIBLE
                                }
                            })
                    }
                }
                // A "共0条" count is replaced with the number of rows just added, at most 3.
                if (countView.text.toString() == "共0条") {
                    countView.text = "共" + listLayout.childCount + "条"
                }
            }
            // Synced is true only when the count text is non-empty and not "共0条".
            activity.getVm().synced =
                countView.text?.isNotEmpty() == true && countView.text.toString() != "共0条"
            if (countView.text.toString() == "共0条") {
                activity.getVm().synced = false
                countView.text = ""
            }
        }

        override fun invoke(p1: List<BoxEventDetailBean>) {
            updateEventList(p1)
        }
    }

    class InteractionDaysHandler(private val daysText: TextView) :
        Function1<Int, Unit> {
        override fun invoke(it: Int) {
            val days = it
            daysText.text = "距离上次互动已经过去${days}天"
            // The text is set but the view stays hidden.
            daysText.visibility = View.GONE
        }

    }



}
