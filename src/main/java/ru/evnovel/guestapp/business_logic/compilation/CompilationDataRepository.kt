/*
 * Gives one compilation by id, served from the DataCache when present and fetched from the API
 * otherwise, and adds a place to or removes it from favorites through FavoritePlacesRepository.
 */
package ru.evnovel.guestapp.business_logic.compilation

import com.redmadrobot.evnovel.extensions.toSingle
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.converter.CompilationConverter
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.compilation.CompilationRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.storage.DataCache

class CompilationDataRepository(
    private val api: ApiHolder<Api>,
    private val cache: DataCache<Long, Compilation>,
    private val favoritePlacesRepository: FavoritePlacesRepository,
    authHolder: UserSession
) : BaseRepository(authHolder), CompilationRepository {

    override fun getCompilation(id: Long): Single<Compilation> {
        // A cache hit becomes an already completed Single. Only on a miss is the API called, and
        // this request is not wrapped in makeAuthRequestSingle.
        return cache[id]?.toSingle() ?: api.provide().getCompilation(id)
            .map { CompilationConverter.fromNetwork(it.data) }
            .doOnSuccess {
                // The entry is stored under the converted compilation's own id. On failure nothing
                // is cached, so the next call goes to the network again.
                cache.put(it.id, it)
            }
    }

    override fun isFavorite(id: Long): Boolean {
        return favoritePlacesRepository.isFavorite(id)
    }

    override fun toggleFavorites(place: ShortPlace): Completable {
        // The current favorite state, checked by idAfisha, picks the action: a favorite place is
        // removed and any other is added. ignoreElement drops the removal's value so both branches
        // return a Completable.
        return if (isFavorite(place.idAfisha)) {
            favoritePlacesRepository.removeFromFavorites(place.idAfisha).ignoreElement()
        } else {
            favoritePlacesRepository.addToFavorites(place)
        }
    }
}
