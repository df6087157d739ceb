/*
 * Maps the Network model, with its id and name, between NWNetwork and app form; both fields pass
 * through getOrDie when reading.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.Network
import com.redmadrobot.evnovel.model.network.NWNetwork

object NetworkConverter {
    fun fromNetwork(source: NWNetwork): Network =
        Network(
            id = source.id.getOrDie("id"),
            name = source.name.getOrDie("name")
        )

    fun toNetwork(source: Network): NWNetwork =
        NWNetwork(
            id = source.id,
            name = source.name
        )
}
