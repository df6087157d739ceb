/*
 * Fetches the user's activated promocode campaigns from the server through makeAuthRequestSingle.
 * The network response is then mapped into app campaign objects with
 * PromocodeCampaignsListDataConverter.
 */
package ru.evnovel.guestapp.business_logic.promocode

import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single
import ru.evnovel.guestapp.model.converter.promocode.PromocodeCampaignsListDataConverter
import ru.evnovel.guestapp.repository.promocode.PromocodeCampaignsRepository

class PromocodeCampaignsDataRepository(
    val api: ApiHolder<Api>,
    authHolder: UserSession
) : BaseRepository(authHolder), PromocodeCampaignsRepository {
    override fun getActivatedCampaigns(): Single<List<PromocodeCampaign>> {
        return makeAuthRequestSingle { user ->
            api.provide().getActivatedCampaigns().map { PromocodeCampaignsListDataConverter.fromNetwork(it) }
        }
    }
}
