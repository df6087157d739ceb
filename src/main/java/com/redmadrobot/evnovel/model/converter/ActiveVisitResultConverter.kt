/*
 * Wraps ActiveVisitDataConverter for the result envelope: fromNetwork requires data through
 * getOrDie before converting it, while toNetwork converts the app's data directly because it is
 * non-null there.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.ActiveVisitResult
import com.redmadrobot.evnovel.model.network.NWActiveVisitResult

object ActiveVisitResultConverter {

    private const val TAG = "ActiveVisitResultConverter"

    fun fromNetwork(source: NWActiveVisitResult) = ActiveVisitResult(
        data = source.data.getOrDie("data")
            .let { ActiveVisitDataConverter.fromNetwork(it) },
    )

    fun toNetwork(source: ActiveVisitResult) = NWActiveVisitResult(
        data = source.data.let { ActiveVisitDataConverter.toNetwork(it) },
    )
}
