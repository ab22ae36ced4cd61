/*
 * Acts as a failure callback that falls back to the cached VIP info.
 */
package com.syrodex.innovation.connect.base

class CheckPassword6(
    private val updateVip:(VipInfoBean)->Unit,
    private val model:BaseViewModel
):(Throwable)->Unit{
    override fun invoke(it: Throwable) {
        //失败后从缓存取
        val save=model.kv.decodeParcelable("vip_info_data", VipInfoBean::class.java, VipInfoBean())
        updateVip(save)
    }
}
