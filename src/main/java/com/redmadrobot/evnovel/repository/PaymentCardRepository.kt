package com.redmadrobot.evnovel.repository

import android.annotation.SuppressLint

import com.redmadrobot.evnovel.repository2.PaymentMethodApi
import com.redmadrobot.evnovel.extensions.applyIoToIo
import com.redmadrobot.evnovel.model.app.BindCardUrls
import com.redmadrobot.evnovel.model.app.PaymentCardBindResult
import com.redmadrobot.evnovel.model.app.UserPaymentAccountsInfo
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.plazius.model.util_data.SubjectData
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.BindCardRequest
import com.redmadrobot.evnovel.network.request.UnbindCardRequest
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.checkout.payment.buildPaymentMethods
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class PaymentCardRepository(
    val apiHolder: ApiHolder<Api>,
    private val storage: PersistentStorage,
    val resourceManager: ResourceProvider,
    authHolder: UserSession
) : BaseRepository(authHolder), PaymentMethodApi {
    /**
     * A BehaviorSubject replays the last value or error wrapper to new subscribers.
     */
    private val accountsSubject = BehaviorSubject.create<SubjectData<UserPaymentAccountsInfo>>()

    /**
     * Results arrive only after refreshPaymentMethods runs; until then subscribers get nothing.
     */
    override fun observePaymentAccounts(): Observable<SubjectData<UserPaymentAccountsInfo>> {
        return accountsSubject
    }

    override fun getPaymentMethods(): Single<PaymentMethodsData> {
        return getPaymentAccountsInfo().flatMap { userPaymentAccountsInfo ->
            Single.just(
                buildPaymentMethods(
                    userPaymentAccountsInfo.paymentCard,
                    resourceManager
                )
            )
        }
    }

    /**
     * The subscription is not kept, so a started refresh cannot be cancelled.
     */
    @SuppressLint("CheckResult")
    override fun refreshPaymentMethods() {
        getPaymentAccountsInfo().toObservable()
            .applyIoToIo()
            .subscribe({
                // Errors are wrapped as data rather than sent as onError, so the subject stays
                // open for later refreshes.
                accountsSubject.onNext(SubjectData.of(it))
            }, {
                accountsSubject.onNext(SubjectData.error(it))
            })
    }

    override fun unbindCard(bindingId: String?): Completable =
        this.makeAuthRequestCompletable { userId ->
            apiHolder.provide().unbindPaymentCard(userId, UnbindCardRequest(bindingId))
        }

    /**
     * The redirect url is the server URL token followed by the relative result page; the second
     * argument is passed as the organization id.
     */
    override fun getBindCardUrls(resultUrl: String, failUrl: String?): Single<BindCardUrls> =
        makeAuthRequestSingle { userId ->
            val bindCardRequest = BindCardRequest(
                apiHolder.serverUrl()?.token + resultUrl,
                failUrl
            )
            // The returned urls keep the caller's resultUrl alongside the server response.
            apiHolder.provide().startPaymentCardBinding(userId, bindCardRequest)
                .map { BindCardUrls(it, bindCardRequest.redirectUrl) }
        }

    /**
     * The server call is sent after waiting timeoutMillis, the retry delay the previous answer
     * named.
     */
    override fun bindCard(timeoutMillis: Long, orderId: String?): Single<PaymentCardBindResult> =
        makeAuthRequestSingle { userId ->
            apiHolder.provide()
                .getPaymentCardBindingResult(
                    userId,
                    orderId = orderId
                )
                // The delay's timer task may be disposed with an interrupt after it has begun (a 0 ms
                // delay fires before the timer's handle is stored): the blocking request is made on an
                // io worker of its own, not in that task.
                .subscribeOn(Schedulers.io())
                .delaySubscription(timeoutMillis, TimeUnit.MILLISECONDS)
                .map { PaymentCardBindResultMapper.map(it) }
        }

    /**
     * Shared by getPaymentMethods and refreshPaymentMethods, so both see the same mapping.
     */
    private fun getPaymentAccountsInfo(): Single<UserPaymentAccountsInfo> =
        makeAuthRequestSingle { userId ->
            apiHolder.provide().getPaymentAccounts(userId)
                .map { UserPaymentAccountsInfoMapper.map(it) }
        }
}
