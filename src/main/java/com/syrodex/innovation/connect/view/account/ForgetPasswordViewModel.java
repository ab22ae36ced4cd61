/*
 * Holds one integer status as observable LiveData, which has no value until something sets or
 * posts one.
 */
package com.syrodex.innovation.connect.view.account;

import androidx.lifecycle.MutableLiveData;

import com.syrodex.innovation.connect.base.BaseViewModel;

public final class ForgetPasswordViewModel extends BaseViewModel {
    public MutableLiveData<Integer> status = new MutableLiveData<>();

    public final MutableLiveData<Integer> getStatus() {
        return this.status;
    }
}
