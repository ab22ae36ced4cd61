/*
 * Fills a bottom sheet from a fixed table chosen by key: a title, a one-line description and up to
 * six bullet lines. Any key other than the first three, unknown ones included, gets the
 * related-person text. The six line views are filled in order and those past the end of the list
 * are hidden; each entry here has three lines, so three views show and three are hidden.
 */
package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.databinding.DialogContactFiledGuideBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView

/**
 * Explains one contact field ([key]: "connectionLabel", "connectionGroup", "companyPosition" or
 * "connectionParticipant") when its help icon is tapped.
 */
@SuppressLint("ViewConstructor")
class ContactFiledGuidePopupView(
    private val context1: Context,
    private val key: String
) : BaseBottomPopupView(context1) {

    private lateinit var vb: DialogContactFiledGuideBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_contact_filed_guide

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        vb = DialogContactFiledGuideBinding.bind(popupImplView)
        // The view named age acts as the close button.
        vb.age.setOnClickListener { dismiss() }
        val (title, desc, lines) = when (key) {
            "connectionLabel" -> Triple(
                "人脉标签", "给人脉贴上标签，方便按特点查找和筛选",
                listOf("标签最多支持三级", "一个人脉可以有多个标签", "在“人脉标签”中可创建、编辑、删除标签")
            )
            "connectionGroup" -> Triple(
                "人脉群组", "把人脉按圈子分组，如同学、同事、客户",
                listOf("群组最多支持三级", "一个人脉可以加入多个群组", "首页“群组速查”可按群组查看人脉")
            )
            "companyPosition" -> Triple(
                "公司/职位", "记录人脉所在的公司或组织和担任的职位",
                listOf("可直接选择已有公司/组织", "也可以输入名称新建", "职位可单独管理")
            )
            else -> Triple(
                "关系人", "记录人脉的家人、同事等关系人",
                listOf("关系人可以是已有人脉", "也可以只填写姓名", "可设置与其的关系")
            )
        }
        vb.title.text = title
        vb.city.text = desc
        val views: List<TextView> = listOf(vb.cityText, vb.distance, vb.point, vb.reply, vb.replyText, vb.star)
        // With three lines, indexes 0 to 2 (cityText, distance, point) get text and become
        // visible, while 3 to 5 (reply, replyText, star) are hidden.
        views.forEachIndexed { i, tv ->
            if (i < lines.size) {
                tv.text = lines[i]
                tv.visibility = View.VISIBLE
            } else {
                tv.visibility = View.GONE
            }
        }
    }
}
