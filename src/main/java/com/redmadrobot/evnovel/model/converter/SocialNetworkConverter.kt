/*
 * Maps SocialNetwork to and from its network form; when reading from the network, both type and
 * url are required through getOrDie.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.SocialNetwork
import com.redmadrobot.evnovel.model.network.NWSocialNetwork

object SocialNetworkConverter {

    fun fromNetwork(source: NWSocialNetwork): SocialNetwork =
        SocialNetwork(
            source.type.getOrDie("type"),
            source.url.getOrDie("url")
        )

    fun toNetwork(source: SocialNetwork): NWSocialNetwork =
        NWSocialNetwork(
            source.type,
            source.url
        )

}
