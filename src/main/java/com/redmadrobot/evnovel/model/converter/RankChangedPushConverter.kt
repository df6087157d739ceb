/*
 * Builds a RankChangedPush from the already-resolved alert and the organizationId, which is
 * required and read through getOrDie.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.RankChangedPush
import com.redmadrobot.evnovel.model.network.push.NWRankChangedPush

object RankChangedPushConverter {

    fun fromNetwork(source: NWRankChangedPush, alert: String): RankChangedPush =
        RankChangedPush(
            alert,
            source.organizationId.getOrDie("organizationId")
        )

}
