/*
 * Checks and creates subscriptions to an organization, reports whether push is enabled, and offers
 * a refresh call.
 */
package com.redmadrobot.evnovel.repository2

import io.reactivex.Completable
import io.reactivex.Single

interface SubscriptionApi {

    fun isSubscribedTo(organizationId: String): Single<Boolean>

    fun isPushEnabled(): Single<Boolean>

    fun subscribeTo(organizationId: String): Completable

    fun refresh()
}
