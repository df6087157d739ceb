/*
 * Actions the gift group presenter sends to its view.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

sealed class GiftGroupScreenAction {
    class ShowGifts(val gifts: List<DisplayableItem>) : GiftGroupScreenAction()
}
