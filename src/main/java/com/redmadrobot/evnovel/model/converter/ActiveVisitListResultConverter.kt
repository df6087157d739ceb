/*
 * Turns a network active-visit list into the app result, converting each visit on its own.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.ActiveVisitListResult
import com.redmadrobot.evnovel.model.network.NWActiveVisitListResult
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException

object ActiveVisitListResultConverter {

    private var TAG: String = "ActiveVisitsResultConverter"

    fun fromNetwork(source: NWActiveVisitListResult) = ActiveVisitListResult(
        visits = source.data?.visits?.mapNotNull {
            // A visit failing with ConvertException is logged under TAG and dropped by mapNotNull;
            // a missing data or visits field gives an empty list.
            try {
                ActiveVisitConverter.fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.tag(TAG).e(e)
                null
            }
        } ?: emptyList(),
    )
}
