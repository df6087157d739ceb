/*
 * Serializable list item that pairs a sum with a deadline time and the reset rule that applies
 * when the rank is not confirmed.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.enum_to_splitt.ResetOnNonConfirmation
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import java.io.Serializable

data class RankConfirmation(
        val sum: Int,
        val hoursLeft: EvnovelDateTime,
        val reset: ResetOnNonConfirmation
): DisplayableItem, Serializable
