/*
 * Marker view contract for card linking that declares nothing beyond what RootView already
 * provides.
 */
package com.redmadrobot.evnovel.o.b.cardlinking;

import com.redmadrobot.plazius.presentation.views.RootView;

public interface CardLinkingBaseView extends RootView {
}
