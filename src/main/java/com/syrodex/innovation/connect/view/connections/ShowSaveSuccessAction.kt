/*
 * Callback for a save result string: a non-empty result shows a confirm popup that reports the
 * save and where to find the template, and an empty one shows nothing.
 */
package com.syrodex.innovation.connect.view.connections

import com.lxj.xpopup.XPopup

class ShowSaveSuccessAction(
    private val activity: AddContactActivity
) : Function1<String, Unit> {
    fun showSaveSuccess(it: String){
        if (it.isNotEmpty())
            XPopup.Builder(activity).asConfirm(
                "保存成功",
                "可在\"个人中心-人脉模板\"中查看",
                "",
                "知道了",
                { },
                null,
                true,
                2131493116
            ).show()
    }

    override fun invoke(it: String) {
        showSaveSuccess(it)
    }
}
