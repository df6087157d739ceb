/*
 * Builds the place screen's state streams from three underlying use cases, turning their results
 * and failures into screen states. getPlaceData loads the place, tracks a screen-open analytics
 * event, and maps the place to main info, deleted or error. Only main info is then followed by
 * loyalty states. Loyalty and favorite results are mapped the same way. All errors become
 * localized messages through the shared resource provider, crash reporter and TAG.
 */
package ru.evnovel.guestapp.usecase.place

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.extensions.mapEither
import com.redmadrobot.evnovel.extensions.toObservable
import com.redmadrobot.evnovel.ids.AppResources
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import io.reactivex.Observable
import io.reactivex.Single
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.model.place.PlaceWithCity
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.place.toShortPlace
import ru.evnovel.guestapp.model.tag.hasLoyalty
import ru.evnovel.guestapp.usecase.place.LoyaltyState.LoyaltyLoading
import ru.evnovel.guestapp.usecase.place.PlaceFavoriteState.PlaceFavoriteError
import ru.evnovel.guestapp.usecase.place.PlaceFavoriteState.UpdatePlaceFavorite
import ru.evnovel.guestapp.usecase.place.PlaceState.PlaceDeleted
import ru.evnovel.guestapp.usecase.place.PlaceState.PlaceError
import ru.evnovel.guestapp.usecase.place.PlaceState.PlaceMainInfo
import ru.evnovel.guestapp.utils.getErrorMessage

class PlaceScreenUseCaseImpl(
    private val placeDataUseCase: PlaceDataUseCase,
    private val placeLoyaltyUseCase: PlaceLoyaltyUseCase,
    private val placeFavoriteUseCase: PlaceFavoriteUseCase,
    private val resourceManager: ResourceProvider,
    private val analytics: AnalyticsTracker,
    private val crashReporter: CrashReporter
) : PlaceScreenUseCase {

    /**
     * PlaceDeleted or PlaceError is emitted once. PlaceMainInfo is followed by the loyalty states
     * from getPlaceScreenActionObs.
     */
    override fun getPlaceData(
        placeId: PlaceId, clickSource: String, compilationId: String?
    ): Observable<PlaceScreenState> {

        return placeDataUseCase.getPlaceData(placeId)
            .mapEither(
                { placeWithCity ->
                    mapToPlaceState(
                        placeWithCity,
                        clickSource,
                        compilationId
                    )
                },
                mapPlaceError
            )
            .flatMapObservable(checkPlaceState)
    }

    /**
     * LoyaltyLoading is emitted first, then one LoyaltyData or LoyaltyError, because the single
     * result is turned into an Observable and prefixed.
     */
    override fun getLoyaltyData(organizationId: String): Observable<LoyaltyState> {

        return placeLoyaltyUseCase.getLoyaltyData(organizationId)
            .mapEither(mapToLoyaltyState, mapLoyaltyError)
            .toObservable()
            .startWith(LoyaltyLoading)
    }

    /**
     * Failures are mapped to PlaceFavoriteError with a message, so the Single's value carries both
     * outcomes as PlaceFavoriteState.
     */
    override fun toggleFavorite(place: ShortPlace): Single<PlaceFavoriteState> {
        return placeFavoriteUseCase.toggleFavorite(place).mapEither(
            mapToFavoriteState,
            mapFavoriteError
        )
    }

    /**
     * The screen-open event is tracked before the state is inspected, so a deleted place is logged
     * too, once per invocation of this mapper.
     */
    private val mapToPlaceState: (PlaceWithCity, String, String?) -> PlaceState =
        { placeWithCity, clickSource, compilationId ->
            logOrganizationScreenOpen(placeWithCity.place, clickSource, compilationId)

            when (placeWithCity.place.state) {
                // A DELETED place hides its data; every other state shows the main info.
                Place.State.DELETED -> PlaceDeleted
                else -> PlaceMainInfo(placeWithCity)
            }
        }

    /**
     * The second argument is the retry button label, and description is left at its null default.
     */
    private val mapPlaceError: (Throwable) -> PlaceError = { throwable: Throwable ->
        PlaceError(
            throwable.getErrorMessage(resourceManager, crashReporter, TAG),
            resourceManager.getString(AppResources.StringRes.error_action_retry)
        )
    }

    /**
     * Only main info fans out into further emissions; every other state becomes a one-item stream.
     */
    private val checkPlaceState: (PlaceScreenState) -> Observable<PlaceScreenState> = { state ->
        when (state) {
            is PlaceMainInfo -> state.getPlaceScreenActionObs()
            else -> state.toObservable()
        }
    }

    private val mapToLoyaltyState: (PlaceLoyalty) -> LoyaltyState.LoyaltyData = { placeLoyalty ->
        LoyaltyState.LoyaltyData(placeLoyalty)
    }

    private val mapLoyaltyError: (Throwable) -> LoyaltyState.LoyaltyError = { throwable ->
        LoyaltyState.LoyaltyError(throwable.getErrorMessage(resourceManager, crashReporter, TAG))
    }

    /**
     * The emitted place is returned with isFavorite inverted: a place with isFavorite false yields
     * UpdatePlaceFavorite with isFavorite true.
     */
    private val mapToFavoriteState: (ShortPlace) -> PlaceFavoriteState.UpdatePlaceFavorite =
        { place: ShortPlace -> UpdatePlaceFavorite(place.copy(isFavorite = !place.isFavorite)) }

    private val mapFavoriteError: (Throwable) -> PlaceFavoriteState.PlaceFavoriteError =
        { throwable: Throwable ->
            PlaceFavoriteError(throwable.getErrorMessage(resourceManager, crashReporter, TAG))
        }

    private fun logOrganizationScreenOpen(
        place: Place, clickSource: String, compilationId: String?
    ) {
        analytics.trackEvent(
            Events.placeScreenOpen(place.toShortPlace(), clickSource, compilationId)
        )
    }

    private fun PlaceMainInfo.getPlaceScreenActionObs(): Observable<PlaceScreenState> {
        val idEvnovel = placeWithCity.place.idEvnovel

        // The main info is always emitted first, then loyalty: the loyalty stream when the place
        // has an idEvnovel and a loyalty tag, otherwise a single HasNotLoyalty.
        return Observable.concat(
            this.toObservable(),
            idEvnovel?.takeIf {
                placeWithCity.place.tags.hasLoyalty()
            }?.let {
                // Because getLoyaltyData is reused, the screen sees main info, then
                // LoyaltyLoading, then LoyaltyData or LoyaltyError, with idEvnovel passed as the
                // organization id.
                getLoyaltyData(it)
            } ?: LoyaltyState.HasNotLoyalty.toObservable()
        )
    }

    companion object {
        /**
         * Passed to every getErrorMessage call in this class to tag the errors it reports.
         */
        private const val TAG = "PlaceScreenUseCaseImpl"
    }
}
