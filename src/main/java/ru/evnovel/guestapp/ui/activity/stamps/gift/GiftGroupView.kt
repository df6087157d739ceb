/*
 * Declares what a gift group screen can be told to do: show a list of items, or move on to one
 * gift's screen.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.views.RootView
import ru.evnovel.guestapp.core.model.gift.Gift

interface GiftGroupView : RootView {
    fun showGifts(gifts: List<DisplayableItem>)

    fun switchToGiftScreen(gift: Gift, organizationInfo: OrganizationInfo)
}
