/*
 * Empty view model, inheriting all behavior from BaseViewModel without additions.
 */
package com.syrodex.innovation.connect.view.account;

import com.syrodex.innovation.connect.base.BaseViewModel;

public final class SetPasswordViewModel extends BaseViewModel {

}
