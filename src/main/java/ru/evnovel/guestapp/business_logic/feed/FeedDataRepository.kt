/*
 * Fetches the personal feed from the network API inside the authenticated request wrapper and
 * converts the payload's data to the domain model. It delegates favorite checks and changes to
 * FavoritePlacesRepository. toggleFavorites reads the current favorite state first, so whether it
 * adds or removes depends on that repository's answer at call time.
 */
package ru.evnovel.guestapp.business_logic.feed

import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.model.converter.feed.PersonalFeedConverter
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.FeedRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository

class FeedDataRepository(
    private val apiHolder: ApiHolder<com.redmadrobot.evnovel.network.Api>,
    private val favoritePlacesRepository: FavoritePlacesRepository,
    authHolder: UserSession) : BaseRepository(authHolder), FeedRepository {

    override fun getPersonalFeed(latitude: Double?, longitude: Double?, cityId: Int): Single<PersonalFeed> {
       return makeAuthRequestSingle {
           apiHolder.provide().getPersonalFeed(latitude, longitude, cityId)
               .map { PersonalFeedConverter.fromNetwork(it.data) }
        }
    }

    override fun isFavorite(placeId: Long): Boolean {
        return favoritePlacesRepository.isFavorite(placeId)
    }

    override fun toggleFavorites(place: ShortPlace): Completable {
        // Removal returns a stream that emits a value, so ignoreElement turns it into a
        // Completable that matches the add branch.
        return if (isFavorite(place.idAfisha))
            favoritePlacesRepository.removeFromFavorites(place.idAfisha).ignoreElement()
        else
            favoritePlacesRepository.addToFavorites(place)
    }
}
