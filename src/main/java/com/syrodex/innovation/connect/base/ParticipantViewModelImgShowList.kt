/*
 * Creates a new empty ArrayList of LocalMedia items on each call.
 */
package com.syrodex.innovation.connect.base

import com.luck.picture.lib.entity.LocalMedia
import java.util.ArrayList

object ParticipantViewModelImgShowList : Function0<ArrayList<LocalMedia>> {
    override fun invoke(): ArrayList<LocalMedia> {
        return arrayListOf()
    }
}
