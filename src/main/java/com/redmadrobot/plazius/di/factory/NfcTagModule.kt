/*
 * Creates the NFC tag repository as an AccountApi and a SendPosNfcTagUseCase that wraps it.
 */
package com.redmadrobot.plazius.di.factory

import com.redmadrobot.plazius.domain.usecase.nfc.SendPosNfcTagUseCase
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.NfcTagRepository
import com.redmadrobot.plazius.session.UserSession

class NfcTagModule {
    fun createSendPosNfcTagRepository(
        api: ApiHolder<Api>,
        persistentStorage: PersistentStorage,
        authHolder: UserSession
    ): com.redmadrobot.evnovel.repository2.AccountApi {
        // The session is passed before the storage, the reverse of this method's parameter order,
        // so the arguments follow the order the repository constructor declares.
        return NfcTagRepository(api, authHolder, persistentStorage)
    }

    fun createSendPosNfcTagUseCase(
        sendPosNfcTagRepository: com.redmadrobot.evnovel.repository2.AccountApi
    ): SendPosNfcTagUseCase {
        return SendPosNfcTagUseCase(sendPosNfcTagRepository)
    }
}
