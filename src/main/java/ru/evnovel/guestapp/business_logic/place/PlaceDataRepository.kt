/*
 * Loads one place by either kind of PlaceId and caches it, then marks whether it is a favorite. It
 * also flips a place's favorite state through FavoritePlacesRepository, which is the same source
 * getPlace reads that flag from.
 */
package ru.evnovel.guestapp.business_logic.place

import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.model.converter.PlaceConverter
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.repository.place.PlaceRepository
import ru.evnovel.guestapp.storage.DataCache

class PlaceDataRepository(
        private val cache: DataCache<PlaceId, Place>,
        private val api: ApiHolder<Api>,
        private val favoritePlacesRepository: FavoritePlacesRepository,
        authHolder: UserSession
) : BaseRepository(authHolder), PlaceRepository {

    /**
     * Afisha and Evnovel ids use separate endpoints, and the when covers both PlaceId cases, so
     * adding a new case requires a branch here.
     */
    override fun getPlace(placeId: PlaceId): Single<Place> {
        // The cache is written inside the wrapped request, before isFavorite is set by the outer
        // map. The cached Place therefore keeps the flag the converter produced, while the
        // returned copy has the flag looked up at call time.
        return makeAuthRequestSingle {
            when (placeId) {
                is PlaceId.Afisha -> api.provide().getPlaceByAfishaId(placeId.id)
                is PlaceId.Evnovel -> api.provide().getPlaceByEvnovelId(placeId.id)
            }
                    .map { PlaceConverter.fromNetwork(it.data) }
                    .doOnSuccess { cache.put(placeId, it) }
        }.map { it.copy(isFavorite = favoritePlacesRepository.isFavorite(it.idAfisha)) }
    }

    override fun toggleFavorites(place: ShortPlace): Completable {
        // The branch depends on the current state, keyed by idAfisha. A place that is already a
        // favorite is removed, and otherwise the whole ShortPlace is added.
        return if (favoritePlacesRepository.isFavorite(place.idAfisha)) {
            // ignoreElement discards the value the removal emits, so both branches return a
            // Completable.
            favoritePlacesRepository.removeFromFavorites(place.idAfisha).ignoreElement()
        } else {
            favoritePlacesRepository.addToFavorites(place)
        }
    }

}
