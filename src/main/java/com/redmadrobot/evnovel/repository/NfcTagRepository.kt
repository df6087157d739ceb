/*
 * Posts an NFC tag for the stored user to the server through the shared Api.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.SendPosNfcTagRequest
import com.redmadrobot.evnovel.repository2.AccountApi
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Completable

class NfcTagRepository(
    private val apiHolder: ApiHolder<Api>,
    authHolder: UserSession,
    private val persistentStorage: PersistentStorage,
) : BaseRepository(authHolder), AccountApi {

    /**
     * Builds a SendPosNfcTagRequest from the stored user id and the given tag and returns the
     * sendPosNfcTag call. When the secure storage has no user id, the network is not called and
     * processAuthorizationErrorCompletable is returned instead.
     */
    override fun deleteAccount(nfcTag: String): Completable =
        persistentStorage.secureStorage().userId?.let { userId ->
            apiHolder.provide().sendPosNfcTag(
                request = SendPosNfcTagRequest(
                    userId = userId,
                    nfcTag = nfcTag
                )
            )
        } ?: processAuthorizationErrorCompletable()

}
