/*
 * Contract for deleting a user's account by user id, as an Rx Completable.
 */
package com.redmadrobot.evnovel.repository2

import io.reactivex.Completable

interface AccountApi {

    fun deleteAccount(userId: String): Completable

}
