/*
 * Keeps the phone validation state of an auth screen in an RxJava loop that turns actions into
 * state. The public methods push Actions into a relay. After setup(), each action is moved to the
 * io scheduler, logged, routed by type, and folded by scan into an AuthValidationState that is
 * published through state. A submit either emits a ShowSmsValidation event or feeds an
 * UpdateValidationByTap action back into the same relay so the reducer can set a warning. reset()
 * calls the base class's dispose().
 */
package ru.evnovel.guestapp.usecase.auth

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.repository2.SettingsApi
import com.redmadrobot.evnovel.extensions.toSingle
import com.redmadrobot.evnovel.model.app.InformationUrl
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import timber.log.Timber
import ru.evnovel.guestapp.model.auth.AuthValidationState

class AuthValidationUseCase(
    private val infoRepository: SettingsApi
) : BaseViewModel() {
    companion object {
        private const val TAG = "AuthValidationUseCase"
    }

    /**
     * A PublishRelay keeps nothing, so actions sent before setup() subscribes are lost.
     */
    private val actionsSource: PublishRelay<Action> = PublishRelay.create()
    /**
     * The submit handler reads this relay's value synchronously. Because scan emits its seed
     * first, the relay holds AuthValidationState.default as soon as setup() runs.
     */
    private val stateChangesSource: BehaviorRelay<AuthValidationState> = BehaviorRelay.create()
    /**
     * As a BehaviorRelay, it replays the last event, such as ShowSmsValidation, to each new
     * subscriber.
     */
    private val eventsSource: BehaviorRelay<Event> = BehaviorRelay.create()

    fun loadUrls(): Single<List<InformationUrl>> =
        infoRepository.getInformationUrls()

    fun reset() {
        dispose()
    }

    /**
     * Must run before the action methods have any effect.
     */
    fun setup() {
        subscribeToActionChanges()
    }

    fun updateValidationByPhone(phone: String, isPhoneValid: Boolean) {
        actionsSource.accept(Action.UpdateValidationByPhone(phone, isPhoneValid))
    }

    fun hideValidationWarning() {
        actionsSource.accept(Action.HideValidationWarning())
    }

    fun submitValidation() {
        actionsSource.accept(Action.SubmitValidation())
    }

    val state: Observable<AuthValidationState> = stateChangesSource
    val events: Observable<Event> = eventsSource

    sealed class Action {
        class HideValidationWarning : Action()
        class SubmitValidation : Action()
        data class UpdateValidationByPhone(val phone: String, val isPhoneValid: Boolean) : Action()
        class UpdateValidationByTap : Action()
    }

    sealed class Event {
        class ShowSmsValidation(val phone: String) : Event()
    }

    private fun subscribeToActionChanges() {
        safeSubscribe {
            // Actions go through createActionTransformer before the reducer. SubmitValidation
            // reaches scan unchanged and hits the else branch, so the state stays the same.
            actionsSource
                .observeOn(Schedulers.io())
                .doOnNext {
                    Timber.tag(TAG).d(it.toString())
                }
                .compose(createActionTransformer())
                .scan(
                    AuthValidationState.default,
                    BiFunction { state: AuthValidationState, action: Action ->
                        when (action) {
                            is Action.UpdateValidationByPhone -> state.copy(
                                isPhoneValid = action.isPhoneValid,
                                phone = action.phone,
                                warningMessageType = AuthValidationState.WarningMessageType.NONE,
                            )

                            is Action.UpdateValidationByTap -> {
                                // A tap only recomputes the warning. For example, an invalid phone
                                // gives PHONE_ERROR, a fully valid state clears the warning, and
                                // any other state keeps its current warning.
                                state.copy(
                                    warningMessageType = when {
                                        !state.isPhoneValid ->
                                            AuthValidationState.WarningMessageType.PHONE_ERROR
                                        state.isValid ->
                                            AuthValidationState.WarningMessageType.NONE
                                        else ->
                                            state.warningMessageType
                                    }
                                )
                            }

                            is Action.HideValidationWarning -> state
                                .copy(warningMessageType = AuthValidationState.WarningMessageType.NONE)

                            else -> state
                        }
                    }
                )
                .subscribe(
                    Consumer { stateChangesSource.accept(it) },
                    Consumer {
                        Timber.tag(TAG).e(it)
                        // Rethrowing from the error consumer lets the failure escape after it is
                        // logged instead of being swallowed.
                        throw it
                    }
                )
        }
    }

    /**
     * The handler acts as a side effect and passes the submit on to the reducer.
     */
    private fun createSubmitValidationHandler(): ObservableTransformer<Action.SubmitValidation, Action> =
        ObservableTransformer { shared ->
            shared
                .doOnNext {
                    // The state read here reflects only the actions reduced before this submit,
                    // since state is published after scan.
                    val state = stateChangesSource.value
                    if (state != null && state.isValid) {
                        eventsSource.accept(
                            Event.ShowSmsValidation(phone = state.phone)
                        )
                    } else {
                        // This re-enters the chain through observeOn's queue, so it is reduced
                        // after the current submit. For example, submitting with phone "12" while
                        // isPhoneValid is false yields PHONE_ERROR.
                        actionsSource.accept((Action.UpdateValidationByTap()))
                    }
                }
                .map<Action> { it }
        }

    // this handler just forwards action UP, allowing reducer to receive it
    private fun createDefaultActionHandler(): ObservableTransformer<Action, Action> = ObservableTransformer { it }

    /**
     * publish shares one upstream subscription among the typed branches, and merge recombines
     * their outputs. Each action matches exactly one ofType branch, so it is handled once. The
     * UpdateValidationByTap branch is what lets fed-back taps reach the reducer.
     */
    private fun createActionTransformer(): ObservableTransformer<Action, Action> =
        ObservableTransformer { actions ->
            actions
                .publish { actions ->
                    Observable.merge(
                        listOf(
                            actions
                                .ofType(Action.HideValidationWarning::class.java).compose(createDefaultActionHandler()),
                            actions
                                .ofType(Action.SubmitValidation::class.java).compose(createSubmitValidationHandler()),
                            actions
                                .ofType(Action.UpdateValidationByPhone::class.java).compose(createDefaultActionHandler()),
                            actions
                                .ofType(Action.UpdateValidationByTap::class.java).compose(createDefaultActionHandler()),
                        )
                    )
                }
        }
}
