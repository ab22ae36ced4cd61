/*
 * Takes an uploaded avatar URL, shows it as a rounded image in the avatar edit icon, and stores it
 * as the contact's headImg.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.loadRoundedImage

class AvatarUrlHandler(private val activity: AddContactActivity) : (String) -> Unit {
    private fun loadAvatar(it: String) {
        activity.vb.avatarEditIcon.loadRoundedImage(activity, it, R.drawable.ic_default_add_contacts)
        activity.vm.contactDetail.headImg = it
    }

    override fun invoke(p1: String) {
        loadAvatar(p1)
    }
}
