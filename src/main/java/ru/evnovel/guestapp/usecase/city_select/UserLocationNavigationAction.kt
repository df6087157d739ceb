package ru.evnovel.guestapp.usecase.city_select

/**
 * Все действия для навигации в блоке экранов указания местоположения пользователя
 */
sealed class UserLocationNavigationAction {
    /**
     * Перейти с экрана выбора страны на экран ввода адреса
     * @property citySelectionData Данные для передачи на экран ввода адреса
     */
    class SwitchToCitySelection(val citySelectionData: CitySelectionData) : UserLocationNavigationAction()

    /**
     * Перейти с экрана выбора адреса на экран выбора страны
     * @property userLocationData Данные для передачи на экран выбора страны
     */
    class SwitchToCountrySelection(val userLocationData: UserLocationData) : UserLocationNavigationAction()

    /**
     * Вернуться на предыдущий экран
     */
    object GoBack : UserLocationNavigationAction()
}
