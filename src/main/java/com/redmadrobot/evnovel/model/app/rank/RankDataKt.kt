/*
 * Classifies a rank against the user's current rank by comparing their index values.
 */
package com.redmadrobot.evnovel.model.app.rank

import com.redmadrobot.evnovel.model.app.CurrentRank
import com.redmadrobot.evnovel.model.app.Rank

fun Rank.getRankType(rank: CurrentRank?): RankType =
    if (rank == null) {
        // With no current rank, every rank counts as upcoming.
        RankType.NEXT
    } else {
        // This range check means this.index < rank.index; for example, index 2 against current
        // index 5 gives PREVIOUS.
        if (this.index in Int.MIN_VALUE..(rank.index - 1)) {
            RankType.PREVIOUS
        } else {
            when (this.index) {
                rank.index -> {
                    RankType.CURRENT
                }
                else -> {
                    // Only higher indexes reach this branch, for example 7 against 5.
                    RankType.NEXT
                }
            }
        }
    }
