/*
 * Carries one rank index for history; not marked Serializable.
 */
package com.redmadrobot.evnovel.model.app.hisotry

data class RankHistoryInfo(
    val index: Int
)
