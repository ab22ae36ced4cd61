/*
 * Opens the website typed in a field with a view intent. It reads the full address from the tag
 * when the display text was shortened, and shows a toast if launching fails.
 */
package com.syrodex.innovation.connect.view.connections

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText

import com.syrodex.innovation.connect.base.showToast

class OpenWebsiteListener(private val urlBuilder: StringBuilder, private val urlInput: EditText, private val activity: AddContactActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        urlBuilder.clear()
        // A shortened display text keeps the full address in the tag
        if (urlInput.text.toString().endsWith("...")) {
            urlBuilder.append(urlInput.tag.toString())
        } else {
            urlBuilder.append(urlInput.text.toString())
        }
        try {
            if (!urlBuilder.startsWith("http")) {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("http://$urlBuilder"))
                )
            } else {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("$urlBuilder"))
                )
            }
        } catch (_: Exception) {
            showToast(activity, "请输入正确的网址")
        }

    }


}
