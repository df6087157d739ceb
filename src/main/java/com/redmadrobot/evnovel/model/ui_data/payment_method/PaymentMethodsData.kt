/*
 * Serializable wrapper around the list of payment method entries.
 */
package com.redmadrobot.evnovel.model.ui_data.payment_method

import java.io.Serializable

data class PaymentMethodsData(val list: List<PaymentTypeData>) : Serializable
