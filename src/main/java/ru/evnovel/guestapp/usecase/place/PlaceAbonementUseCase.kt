/*
 * Fetches a place's abonements and reports the outcome as an Either: the list as Right on success,
 * or the Throwable as Left on failure, so callers handle errors as values.
 */
package ru.evnovel.guestapp.usecase.place

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.redmadrobot.evnovel.extensions.mapResult
import io.reactivex.Single
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.core.repository.AbonementRepository

class PlaceAbonementUseCase(
    private val abonementRepository: AbonementRepository
) {

    fun getAbonements(placeId: String): Single<Either<Throwable, List<Abonement>>> =
        abonementRepository.getAbonements(placeId)
            .mapResult(
                { it.right() },
                { it.left() })
}
