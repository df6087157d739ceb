/*
 * Converts network information URL entries, singly or as a list, into app InformationUrl values.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.InformationUrl
import com.redmadrobot.evnovel.model.app.UrlType
import com.redmadrobot.evnovel.model.network.auth.NWInformationUrl

object InformationWithPrivacyUrlsNewConverter {
    /**
     * The list form maps each entry through the single-item overload, so an exception from any one
     * entry makes the whole list fail.
     */
    fun fromNetwork(source: List<NWInformationUrl>): List<InformationUrl> =
        source.map(::fromNetwork)

    /**
     * A missing type falls back to UrlType.UNKNOWN, and both version parts pass through getOrDie
     * before toLong.
     */
    fun fromNetwork(source: NWInformationUrl): InformationUrl =
        InformationUrl(
            url = source.url.getOrDie("url"),
            type = source.type ?: UrlType.UNKNOWN,
            versionMajor = source.versionMajor.getOrDie("versionMajor").toLong(),
            versionMinor = source.versionMinor.getOrDie("versionMinor").toLong()
        )
}
