/*
 * Does the same job as AvatarLoadCallback in the reverse order. The URL is stored as headImg on
 * the contact detail first, and only then loaded as a rounded avatar image.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.loadRoundedImage
import com.syrodex.innovation.connect.databinding.ActivityAddContactBinding
import kotlin.jvm.functions.Function1

class AvatarUrlCallback(
    private val activity: AddContactActivity
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        updateAvatar(url)
    }

    private fun updateAvatar(url: String) {
        activity.vm.contactDetail.headImg = url
        val viewBinding = activity.vb as ActivityAddContactBinding
        loadRoundedImage(viewBinding.avatarEditIcon, activity, url, R.drawable.err)
    }
}
