/*
 * Marker view type for the item list screen, adding nothing to RootView.
 */
package com.redmadrobot.evnovel.presentation.giftcampaign;

import com.redmadrobot.plazius.presentation.views.RootView;

public interface ItemListScreenView extends RootView {
}
