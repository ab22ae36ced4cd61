/*
 * Zero-argument function, shared through one static instance, that builds a fresh list of ten
 * CustomFieldBean entries for the custom field kinds. Each entry has an int code, a label, a
 * description, an int constant, 0 and false.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.CustomFieldBean
import kotlin.jvm.internal.Lambda

class CustomFieldListProvider : Lambda<MutableList<CustomFieldBean>>(0), Function0<MutableList<CustomFieldBean>> {
    companion object {
        @JvmField
        val instance: CustomFieldListProvider =
            com.syrodex.innovation.connect.view.connections.CustomFieldListProvider()
    }

    /**
     * Entries are listed in display order, so the first argument runs 3, 4, 0, 1, 6, 2, 7, 5, 8, 9
     * rather than ascending. A position in the list is not that code.
     */
    override fun invoke(): MutableList<CustomFieldBean> {
        val cf = ArrayList<CustomFieldBean>()
        cf.add(CustomFieldBean(3, "单行文本", "单行文本", 2131231140, 0, false))
        cf.add(CustomFieldBean(4, "多行文本", "多行文本", 2131231135, 0, false))
        cf.add(CustomFieldBean(0, "单选", "从下拉列表中选择一个选项", 2131231138, 0, false))
        cf.add(CustomFieldBean(1, "多选", "从下拉列表中选择一个或多个选项", 2131231134, 0, false))
        cf.add(CustomFieldBean(6, "开关", "可选择开启或关闭", 2131231137, 0, false))
        cf.add(CustomFieldBean(2, "日期", "可选择一个日期", 2131231129, 0, false))
        cf.add(CustomFieldBean(7, "数字", "支持正负整数、小数", 2131231136, 0, false))
        cf.add(CustomFieldBean(5, "星级", "目前最大数量为5", 2131231128, 0, false))
        cf.add(CustomFieldBean(8, "电子邮件", "有效的电子邮件地址", 2131231131, 0, false))
        cf.add(CustomFieldBean(9, "链接", "链接到网页", 2131231133, 0, false))
        return cf
    }
}
