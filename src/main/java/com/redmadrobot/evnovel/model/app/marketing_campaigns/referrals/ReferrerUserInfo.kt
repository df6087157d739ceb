package com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals

import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.enum_to_splitt.Gender
import java.io.Serializable

/**
 * Информация об реферере
 *
 * @property name имя реферера
 * @property sex пол
 * @property imageUrl ссылка на фото
 */
data class ReferrerUserInfo(
    val name: String?,
    val sex: Gender,
    val imageUrl: Url?
) : Serializable
