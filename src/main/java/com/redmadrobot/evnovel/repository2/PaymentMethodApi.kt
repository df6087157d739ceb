/*
 * Payment account and card management. It offers an Observable of payment accounts wrapped in
 * SubjectData and a separate refresh trigger. It also covers card binding URLs, binding and
 * unbinding a card, and listing payment methods. Where an organization id is taken, it is
 * optional.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.evnovel.model.app.BindCardUrls
import com.redmadrobot.evnovel.model.app.PaymentCardBindResult
import com.redmadrobot.evnovel.model.app.UserPaymentAccountsInfo
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.plazius.model.util_data.SubjectData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface PaymentMethodApi {

    fun observePaymentAccounts(): Observable<SubjectData<UserPaymentAccountsInfo>>

    fun refreshPaymentMethods()

    fun getBindCardUrls(resultRelativePageUri: String, orgId: String?): Single<BindCardUrls>

    fun getPaymentMethods(): Single<PaymentMethodsData>

    fun unbindCard(orgId: String?): Completable

    fun bindCard(nextRetryIn: Long, orgId: String?): Single<PaymentCardBindResult>
}
