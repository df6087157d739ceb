/*
 * Serializable pairing of a social network type with its URL.
 */
package com.redmadrobot.evnovel.model.app

import java.io.Serializable

data class SocialNetwork(
        val type: SocialNetworkType,
        val url: String
): Serializable
