/*
 * Shows a full-screen search over the view model's contacts that have cycle reminders. Each text
 * change filters vm.personList and shows either the matching rows or containerLayout, which
 * appears when nothing matches. Taps on a row's child views open the tag popup or the remind-cycle
 * editor, or start a call. After a cycle is saved, vm.queryCycleList reloads the data through
 * SearchResultCallback, which replaces personList and re-applies the current query. The keyboard
 * opens 300 ms after the popup shows and is hidden after it is dismissed.
 */
package com.syrodex.innovation.connect.popup.contact

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.bindClearIconToEditText
import com.syrodex.innovation.connect.base.bindTagLayout
import com.syrodex.innovation.connect.base.filterPersonLocalIds
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.databinding.DialogMemorialSearchBinding
import com.syrodex.innovation.connect.popup.PhoneNumListPopupView
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.other.ContactCycleRemindViewModel

class CycleRemindSearchPopupView(private val context1: Context, val vm: ContactCycleRemindViewModel) :
    BaseFullScreenPopupView(context1) {
    internal inner class CycleRemindAdapter(
        layoutResId: Int = R.layout.item_cycle_remind,
        data: MutableList<PersonBean>
    ) : BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {

        /**
         * A mobile of "a§b" shows "a" formatted for region CN, and tv_alias shows the count 2. A
         * single number leaves tv_alias empty but visible. A residualRemind of 0 shows a reminder
         * today at vm.remindHour; any other value shows the days left.
         */
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            // Multiple numbers are stored in one field, separated by "§"
            holder.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_birthday, item.lastTwo)
                .setGone(R.id.tv_mobile, item.mobile.isNullOrEmpty())
                .setGone(R.id.tv_alias, item.mobile.isNullOrEmpty())
                .setText(
                    R.id.tv_mobile, PhoneNumberUtils.formatNumber(
                        if (item.mobile.orEmpty().contains("§")) item.mobile.orEmpty().split("§")[0] else
                            item.mobile.orEmpty(), "CN"
                    )
                )
                .setText(
                    R.id.tv_alias,
                    if (item.mobile.orEmpty().contains("§")) "等" + item.mobile.orEmpty()
                        .split("§").size + "个号码" else ""
                )
                .setText(
                    R.id.tv_remind_cycle,
                    "${
                        if (item.residualRemind == 0L) {
                            "今日${this@CycleRemindSearchPopupView.vm.remindHour}" + "点提醒"
                        } else
                            "剩余${item.residualRemind}" + "天提醒"
                    }"
                )
                .setGone(R.id.iv_head, item.headImg.isNullOrEmpty())
            // iv_head is hidden above when there is no image, so a load is only attempted when
            // headImg is non-empty, and the `!!` cannot fail.
            if (!item.headImg.isNullOrEmpty()) {
                holder.getView<ImageView>(R.id.iv_head).loadImage(MyApplication.instance, item.headImg!!)
            }
            // Tag paddings come from the view model, so every row uses the same spacing.
            context.bindTagLayout(
                holder, item, this@CycleRemindSearchPopupView.vm.glPaddingSE,
                this@CycleRemindSearchPopupView.vm.glPaddingTB
            )
        }
    }

    /**
     * Assigned in onCreate. The watcher, doAfterDismiss and SearchResultCallback all read it, so
     * they must not run before onCreate.
     */
    private lateinit var vb: DialogMemorialSearchBinding
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_memorial_search
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    /**
     * Starts empty and is filled only by the text watcher or by SearchResultCallback.
     */
    private val adapter: CycleRemindAdapter by lazy {
        CycleRemindAdapter(data = ArrayList())
    }

    override fun onCreate() {
        super.onCreate()
        vb = DialogMemorialSearchBinding.bind(popupImplView)
        vb.cancel.setClickListener {
            dismiss()
        }
        // The popup is full screen, so the search bar is pushed down by the status bar height to
        // keep it from sitting under the status bar.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight()
        (vb.searchLine.layoutParams as ConstraintLayout.LayoutParams).topMargin = statusBarHeight
        vb.searchInput.bindClearIconToEditText(vb.clear)
        vb.searchInput.hint = "搜索人脉姓名/别名/电话"
        vb.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // ignore
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // ignore
            }

            // The clear icon shows only while there is text and the input has focus.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val isShow = it.length > 0 && vb.searchInput.hasFocus()
                    vb.clear.visibility = if (isShow) View.VISIBLE else View.GONE
                    if (it.isNotEmpty()) {
                        val query = it.toString().trim()
                        // Runs before the filter, which then checks vm.filterLocalIdList, the list
                        // passed in here, against each person's localId.
                        filterPersonLocalIds(
                            query,
                            this@CycleRemindSearchPopupView.vm.filterLocalIdList,
                            this@CycleRemindSearchPopupView.vm.pFilterBox
                        )
                        // A person matches on any one of four tests. Name and mobile are matched
                        // against the raw text, pinyinName against the lowercased text, and
                        // localId against filterLocalIdList. For example, typing "zh" matches a
                        // pinyinName that contains "zh".
                        val data = this@CycleRemindSearchPopupView.vm.personList.filter {
                            it.name.contains(s ?: "")
                                    || this@CycleRemindSearchPopupView.vm.filterLocalIdList.contains(it.localId)
                                    || it.pinyinName.contains(s.toString().lowercase())
                                    || (it.mobile
                                ?: "").contains(s ?: "")
                        }
                        if (data.isNotEmpty()) {
                            adapter.setList(data)
                            vb.containerLayout.visibility = View.GONE
                            vb.recyclerView.visibility = View.VISIBLE
                        } else {
                            vb.containerLayout.visibility = View.VISIBLE
                            vb.recyclerView.visibility = View.GONE
                        }
                    } else {
                        // Empty text hides both the list and the empty-state container, so neither
                        // is shown.
                        vb.recyclerView.visibility = View.GONE
                        vb.containerLayout.visibility = View.GONE
                    }
                }
            }
        })
        vb.recyclerView.adapter = adapter
        // Only these three child ids trigger the listener below. The else branch therefore handles
        // only iv_call.
        adapter.addChildClickViewIds(R.id.iv_call, R.id.tv_remind_cycle, R.id.gl_layout)
        adapter.setOnItemChildClickListener { _, view, position ->
            val data = adapter.data[position]
            when (view.id) {
                // Opens the tag popup for the tapped person.
                R.id.gl_layout -> {
                    XPopup.Builder(context1).asCustom(
                        SameNameGLPopupView(
                            context1,
                            this@CycleRemindSearchPopupView.vm,
                            adapter.data[position]
                        )
                    ).show()
                }

                R.id.tv_remind_cycle -> {
                    // The popup is built with moveUpToKeyboard(false), so the editor does not
                    // shift when the keyboard is up.
                    val popup = XPopup.Builder(context1).moveUpToKeyboard(false)
                    popup.asCustom(
                        SetRemindCyclePopupView(
                            context1,
                            data.remindCycle,
                            data.remindInitDate
                        ) {
                            // The selection is reduced to just this person, so modifyRemindCycle
                            // applies only to them. The second argument is true when the new cycle
                            // is below 1; for example, a cycle of 0 passes true.
                            this@CycleRemindSearchPopupView.vm.participantSelectList.clear()
                            this@CycleRemindSearchPopupView.vm.participantSelectList.add(data)
                            this@CycleRemindSearchPopupView.vm.modifyRemindCycle(it, it < 1)
                            // Reloads the list afterwards so residualRemind and the cycle shown in
                            // the rows reflect the change.
                            this@CycleRemindSearchPopupView.vm.queryCycleList(
                                SearchResultCallback(this@CycleRemindSearchPopupView)
                            )
                        }
                    ).show()
                }

                else -> {
                    // Nothing happens when the person has no mobile.
                    if (!data.mobile.isNullOrEmpty()) {
                        if (data.mobile.orEmpty().contains("§")) {
                            // Several numbers open a chooser. onReferrerLocalIdChanged runs only
                            // from that chooser's callback.
                            val popup1 = XPopup.Builder(context1)
                            popup1.asCustom(
                                PhoneNumListPopupView(
                                    context1,
                                    data.mobile.orEmpty().split("§")
                                ) {
                                    this@CycleRemindSearchPopupView.vm.onReferrerLocalIdChanged(data.localId)
                                }
                            ).show()
                        } else {
                            // ACTION_DIAL opens the dialer with the number filled in; it does not
                            // place the call itself.
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:${data.mobile}")
                            context1.startActivity(intent)
                            this@CycleRemindSearchPopupView.vm.onReferrerLocalIdChanged(data.localId)
                        }
                    }
                }
            }
        }
    }

    override fun doAfterDismiss() {
        // Hides the keyboard that doAfterShow opened for the search input.
        KeyboardUtils.hideSoftInput(vb.searchInput)
        super.doAfterDismiss()
    }

    private fun showKeyboard() {
        // This cast throws ClassCastException unless the popup was created with an
        // AppCompatActivity context.
        KeyboardUtils.showSoftInput(context1 as AppCompatActivity, vb.searchInput)
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // The 300 ms delay gives the show animation time to finish before the keyboard is
        // requested.
        vb.searchInput.postDelayed({ showKeyboard() }, 300)
    }

    /**
     * Implements the function type directly, so it can be passed to queryCycleList while holding a
     * reference to this popup.
     */
    internal class SearchResultCallback(private val view: CycleRemindSearchPopupView) :
        (List<PersonBean>?) -> Unit {
        override fun invoke(value: List<PersonBean>?) {
            // The list is cleared even when value is null. In that case personList stays empty and
            // the adapter keeps its old rows.
            view.vm.personList.clear()
            value?.let {
                view.adapter.setList(it)
                view.vm.personList.addAll(it)
            }
            // Re-applies the trimmed query, but only on name, pinyin and mobile; filterLocalIdList
            // is not consulted here. With empty text the adapter shows the full reloaded list, and
            // visibility is left as it was.
            if (!view.vb.searchInput.text.isNullOrEmpty()) {
                val query = view.vb.searchInput.text.toString().trim()
                val data = view.vm.personList.filter {
                    it.name.contains(query) || it.pinyinName.contains(query.lowercase())
                            || (it.mobile?: "").contains(query)
                }
                if (data.isNotEmpty()) {
                    view.adapter.setList(data)
                    view.vb.containerLayout.visibility = View.GONE
                    view.vb.recyclerView.visibility = View.VISIBLE
                } else {
                    view.vb.containerLayout.visibility = View.VISIBLE
                    view.vb.recyclerView.visibility = View.GONE
                }
            }
        }
    }
}
