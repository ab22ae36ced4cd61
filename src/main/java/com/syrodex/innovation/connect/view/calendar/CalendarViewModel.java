/*
 * An empty view model that adds nothing to BaseViewModel's behavior.
 */
package com.syrodex.innovation.connect.view.calendar;

import com.syrodex.innovation.connect.base.BaseViewModel;

public final class CalendarViewModel extends BaseViewModel {

}
