package com.redmadrobot.plazius.o.b.u.search

import com.redmadrobot.evnovel.presentation.search.places.SearchViewState
import com.redmadrobot.plazius.presentation.views.RootView

/**
 * Интерфейс профиля пользователя
 */
interface ProfileView : RootView {
    /**
     * Показать профиль пользователя
     * @param profile данные пользователя
     */
    fun showProfile(profile: SearchViewState)

    /** Показать имя */
    fun showName(name: String)

    /** Показать кнопку удаления уведомлений */
    fun setNotifications(showRemoveButton: Boolean)

    /** Обновить профиль */
    fun refreshProfile()

    /** Отобразить элемент редактирования */
    fun setEditable(shouldShow: Boolean)

    /** Показать состояние загрузки */
    fun setVisible(isLoading: Boolean)

    /** Сбросить */
    fun clearProfile()

    /** Скрыть */
    fun hideProfile()

    /** Перейти на экран авторизации */
    fun logout()
}
