/*
 * Places a rank before, at or after the current rank.
 */
package com.redmadrobot.evnovel.model.app.rank

enum class RankType {
    PREVIOUS,
    CURRENT,
    NEXT
}
