/*
 * Invite entry that can sit in SplitOrderData's participant list, with an optional share link.
 */
package com.redmadrobot.evnovel.model.app.split_order

import com.redmadrobot.evnovel.model.app.ShareLink

data class SplitOrderInviteItem(
    val shouldExpand: Boolean,
    val link: ShareLink.SplitOrderInviteLink?,
) : SplitOrderParticipantListItem()
