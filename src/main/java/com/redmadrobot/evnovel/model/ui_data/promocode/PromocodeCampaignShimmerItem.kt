/*
 * Displayable item with no state, so only its type tells it apart.
 */
package com.redmadrobot.evnovel.model.ui_data.promocode

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class PromocodeCampaignShimmerItem : DisplayableItem
