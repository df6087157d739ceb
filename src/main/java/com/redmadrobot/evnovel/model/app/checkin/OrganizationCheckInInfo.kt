package com.redmadrobot.evnovel.model.app.checkin

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithFeatures
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationFeatureCode
import java.io.Serializable

/**
 * Информация об организации для экрана с подтверждением чек-ина
 */
class OrganizationCheckInInfo(

    val id: String,

    val name: String,

    val logoImageUrl: Url?,

    val currency: CurrencyInfo,

    override val supportedFeatures: List<OrganizationFeatureCode>,

) : Serializable, OrganizationWithFeatures
