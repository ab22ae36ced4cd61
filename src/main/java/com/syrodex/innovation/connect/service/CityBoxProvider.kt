/*
 * Hands out the ObjectBox box for BoxCityBean, asking the shared ObjectBox.boxStore for it on each
 * call.
 */
package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.BoxCityBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box

object CityBoxProvider: () -> Box<BoxCityBean> {
    override fun invoke(): Box<BoxCityBean> {
        return ObjectBox.boxStore.boxFor(BoxCityBean::class.java)
    }
}
