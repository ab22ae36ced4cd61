/*
 * MutableLiveData subclass that also holds its own new DialogBean.
 */
package com.syrodex.innovation.connect.base;

import androidx.lifecycle.MutableLiveData;

public final class DialogLiveData<T> extends MutableLiveData<T> {
    private DialogBean bean = new DialogBean();
}
