/*
 * Turns phone-input actions into AuthValidationState through a single Rx loop. Public methods push
 * Actions into actionRelay. subscribeState must run first, because a PublishRelay keeps nothing
 * for later subscribers. Actions are routed by type, folded with scan starting from
 * AuthValidationState.default, and each result is pushed to stateRelay. A Submit reads the latest
 * state and either emits PhoneAccepted on eventRelay or sends a Validate back into actionRelay,
 * which then updates the warning.
 */
package com.redmadrobot.evnovel.auth.validation

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.model.app.auth.AuthValidationState
import com.redmadrobot.evnovel.model.app.auth.AuthValidationState.WarningMessageType
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class AuthValidationViewModel : BaseViewModel() {

    private val actionRelay: PublishRelay<Action> = PublishRelay.create()
    private val stateRelay: BehaviorRelay<AuthValidationState> = BehaviorRelay.create()
    /**
     * A BehaviorRelay, so the last PhoneAccepted is replayed to any new subscriber of events.
     */
    private val eventRelay: BehaviorRelay<Event> = BehaviorRelay.create()

    /**
     * Exposed as plain Observables so outside code can read state and events but cannot push into
     * them.
     */
    val state: Observable<AuthValidationState> = stateRelay
    val events: Observable<Event> = eventRelay

    fun clearWarning() = actionRelay.accept(Action.ClearWarning())

    fun updatePhone(phone: String, isPhoneValid: Boolean) {
        actionRelay.accept(Action.UpdateValidationByPhone(phone, isPhoneValid))
    }

    fun submit() = actionRelay.accept(Action.Submit())

    fun release() = dispose()

    fun subscribeState() {
        subscribeActions()
    }

    /**
     * Обработка действий
     */
    private fun subscribeActions() = safeSubscribe {
        // Scanning and stateRelay.accept run on an io thread, so subscribers get states off the
        // main thread unless they switch back.
        actionRelay
            .observeOn(Schedulers.io())
            .compose(getActionsTransformer())
            .scan(AuthValidationState.default) { state, action ->
                when (action) {
                    is Action.UpdateValidationByPhone -> state.copy(
                        isPhoneValid = action.isPhoneValid,
                        phone = action.phone,
                        warningMessageType = WarningMessageType.NONE
                    )
                    is Action.ClearWarning -> state.copy(warningMessageType = WarningMessageType.NONE)
                    is Action.Validate -> state.copy(
                        warningMessageType = when {
                            // Example: phone invalid gives PHONE_ERROR, and a valid state clears
                            // the warning. Otherwise the warning stays as it was. Submit reaches
                            // the final branch and leaves the state unchanged.
                            !state.isPhoneValid -> WarningMessageType.PHONE_ERROR
                            state.isValid -> WarningMessageType.NONE
                            else -> state.warningMessageType
                        }
                    )
                    else -> state
                }
            }
            .subscribe({
                stateRelay.accept(it)
            }, {
                Timber.tag("AuthValidationUseCase").e(it)
                // After this error the stream has ended, so later actions are no longer folded
                // into state.
                throw it
            })
    }

    /**
     * publish shares one upstream subscription among the four ofType branches, so each action goes
     * through exactly one branch.
     */
    private fun getActionsTransformer() =
        ObservableTransformer<Action, Action> { actions ->
            actions.publish { shared ->
                Observable.merge(
                    listOf(
                        shared.ofType(Action.ClearWarning::class.java).compose(passThroughTransformer()),
                        shared.ofType(Action.Submit::class.java).compose(submitTransformer()),
                        shared.ofType(Action.UpdateValidationByPhone::class.java).compose(passThroughTransformer()),
                        shared.ofType(Action.Validate::class.java).compose(passThroughTransformer())
                    )
                )
            }
        }

    private fun submitTransformer() =
        ObservableTransformer<Action.Submit, Action> {
            it.doOnNext {
                // Reads the state left by the actions handled so far. It is null only before the
                // first state arrives, and that case is treated as invalid.
                val currentState = stateRelay.value

                if (currentState != null && currentState.isValid) {
                    eventRelay.accept(Event.PhoneAccepted(currentState.phone))
                } else {
                    // Sent back into the same relay, so Validate passes through the pipeline as
                    // its own action while the Submit goes on to scan unchanged.
                    actionRelay.accept(Action.Validate())
                }
            }.map<Action> {
                // Widens the type from Submit to Action so the branch can be merged with the
                // others.
                it
            }
        }

    private fun passThroughTransformer() =
        ObservableTransformer<Action, Action> { it }

    sealed class Action {
        class ClearWarning : Action()
        class Submit : Action()
        class Validate : Action()
        data class UpdateValidationByPhone(val phone: String, val isPhoneValid: Boolean) : Action()
    }

    sealed class Event {
        class PhoneAccepted(val phone: String) : Event()
    }

    companion object
}
