/*
 * Loads the current user's gifts for one organization from GiftApi and converts the response's
 * gift list into domain Gift objects. The placeId argument is sent as the clientId parameter, and
 * unlike getPersonalFeed and search, the call is not wrapped in makeAuthRequestSingle.
 */
package ru.evnovel.guestapp.business_logic.gift

import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single
import ru.evnovel.guestapp.core.model.gift.Gift
import ru.evnovel.guestapp.core.repository.GiftRepository
import ru.evnovel.guestapp.model.converter.campaigns.GiftConverter
import ru.evnovel.guestapp.network.api.GiftApi

class GiftRepositoryImpl(
    private val api: ApiHolder<GiftApi>,
    authHolder: UserSession
) : BaseRepository(authHolder), GiftRepository {

    override fun getGifts(placeId: String): Single<List<Gift>> {
        return api.provide()
            .getMyGiftsByOrganization(clientId = placeId)
            .map { response -> GiftConverter.fromNetwork(response.data.gifts) }
    }
}
