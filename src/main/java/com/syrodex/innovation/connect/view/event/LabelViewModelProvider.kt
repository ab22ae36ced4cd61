/*
 * Builds a new BaseConnectLabelViewModel on every call, so two calls give two separate instances.
 */
package com.syrodex.innovation.connect.view.event

import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel

/** BaseConnectLabelViewModel 提供器。 */
internal object LabelViewModelProvider : Function0<BaseConnectLabelViewModel> {
    override fun invoke(): BaseConnectLabelViewModel = BaseConnectLabelViewModel()
}
