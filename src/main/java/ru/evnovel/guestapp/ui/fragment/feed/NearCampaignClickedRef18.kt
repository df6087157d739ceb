/*
 * Binds a PersonalFeedPresenter so that invoking this object with a
 * MarketingCampaignFeedDisplayableItem calls that presenter's onNearCampaignClicked. The arity 1
 * given to FunctionReference matches the one parameter, and the overrides name the method, its
 * owner and its signature.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem

/**
 * Reference to [PersonalFeedPresenter.onNearCampaignClicked] bound to a presenter instance.
 */
internal class NearCampaignClickedRef18 (receiver: PersonalFeedPresenter) : FunctionReference(1, receiver), Function1<MarketingCampaignFeedDisplayableItem, Any?> {
    /**
     * The campaign item passes to the presenter unchanged, after the receiver is cast from its
     * untyped storage.
     */
    override fun invoke(campaign: MarketingCampaignFeedDisplayableItem) {
        return (receiver as PersonalFeedPresenter).onNearCampaignClicked(campaign)
    }

    override val name: String get() = "onNearCampaignClicked"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)

    /**
     * Descriptor: one MarketingCampaignFeedDisplayableItem parameter and a void return.
     */
    override fun getSignature(): String = "onNearCampaignClicked(Lru/evnovel/guestapp/usecase/campaign/MarketingCampaignFeedDisplayableItem;)V"

}
