/*
 * Converts rank confirmation data between the network form, which counts hours left, and the app
 * form, which stores an absolute deadline.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.RankConfirmation
import com.redmadrobot.evnovel.model.network.NWRankConfirmation
import org.joda.time.DateTime
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import java.util.concurrent.TimeUnit

object RankConfirmationConverter {

    /**
     * The deadline is the current time plus hoursLeft, so the result depends on when the
     * conversion runs.
     */
    fun fromNetwork(source: NWRankConfirmation): RankConfirmation =
        RankConfirmation(
            source.sum.getOrDie("sum").toInt(),
            EvnovelDateTime(DateTime.now().plusHours(source.hoursLeft.getOrDie("hoursLeft").toInt())),
            source.reset.getOrDie("reset")
        )

    /**
     * Subtracts the current epoch millis from the stored deadline and divides by one hour in
     * millis, truncating toward zero; 2.5 hours ahead is 9,000,000 / 3,600,000 = 2.
     */
    fun toNetwork(source: RankConfirmation): NWRankConfirmation =
        NWRankConfirmation(
            source.sum,
            (source.hoursLeft.value.minus(DateTime.now().millis).millis / TimeUnit.HOURS.toMillis(1)).toInt(),
            source.reset
        )

}
