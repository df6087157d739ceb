/*
 * Maps the create-visit result between its network and app forms, handing the nested data to
 * CreateVisitDataConverter in both directions.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.CreateVisitResult
import com.redmadrobot.evnovel.model.network.NWCreateVisitResult

object CreateVisitResultConverter {
    /**
     * The nullable network data passes through getOrDie, labelled "data", before it is converted.
     */
    fun fromNetwork(source: NWCreateVisitResult): CreateVisitResult =
        CreateVisitResult(
            data = CreateVisitDataConverter.fromNetwork(
                source.data.getOrDie("data")
            )
        )

    fun toNetwork(source: CreateVisitResult): NWCreateVisitResult =
        NWCreateVisitResult(
            data = CreateVisitDataConverter.toNetwork(source.data)
        )
}
