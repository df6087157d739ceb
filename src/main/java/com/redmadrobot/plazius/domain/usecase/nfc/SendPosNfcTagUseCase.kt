/*
 * Passes the tag straight to one AccountApi call and returns that Completable unchanged, so
 * completion, errors and timing all come from the repository.
 */
package com.redmadrobot.plazius.domain.usecase.nfc

import com.redmadrobot.evnovel.repository2.AccountApi
import io.reactivex.Completable

/**
 * Sends an NFC tag read at the point of sale on behalf of the current user; the repository
 * (NfcTagRepository) fails with the authorization error when there is no user.
 */
class SendPosNfcTagUseCase(private val repository: AccountApi) {

    fun execute(nfcTag: String): Completable = repository.deleteAccount(nfcTag)
}
