/*
 * Bundles an order with its organization's id, name and currency, and is serializable only if
 * CurrencyInfo is too.
 */
package ru.evnovel.guestapp.dto

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import java.io.Serializable

data class HistoryDetailParams constructor(val orderId: String, val organizationId: String, val organizationName: String, val currencyInfo: CurrencyInfo) :
    Serializable
