package com.redmadrobot.plazius.model.app

import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrganizationDetailInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithFeatures
import com.redmadrobot.evnovel.model.app.SocialNetwork
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationDataSource
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationFeatureCode
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationType

import java.io.Serializable

import ru.evnovel.guestapp.model.place.WorkingHours

/**
 * Детальная информация об организации
 *
 * @param id Идентификатор организации
 * @param name Название организации
 * @param description Описание
 * @param logoImageUrl Логотип
 * @param promoImageUrl Промо изображение
 * @param address Адрес
 * @param coordinates Координаты организации
 * @param phone Телефон
 * @param website Веб-сайт
 * @param averageCheque Средний чек
 * @param workingHours Часы работы
 * @param organizationType Тип заведения
 * @param images Остальные изображения
 * @param supportedFeatures Поддерживаемые функции
 * @param source Источник данных организации
 * @param distance Расстояние до организации
 * @param currency Валюта
 */
data class OrganizationInfo(
    val id: String,
    val name: String,
    val description: String?,
    val logoImageUrl: Url?,
    val promoImageUrl: Url?,
    val address: String?,
    val coordinates: Coordinates,
    val phone: String?,
    val website: Url?,
    val averageCheque: Int?,
    val workingHours: List<WorkingHours>,
    val organizationType: OrganizationType,
    val images: List<String>,
    override val supportedFeatures: List<OrganizationFeatureCode>,
    val source: OrganizationDataSource,
    var distance: Double?,
    val networkId: String?,
    val currency: CurrencyInfo,
    val detailInfo: OrganizationDetailInfo?,
    val formattedWorkingHours: List<String>,
    val socialNetworks: List<SocialNetwork>,
) : OrganizationWithFeatures, Serializable {
    /**
     * Получены ли данные организации из Evnovel
     */
    val isEvnovelSource: Boolean
        get() = source == OrganizationDataSource.Evnovel
    /**
     * Image shown for the organization: the logo is preferred and the promo image is used only
     * when there is no logo. The result is null only when both are null. Other entries of images
     * are never taken into account here. For example, a missing logo and a present promo URL yield
     * the promo URL.
     */
    val imageUrl: Url?
        get() = logoImageUrl ?: promoImageUrl

}
