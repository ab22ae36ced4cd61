/*
 * Returns a new Calendar set to the current time on each call.
 */
package com.syrodex.innovation.connect.view.connections

import java.util.Calendar

private object AddContactViewModelN : () -> Calendar {
    override operator fun invoke() = Calendar.getInstance()
}
