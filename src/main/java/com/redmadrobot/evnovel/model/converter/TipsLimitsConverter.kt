/*
 * Builds TipsInfo from network tip limits by converting each variant with TipsVariantConverter and
 * then clamping the default variant index to the variants that were kept.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.TipsInfo
import com.redmadrobot.evnovel.model.network.NWTipsLimits
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException

object TipsLimitsConverter {

    private const val TAG = "TipsLimitsConverter"

    fun fromNetwork(source: NWTipsLimits): TipsInfo {
        // A variant that throws ConvertException is logged and dropped instead of failing the
        // whole conversion, and at most the first three that convert are kept.
        val variants = source.variants.getOrDie("variants")
            .mapNotNull {
                try {
                    TipsVariantConverter.fromNetwork(it)
                } catch (e: XException.ConvertException) {
                    Timber.tag(TAG).e(e)
                    null
                }
            }
            .take(3)

        return TipsInfo(
            variants,
            Math.min(source.defaultVariantIndex.getOrDie("defaultVariantIndex").toInt(), variants.size - 1),
            source.maxLimit.getOrDie("maxLimit").toInt(),
            source.minLimit.getOrDie("minLimit").toInt()
        )
    }
}
