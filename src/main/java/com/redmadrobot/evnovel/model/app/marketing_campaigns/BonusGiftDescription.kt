/*
 * Wraps a gift's integer bonus value as a Java-serializable data class.
 */
package com.redmadrobot.evnovel.model.app.marketing_campaigns

import java.io.Serializable

data class BonusGiftDescription(
    val value: Int
) : Serializable
