/*
 * Keeps the server's push token in step with the Firebase instance token. The token is read
 * through a Single built from the instance ID task. It is then sent for registration, or for
 * clearing on logout. Each send also carries whether PushHandler has a pending push.
 */
package com.redmadrobot.evnovel.activevisit.push

import com.google.firebase.iid.FirebaseInstanceId
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.push.PushHandler
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import ru.evnovel.guestapp.repository.notification.PushRepository

class PushTokenManager(
    private val pushRepository: PushRepository,
    private val authHolder: UserSession,
    private val pushNotificationManager: PushHandler
) {
    /**
     * When the session is not logged in, this completes at once without any network call.
     */
    fun updateTokenIfLoggedIn(token: String): Completable {
        return if (authHolder.isLoggedIn()) {
            updateRemoteToken(token)
        } else {
            Completable.complete()
        }
    }

    fun syncToken(): Completable {
        return getFirebaseToken()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMapCompletable { updateRemoteToken(it) }
    }

    /**
     * Errors are swallowed, so logout never fails because of Firebase or the server.
     */
    fun clearToken(): Completable {
        return getFirebaseToken()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMapCompletable { pushRepository.clearRemoteTokenLogout(it) }
            .onErrorComplete()
    }

    private fun updateRemoteToken(token: String): Completable {
        return pushRepository.updateRemoteToken(token, pushNotificationManager.hasPendingPush())
    }

    private fun getFirebaseToken(): Single<String> {
        // Each subscription starts a new instanceId task on the shared stateless subscriber.
        return Single.create(FirebaseTokenSubscriber)
    }

    private object FirebaseTokenSubscriber : SingleOnSubscribe<String> {
        override fun subscribe(emitter: SingleEmitter<String>) {
            // Task listeners added without an executor run on the main thread, so subscribeOn(io)
            // only moves this registration. Downstream work starts on the main thread.
            FirebaseInstanceId.getInstance()
                .instanceId
                .addOnSuccessListener(
                    { emitter.onSuccess(it.token) }
                )
                .addOnFailureListener(
                    { emitter.onError(it) }
                )
                .addOnCanceledListener(
                    {
                        // A cancelled task becomes an error, so the Single always terminates.
                        emitter.onError(RuntimeException("Firebase iid task canceled"))
                    }
                )
        }
    }
}
