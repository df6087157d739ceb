package ru.evnovel.guestapp.usecase.city_select

import com.redmadrobot.evnovel.model.app.city_selection.City

/**
 * Описание действий, связанных с предугадыванием города пользователя и определением его в каких объектах распознанное значение отобразить.
 */
sealed class PredictedCityDetectAction {
    /**
     * Определить, что предугаданное значение отображается в полях местоположения пользователя.
     * @property currentCity Описание объекта города, выделенного в системе.
     * @property predictedCity Описание объекта распознанного города. Это может быть как [currentCity], так и другой город, совпадение с которым нашлось в системе.
     */
    data class CityFound(val currentCity: City, val predictedCity: City) : PredictedCityDetectAction()

    /**
     * Определить, что предугаданное значение не отображается в полях местоположения пользователя
     */
    object CityNotFound : PredictedCityDetectAction()
}
