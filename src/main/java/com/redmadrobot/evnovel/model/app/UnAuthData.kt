/*
 * Serializable holder for a message that may be null.
 */
package com.redmadrobot.evnovel.model.app

import java.io.Serializable

data class UnAuthData(
        val message: String?
) : Serializable
