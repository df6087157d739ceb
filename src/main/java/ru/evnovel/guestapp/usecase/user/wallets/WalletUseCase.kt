/*
 * Fetches one organization's wallet by passing the id straight to WalletApi.getWallet2 and
 * returning its Single.
 */
package ru.evnovel.guestapp.usecase.user.wallets

import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.repository2.WalletApi
import io.reactivex.Single

class WalletUseCase(
        private val walletsRepository: WalletApi,
) {

    fun getWallet(organizationId: String): Single<Wallet> = walletsRepository.getWallet2(organizationId)
}
