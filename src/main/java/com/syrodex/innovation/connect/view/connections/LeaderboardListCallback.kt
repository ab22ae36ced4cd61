/*
 * Wraps a list callback as a function object, so invoking it hands the same list through accept
 * straight to the wrapped callback.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.PersonLeaderboardBean

class LeaderboardListCallback(val callback: (List<PersonLeaderboardBean>) -> Unit) :
    (List<PersonLeaderboardBean>) -> Unit {

    override fun invoke(list: List<PersonLeaderboardBean>) {
        accept(list)
    }

    fun accept(list: List<PersonLeaderboardBean>) {
        callback.invoke(list)
    }
}
