/*
 * Converts an NWNetwork into a Network, with id and name both required through getOrDie, which
 * throws when either is missing.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.evnovel.model.app.Network
import com.redmadrobot.evnovel.model.converter.getOrDie

import ru.evnovel.guestapp.model.network.NWNetwork

object NetworkConverter {

    fun fromNetwork(source: NWNetwork) = Network(
        id = getOrDie(source.id, "id"),
        name = getOrDie(source.name, "name")
    )

}
