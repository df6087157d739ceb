/*
 * Supplies a fixed list of three promocode campaigns in place of the server's list of activated
 * campaigns. The list is produced inside makeAuthRequestSingle, as in
 * PromocodeCampaignsDataRepository. Callers therefore receive it through the same Single type and
 * the same request wrapper as the network-backed version.
 */
package ru.evnovel.guestapp.business_logic.promocode

import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.campaigns.ActivatableCampaignDescriptor
import ru.evnovel.guestapp.model.campaigns.MarketingCampaignType
import ru.evnovel.guestapp.model.campaigns.ShortMarketingCampaign
import ru.evnovel.guestapp.repository.promocode.PromocodeCampaignsRepository

class MockPromocodeCampaignsDataRepository(
    val api: ApiHolder<Api>,
    authHolder: UserSession
) : BaseRepository(authHolder), PromocodeCampaignsRepository {
    // Returns canned campaigns after a one-second delay
    override fun getActivatedCampaigns(): Single<List<PromocodeCampaign>> {
        // Dates come from DateTime.now() when the list is built, so the campaign ranges move with
        // the clock instead of being fixed values.
        return makeAuthRequestSingle { user ->
            Single.just(
                listOf(
                    PromocodeCampaign(
                        ShortMarketingCampaign(
                            id = "123123",
                            name = "campaign\ncampaign",
                            imageUrl =
                                Url("https://cdn.example/images/marketing-campaigns/original/9f6/ad7a/3-412f-4597-b2b1-0f6544d2e4ec.jpg"),
                            description = "desc",
                            from = EvnovelDateTime(DateTime.now()),
                            to = EvnovelDateTime(DateTime.now().plusDays(5)),
                            type = MarketingCampaignType.INFORMATION_CAMPAIGN,
                            activatableCampaignDescriptor = ActivatableCampaignDescriptor(false)
                        ),
                        PromocodeCampaignPlaceInfo(name = "Place12", logoUrl = null)
                    ),
                    PromocodeCampaign(
                        ShortMarketingCampaign(
                            id = "123123",
                            name = "campaign",
                            imageUrl =
                                Url("https://cdn.example/images/marketing-campaigns/original/9f6/ad7a/3-412f-4597-b2b1-0f6544d2e4ec.jpg"),
                            description = "desc",
                            from = EvnovelDateTime(DateTime.now()),
                            to = EvnovelDateTime(DateTime.now()),
                            type = MarketingCampaignType.INFORMATION_CAMPAIGN,
                            activatableCampaignDescriptor = ActivatableCampaignDescriptor(false)
                        ),
                        PromocodeCampaignPlaceInfo(name = "Place12", null)
                    ),
                    PromocodeCampaign(
                        ShortMarketingCampaign(
                            id = "123123",
                            name = "campaign",
                            imageUrl = null,
                            description = "desc",
                            from = EvnovelDateTime(DateTime.now()),
                            to = EvnovelDateTime(DateTime.now()),
                            type = MarketingCampaignType.INFORMATION_CAMPAIGN,
                            activatableCampaignDescriptor = ActivatableCampaignDescriptor(false)
                        ),
                        PromocodeCampaignPlaceInfo(name = "Place12", null)
                    ),
                )
            )
                .delay(1, TimeUnit.SECONDS)
        }
    }
}
