/*
 * Fetches the signed-in user's abonements for one place through the abonement API and converts the
 * nested network list into app models.
 */
package ru.evnovel.guestapp.business_logic.abonement

import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.core.repository.AbonementRepository
import ru.evnovel.guestapp.model.converter.abonement.AbonementConverter
import ru.evnovel.guestapp.network.api.AbonementApi

class AbonementRepositoryImpl(
    private val api: ApiHolder<AbonementApi>,
    authHolder: UserSession
) : BaseRepository(authHolder), AbonementRepository {

    /**
     * The request runs through makeAuthRequestSingle from BaseRepository, and the whole
     * data.abonnements list from the response goes to AbonementConverter.fromNetwork in one call.
     */
    override fun getAbonements(placeId: String): Single<List<Abonement>> = makeAuthRequestSingle { user ->
        api.provide().getMyAbonementsByOrganization(placeId).map { AbonementConverter.fromNetwork(it.data.abonnements) }
    }
}
