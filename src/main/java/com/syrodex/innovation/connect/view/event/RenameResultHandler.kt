/*
 * After a name is entered, shows a one-button confirm popup when the arranger has a name;
 * confirming continues to shareOrSave.
 */
package com.syrodex.innovation.connect.view.event

import com.lxj.xpopup.XPopup
import com.syrodex.innovation.connect.base.ArrangerBean
class RenameResultHandler(private val fragment: SummaryFragment2) : (String) -> Unit {
    override fun invoke(value: String) {
        // An empty result or a missing arranger ends here silently; the entered text is not used
        // otherwise.
        if (value.isEmpty() || fragment.viewModel3.arranger == null) return
        val arranger: ArrangerBean = fragment.viewModel3.arranger!!
        if (arranger.name.isNotEmpty()) {
            XPopup.Builder(fragment.getContext())
                .asConfirm(
                    "整理人名称设置成功",
                    "可在「个人中心」-「设置」-「纪要选项」中\n的“整理人名称”进行修改",
                    "",
                    "知道了",
                    {
                        fragment.shareOrSave()
                    },
                    {},
                    true,
                    2131493118
                )
                .show()
        }

    }
}
