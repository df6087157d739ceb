package com.redmadrobot.evnovel.repository

import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.exception.XException

/**
 * Base for repositories: runs requests with the current session token and logs out when there is
 * none.
 */
open class BaseRepository(val authHolder: UserSession) {

    /**
     * Make authorization request.
     *
     * @param action function for authorization request with argument - current [token].
     * @see UserSession.current
     * @return [Single] contains mapped model.
     */
    internal fun <T> makeAuthRequestSingle(action: (token: String) -> Single<T>): Single<T> {
        
        // The action runs only when a token exists; a null token logs out and gives an auth error
        // Single.
        return authHolder.getToken()?.let { action(it) }?: processAuthorizationErrorSingle()
    }

    /**
     * Make authorization request.
     *
     * @param action function for authorization request with argument - current [token].
     * @see UserSession.current
     * @return [Completable] of the request.
     */
    internal fun <T> makeAuthRequestSingleToCompletable(
        action: (token: String) -> Single<T>
    ): Completable {

        // The Single result is thrown away, so only success or failure reaches the caller.
        return authHolder.getToken()?.let {
            action(it).toCompletable()
        }?: processAuthorizationErrorCompletable()
    }

    /**
     * Make authorization request.
     *
     * @param action function for authorization request with argument - current [token].
     * @see UserSession.current
     * @return [Completable].
     */
    internal fun makeAuthRequestCompletable(
        action: (token: String) -> Completable
    ): Completable {

        return authHolder.getToken()?.let(action)?: processAuthorizationErrorCompletable()
    }

    /**
     * Process authorization error and return it as a [Single] error
     */
    internal fun <T> processAuthorizationErrorSingle(): Single<T> {

        // Logout happens at once, when the error is built, not when it is subscribed to.
        processAuthorizationError()

        return Single.error<T>(XException.AuthException.NoValidAuthException())
    }

    /**
     * Process authorization error and return it as a [Completable] error
     */
    internal fun processAuthorizationErrorCompletable(): Completable {

        processAuthorizationError()

        return Completable.error(XException.AuthException.NoValidAuthException())
    }

    /**
     * Every auth failure path in this class ends in a logout.
     */
    internal fun processAuthorizationError() {
        authHolder.logout()
    }
}
