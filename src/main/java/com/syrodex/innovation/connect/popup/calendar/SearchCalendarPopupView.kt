package com.syrodex.innovation.connect.popup.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.databinding.DialogSearchCalendarBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.KeyboardUtils
import java.util.Calendar

/**
 * context1 must be an AppCompatActivity, since onCreate casts it when registering the keyboard
 * listener.
 */
class SearchCalendarPopupView(private val context1: Context, val newCal: com.haibin.calendarview.Calendar, val callBack: (year: Int, month: Int, day: Int) -> Unit) :
    BaseBottomPopupView(context1) {

    /**
     * Created lazily, so "today" is fixed at the first tap on the today button in this popup
     * instance.
     */
    private val cal: Calendar by lazy { Calendar.getInstance() }

    /**
     * Set in onCreate; every listener and helper reads it, so none may run before the binding
     * exists.
     */
    private lateinit var vb: DialogSearchCalendarBinding

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_search_calendar
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Binding comes first because every listener registered below reads vb.
        vb = DialogSearchCalendarBinding.bind(popupImplView)

        vb.cancelBtn.setOnClickListener(::onCancelClick)
        vb.searchYearEt.setText(newCal.year.toString())
        // Month and day texts start with \uFEFF so that deleting the last digit still leaves a character
        vb.searchMonthEt.setText("\uFEFF${newCal.month.padZero()}")
        vb.searchDayEt.setText("\uFEFF${newCal.day.padZero()}")


        // Throws ClassCastException if context1 is not an AppCompatActivity.
        KeyboardUtils.registerSoftInputChangedListener(context1 as AppCompatActivity) {
            adjustForKeyboard(it)
        }

        vb.searchYearEt.setOnFocusChangeListener(::onYearFocusChange)
        // Last accepted four-digit year, starting with the prefilled text; restored when input
        // grows past four characters.
        var tempYear = vb.searchYearEt.text.toString()
        vb.searchYearEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                showError("")
                if (p0 == null) return

                // Example: typing the fourth digit of "2024" moves focus to the month field and
                // records "2024" in tempYear.
                if (p0.length == 4) {
                    vb.searchMonthEt.requestFocus()
                    tempYear = p0.toString()
                } else if (p0.length > 4) {
                    // The restored text re-enters this watcher with length 4, which requests month
                    // focus again.
                    vb.searchYearEt.setText(tempYear)
                }

                refreshConfirmButton()
            }

        })

        vb.searchMonthEt.setOnFocusChangeListener(::onMonthFocusChange)
        var tempMonth = vb.searchMonthEt.text.toString()
        // The first empty text keeps focus on the month field, the next one moves it back to the year field
        var zeroCount = 0
        vb.searchMonthEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                showError("")
                if (p0 == null) return
                if (p0.length == 3) {
                    if (p0.contains("00") || p0.toString() == "0\uFEFF0") {
                        vb.searchMonthEt.setText("\uFEFF0")
                        vb.searchMonthEt.setSelection(vb.searchMonthEt.text.length)
                    } else {
                        vb.searchDayEt.requestFocus()
                        tempMonth = p0.toString()
                    }

                } else if (p0.length == 2 && p0.startsWith("\uFEFF") && p0.toString().replace("\uFEFF", "").toInt() in 2..9) {
                    vb.searchMonthEt.setText("\uFEFF0${p0.toString().replace("\uFEFF", "")}")
                    vb.searchDayEt.requestFocus()
                } else if (p0.length == 0) {
                    // The nested call sees only the prefix and matches no branch, so it does
                    // nothing further.
                    vb.searchMonthEt.setText("\uFEFF")
                    if (zeroCount == 0) {
                        vb.searchMonthEt.requestFocus()
                        vb.searchMonthEt.setSelection(vb.searchMonthEt.text.length)
                        zeroCount++
                    } else {
                        vb.searchYearEt.requestFocus()
                        zeroCount = 0
                    }
                } else if (p0.length > 3) {
                    vb.searchMonthEt.setText(tempMonth)
                } else if (!p0.contains("\uFEFF")) {
                    vb.searchMonthEt.setText("\uFEFF${p0}")
                    vb.searchMonthEt.setSelection(vb.searchMonthEt.text.length)
                }
                // Runs for each nested call too, so the button reflects the final text.
                refreshConfirmButton()
            }
        })

        vb.searchDayEt.setOnFocusChangeListener(::onDayFocusChange)
        var zeroDayCount = 0
        vb.searchDayEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                showError("")
                if (p0 == null) return

                // Unlike the month watcher, this one never moves focus forward and does not call
                // refreshConfirmButton, so the day does not gate confirmation.
                if (p0.length == 0) {
                    vb.searchDayEt.setText("\uFEFF")
                    if (zeroDayCount == 0) {
                        vb.searchDayEt.requestFocus()
                        vb.searchDayEt.setSelection(vb.searchDayEt.text.length)
                        zeroDayCount++
                    } else {
                        vb.searchMonthEt.requestFocus()
                        zeroDayCount = 0
                    }
                } else if (p0.contains("00") || p0.toString() == "0\uFEFF0") {
                    vb.searchDayEt.setText("\uFEFF0")
                    vb.searchDayEt.setSelection(vb.searchDayEt.text.length)
                } else if (p0.length == 2 && p0.startsWith("\uFEFF") && p0.toString().replace("\uFEFF", "").toInt() in 4..9) {
                    vb.searchDayEt.setText("\uFEFF0${p0.toString().replace("\uFEFF", "")}")
                    vb.searchDayEt.setSelection(vb.searchDayEt.text.length)
                } else if (!p0.contains("\uFEFF")) {
                    vb.searchDayEt.setText("\uFEFF${p0}")
                    vb.searchDayEt.setSelection(vb.searchDayEt.text.length)
                }
            }

        })

        vb.confirmBtn.setOnClickListener(::onConfirmClick)
        vb.todayBtn.setOnClickListener(::onTodayClick)
    }

    private fun adjustForKeyboard(height: Int) {
        // height is the soft-keyboard height reported by KeyboardUtils; a positive value lifts the
        // button 30 dp above the keyboard.
        if (height > 0) {
            (vb.confirmBtn.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                height + dpToPx(30)
        } else {
            (vb.confirmBtn.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                dpToPx(30)
        }
        // Editing the layoutParams in place does not trigger a new layout by itself.
        vb.confirmBtn.requestLayout()
    }

    // Enables the confirm button only while a year and a month are entered
    private fun refreshConfirmButton() {
        if (vb.searchMonthEt.text.length >= 2) {
            if (vb.searchYearEt.text.isNotEmpty()) {
                // Alpha doubles as the enabled-state flag, so the button is only toggled when its
                // state actually changes.
                if (vb.confirmBtn.alpha != 1F) {
                    vb.confirmBtn.alpha = 1F
                    vb.confirmBtn.isEnabled = true
                }
            } else {
                if (vb.confirmBtn.alpha == 1F) {
                    vb.confirmBtn.alpha = 0.3F
                    vb.confirmBtn.isEnabled = false
                }
            }
        } else {
            if (vb.confirmBtn.alpha == 1F) {
                vb.confirmBtn.alpha = 0.3F
                vb.confirmBtn.isEnabled = false
            }
        }
    }

    private fun onYearFocusChange(view: View, focus: Boolean) {
        if (focus) {
            if (vb.searchYearEt.text.isNotEmpty()) {
                // setSelectAllOnFocus affects later focus gains, while selectAll covers this one,
                // so typing replaces the whole year.
                vb.searchYearEt.setSelectAllOnFocus(true)
                vb.searchYearEt.selectAll()
            }
        }
    }

    private fun onMonthFocusChange(view: View, focus: Boolean) {
        if (focus) {
            // Length above 1 means a digit follows the prefix; otherwise the caret goes to the end
            // so new digits land after the prefix.
            if (vb.searchMonthEt.text.isNotEmpty() && vb.searchMonthEt.text.length > 1) {
                vb.searchMonthEt.setSelectAllOnFocus(true)
                vb.searchMonthEt.selectAll()
            } else {
                vb.searchMonthEt.setSelection(vb.searchMonthEt.text.length)
            }
        }
    }

    private fun onDayFocusChange(view: View, focus: Boolean) {
        if (focus) {
            if (vb.searchDayEt.text.isNotEmpty() && vb.searchDayEt.text.length > 1) {
                vb.searchDayEt.setSelectAllOnFocus(true)
                vb.searchDayEt.selectAll()
            } else {
                vb.searchDayEt.setSelection(vb.searchDayEt.text.length)
            }
        }
    }


    private fun onCancelClick(view: View) {
        dismiss()
    }


    /**
     * The default message reads "invalid date"; an empty string hides both the icon and the text,
     * which each watcher does on every edit.
     */
    private fun showError(error: String = "无效的日期") {
        if (error.isEmpty()) {
            vb.errorIcon.visibility = View.GONE
            vb.errorTv.visibility = View.GONE
        } else {
            vb.errorIcon.visibility = View.VISIBLE
            vb.errorTv.visibility = View.VISIBLE
            vb.errorTv.text = error
        }
    }


    private fun onConfirmClick(view: View) {
        val y = vb.searchYearEt.text.toString().replace("\uFEFF", "")
        val m = vb.searchMonthEt.text.toString().replace("\uFEFF", "")
        val d = vb.searchDayEt.text.toString().replace("\uFEFF", "")
        var year = 0
        var month = 0
        var day = 0
        if (y.isNotEmpty()) {
            year = y.toInt()
        } else {
            year = 2022
        }
        if (m.isNotEmpty() && m.toInt() != 0) {
            month = m.toInt()
        } else {
            month = 1
        }
        if (d.isNotEmpty() && d.toInt() != 0) {
            day = d.toInt()
        } else {
            day = 1
        }
        // Both bounds are inclusive, and this check runs before any month or day check, so a year
        // out of range shows only this message.
        if (year > 2099 || year < 1970) {
            showError("请搜索1970-2099年之间的日期")
        } else {
            // Beyond the 1..31 range, February is checked against its own length, using
            // DateUtils.isLeapYear for 29 or 28 days, and the thirty-day months against 30.
            if (month > 12 || month < 1 || day > 31 || day < 1) {
                showError()
            } else {
                // Example: 2023-04-31 stops here with the invalid-date message.
                if (day > 30 && month in listOf(4, 6, 9, 11)) {
                    showError()
                    return
                }
                // Example: 2023-02-29 is rejected when DateUtils.isLeapYear(2023) returns false.
                if (month == 2) {
                    if (DateUtils.isLeapYear(year)) {
                        if (day > 29) {
                            showError()
                            return
                        }
                    } else {
                        if (day > 28) {
                            showError()
                            return
                        }
                    }
                }
                // Reached only after every check passes; the popup closes only after callBack
                // returns.
                callBack(year, month, day)
                dismiss()
            }
        }
    }


    private fun onTodayClick(view: View) {
        // Calendar.MONTH counts from zero, hence the +1; this path skips the 1970 to 2099 check.
        callBack(cal[Calendar.YEAR], cal[Calendar.MONTH] + 1, cal[Calendar.DAY_OF_MONTH])
        dismiss()
    }
}
