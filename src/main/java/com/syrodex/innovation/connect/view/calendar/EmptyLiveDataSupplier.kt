/*
 * Creates a new MutableLiveData that starts at the empty string, so its value is never null before
 * the first update.
 */
package com.syrodex.innovation.connect.view.calendar

import androidx.lifecycle.MutableLiveData

/**
 * 空LiveData提供者。
 * 用于提供空字符串的LiveData。
 */
private object EmptyLiveDataSupplier : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData("")
    }
}
