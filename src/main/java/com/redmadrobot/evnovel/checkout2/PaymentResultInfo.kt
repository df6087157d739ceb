/*
 * Bundles the data for a payment result. Gifts, stamps and the preorder phone are nullable and may
 * be absent. Title, payment rows, additional items and order history are always required.
 */
package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.model.ui_data.ty_page.GiftData
import com.redmadrobot.evnovel.model.ui_data.ty_page.StampData

data class PaymentResultInfo(
    val paymentResultTitleData: PaymentResultTitleInfo,
    val paymentInfo: List<PaymentResultRow>,
    val additionalPaymentData: List<PaymentResultRow.Item>,
    val giftsData: List<GiftData>?,
    val stampsData: List<StampData>?,
    val preorderPhoneData: PreorderPhoneItem?,
    val orderHistoryData: OrderHistoryItem,
)
