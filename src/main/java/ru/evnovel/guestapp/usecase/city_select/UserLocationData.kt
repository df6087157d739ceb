package ru.evnovel.guestapp.usecase.city_select

import com.redmadrobot.evnovel.model.app.ExternalAction
import java.io.Serializable

/**
 * Данные для передачи между экранами выбора местоположения
 */
data class UserLocationData(
    /**
     * Действие, которое требуется выполнить после непосредственно указания местоположения пользователя
     */
    val externalAction: ExternalAction?,

    /**
     * Признак, является ли текущий режим работы изменением ранее указанного местоположения пользователя
     */
    val isChangeCityMode: Boolean
) : Serializable
