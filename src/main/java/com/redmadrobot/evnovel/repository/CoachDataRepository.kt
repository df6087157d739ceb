package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.evnovel.repository2.SubscriptionApi
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Репозиторий для показа оверлеев
 */
class CoachDataRepository(
    val storage: PersistentStorage,
    val permissionManager: LocationPermissions
) : SubscriptionApi {

    /**
     * Признак, что оверлей с геотегом уже показан
     * @param tag идентификатор
     */
    override fun isSubscribedTo(tag: String): Single<Boolean> {
        // When all location permissions are granted the geo overlay counts as shown regardless of
        // the stored flag, so it is never displayed to such users.
        return Single.fromCallable {
            permissionManager.hasAllLocationPermissions() || storage.storage().isGeoCoachPassed(tag)
        }
    }

    /**
     * Records the geo overlay for this tag as shown; the write runs only when the Completable is
     * subscribed.
     */
    override fun subscribeTo(tag: String): Completable {
        return Completable.fromAction {
            storage.storage().setGeoCoachPassed(tag)
        }
    }

    /**
     * Признак, что оверлей ленты уже показан
     */
    override fun isPushEnabled(): Single<Boolean> {
        return Single.fromCallable { storage.storage().isFeedCoachPassed() }
    }

    /**
     * Пометить, что оверлей ленты уже показан
     */
    override fun refresh() {
        // Runs synchronously on the caller's thread, unlike the other methods, which defer storage
        // access until subscription.
        storage.storage().setFeedCoachPassed()
    }
}
