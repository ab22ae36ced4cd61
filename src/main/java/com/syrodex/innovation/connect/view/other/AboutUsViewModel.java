/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.syrodex.innovation.connect.view.other;

import com.syrodex.innovation.connect.base.BaseViewModel;

public final class AboutUsViewModel extends BaseViewModel {
}
