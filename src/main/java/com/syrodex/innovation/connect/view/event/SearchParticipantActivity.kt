/*
 * Runs a participant search screen. Each edit of the search field, or the keyboard's search
 * action, calls vm.search, and its callback refreshes the list and switches between the result
 * list and the no-result layout. Tapping a result flips its selected flag and adds or removes its
 * id in a comma-terminated string on the view model, which starts from the "selected" intent
 * extra. On back that string is posted to the "participant_selected_ids_update" event bus channel.
 * The adapter works directly on vm.searchResults, so each change to that list is followed by a
 * notify call.
 */
package com.syrodex.innovation.connect.view.event

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.databinding.ActivitySearchParticipantBinding
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar

class SearchParticipantActivity :
    BaseActivity2<SearchParticipantViewModel, ActivitySearchParticipantBinding>() {

    /**
     * Built lazily, so vm must exist first, and it is first touched in initData. It holds the view
     * model's list itself, not a copy of it, which is why later clear() calls on vm.searchResults
     * need only notifyDataSetChanged.
     */
    private val adapter: ParticipantAdapter by lazy {
        ParticipantAdapter(data = vm.searchResults).apply {
            val sHeader = TextView(this@SearchParticipantActivity).apply {
                text = "搜索结果"

                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

                val pLeft = dpToPx(19)
                val pTop = dpToPx(12)
                val pRight = 0
                val pBottom = dpToPx(4)
                setPadding(pLeft, pTop, pRight, pBottom)
                setTextColor(0xFF98A8B8.toInt())
            }
            addHeaderView(sHeader)
            // With the adapter's built-in empty view turned off, the no-result state is shown only
            // by updateEmptyView toggling historyLayout and recyclerView.
            isUseEmpty = false

        }
    }

    override fun setupStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.color_F5F9FF)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarColor(R.color.color_F5F9FF)
            .init()
    }

    override fun createViewModel(): SearchParticipantViewModel {
        return ViewModelProviders.of(this).get(SearchParticipantViewModel::class.java)
    }

    override fun initView() {
    }

    /**
     * Checks only ACTION_DOWN, and always hands the event on to super, so the touch still reaches
     * its target after the keyboard is hidden.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        if (ev != null) {
            if (ev.action == MotionEvent.ACTION_DOWN) {

                val v = currentFocus

                // hide the keyboard when the touch lands outside the focused EditText
                if (isOutsideEditText(v, ev)) {

                    KeyboardUtils.hideSoftInput(this)
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns true only when the focused view is an EditText and the press falls outside its
     * on-screen bounds. A null or non-EditText focus gives false, so the keyboard stays. The
     * bounds test is strict: with left 40 and width 200, right is 240, and a rawX of exactly 240
     * counts as outside.
     */
    private fun isOutsideEditText(v: View?, ev: MotionEvent): Boolean {

        var flag = false

        if (v is EditText) {
            // get view coordinates on screen
            val location = IntArray(2)
            v.getLocationOnScreen(location)

            val top = location[1]
            val bottom = top + v.height
            val left = location[0]
            val right = left + v.width

            if (ev.rawX > left && ev.rawX < right && ev.rawY > top && ev.rawY < bottom) {
                // click event has coordinates within the EditText's bounds, so the keyboard shouldn't be hidden
            } else {
                flag = true
            }
        }

        return flag

    }

    /**
     * Runs inside search callbacks after the list has been refreshed. An empty result shows
     * historyLayout with a message quoting the query and hides the header. Any result hides
     * historyLayout and shows the list with the header.
     */
    @SuppressLint("SetTextI18n")
    private fun updateEmptyView(string: String) {
        if (vm.searchResults.isEmpty()) {
            vb.historyLayout.visibility = View.VISIBLE
            vb.recyclerView.visibility = View.GONE
            vb.clearText.text = "找不到关于\"${string}\"的人脉"
            adapter.headerLayout?.visibility = View.GONE
        } else {
            adapter.headerLayout?.visibility = View.VISIBLE
            vb.historyLayout.visibility = View.GONE
            vb.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Posts after super.onBackPressed, and both title and shadow clicks route here. The back
     * button calls finish() directly, so leaving by that path posts nothing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        LiveEventBus.get<String>("participant_selected_ids_update")
            .post(vm.selectIds)
    }

    override fun initData() {

        vb.backButton.setOnClickListener {
            onCloseClicked(this, it)
        }

        vb.recyclerView.layoutManager = LinearLayoutManager(this)
        vb.recyclerView.adapter = adapter
        // The header stays hidden until a search returns at least one result.
        adapter.headerLayout?.visibility = View.GONE

        // Without the extra, selection starts as an empty string, and ids are then appended as
        // "id,".
        vm.selectIds = intent.getStringExtra("selected") ?: ""

        vb.searchEt.hint = "搜索人脉姓名/别名/电话"

        vb.titleText.setOnClickListener {
            onBackClicked(this, it)
        }

        // keep the divider's bottom margin in step with the keyboard height
        KeyboardUtils.registerSoftInputChangedListener(this) { keyboardHeight ->

            if (keyboardHeight <= 0) {
                (vb.topDivider.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                    keyboardHeight
                // Both branches do the same thing: the margin becomes the reported height, for
                // example 0 after the keyboard closes. requestLayout makes the new margin take
                // effect.
                vb.topDivider.requestLayout()
            } else {
                (vb.topDivider.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                    keyboardHeight
                vb.topDivider.requestLayout()

            }


        }

        vb.shadowLayout.setOnClickListener {
            onCancelClicked(this, it)
        }

        vb.searchEt.setOnEditorActionListener { v, actionId, event ->
            onSearchAction(this, v, actionId, event)
        }

        // Focuses the field and opens the keyboard at once, so typing can start without a tap.
        vb.searchEt.requestFocus()
        KeyboardUtils.showSoftInput(vb.searchEt)

        vb.searchEt.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                s?.let { editable ->

                    vb.clear.visibility =
                        if (editable.length > 0) View.VISIBLE else View.GONE
                    // Clearing the text empties the results and shows the now-empty list rather
                    // than the no-result layout. It returns before a search would be made for an
                    // empty query.
                    if (editable.isEmpty()) {
                        vb.historyLayout.visibility = View.GONE
                        vb.recyclerView.visibility = View.VISIBLE
                        vm.searchResults.clear()
                        adapter.notifyDataSetChanged()
                        return
                    }

                    // A search is made for every non-empty edit. The refresh and empty-state
                    // switch wait for the callback.
                    vm.search(editable.toString()) {
                        adapter.notifyDataSetChanged()
                        updateEmptyView(editable.toString())
                    }

                }
            }
        })

        vb.clear.setOnClickListener {
            onClearClicked(this, it)
        }

        bindFocusListener(vb.searchEt, vb.clear)

        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClicked(this, adapter, view, position)
        }

    }

    companion object {
        private fun onCloseClicked(activity: SearchParticipantActivity, view: View) {
            activity.finish()
        }

        private fun onBackClicked(activity: SearchParticipantActivity, view: View) {
            activity.onBackPressed()
        }

        private fun onCancelClicked(activity: SearchParticipantActivity, view: View) {
            activity.onBackPressed()

        }

        /**
         * Consumes only IME_ACTION_SEARCH. An empty field still consumes the action but starts no
         * search. The keyboard is hidden only once the search callback runs.
         */
        private fun onSearchAction(
            activity: SearchParticipantActivity,
            v: TextView,
            actionId: Int,
            event: KeyEvent?
        ) = if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val text = activity.vb.searchEt.text.toString()
            if (text.isNotEmpty()) {
                activity.vm.search(text) {
                    activity.adapter.notifyDataSetChanged()
                    activity.updateEmptyView(text)
                    KeyboardUtils.hideSoftInput(activity.vb.searchEt)
                }
            }
            true
        } else {
            false
        }

        private fun onClearClicked(activity: SearchParticipantActivity, view: View) {
            // setText("") also fires the TextWatcher, whose empty-text branch clears the results.
            // The block below repeats those steps only if the list is still non-empty.
            activity.vb.searchEt.setText("")
            if (activity.vm.searchResults.isNotEmpty()) {
                activity.vm.searchResults.clear()
                activity.adapter.notifyDataSetChanged()
                activity.vb.historyLayout.visibility = View.GONE
                activity.vb.recyclerView.visibility = View.VISIBLE
            }
        }

        private fun onItemClicked(
            activity: SearchParticipantActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Toggles selection, then keeps selectIds in step with it. Selecting id 9 on "3,"
            // gives "3,9,". Deselecting 7 from "3,7," splits into "3", "7" and "", filters out the
            // blank and the 7, and joins as "3,". Every copy of that id is dropped.
            activity.vm.searchResults[position].isSelect =
                !activity.vm.searchResults[position].isSelect
            if (activity.vm.searchResults[position].isSelect) {
                activity.vm.selectIds += activity.vm.searchResults[position].id.toString() + ","
            } else {
                activity.vm.selectIds = activity.vm.selectIds.split(",")
                    .filter { it.isNotEmpty() && it != activity.vm.searchResults[position].id.toString() }
                    .joinToString("") { "$it," }
            }

            // Rebinds every row, so each select_icon reflects the new flags.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * An inner class, so it shares the activity's lifetime. Each row shows a name, lastTwo and a
     * select icon, with right_icon always hidden.
     */
    inner class ParticipantAdapter(
        @LayoutRes layoutResId: Int = R.layout.item_participant,
        data: MutableList<PersonBean>
    ) : BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            // category_header is shown only for the holder at absolute adapter position 0 and
            // hidden for all others.
            if (holder.absoluteAdapterPosition == 0) {
                holder.setGone(R.id.category_header, false)
            } else {
                holder.setGone(R.id.category_header, true)
            }
            holder.setText(R.id.name_text, item.name)
                .setText(R.id.nick_name_text, item.lastTwo)
                .setGone(R.id.right_icon, true)
                .setGone(R.id.select_icon, false)

            // The icon's selected state mirrors item.isSelect on each bind, so it always follows
            // the latest toggle after a notify.
            holder.getView<ImageView>(R.id.select_icon).isSelected = item.isSelect
        }

    }

}
