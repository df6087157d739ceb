/*
 * Builds a TipsVariant from its required percentage and sum, narrowing both to Int.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.TipsVariant
import com.redmadrobot.evnovel.model.network.NWTipsVariant

object TipsVariantConverter {

    fun fromNetwork(source: NWTipsVariant): TipsVariant =
        TipsVariant(
            source.percentageOfOrderSum.getOrDie("percentageOfOrderSum").toInt(),
            source.tipsSum.getOrDie("tipsSum").toInt()
        )


}
