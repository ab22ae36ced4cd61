package com.syrodex.innovation.connect.base

/**
 * A ResponseParser for VipInfoBean with no members of its own.
 */
class CheckPassword5ToResponse1:ResponseParser<VipInfoBean>(){
}
