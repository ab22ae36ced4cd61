/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.syrodex.innovation.connect.view.connections;

import com.syrodex.innovation.connect.base.BaseViewModel;

public final class SelectParticipantsViewModel extends BaseViewModel {

    public SelectParticipantsViewModel() {
    }
}
