/*
 * Maps each event to one Long sort key.
 */
package com.syrodex.innovation.connect.util

import com.syrodex.innovation.connect.base.BoxEventDetailBean

/**
 * 事件日期降序选择器
 *
 * 返回 [BoxEventDetailBean.localCreateTime] 时间戳的相反数，按其升序排列即为从新到旧
 */
object EventDateDescSelector : (BoxEventDetailBean) -> Comparable<*> {
    override fun invoke(it: BoxEventDetailBean): Comparable<*> {
        // Times 1000 and 2000 become -1000 and -2000, putting 2000 first.
        return -it.localCreateTime.time
    }
}
