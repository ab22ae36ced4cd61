/*
 * Uses a leaderboard entry's initials, unchanged, as its comparison key, so entries order by
 * initials.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.PersonLeaderboardBean

object LeaderboardKeySelector : (PersonLeaderboardBean) -> Comparable<*>? {
    override fun invoke(it: PersonLeaderboardBean): Comparable<*>? {
        return it.initials
    }
}
