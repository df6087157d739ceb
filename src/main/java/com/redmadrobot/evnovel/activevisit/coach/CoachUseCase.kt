/*
 * Stores coach state in SubscriptionApi. A tag counts as shown once it is subscribed to, and
 * completion is read from the push-enabled flag.
 */
package com.redmadrobot.evnovel.activevisit.coach

import com.redmadrobot.evnovel.repository2.SubscriptionApi
import io.reactivex.Completable
import io.reactivex.Single

class CoachUseCase(
    private val coachRepository: SubscriptionApi
) {
    fun isCoachShown(tag: String): Single<Boolean> =
        coachRepository.isSubscribedTo(tag)

    fun markCoachShown(tag: String): Completable =
        coachRepository.subscribeTo(tag)

    fun hasCompletedCoaching(): Single<Boolean> =
        coachRepository.isPushEnabled()

    /**
     * Calls refresh synchronously, with nothing returned to wait on or observe.
     */
    fun resetCoaching() {
        coachRepository.refresh()
    }

    companion object
}
