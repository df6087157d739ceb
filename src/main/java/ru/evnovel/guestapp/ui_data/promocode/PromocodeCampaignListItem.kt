/*
 * Holds one promocode campaign row for a recycler list: the short campaign, its place info, an
 * activation state and, optionally, the full campaign. It is Serializable, so the row can be
 * serialized as a whole.
 */
package ru.evnovel.guestapp.ui_data.promocode

import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import java.io.Serializable
import ru.evnovel.guestapp.model.campaigns.ShortMarketingCampaign

data class PromocodeCampaignListItem(
    val marketingCampaign: ShortMarketingCampaign,
    val place: PromocodeCampaignPlaceInfo,
    val activatitonState: State,
    val originalCampaign: MarketingCampaign? = null
): DisplayableItem, Serializable {
    /**
     * Three activation states; nothing here defines moves between them.
     */
    enum class State {
        ACTIVATE, PROGRESS, ACTIVATED
    }
}
