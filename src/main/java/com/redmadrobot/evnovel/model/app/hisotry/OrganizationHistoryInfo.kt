/*
 * Organization data for history; address and phone may be null but have no defaults, so callers
 * must pass them.
 */
package com.redmadrobot.evnovel.model.app.hisotry

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.common.Url

data class OrganizationHistoryInfo(
    val id: String,
    val name: String,
    val currency: CurrencyInfo,
    val address: String?,
    val phone: String?,
    val logoImageUrl: Url? = null
)
