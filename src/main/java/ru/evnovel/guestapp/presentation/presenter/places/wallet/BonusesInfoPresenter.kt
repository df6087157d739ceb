/*
 * Loads one organization's wallet balance and coupons and shows them as a balance plus promo bonus
 * entries sorted by nearest expiry. loadData shows a loader and zips the two streams. On success
 * it calls showData; on failure it shows a stub and logs the error. Retry runs loadData again.
 * Help visibility is a local flag that clicks toggle and that onHelpExpand can only open.
 */
package ru.evnovel.guestapp.presentation.presenter.places.wallet

import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.model.app.Wallet
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import timber.log.Timber
import org.joda.time.DateTime
import org.joda.time.Days
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.presentation.view.places.wallet.BonusesInfoView
import ru.evnovel.guestapp.usecase.place.PlaceCouponUseCase
import ru.evnovel.guestapp.usecase.user.wallets.WalletUseCase

class BonusesInfoPresenter(private val organizationId: String) : BasePresenter<BonusesInfoView>() {

    companion object {
        private const val TAG = "BonusesInfoPresenter"
        /**
         * A coupon is flagged when its nearest expiry is at most this many whole days away, which
         * also covers dates already past.
         */
        private const val PROMOBONUS_EXPIRES_SOON_DAYS = 3
    }

    @Inject internal lateinit var placeCouponUseCase: PlaceCouponUseCase
    @Inject internal lateinit var walletUseCase: WalletUseCase

    private var isHelpVisible: Boolean = false

    init {
        ComponentRegistry.instance.componentManager.getProfileComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        loadData()
    }

    private fun loadData() {
        viewState.showLoading()
        safeSubscribe {
            val wallet = walletUseCase.getWallet(organizationId)
                .toObservable()
            val bonuses = placeCouponUseCase.getCouponsObservable(organizationId)
            // zip waits for both the wallet and the coupon list, so data appears only once both
            // have arrived. An error in either one leads to the stub.
            Observable
                    .zip(wallet, bonuses, BiFunction { wallet: Wallet, bonuses: List<Coupon> ->
                        wallet.balance to convertToPromoBonusInfo(bonuses)
                    })
                    .applyIoToMain()
                    .subscribe(
                            { viewState.showData(it.first, it.second) },
                            {
                                viewState.showStub()
                                Timber.tag(TAG).d(it)
                            }
                    )
        }
    }

    private fun convertToPromoBonusInfo(bonuses: List<Coupon>): List<PromoBonusInfo> {
        val now = DateTime.now()
        return bonuses
                .map { bonus ->

                    // Ближайшая дата сгорания бонусов
                    val bonusExpireDate = bonus.expirations
                            .map { it.date.value }
                            .fold(null) { minDate: DateTime?, date: DateTime ->
                                if (minDate == null || minDate > date) {
                                    // A null accumulator means no date has been seen yet, so a
                                    // coupon with no expirations keeps a null expiry.
                                    return@fold date
                                }
                                return@fold minDate
                            }

                    // Counts whole days from now, rounded toward zero. An expiry 3 days and 20
                    // hours ahead gives 3, and an expiry already passed gives zero or less.
                    val expireDateDiff = bonusExpireDate?.let { Days.daysBetween(now, it).days }
                    val isExpiringSoon = expireDateDiff != null && expireDateDiff <= PROMOBONUS_EXPIRES_SOON_DAYS

                    // In the sortedBy below, entries with a null expiry come before dated ones,
                    // because nulls compare lowest.
                    PromoBonusInfo(bonus.balance, bonus.description, bonusExpireDate, isExpiringSoon)
                }
                .sortedBy { it.expireDate }
    }

    fun onRetryClicked() {
        loadData()
    }

    fun onHelpClicked() {
        isHelpVisible = !isHelpVisible
        viewState.toggleHelpVisibility(isHelpVisible)
    }

    fun onHelpExpand() {
        // Expanding never hides the help. Unlike onHelpClicked, it does nothing when the help is
        // already visible.
        if (isHelpVisible) return

        isHelpVisible = true
        viewState.toggleHelpVisibility(isHelpVisible)
    }

}
