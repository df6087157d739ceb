/*
 * Runs the reservation screen as a one-way state machine. Public methods push actions into relays,
 * and bindStreams merges them and routes each action type through its own transformer.
 * StateReducer then folds the results into a ReservationState, and every new state is published
 * through the state observable. Transformers can feed more actions back into the same relay, so
 * choosing an organization resets the guests and date, which in turn reloads the available times.
 * Calls for user info, times and the reservation itself report their progress as ProcessingState
 * values, and the streams are bound once from init.
 */
package com.redmadrobot.evnovel.reservation.presenter

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.ids.AppResources
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.reservation.Organization
import com.redmadrobot.evnovel.model.app.reservation.ReservationRequest
import com.redmadrobot.evnovel.model.app.reservation.ReservationState
import com.redmadrobot.evnovel.model.app.reservation.ReservationTimesRequest
import com.redmadrobot.evnovel.model.common.ProcessingState
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.repository2.ReservationApi
import com.redmadrobot.evnovel.repository2.UserApi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * All changing data lives in stateChanges, and the public methods never touch it directly; they
 * only enqueue actions that the bound stream reduces.
 */
class ReservationPresenter(
    private val resourceManager: ResourceProvider,
    private val reservationRepository: ReservationApi,
    private val profileRepository: UserApi,
    private val storage: PersistentStorage,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Holds the latest reduced state, and the transformers read its current value synchronously to
     * build requests, so it must be updated before any follow-up action is handled.
     */
    private val stateChanges = BehaviorRelay.create<ReservationState>()
    /**
     * Shared entry point for actions from the public methods and from the transformers themselves.
     */
    private val actions = PublishRelay.create<ReservationAction>()
    /**
     * Kept apart from actions because bindStreams first pairs each value with the current guest
     * count or date before it becomes ChangeDateParams.
     */
    private val dateChanges = PublishRelay.create<LocalDate>()
    private val guestCountChanges = PublishRelay.create<Int>()

    /**
     * Backed by a BehaviorRelay, so a new subscriber gets the latest state at once.
     */
    val state: Observable<ReservationState> = stateChanges

    fun setOrganization(organization: OrganizationInfo) {
        // A missing address becomes an empty string, while the id and name are passed through as
        // given.
        actions.accept(
            ReservationAction.SetOrganization(
                Organization(
                    organization.id,
                    organization.name,
                    organization.address ?: ""
                )
            )
        )
    }

    fun setGuestCount(guestCount: Int) {
        guestCountChanges.accept(guestCount)
    }

    fun setDate(date: LocalDate) {
        dateChanges.accept(date)
    }

    /**
     * Date, guest count and organization are read from the state when the action is handled, not
     * when this is called.
     */
    fun loadAvailableTimes() {
        actions.accept(ReservationAction.LoadAvailableTimes())
    }

    fun setTime(time: LocalTime) {
        actions.accept(ReservationAction.ChangeTime(time))
    }

    fun applyAdditionalInfo(name: String, comment: String) {
        actions.accept(ReservationAction.ApplyAdditionalInfo(name, comment))
    }

    fun submitReservation() {
        actions.accept(ReservationAction.SubmitReservation())
    }

    fun resetState() {
        actions.accept(ReservationAction.ResetState())
    }

    /**
     * Only the organization id and name are sent. The comment just decides whether the event
     * fires, so an empty comment sends nothing.
     */
    fun trackReservationDetails(comment: String, organizationInfo: OrganizationInfo) {
        if (comment.isEmpty()) return
        analytics.trackEvent(
            Events.reservationDetailsScreen(
                organizationInfo.id,
                organizationInfo.name
            )
        )
    }

    private fun bindStreams() {
        // The snapshot taken when the streams are bound is only a fallback; the mappers below pair
        // a new value with the latest date or guest count held in the state.
        val initialState = stateChanges.value ?: ReservationState.default
        val additionalActions = Observable.merge(
            guestCountChanges.map {
                // A guest-count change keeps the latest chosen date.
                ReservationAction.ChangeDateParams(
                    guestCount = it,
                    date = (stateChanges.value ?: initialState).date
                )
            },
            dateChanges.map {
                // A date change keeps the latest chosen guest count.
                ReservationAction.ChangeDateParams(
                    guestCount = (stateChanges.value ?: initialState).guestCount,
                    date = it
                )
            }
        )
        // Actions move to the io scheduler, but repository results carry on from whatever thread
        // they arrive on, so state may be emitted off the main thread. A follow-up action accepted
        // while another is being handled is queued behind it. That is why ChangeDateParams is
        // already reduced when the LoadAvailableTimes it triggers reads the state. publish shares
        // one upstream among the per-type branches, and scan emits the default state first.
        actions.mergeWith(additionalActions)
            .observeOn(Schedulers.io())
            .publish { model ->
                Observable.merge(
                    listOf(
                        model.ofType(ReservationAction.SetOrganization::class.java)
                            .compose(setOrganization),
                        model.ofType(ReservationAction.ChangeDateParams::class.java)
                            .compose(changeDate),
                        model.ofType(ReservationAction.LoadAvailableTimes::class.java)
                            .compose(loadTimes),
                        model.ofType(ReservationAction.ApplyAdditionalInfo::class.java)
                            .compose(applyAdditionalInfo),
                        model.ofType(ReservationAction.SubmitReservation::class.java).compose(submit),
                        model.ofType(ReservationAction.ChangeTime::class.java)
                            .compose(selectTime),
                        model.ofType(ReservationAction.ResetState::class.java).compose(reset)
                    )
                )
            }
            .scan(ReservationState.default, StateReducer)
            .subscribe({ stateChanges.accept(it) }, { error -> throw error })
            .also { safeSubscribe { it } }
    }

    /**
     * Reads the user id from secure storage again on every subscription, so each load sees the
     * current value.
     */
    private fun createUserIdSingle(): Single<String> {
        return Single.defer { Single.fromCallable { storage.secureStorage().userId } }
    }

    private val setOrganization = ObservableTransformer<ReservationAction.SetOrganization, ReservationAction> {
        // Every new organization resets to 2 guests and today's date. Choosing any venue yields
        // ChangeDateParams(2, today), which then goes through changeDate and reloads the times.
        it
            .doOnNext { actions.accept(ReservationAction.ChangeDateParams(2, LocalDate.now())) }
            .map { it }
    }

    /**
     * Any change of date or guest count requests fresh times, and the action itself still passes
     * on to the reducer.
     */
    private val changeDate = ObservableTransformer<ReservationAction.ChangeDateParams, ReservationAction> {
        it
            .doOnNext { actions.accept(ReservationAction.LoadAvailableTimes()) }
            .map { it }
    }

    private val loadTimes = ObservableTransformer<ReservationAction.LoadAvailableTimes, ReservationAction> {
        it
            .flatMap {
                // Taking a snapshot here means the request uses the organization, date and guest
                // count already reduced by the time this action arrives.
                val state = stateChanges.value ?: ReservationState.default
                // User info and times are requested together once the user id is read. A failed
                // user-info call is dropped, leaving userId, name and phone as they were. Times
                // first emit a processing state and then either a result or an error.
                createUserIdSingle()
                    .flatMapObservable { userId ->
                        Observable.merge(
                            profileRepository.getUserInfo()
                                .map { ReservationAction.SetUserParams(userId, it) }
                                .toObservable()
                                .onErrorResumeNext(Observable.empty()),
                            reservationRepository.getReservationTimes(
                                ReservationTimesRequest(
                                    state.organization.id,
                                    userId,
                                    state.date,
                                    state.guestCount
                                )
                            )
                                .toObservable()
                                .map { ProcessingState<List<LocalTime>>(result = it) }
                                .startWith(ProcessingState<List<LocalTime>>(isProcessing = true))
                                .onErrorReturn {
                                    // Turning the failure into a state keeps the action stream
                                    // alive, so a later load can still succeed.
                                    ProcessingState<List<LocalTime>>(
                                        error = it
                                    )
                                }
                                .map { ReservationAction.SetAvailableTimesState(it) }
                        )
                    }
            }

    }
    /**
     * Name and comment pass through unchanged, and the reducer stores them for submit to read
     * later.
     */
    private val applyAdditionalInfo =
        ObservableTransformer<ReservationAction.ApplyAdditionalInfo, ReservationAction> {
            it
                .map {
                    it
                }
        }

    /**
     * The chosen time passes through as is; the next times reload clears it again.
     */
    private val selectTime = ObservableTransformer<ReservationAction.ChangeTime, ReservationAction> {
        it
            .map { it }
    }

    /**
     * flatMap lets several submits run at once, each using the state read when its action arrives.
     */
    private val submit = ObservableTransformer<ReservationAction.SubmitReservation, ReservationAction> {
        it
            .flatMap {
                val state = stateChanges.value ?: ReservationState.default
                val commentBuilder = StringBuilder()
                // The name is prefixed through the localized template only when it is not blank.
                // For name "Ann" and comment "By the window", the result is the template formatted
                // with "Ann" followed by "By the window". A blank name yields just the comment.
                if (state.name.isNotBlank()) {
                    commentBuilder.append(
                        resourceManager.getString(AppResources.StringRes.reservation_comment_template)
                            .format(state.name)
                    )
                }
                commentBuilder.append(state.comment)
                val comment = commentBuilder.toString()
                // Building the date-time inside defer means an exception there reaches
                // onErrorReturn as an error state instead of escaping from flatMap.
                Completable.defer {
                    val dateTime = state.date.toLocalDateTime(state.time)
                    reservationRepository.createReservation(
                        ReservationRequest(
                            state.organization.id,
                            state.userId,
                            dateTime,
                            state.guestCount,
                            comment
                        )
                    )
                }
                    .andThen(Observable.just<ProcessingState<Unit>>(ProcessingState(result = Unit)))
                    .startWith(ProcessingState<Unit>(isProcessing = true))
                    .onErrorReturn { ProcessingState<Unit>(error = it) }
                    .map { ReservationAction.SetReservationState(it) }
            }
    }

    /**
     * Passes through unchanged; the reducer decides what a reset clears.
     */
    private val reset = ObservableTransformer<ReservationAction.ResetState, ReservationAction> {
        it
            .map { it }
    }

    // Runs after the transformers above are initialized, since the streams use them.
    init {
        bindStreams()
    }

    /**
     * A pure fold from state and action to the next state that only copies fields, so all request
     * logic stays in the transformers. ResetState clears only the reservation progress and keeps
     * organization, date, guests, time and user data. LoadAvailableTimes and SubmitReservation
     * would fall to the else branch, but their transformers replace them, so they never reach it.
     */
    private object StateReducer : BiFunction<ReservationState, ReservationAction, ReservationState> {
        override fun apply(
            state: ReservationState,
            action: ReservationAction
        ): ReservationState = when (action) {
            is ReservationAction.SetOrganization -> state.copy(organization = action.organization)
            is ReservationAction.SetUserParams -> state.copy(
                userId = action.userId,
                name = action.user.name ?: "",
                phone = action.user.phone
            )
            is ReservationAction.ChangeDateParams -> state.copy(
                guestCount = action.guestCount,
                date = action.date
            )
            // A new list of available times clears the previously chosen time.
            is ReservationAction.SetAvailableTimesState -> state.copy(time = null, times = action.state)
            is ReservationAction.ChangeTime -> state.copy(time = action.time)
            is ReservationAction.ApplyAdditionalInfo -> state.copy(
                name = action.name,
                comment = action.comment
            )
            is ReservationAction.ResetState -> state.copy(
                reservation = ProcessingState()
            )
            is ReservationAction.SetReservationState -> state.copy(reservation = action.state)
            else -> state
        }
    }

    /**
     * Holds the actions sent by the public methods, plus three built by transformers:
     * SetUserParams, SetAvailableTimesState and SetReservationState carry request results into the
     * reducer.
     */
    private sealed class ReservationAction {
        data class SetOrganization(val organization: Organization) : ReservationAction()
        data class SetUserParams(val userId: String, val user: UserInfo) : ReservationAction()
        /**
         * Always carries both values, so the reducer can replace date and guest count together
         * without reading the old state.
         */
        data class ChangeDateParams(val guestCount: Int, val date: LocalDate) : ReservationAction()
        data class SetAvailableTimesState(val state: ProcessingState<List<LocalTime>>) :
            ReservationAction()

        data class ChangeTime(val time: LocalTime) : ReservationAction()
        data class ApplyAdditionalInfo(val name: String, val comment: String) : ReservationAction()
        class LoadAvailableTimes : ReservationAction()
        class ResetState : ReservationAction()
        class SubmitReservation : ReservationAction()
        /**
         * Carries the submit progress: first processing, then a Unit result or an error.
         */
        data class SetReservationState(val state: ProcessingState<Unit>) : ReservationAction()
    }
}
