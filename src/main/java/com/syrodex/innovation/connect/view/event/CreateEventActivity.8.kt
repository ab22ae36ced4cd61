package com.syrodex.innovation.connect.view.event

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.view.View
import com.lxj.xpopupext.popup.EndRepeatTimePickerPopup
import com.lxj.xpopupext.popup.EventDatePickerPopup
import com.lxj.xpopupext.popup.EventTimePickerPopup
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.addFragmentAnimated
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.requireLogin
import com.syrodex.innovation.connect.base.showActivityToast
import com.syrodex.innovation.connect.base.toDayMillis
import com.syrodex.innovation.connect.base.toMillis
import com.syrodex.innovation.connect.databinding.ActivityCreateEventBinding
import com.syrodex.innovation.connect.popup.CreateEventColorPopupView
import com.syrodex.innovation.connect.popup.event.EditRepeatPopupView
import com.syrodex.innovation.connect.popup.summary.AddSummarySelectPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@SuppressLint("SimpleDateFormat")
class CreateEventActivity  : BaseActivity2<CreateEventViewModel, ActivityCreateEventBinding>() {

    private var isEditing = false;

    companion object {

        @JvmStatic
        fun onSummaryClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                // "Add summary" still shown: let the user pick how to add one
                if (activity.vb.tvSummary.text == "\u6dfb\u52a0\u7eaa\u8981") {
                    XPopup.Builder(activity)
                        .asCustom(AddSummarySelectPopupView(activity) { })
                        .show()
                } else {
                    activity.openSummary()
                }
            }
        }

        @JvmStatic
        fun onConfirmClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                activity.confirmPopup.show()
            }
        }

        @JvmStatic
        fun onConfirmArrowClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                activity.confirmPopup.show()
            }
        }

        @JvmStatic
        fun onAllDayOnClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                activity.updateAllDay(true)
            }
        }

        @JvmStatic
        fun onStartTimeClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                // Tapping a field that is already selected does nothing, so its picker is not
                // shown again.
                if (!activity.vb.tvStartTime.isSelected) {
                    // The reset runs before this field is marked selected, so it cannot clear the
                    // new selection.
                    activity.resetTimeSelection()
                    activity.vb.tvStartTime.isSelected = true
                    // -1 is the colour int 0xFFFFFFFF, opaque white.
                    activity.vb.tvStartTime.setTextColor(-1)
                    (activity.datePickerPopup as EventTimePickerPopup).setTime(activity.vm.startTime)
                    activity.datePickerPopup.show()
                    activity.vb.popupDownClick.visibility = View.VISIBLE
                    activity.vb.popupUpClick.visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        fun onStartDateClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                if (!activity.vb.tvStartDate.isSelected) {
                    activity.resetTimeSelection()
                    activity.vb.tvStartDate.isSelected = true
                    activity.vb.tvStartDate.setTextColor(-1)
                    (activity.loadingPopup4 as EventDatePickerPopup).setTime(activity.vm.startTime)
                    activity.loadingPopup4.show()
                    activity.vb.popupDownClick.visibility = View.VISIBLE
                    activity.vb.popupUpClick.visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        fun onAllDayOffClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                activity.updateAllDay(false)
            }
        }

        @JvmStatic
        fun onEndTimeClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                if (!activity.vb.tvEndTime.isSelected) {
                    activity.resetTimeSelection()
                    activity.vb.tvEndTime.isSelected = true
                    activity.vb.tvEndTime.setTextColor(-1)
                    (activity.alertPopup as EventTimePickerPopup).setTime(activity.vm.endTime)
                    activity.alertPopup.show()
                    activity.vb.popupDownClick.visibility = View.VISIBLE
                    activity.vb.popupUpClick.visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        fun onEndDateClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                if (!activity.vb.tvEndDate.isSelected) {
                    activity.resetTimeSelection()
                    activity.vb.tvEndDate.isSelected = true
                    activity.vb.tvEndDate.setTextColor(-1)
                    (activity.timePopup as EventDatePickerPopup).setTime(activity.vm.endTime)
                    activity.timePopup.show()
                    activity.vb.popupDownClick.visibility = View.VISIBLE
                    activity.vb.popupUpClick.visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        fun onSaveClick(activity: CreateEventActivity, view: View) {
            // Saving is not wrapped in runIfEditable, unlike the editing handlers.
            activity.saveEvent()
        }

        @JvmStatic
        fun onEndRepeatClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                // repeatPopup must be an EndRepeatTimePickerPopup or this cast throws.
                val popup = activity.repeatPopup as EndRepeatTimePickerPopup
                val instance = Calendar.getInstance()
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .parse("${activity.vm.startYear}-${padZero(activity.vm.startMonth)}-${padZero(activity.vm.startDay)}")
                // This falls back to today only when parse yields null; a string it cannot parse
                // makes parse throw instead.
                instance.time = date ?: Date()
                // The repeat may end at most 60 years from now
                val instance1 = Calendar.getInstance()
                // 1892160000000 ms is 60 × 365 × 86400000, so leap days are not counted and the
                // limit lands about two weeks before the same calendar date 60 years on.
                instance1.timeInMillis = System.currentTimeMillis() + 1892160000000L
                // The earliest selectable end is the event's start day, so the repeat cannot end
                // before the event starts.
                popup.setDateRang(instance, instance1)
                activity.repeatPopup.show()
            }
        }

        @JvmStatic
        fun registerKeyboardListener(activity: CreateEventActivity) {
            KeyboardUtils.registerSoftInputChangedListener(activity) { height ->
                restoreFocusOnScroll(activity, height)
            }
        }

        @JvmStatic
        fun onTestCrashClick(view: View) {
            // This always throws, and the view argument is unused.
            throw RuntimeException("\u6d4b\u8bd5\u5d29\u6e83\u4fdd\u5b58")
        }

        @JvmStatic
        fun showMask(activity: CreateEventActivity) {
            // Semi-transparent black
            activity.vb.maskView.setBackgroundColor(0x55000000)
        }

        @JvmStatic
        fun onExpandClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                // Events that are not all-day may span at most 365 days
                if (activity.vm.allDayState == "F" && toDayMillis(activity.vm.endTime, true) - toMillis(activity.vm.startTime)
                    >= 31536000000L) {
                    activity.showActivityToast("\u4ec5\u652f\u6301\u521b\u5efa1\u5e74\u5185\u7684\u4e8b\u4ef6")
                } else {
                    activity.hideTimePanel()
                    activity.vb.expandLayout.toggle()
                    activity.vb.expandLayout.requestLayout()
                }
            }
        }

        @JvmStatic
        fun onTitleEditClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                activity.hideTimePanel()
                KeyboardUtils.showSoftInput(activity, activity.vb.etTitle)
                // This puts the cursor after the existing text.
                activity.vb.etTitle.setSelection(activity.vb.etTitle.length())
            }
        }

        @JvmStatic
        fun onAddressEditClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                activity.hideTimePanel()
                KeyboardUtils.showSoftInput(activity, activity.vb.etAddress)
                // This puts the cursor after the existing text.
                activity.vb.etAddress.setSelection(activity.vb.etAddress.length())
            }
        }

        @JvmStatic
        fun onDeleteClick(activity: CreateEventActivity, view: View) {
            // Deleting is gated on the login state rather than on runIfEditable.
            activity.requireLogin(activity.vm.loginState) {
                // A repeating event asks which occurrences to remove
                if (activity.vm.repeatType.isNotEmpty()
                    && activity.vm.repeatType != "1" && activity.vm.repeatEventId == 0L) {
                    XPopup.Builder(activity)
                        .asCustom(EditRepeatPopupView(activity, "remove") { }).show()
                } else {
                    activity.deleteEvent { }
                }
            }
        }

        @JvmStatic
        fun onRemarkEditClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                activity.hideTimePanel()
                KeyboardUtils.showSoftInput(activity, activity.vb.etRemark)
                // This puts the cursor after the existing text.
                activity.vb.etRemark.setSelection(activity.vb.etRemark.length())
            }
        }

        @JvmStatic
        fun onLocalRepeatClick(activity: CreateEventActivity, view: View) {
            activity.showActivityToast(
                "\u6765\u81ea\u672c\u5730\u65e5\u5386\u6682\u4e0d\u652f\u6301\u4fee\u6539\u91cd\u590d\u65b9\u5f0f"
            )
        }

        @JvmStatic
        fun onPhoneCalendarClick(activity: CreateEventActivity, view: View) {
            activity.showActivityToast("\u6b64\u4e8b\u4ef6\u6765\u81ea\u624b\u673a\u65e5\u5386")
        }

        @JvmStatic
        fun onExpandArrowClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                // Events that are not all-day may span at most 365 days
                if (activity.vm.allDayState == "F" && toDayMillis(activity.vm.endTime, true) - toMillis(activity.vm.startTime)
                    >= 31536000000L) {
                    activity.showActivityToast("\u4ec5\u652f\u6301\u521b\u5efa1\u5e74\u5185\u7684\u4e8b\u4ef6")
                } else {
                    activity.hideTimePanel()
                    activity.vb.expandLayout.toggle()
                    activity.vb.expandLayout.requestLayout()
                }
            }
        }

        @JvmStatic
        fun onColorClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                XPopup.Builder(activity).dismissOnTouchOutside(false)
                    .asCustom(CreateEventColorPopupView(activity, activity.vm) { }).show()
            }
        }

        @JvmStatic
        fun onParticipantClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                activity.addFragmentAnimated(2131297009, SelectParticipantFragment2())
                // The finish button is enabled as soon as the participant picker opens, before
                // anything is chosen.
                activity.vb.btnFinish.isEnabled = true
            }
        }

        @JvmStatic
        fun onParticipantArrowClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                activity.addFragmentAnimated(2131297009, SelectParticipantFragment2())
                activity.vb.btnFinish.isEnabled = true
            }
        }

        @JvmStatic
        fun runSuccess(success: () -> Unit) {
            // The callback runs at once, on the calling thread.
            success()
        }
    }

    /** Rounds a minute value to the nearest multiple of 5, at most 55. */
    fun roundMinute(minute: Int): Int {
        val remainder = minute % 5
        // Remainders 3 and 4 round up and 0 to 2 round down, so 13 gives 15 and 12 gives 10.
        val rounded = if (remainder > 2) {
            minute + (5 - remainder)
        } else {
            minute - remainder
        }
        // Without this cap, 58 and 59 would round up to 60, outside the 0–59 minute range. For
        // example, 58 has remainder 3, rounds to 60, and is returned as 55.
        return if (rounded > 55) 55 else rounded
    }
}
