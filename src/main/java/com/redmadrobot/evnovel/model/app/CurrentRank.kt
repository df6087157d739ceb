/*
 * Holds a rank index, accumulated amount and optional confirmation as a serializable item that can
 * be displayed.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import java.io.Serializable

data class CurrentRank(
    val index: Int,
    val accumulated: Int,
    val confirmation: RankConfirmation?
) : DisplayableItem, Serializable
