/*
 * Handles a click on a step of the new-user guide, chosen by tabIndex. Steps 1, 5 and 6 open the
 * next guide popup, and steps 2 and 7 open CreateEventActivity or AddContactActivity with a
 * fade-in. Step 4 switches the bottom navigation to connections before showing popup 5.
 */
package com.syrodex.innovation.connect

import android.content.Intent
import com.syrodex.innovation.connect.view.connections.AddContactActivity
import com.syrodex.innovation.connect.view.event.CreateEventActivity

/**
 * 新手引导各步骤点击后的处理
 */
class TabGuideAction(
    private val tabIndex: Int,
    private val mainActivity: MainActivity
) : Function0<Unit> {
    override fun invoke() = runAction()

    fun runAction() {
        // Only steps 2 and 4 write tipGuide to kv, storing the step number as a string. Step 3 and
        // any other value fall to the empty else and do nothing.
        when (tabIndex) {
            1 -> {
                this.mainActivity.showGuidePopup(2)
            }

            2 -> {
                this.mainActivity.kv.encode("tipGuide", "2")
                val newEventIntent = Intent(this.mainActivity, CreateEventActivity::class.java)
                this.mainActivity.startActivity(newEventIntent)
                this.mainActivity.overridePendingTransition(R.anim.anim_fade_enter, R.anim.no_anim)
            }

            4 -> {
                this.mainActivity.kv.encode("tipGuide", "4")
                mainActivity.viewBinding.bottomNavigation.selectedItemId = R.id.connections
                this.mainActivity.showGuidePopup(5)
            }

            5 -> {
                this.mainActivity.showGuidePopup(6)
            }

            6 -> {
                this.mainActivity.showGuidePopup(7)
            }

            7 -> {
                val addLinkIntent =
                    Intent(mainActivity, AddContactActivity::class.java)
                mainActivity.startActivity(addLinkIntent)
                mainActivity.overridePendingTransition(R.anim.anim_fade_enter, R.anim.no_anim)
            }

            else -> {
            }
        }
    }
}
