package com.redmadrobot.evnovel.model.common

import org.joda.time.DateTime
import java.io.Serializable

/**
 * Wraps a Joda DateTime as Serializable, distinct in type from EvnovelDate.
 */
data class EvnovelTime(
    val value: DateTime
) : Serializable
