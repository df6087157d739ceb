/*
 * Exposes the onOtherCampaignClicked method of one captured PersonalFeedPresenter as a function of
 * a MarketingCampaignFeedDisplayableItem. Invoke forwards the item, and the name, owner and
 * signature overrides identify the method to reflection. The arity 1 passed to FunctionReference
 * fits the one argument.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem

/**
 * Reference to [PersonalFeedPresenter.onOtherCampaignClicked] bound to a presenter instance.
 */
internal class OtherCampaignClickedRef20 (receiver: PersonalFeedPresenter) : FunctionReference(1, receiver), Function1<MarketingCampaignFeedDisplayableItem, Any?> {
    /**
     * The receiver comes back from the base class untyped, so it is cast to the presenter first.
     */
    override fun invoke(campaign: MarketingCampaignFeedDisplayableItem) {
        return (receiver as PersonalFeedPresenter).onOtherCampaignClicked(campaign)
    }

    override val name: String get() = "onOtherCampaignClicked"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)

    /**
     * This has to agree with the presenter method's parameter type and return type.
     */
    override fun getSignature(): String = "onOtherCampaignClicked(Lru/evnovel/guestapp/usecase/campaign/MarketingCampaignFeedDisplayableItem;)V"

}
