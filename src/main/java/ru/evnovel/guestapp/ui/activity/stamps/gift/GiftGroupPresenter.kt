/*
 * Builds the list items once, when the first view attaches, and routes gift taps to the detail
 * screen. getGifts wraps the group's gifts in a Single and maps each one with toGiftListItem.
 * applyIoToMain then switches threads, and the result arrives as a ShowGifts action, which
 * processGiftGroupAction forwards to the view state.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift

import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.extensions.toSingle
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import ru.evnovel.guestapp.core.model.gift.Gift
import ru.evnovel.guestapp.di.scope.device.user.GiftGroupScope
import ru.evnovel.guestapp.ui.producer.toGiftListItem
import javax.inject.Inject

@InjectViewState
@GiftGroupScope
class GiftGroupPresenter @Inject constructor(private val giftGroupScreenData: GiftGroupScreenData,
                                             private val resourceManager: ResourceProvider
) : BasePresenter<GiftGroupView>() {

    /**
     * Moxy calls this once per presenter, so the list is not rebuilt on every later view attach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getGifts()
    }

    private fun getGifts() {
        safeSubscribe {
            giftGroupScreenData.giftGroup.gifts.toSingle()
                .map { gifts ->
                    GiftGroupScreenAction.ShowGifts(gifts.map { gift -> gift.toGiftListItem(resourceManager) })
                }
                .applyIoToMain()
                .subscribeIgnore(::processGiftGroupAction)
        }
    }

    private fun processGiftGroupAction(action: GiftGroupScreenAction) {
        when (action) {
            is GiftGroupScreenAction.ShowGifts -> viewState.showGifts(action.gifts)
        }
    }

    /**
     * The organization comes from the screen data, not from the tapped gift.
     */
    fun onGiftClicked(gift: Gift) {
        viewState.switchToGiftScreen(gift, giftGroupScreenData.organization)
    }
}
