/*
 * Sealed base type for split-order participant list rows, usable as displayable items.
 */
package com.redmadrobot.evnovel.model.app.split_order

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

sealed class SplitOrderParticipantListItem : DisplayableItem
