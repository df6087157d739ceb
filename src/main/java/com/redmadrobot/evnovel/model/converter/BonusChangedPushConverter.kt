/*
 * Builds a BonusChangedPush from the network payload, taking the alert text from the caller and
 * the organization id through getOrDie.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.BonusChangedPush
import com.redmadrobot.evnovel.model.network.push.NWBonusChangedPush

object BonusChangedPushConverter {

    fun fromNetwork(
        source: NWBonusChangedPush,
        alert: String,
    ) = BonusChangedPush(
        alert = alert,
        organizationId = source.organizationId.getOrDie("organizationId"),
    )
}
