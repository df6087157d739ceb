/*
 * A rank at a place, with an integer archive sum and its currency.
 */
package ru.evnovel.guestapp.model.place

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.Rank

data class PlaceCurrentRank(
    val rank: Rank,
    val archiveSum: Int,
    val currency: CurrencyInfo
)
