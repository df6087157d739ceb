/*
 * Builds a shareable split-order invite link. Unlike the referral link, which copies its fields
 * directly, both inviteUrl and message must be present.
 */
package com.redmadrobot.evnovel.model.converter.split_order

import com.redmadrobot.evnovel.model.app.ShareLink
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.split_order.NWSplitOrderInviteLink

object SplitInviteLinkConverter {

    fun fromNetwork(source: NWSplitOrderInviteLink): ShareLink.SplitOrderInviteLink {
        return ShareLink.SplitOrderInviteLink(
            link = source.inviteUrl.getOrDie("link"),
            message = source.message.getOrDie("message")
        )
    }

}
