/*
 * Adapts a Glide bitmap load to a UCrop image-engine callback: the optional listener receives the
 * bitmap once it is ready.
 */
package com.syrodex.innovation.connect.view.connections

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yalantis.ucrop.UCropImageEngine

class AvatarBitmapTarget(private val listener: UCropImageEngine.OnCallbackListener<Bitmap>?) :
    CustomTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        listener?.onCall(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Glide calls this when the request is cleared, so the listener must accept a null bitmap.
        listener?.onCall(null)
    }
}
