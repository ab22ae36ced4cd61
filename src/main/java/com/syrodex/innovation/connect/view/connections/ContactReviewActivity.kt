/*
 * Shows contact review figures: the total number of contacts, how many had interactions and how
 * many did not, and the same figures for newly added contacts. Taps open a help tip, a period
 * picker for each section, or a list popup for one category. Each period pick stores its index on
 * the view model and calls initView. initView asks the view model to load data, then fills the
 * counts and percentages from its fields. Reloads also come from two bus events, which share one
 * two-second throttle.
 */
package com.syrodex.innovation.connect.view.connections

import android.annotation.SuppressLint
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders

import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.ContactReviewClickType
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.databinding.ActivityContactReviewBinding
import com.syrodex.innovation.connect.popup.contact.ContactReviewCountListPopupView
import com.syrodex.innovation.connect.popup.contact.ContactReviewTimeCheckPopupView

import com.lxj.xpopup.XPopup

class ContactReviewActivity : BaseActivity2<ContactReviewViewModel, ActivityContactReviewBinding>() {
    /**
     * The view model is scoped to this activity, so the popups that receive vm see the same
     * selections and counts.
     */
    override fun createViewModel() = ViewModelProviders.of(this).get(ContactReviewViewModel::class.java)


    override fun initData() {


        setClickListener(viewBinding.back) {
            onBackPressed()
        }
        // Moves the shared help tip so its top sits 12 dp above the bottom of the tapped view and
        // 10 dp from the start edge. The tip text describes all contacts; the handler for
        // textView91 fills the same tip with the new-contacts version.
        setClickListener(viewBinding.imageOne) {
            var layoutParams = viewBinding.textView9I.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = viewBinding.imageOne.bottom - dpToPx(12)
            layoutParams.marginStart = dpToPx(10)
            viewBinding.textView9I.layoutParams = layoutParams
            viewBinding.textView9ExtraTwo218.text = "1.互动情况：当前统计人脉的互动记录、礼物往来。\n" +
                    "2.可按本周、上周、本月、上月筛选全部人脉中的互动人数。"
            viewBinding.textView9I.visibility = View.VISIBLE
            viewBinding.textView9ExtraTwo218.visibility = View.VISIBLE
            viewBinding.textView9ExtraTwo5.visibility = View.VISIBLE
        }
        setClickListener(viewBinding.textView91) {
            var layoutParams = viewBinding.textView9I.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = viewBinding.textView91.bottom - dpToPx(12)
            layoutParams.marginStart = dpToPx(10)
            viewBinding.textView9I.layoutParams = layoutParams
            viewBinding.textView9ExtraTwo218.text = "1.互动情况：当前统计人脉的互动记录、礼物往来。\n" +
                    "2.可按本周、上周、本月、上月筛选新增人脉中的互动人数。"
            viewBinding.textView9I.visibility = View.VISIBLE
            viewBinding.textView9ExtraTwo218.visibility = View.VISIBLE
            viewBinding.textView9ExtraTwo5.visibility = View.VISIBLE
        }
        // Tapping textView9ExtraTwo5 hides the tip, its text and textView9ExtraTwo5 itself,
        // undoing what the two tip handlers show.
        setClickListener(viewBinding.textView9ExtraTwo5) {
            viewBinding.textView9I.visibility = View.GONE
            viewBinding.textView9ExtraTwo218.visibility = View.GONE
            viewBinding.textView9ExtraTwo5.visibility = View.GONE
        }
        // Opens the period picker under selectionCheck, starting at the current all-contacts
        // index. The picker reuses nothing after closing, because it is destroyed on dismiss.
        setClickListener(viewBinding.textView9ExtraTwo21) {
            XPopup.Builder(this)
                .atView(viewBinding.selectionCheck).isDestroyOnDismiss(true).hasShadowBg(false)
                .asCustom(ContactReviewTimeCheckPopupView(
                    this,
                    vm.allLastSelectIndex,
                    { index ->
                        vm.allLastSelectIndex = index
                        // The all-contacts picker sets previousUpdateType to 0 before reloading,
                        // while the new-contacts picker sets 1, so the view model can tell which
                        // section changed.
                        vm.previousUpdateType = 0
                        viewBinding.textView9ExtraTwo21.text =
                            when (index) {
                                1 -> "上周"
                                2 -> "本月"
                                3 -> "上月"
                                else -> "本周"
                            }

                        vm.previousUpdateType = 0
                        initView()
                    }
                )).show()
        }
        setClickListener(viewBinding.textView9ExtraTwo211B) {
            XPopup.Builder(this)
                .atView(viewBinding.textView9ExtraTwo212).isDestroyOnDismiss(true).hasShadowBg(false)
                .asCustom(ContactReviewTimeCheckPopupView(
                    this,
                    vm.newLastSelectIndex,
                    { index ->
                        vm.newLastSelectIndex = index
                        viewBinding.textView9ExtraTwo211B.text =
                            when (index) {
                                1 -> "上周"
                                2 -> "本月"
                                3 -> "上月"
                                else -> "本周"
                            }

                        vm.previousUpdateType = 1
                        initView()
                    }
                )).show()
        }
        // Each of these taps stores a category in vm.clickType before the list popup is built. The
        // popup receives the whole view model and reads the category from it, so this order must
        // stay.
        setClickListener(viewBinding.position18Dp) {
            vm.clickType = ContactReviewClickType.ALL_INTERACTIONS
            showCountListPopup()
        }
        setClickListener(viewBinding.separatorThree) {
            vm.clickType = ContactReviewClickType.NO_INTERACTIONS
            showCountListPopup()
        }
        setClickListener(viewBinding.separatorTwo1) {
            vm.clickType = ContactReviewClickType.NEW_CONTACTS
            showCountListPopup()
        }
        setClickListener(viewBinding.textView9ExtraTwo3) {
            vm.clickType = ContactReviewClickType.NEW_INTERACTIONS
            showCountListPopup()
        }
        setClickListener(viewBinding.textView9ExtraTwo4) {
            vm.clickType = ContactReviewClickType.NEW_NO_INTERACTIONS
            showCountListPopup()
        }

        // Reloads triggered by bus events are throttled to one per 2 seconds
        var lastUpdateTimeMillis = 0L

        // Both observers use the same lastUpdateTimeMillis. An event that arrives within 2000 ms
        // of the last accepted reload is dropped, not postponed. Because the value starts at 0,
        // the first event always reloads.
        LiveEventBus.get("contact_list_update", Boolean::class.java).observe(this) {
            if (System.currentTimeMillis() - lastUpdateTimeMillis > 2000) {
                lastUpdateTimeMillis = System.currentTimeMillis()
                initView()
            }
        }

        LiveEventBus.get("update_contact_review_call", Boolean::class.java).observe(this) {
            if (System.currentTimeMillis() - lastUpdateTimeMillis > 2000) {
                lastUpdateTimeMillis = System.currentTimeMillis()
                initView()
            }
        }
    }

    private fun showCountListPopup() {
        XPopup.Builder(this)
            .asCustom(ContactReviewCountListPopupView(this, vm))
            .show()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The load is queued on the view's UI message queue instead of running at once. The text
        // updates run in the callback that loadAllData invokes.
        viewBinding.textView9ExtraTwo218.post {
            vm.loadAllData {
                // vm.lastUpdateTime is shown as the total head count and is the divisor for both
                // percentages below.
                viewBinding.categoryText.text = "${vm.lastUpdateTime}人"

                viewBinding.linkText.text = "${vm.interactedCount}人"
                viewBinding.secondaryTitleTwo.text = "${vm.notInteractedCount}人"

                // Percentages drop ".0" so whole numbers show without a decimal part
                if (vm.lastUpdateTime > 0) {
                    viewBinding.secondaryTitleOne.text =
                        "占比${String.format("%.1f", vm.interactedCount.toFloat() / vm.lastUpdateTime * 100)}%".replace(
                            ".0",
                            ""
                        )
                    viewBinding.textView9ExtraTwo2.text =
                        "占比${String.format("%.1f", vm.notInteractedCount.toFloat() / vm.lastUpdateTime * 100)}%".replace(
                            ".0",
                            ""
                        )
                } else {
                    viewBinding.secondaryTitleOne.text = "占比0%"
                    viewBinding.textView9ExtraTwo2.text = "占比0%"
                }

                // The new-contact total is the size of the newCountMap entry for the selected
                // period. The same entry is the divisor for the two new-contact percentages.
                viewBinding.separatorTwo.text = "${vm.newCountMap[vm.newLastSelectIndex].size}人"
                viewBinding.textView9ExtraTen.text = "${vm.newInteractCount}人"
                viewBinding.textView9ExtraTwo28.text = "${vm.newCountDiff}人"

                // This check works like the total-count guard above. For example, 1 interaction
                // among 3 new contacts formats 33.333 as "33.3".
                if (vm.newCountMap[vm.newLastSelectIndex].size > 0) {
                    viewBinding.textView9ExtraTwo27.text =
                        "占比${String.format("%.1f", (vm.newInteractCount.toFloat() / vm.newCountMap[vm.newLastSelectIndex].size) * 100)}%".replace(
                            ".0",
                            ""
                        )
                    viewBinding.textView9ExtraTwo210.text =
                        "占比${String.format("%.1f", (vm.newCountDiff.toFloat() / vm.newCountMap[vm.newLastSelectIndex].size) * 100)}%".replace(
                            ".0",
                            ""
                        )
                } else {
                    viewBinding.textView9ExtraTwo27.text = "占比0%"
                    viewBinding.textView9ExtraTwo210.text = "占比0%"
                }

                // Posted only after all counts are written, so listeners such as an open count
                // list popup can refresh from the newly loaded view model data.
                LiveEventBus.get<Any>("update_contact_review_count_list").post("")
            }
        }
    }
}
