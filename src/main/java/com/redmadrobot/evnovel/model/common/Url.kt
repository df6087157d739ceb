/*
 * Serializable wrapper that gives a URL string its own type.
 */
package com.redmadrobot.evnovel.model.common

import java.io.Serializable

data class Url(
    val value: String
) : Serializable
