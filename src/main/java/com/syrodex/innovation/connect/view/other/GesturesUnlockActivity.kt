/*
 * Drives the gesture-unlock settings screen, where the user picks one of three unlock types, turns
 * the gesture pattern on or off, changes it, and toggles the trajectory option. The state lives in
 * the view model: `bean` holds the current settings, `maxCount` the selected type, `count` the
 * mode (0, 1 or 2) passed to `PatternLockerActivity`, and `enabled` a guard for the main switch.
 * Pattern results come back through the LiveEventBus key "update_gesture_unlock_info" and are
 * merged in `onGestureBeanChanged`. `onDestroy` posts the final bean on that same key if it
 * differs from `lastBean`.
 */
package com.syrodex.innovation.connect.view.other

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProviders
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.GestureBean
import com.syrodex.innovation.connect.base.put
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.ActivityGesturesUnlockBinding
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class GesturesUnlockActivity : BaseActivity2<GesturesUnlockViewModel, ActivityGesturesUnlockBinding>() {
    /**
     * Lazy, so one `ConstraintSet` is reused on every type change. Each use starts with `clone`,
     * which discards the previous connections.
     */
    private val constraintSetLazy = lazy { ConstraintSet() }

    override fun createViewModel(): GesturesUnlockViewModel =
        ViewModelProviders.of(this).get(GesturesUnlockViewModel::class.java)

    override fun initView() {}

    override fun initData() {
        // `loadBean` must run before `bean` is read. `maxCount` then tracks the selected type for
        // the whole session and is copied back into `bean.type` only in `onDestroy`.
        vm.loadBean()
        vm.maxCount = vm.bean.type

        viewBinding.back.setOnClickListener(this::onBackClick)
        viewBinding.webview.setImageResource(2131231788)
        viewBinding.webview2.setImageResource(2131231789)
        viewBinding.webview3.setImageResource(2131231790)
        viewBinding.wvHard.isSelected = true

        updateTypeSelection(vm.bean.type)

        viewBinding.vectorView1.setOnClickListener(this::onGestureLockClick)
        viewBinding.vectorView2.setOnClickListener(this::onTypeTwoClick)
        viewBinding.vectorView4.setOnClickListener(this::onTypeThreeClick)
        viewBinding.docText.setOnClickListener(this::onGestureSetClick)
        viewBinding.switchBtn.setOnCheckedChangeListener(this::onSwitchToggled)
        viewBinding.vectorSwitch.setOnCheckedChangeListener(this::onSecondSwitchChanged)

        // Bound to this activity's lifecycle, so beans posted on this key are handled only while
        // the screen is active.
        LiveEventBus.get("update_gesture_unlock_info", GestureBean::class.java).observe(this, this::onGestureBeanChanged)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A type other than 1 with an empty gesture is forced back to 1 before posting, since
        // those types need a pattern. For example, type 3 with no gesture is posted as type 1.
        // Nothing is posted when the bean still equals `lastBean`.
        vm.bean.type = vm.maxCount
        if (vm.lastBean != vm.bean) {
            if (vm.bean.type != 1 && vm.bean.gesture.length == 0) {
                vm.bean.type = 1
            }
            LiveEventBus.get<Any>("update_gesture_unlock_info").post(vm.bean)
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onGestureLockClick(v: View) {
        // With a saved gesture this opens the pattern screen in mode 1, and `onGestureBeanChanged`
        // treats an empty gesture in that mode as the pattern being removed. Without a gesture it
        // just selects type 1.
        if (vm.bean.gesture.length > 0) {
            vm.count = 1
            vm.enabled = false
            startActivity(Intent(this@GesturesUnlockActivity, PatternLockerActivity::class.java).apply {
                putExtra("type", vm.count)
            })
            overridePendingTransition(2130772027, 2130772029)
        } else {
            updateTypeSelection(1)
        }
    }

    private fun onTypeTwoClick(v: View) {
        updateTypeSelection(2)
    }

    private fun onTypeThreeClick(v: View) {
        updateTypeSelection(3)
    }

    private fun onGestureSetClick(v: View) {
        // Mode 2 has no branch in `onGestureBeanChanged`, so its result only replaces `vm.bean`.
        vm.count = 2
        startActivity(Intent(this@GesturesUnlockActivity, PatternLockerActivity::class.java).apply {
            putExtra("type", vm.count)
        })
        overridePendingTransition(2130772027, 2130772029)
    }

    private fun onSwitchToggled(buttonView: CompoundButton, isChecked: Boolean) {
        // The `toggle()` calls below fire this listener again. Clearing `enabled` first makes
        // those nested calls do nothing, and the switch stays disabled until
        // `onGestureBeanChanged` sets `enabled` back to true.
        if (vm.enabled) {
            // Turning the switch on with no gesture saves the bean under "gesture_bean" and opens
            // the pattern screen in mode 0. It then flips the switch back off, and the switch only
            // turns on once a result with a non-empty gesture arrives.
            if (isChecked) {
                if (vm.bean.gesture.length == 0) {
                    vm.bean.type = vm.maxCount
                    kv.put("gesture_bean", vm.bean)
                    vm.enabled = false
                    vm.count = 0
                    startActivity(Intent(this@GesturesUnlockActivity, PatternLockerActivity::class.java).apply {
                        putExtra("type", vm.count)
                    })
                    overridePendingTransition(2130772027, 2130772029)
                    viewBinding.switchBtn.toggle()
                }
            }

            // Turning the switch off while a gesture exists opens mode 1 and flips the switch back
            // on. The switch goes off only after a result with an empty gesture arrives.
            if (!isChecked) {
                if (vm.bean.gesture.length > 0) {
                    vm.count = 1
                    startActivity(Intent(this@GesturesUnlockActivity, PatternLockerActivity::class.java).apply {
                        putExtra("type", vm.count)
                    })
                    overridePendingTransition(2130772027, 2130772029)
                    vm.enabled = false
                    viewBinding.switchBtn.toggle()
                }
            }
        }
    }

    private fun onSecondSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The flag is stored as the string "T" or "F", which is what the other methods compare
        // against.
        vm.bean.isTrajectory = if (isChecked) "T" else "F"
    }

    private fun onGestureBeanChanged(it: GestureBean) {
        // An incoming bean equal to the current one means nothing changed, so the method only
        // re-enables the switch.
        if (vm.bean != it) {
            when (vm.count) {
                // In mode 0, success means the returned gesture is non-empty. The switch is turned
                // on, the gesture detail rows are shown, and the trajectory switch is flipped to
                // match `it.isTrajectory`. `enabled` is restored even when no gesture came back.
                0 -> {
                    if (it.gesture.length > 0) {
                        if (!viewBinding.switchBtn.isChecked) {
                            viewBinding.switchBtn.toggle()
                        }
                        showToast(toastPopup, "设置成功", "toast_right")

                        viewBinding.docText.visibility = View.VISIBLE
                        viewBinding.doc.visibility = View.VISIBLE
                        viewBinding.chevronRight.visibility = View.VISIBLE
                        viewBinding.vectorText.visibility = View.VISIBLE
                        viewBinding.vectorStep.visibility = View.VISIBLE
                        viewBinding.vectorSwitch.visibility = View.VISIBLE
                        if ((viewBinding.vectorSwitch.isChecked && it.isTrajectory == "F") || (!viewBinding.vectorSwitch.isChecked && it.isTrajectory == "T")) {
                            viewBinding.vectorSwitch.toggle()
                        }
                    }

                    vm.enabled = true
                }

                1 -> {
                    // In mode 1, success means the gesture is now empty. The switch is turned off,
                    // the detail rows are hidden, and the type falls back to 1.
                    if (it.gesture.length == 0) {
                        if (viewBinding.switchBtn.isChecked) {
                            viewBinding.switchBtn.toggle()
                        }
                        showToast(toastPopup, "设置成功", "toast_right")

                        vm.enabled = true
                        viewBinding.docText.visibility = View.GONE
                        viewBinding.doc.visibility = View.GONE
                        viewBinding.chevronRight.visibility = View.GONE
                        viewBinding.vectorText.visibility = View.GONE
                        viewBinding.vectorStep.visibility = View.GONE
                        viewBinding.vectorSwitch.visibility = View.GONE
                        updateTypeSelection(1)
                    }
                }
            }
            // Stores the result of `copy` rather than the posted instance itself.
            vm.bean = it.copy(it.type, it.gesture, it.isTrajectory, it.localId, it.localUpdateTime, it.localCreateTime, it.id)
        } else vm.enabled = true
    }

    fun updateTypeSelection(position: Int) {
        // A negative position re-applies the currently selected type
        when {
            position > -1 -> vm.maxCount = position
        }
        // A `maxCount` outside 1 to 3 leaves the layout unchanged.
        when (vm.maxCount) {
            1 -> applyTypeLayout(
                getConstraintSet(), viewBinding.wvTextHard, viewBinding.wvHard, viewBinding.webview,
                viewBinding.wvTextNormal, viewBinding.wvNormal, viewBinding.webview2,
                viewBinding.wvTextPast, viewBinding.wvPast, viewBinding.webview3
            )

            2 -> applyTypeLayout(
                getConstraintSet(), viewBinding.wvTextNormal, viewBinding.wvNormal, viewBinding.webview2,
                viewBinding.wvTextHard, viewBinding.wvHard, viewBinding.webview,
                viewBinding.wvTextPast, viewBinding.wvPast, viewBinding.webview3
            )

            3 -> applyTypeLayout(
                getConstraintSet(), viewBinding.wvTextPast, viewBinding.wvPast, viewBinding.webview3,
                viewBinding.wvTextHard, viewBinding.wvHard, viewBinding.webview2,
                viewBinding.wvTextNormal, viewBinding.wvNormal, viewBinding.webview
            )
        }
    }

    fun applyTypeLayout(
        set: ConstraintSet,
        selectedCaption: TextView,
        selectedArrow: ImageView,
        selectedGif: GifImageView,
        firstCaption: TextView,
        firstArrow: ImageView,
        firstGif: GifImageView,
        secondCaption: TextView,
        secondArrow: ImageView,
        secondGif: GifImageView
    ) {
        // Re-clones from `bgLayout`'s current constraints, then pins the indicator line's start
        // and end to the selected caption so the line sits under it.
        set.clone(viewBinding.bgLayout)
        set.connect(viewBinding.line.id, ConstraintSet.START, selectedCaption.id, ConstraintSet.START)
        set.connect(viewBinding.line.id, ConstraintSet.END, selectedCaption.id, ConstraintSet.END)
        selectedCaption.setTextColor(0xff4d6fe3.toInt())
        selectedArrow.isSelected = true
        set.applyTo(viewBinding.bgLayout)

        // The description follows the selected caption. After that, only the selected GIF plays,
        // while the other two are stopped and rewound to frame 0. Each of the three drawables must
        // be a `GifDrawable`, or the cast throws.
        viewBinding.catText.text = when (selectedCaption.id) {
            viewBinding.wvTextHard.id -> "启动App时，不需要验证手势密码"
            viewBinding.wvTextNormal.id -> "离开5分钟后再进入，需验证手势密码解锁"
            else -> "离开5分钟后再查看人脉，需验证手势密码解锁"
        }

        (selectedGif.drawable as GifDrawable).start()
        (firstGif.drawable as GifDrawable).stop()
        (firstGif.drawable as GifDrawable).seekTo(0)
        (secondGif.drawable as GifDrawable).stop()
        (secondGif.drawable as GifDrawable).seekTo(0)

        // The main switch row appears only when the `wvTextHard` caption is not selected. When a
        // gesture exists, the switch is forced on and the detail rows are shown. The trajectory
        // switch is only ever turned on here, never off.
        if (viewBinding.wvTextHard.id == selectedCaption.id) {
            viewBinding.switchBtn.visibility = View.GONE
            viewBinding.switchIcon.visibility = View.GONE
            viewBinding.switchText.visibility = View.GONE
        } else {
            viewBinding.switchBtn.visibility = View.VISIBLE
            viewBinding.switchIcon.visibility = View.VISIBLE
            viewBinding.switchText.visibility = View.VISIBLE
            if (vm.bean.gesture.length > 0) {
                if (!viewBinding.switchBtn.isChecked) {
                    viewBinding.switchBtn.toggle()
                }

                viewBinding.docText.visibility = View.VISIBLE
                viewBinding.doc.visibility = View.VISIBLE
                viewBinding.chevronRight.visibility = View.VISIBLE
                viewBinding.vectorText.visibility = View.VISIBLE
                viewBinding.vectorStep.visibility = View.VISIBLE
                viewBinding.vectorSwitch.visibility = View.VISIBLE
                if (!viewBinding.vectorSwitch.isChecked && vm.bean.isTrajectory == "T") {
                    viewBinding.vectorSwitch.toggle()
                }
            }
        }

        // Both unselected captions go back to the default colour, and their arrows are deselected.
        firstCaption.setTextColor(0xff333333.toInt())
        firstArrow.isSelected = false
        secondCaption.setTextColor(0xff333333.toInt())
        secondArrow.isSelected = false
    }

    /**
     * Every call returns the same shared instance.
     */
    fun getConstraintSet(): ConstraintSet = constraintSetLazy.value
}
