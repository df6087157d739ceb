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
    fun showUserName(name: String)

    /** Показать кнопку удаления уведомлений */
    fun showRemoveNotifications(showRemoveButton: Boolean)

    /** Обновить профиль */
    fun updateProfile()

    /** Отобразить элемент редактирования */
    fun showItemEditUser(shouldShow: Boolean)

    /** Показать состояние загрузки */
    fun showLoading(isLoading: Boolean)

    /** Сбросить */
    fun reset()

    /** Скрыть */
    fun hide()

    /** Перейти на экран авторизации */
    fun navigateToLogin()
}
