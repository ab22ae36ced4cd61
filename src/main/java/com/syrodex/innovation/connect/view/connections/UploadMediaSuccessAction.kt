/*
 * Handles a Throwable by giving onUrl the local file path, which is compressPath when the media is
 * compressed and cutPath otherwise, then prints the stack trace.
 */
package com.syrodex.innovation.connect.view.connections

import com.luck.picture.lib.entity.LocalMedia

internal class UploadMediaSuccessAction(
    private val onUrl: (String) -> Unit,
    private val media: LocalMedia
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        onUrl(if (media.isCompressed) media.compressPath else media.cutPath)
        it.printStackTrace()
    }
}
