/*
 * Takes an image URL, shows it as a rounded image in the add-contact avatar view with
 * R.drawable.err as the drawable argument, and then stores it as the contact detail's headImg.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.loadRoundedImage
import com.syrodex.innovation.connect.databinding.ActivityAddContactBinding
import kotlin.jvm.functions.Function1

class AvatarLoadCallback(
    private val activity: AddContactActivity
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        updateAvatarImage(url)
    }

    private fun updateAvatarImage(url: String) {
        // The cast throws if the activity's binding is of some other type.
        val viewBinding = activity.vb as ActivityAddContactBinding
        loadRoundedImage(viewBinding.avatarEditIcon, activity, url, R.drawable.err)
        activity.vm.contactDetail.headImg = url
    }
}
