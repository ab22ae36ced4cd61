/*
 * Empty view model that gives ContactDetailsActivity its typed view model.
 */
package com.syrodex.innovation.connect.view.connections;

import com.syrodex.innovation.connect.base.BaseViewModel;

public final class ContactDetailsViewModel extends BaseViewModel {
}
