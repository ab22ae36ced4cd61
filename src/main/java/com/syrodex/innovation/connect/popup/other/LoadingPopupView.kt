package com.syrodex.innovation.connect.popup.other

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.databinding.DialogLoadingBinding

/**
 * Centred "loading" box with a message (e.g. "编辑中...") shown while a longer operation runs.
 * The message may be set before or after the popup is created.
 */
@SuppressLint("ViewConstructor")
class LoadingPopupView(context: Context) : CenterPopupView(context) {

    private var binding: DialogLoadingBinding? = null
    private var loadingStr: String = "加载中..."

    override fun getImplLayoutId(): Int = R.layout.dialog_loading

    override fun onCreate() {
        super.onCreate()
        binding = DialogLoadingBinding.bind(popupImplView)
        binding?.textViewTip?.text = loadingStr
    }

    /** Sets the message; returns this popup so calls can be chained. */
    fun setLoadingStr(text: String): LoadingPopupView {
        loadingStr = text
        binding?.textViewTip?.text = text
        return this
    }
}
