/*
 * Applies a picked color hex to the view model, the swatch background and the label, showing
 * #FF4D6FE3 when the string is empty.
 */
package com.syrodex.innovation.connect.view.event

import android.graphics.Color
import com.syrodex.innovation.connect.base.parseHexColor

class ColorChangeAction(private val activity: CreateEventActivity) : (String) -> Unit {

    override fun invoke(newColor: String) {
        applyColor(newColor)
    }

    fun applyColor(newColor: String) {
        // The raw value is stored, even when empty; only the display uses the fallback color.
        activity.vm.colorHex = newColor
        activity.viewBinding.colorSelectIv.setBackgroundColor(
            Color.parseColor(newColor.ifEmpty { "#FF4D6FE3" })
        )
        activity.viewBinding.colorTv.setTextColor(
            parseHexColor(newColor.ifEmpty { "#FF4D6FE3" })
        )
        // The label is the colorMap name for the hex after two spaces; a hex with no entry in the
        // map prints as null.
        activity.viewBinding.colorTv.text =
            "  " + activity.vm.colorMap[newColor.ifEmpty { "#FF4D6FE3" }]
    }
}
