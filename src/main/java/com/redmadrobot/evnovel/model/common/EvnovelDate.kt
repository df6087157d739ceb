/*
 * Serializable wrapper for a Joda DateTime, typed apart from EvnovelTime.
 */
package com.redmadrobot.evnovel.model.common

import org.joda.time.DateTime
import java.io.Serializable

data class EvnovelDate(
    val value: DateTime
) : Serializable
