/*
 * Moxy view state for that marker view; it declares no commands of its own to queue or replay.
 */
package com.redmadrobot.evnovel.o.b.cardlinking;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class CardLinkingBaseViewState extends MvpViewState<CardLinkingBaseView>
	implements CardLinkingBaseView {
}
