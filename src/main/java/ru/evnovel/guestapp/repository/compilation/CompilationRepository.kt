/*
 * Contract for one compilation fetched by id, plus the same favorite toggle and synchronous
 * favorite check by place id that FeedRepository declares.
 */
package ru.evnovel.guestapp.repository.compilation

import io.reactivex.Completable
import io.reactivex.Single

import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.place.ShortPlace

interface CompilationRepository {

    fun getCompilation(id: Long): Single<Compilation>

    fun toggleFavorites(place: ShortPlace): Completable

    fun isFavorite(placeId: Long): Boolean
}
