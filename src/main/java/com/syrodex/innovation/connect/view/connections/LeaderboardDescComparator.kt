package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.PersonLeaderboardBean

// Orders leaderboard entries by count, highest first.
class LeaderboardDescComparator<T> : Comparator<T> {
    override fun compare(t: T, t10: T): Int {
        // Arguments are swapped so higher counts come first; non-PersonLeaderboardBean elements
        // throw ClassCastException.
        return compareValues((t10 as PersonLeaderboardBean).count, (t as PersonLeaderboardBean).count)
    }
}
