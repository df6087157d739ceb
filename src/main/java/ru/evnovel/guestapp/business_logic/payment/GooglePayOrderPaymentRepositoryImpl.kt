/*
 * Sends Google Pay payments for an order or for its tips to the backend, and fetches the payment
 * outcome. Every method runs inside makeAuthRequestSingle, which supplies the userId. The two pay
 * methods build their wallet payment lists in different ways, but both end in a PayForOrderRequest
 * with a fresh random transactionId. That request is sent through payForOrder and converted to
 * OrderPaymentResult. getPaymentResult asks for the outcome only after a delayed subscription.
 */
package ru.evnovel.guestapp.business_logic.payment

import com.redmadrobot.plazius.checkout2.CheckPaymentUtils
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.evnovel.model.app.GooglePayData
import com.redmadrobot.evnovel.model.app.OrderPaymentResult
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app_logic.order.OrderState
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.converter.OrderPaymentResultConverter
import com.redmadrobot.evnovel.model.converter.WalletPaymentConverter
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.PayForOrderRequest

import io.reactivex.Single

import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.math.max

import ru.evnovel.guestapp.repository.payment.GooglePayOrderPaymentRepository

class GooglePayOrderPaymentRepositoryImpl(
    private val api: ApiHolder<Api>,
    authHolder: UserSession
) : BaseRepository(authHolder), GooglePayOrderPaymentRepository {
    override fun payForTipsByGPay(
        orderState: OrderState,
        paymentData: PaymentData,
        googlePayData: GooglePayData
    ): Single<OrderPaymentResult> {
        // Tips go as tips wallet payments with no order wallet payments, unlike the order payment below.
        return makeAuthRequestSingle { userId ->
            val payments = orderState.tipsState.walletPaymentList
                .filter {
                    // Entries with a zero or negative sum are dropped. For example, sums [150, 0]
                    // leave one entry, and if all sums are zero the tips list sent is empty.
                    it.sum > 0
                }
                .map {
                    // Each remaining entry gets the Google Pay code and the same tips token,
                    // whatever code it held before.
                    it.copy(
                        code = PaymentTypeCode.EVNOVEL_GPAY,
                        gPayToken = googlePayData.tipsPaymentToken
                    )
                }
                .map {
                    WalletPaymentConverter.toNetwork(it)
                }
            // The transactionId is generated each time this block runs, so every request built
            // gets a distinct id.
            val payForOrderRequest = PayForOrderRequest(
                userId = userId,
                orderId = paymentData.orderId,
                walletPayments = emptyList(),
                tipsWalletPayments = payments,
                transactionId = UUID.randomUUID().toString()
            )
            payForOrder(payForOrderRequest)

        }
    }

    override fun payForOrderByGPay(
        orderState: OrderState,
        paymentData: PaymentData,
        paymentMethod: PaymentMethod,
        googlePayData: GooglePayData?
    ): Single<OrderPaymentResult> {
        // Order payments go into wallet payments with an empty tips list, the reverse of the tips
        // request.
        return makeAuthRequestSingle { userId ->
            val payments = CheckPaymentUtils.buildWalletPayments(
                orderState,
                paymentData,
                paymentMethod,
                googlePayData
            )
                .map {
                    WalletPaymentConverter.toNetwork(it)
                }
            val payForOrderRequest = PayForOrderRequest(
                userId = userId,
                orderId = paymentData.orderId,
                walletPayments = payments,
                tipsWalletPayments = emptyList(),
                transactionId = UUID.randomUUID().toString()
            )
            payForOrder(payForOrderRequest)
        }
    }

    /**
     * Both pay methods use this, so any change to the response mapping affects order and tips
     * payments alike.
     */
    private fun payForOrder(request: PayForOrderRequest): Single<OrderPaymentResult> {
        return api.provide().payForOrder(request)
            .map { OrderPaymentResultConverter.fromNetwork(it) }
    }

    override fun getPaymentResult(
        delay: Long,
        orderState: OrderState,
        paymentData: PaymentData
    ): Single<OrderPaymentResult> {
        // delaySubscription postpones the request itself. A delay of 500 waits 2000 ms before
        // calling, a delay of 5000 waits 5000 ms, and a negative delay also waits 2000 ms.
        return makeAuthRequestSingle { userId ->
            // waits at least two seconds
            api.provide().getPaymentResult(paymentData.orderId, userId)
                .delaySubscription(max(2_000L, delay), TimeUnit.MILLISECONDS)
                .map { OrderPaymentResultConverter.fromNetwork(it) }
        }
    }
}
