/*
 * Converts the current rank between network and app forms, with index and accumulated passed
 * through getOrDie and the nested confirmation optional. The confirmation goes through
 * RankConfirmationConverter in both directions. An XException.ConvertException from that step is
 * logged and swallowed, so the rank still converts without it.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.CurrentRank
import com.redmadrobot.evnovel.model.network.NWCurrentRank
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException

object CurrentRankConverter {
    /**
     * index and accumulated pass through getOrDie and are then narrowed with toInt.
     */
    fun fromNetwork(source: NWCurrentRank): CurrentRank =
        CurrentRank(
            index = source.index.getOrDie("index").toInt(),
            accumulated = source.accumulated.getOrDie("accumulated").toInt(),
            confirmation = try {
                source.confirmation?.let(RankConfirmationConverter::fromNetwork)
            } catch (legacy: XException.ConvertException) {
                // The failure is reported through Timber so it is not silently lost.
                Timber.e(legacy)
                // Null here means a confirmation that fails conversion is treated like one that is
                // absent.
                null
            }
        )

    fun toNetwork(source: CurrentRank): NWCurrentRank =
        NWCurrentRank(
            index = source.index,
            accumulated = source.accumulated,
            confirmation = try {
                // The outgoing direction uses the same fallback: a failed confirmation is logged
                // and sent as null.
                source.confirmation?.let(RankConfirmationConverter::toNetwork)
            } catch (legacy: XException.ConvertException) {
                Timber.e(legacy)
                null
            }
        )
}
