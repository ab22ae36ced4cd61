/*
 * Empty BaseViewModel subclass that declares no members of its own.
 */
package com.syrodex.innovation.connect.view.other;

import com.syrodex.innovation.connect.base.BaseViewModel;

public final class WebViewModel extends BaseViewModel {
}
