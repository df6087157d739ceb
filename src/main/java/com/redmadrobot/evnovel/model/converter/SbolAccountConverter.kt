/*
 * Maps SbolAccount, which holds only a phone number, to and from its network form.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.SbolAccount
import com.redmadrobot.evnovel.model.network.NWSbolAccount

object SbolAccountConverter {

    /**
     * The phone number is required when reading from the network.
     */
    fun fromNetwork(source: NWSbolAccount): SbolAccount =
        SbolAccount(
            source.phoneNumber.getOrDie("phoneNumber")
        )

    fun toNetwork(source: SbolAccount): NWSbolAccount =
        NWSbolAccount(
            source.phoneNumber
        )

}
