/*
 * Describes a URL with its type and optional major and minor version numbers.
 */
package com.redmadrobot.evnovel.model.app

data class InformationUrl(
    val url: String,
    val type: UrlType,
    val versionMajor: Long?,
    val versionMinor: Long?
)
