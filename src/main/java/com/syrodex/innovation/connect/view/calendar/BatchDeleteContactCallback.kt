package com.syrodex.innovation.connect.view.calendar

import com.syrodex.innovation.connect.base.OptSuccessBean

import lh.c

/**
 * Adds no members; all behavior comes from c, typed to OptSuccessBean.
 */
class BatchDeleteContactCallback:c<OptSuccessBean>() {

}
