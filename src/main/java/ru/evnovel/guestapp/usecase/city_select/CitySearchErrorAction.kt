package ru.evnovel.guestapp.usecase.city_select

/**
 * Описание действий, связанных с каждой лишь ошибкой для полученного от пользователя поискового запроса на поиск города.
 */
sealed class CitySearchErrorAction {
    /**
     * Сообщить пользователю об ошибке при поиске с указанием переданной ошибки - [ShowError.message]
     */
    data class ShowError(val message: String) : CitySearchErrorAction()
}
