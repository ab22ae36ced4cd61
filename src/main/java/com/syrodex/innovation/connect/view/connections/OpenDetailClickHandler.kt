/*
 * Opens the detail view for one event row, choosing by the event's place marker. Gift entries load
 * the gift and its person into the view model and show the gift popup. Interaction records with a
 * one-character intro show the interaction popup. Anything else starts CreateEventActivity with
 * the event's ids, the contact and its start time.
 */
package com.syrodex.innovation.connect.view.connections

import com.lxj.xpopup.XPopup
import android.os.Parcelable
import android.view.View
import android.content.Intent
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.popup.contact.GiftDetailPopupView
import com.syrodex.innovation.connect.popup.contact.InteractionRecordPopupView
import com.syrodex.innovation.connect.view.event.CreateEventActivity
import com.lxj.xpopup.enums.PopupAnimation

class OpenDetailClickHandler(
    private val locked: Boolean,
    private val activity: AddContactActivity,
    private val eventBean: BoxEventDetailBean
) : (View) -> Unit {
    override fun invoke(v: View) {
        onOpenDetail(v)
    }

    private fun onOpenDetail(v: View) {
        // Nothing opens while the row is locked or the view model's pageCount is 0.
        if (!locked && activity.vm.pageCount != 0) {
            if (eventBean.place == "ContactGift§") {
                // giftBean must be set before giftPb, because the person is looked up by the
                // gift's connectionLocalId. Both are left on the view model, which is passed to
                // the popup.
                activity.vm.giftBean = activity.vm.getGiftById(eventBean.localId)
                activity.vm.giftPb = activity.vm.getPerson(activity.vm.giftBean!!.connectionLocalId)
                XPopup.Builder(activity)
                    .hasShadowBg(false)
                    .enableDrag(true)
                    .dismissOnTouchOutside(false)
                    .popupAnimation(PopupAnimation.TranslateFromRight)
                    .isDestroyOnDismiss(true)
                    .asCustom(GiftDetailPopupView(activity, activity.vm))
                    .show()
                return
            }

            // A null intro makes the length check fail, so such records fall through to
            // CreateEventActivity.
            if (eventBean.place == "InteractionRecord§" && eventBean.intro?.length == 1) {
                XPopup.Builder(activity)
                    .dismissOnTouchOutside(false)
                    .asCustom(InteractionRecordPopupView(activity, activity.vm, eventBean.localId))
                    .show()
                return
            }

            val extras = arrayOf<Pair<String, Any?>>(
                "id" to eventBean.id,
                "localId" to eventBean.localId,
                "person_bean" to activity.vm.contactDetail,
                "date" to eventBean.startTime.time
            )
            val intent = Intent(activity, CreateEventActivity::class.java)
            for (extra in extras) {
                // Only Int, String, Boolean, Long and Parcelable values are put, so a null value
                // or any other type is left out of the intent.
                when (val value = extra.second) {
                    is Int -> intent.putExtra(extra.first, value)
                    is String -> intent.putExtra(extra.first, value)
                    is Boolean -> intent.putExtra(extra.first, value)
                    is Long -> intent.putExtra(extra.first, value)
                    is Parcelable -> intent.putExtra(extra.first, value)
                }
            }
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.dialog_fade_in, R.anim.fab_slide_out_to_right)
        }
    }
}
