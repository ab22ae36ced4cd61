/*
 * Keys a leaderboard entry by a Boolean that is true only when its initials equal "#", and false
 * sorts first.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.PersonLeaderboardBean

object LeaderboardHashKeySelector : (PersonLeaderboardBean) -> Comparable<*>? {
    override fun invoke(it: PersonLeaderboardBean): Comparable<*>? {
        return it.initials == "#"
    }
}
