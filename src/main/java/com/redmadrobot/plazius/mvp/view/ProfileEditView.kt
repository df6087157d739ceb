package com.redmadrobot.plazius.mvp.view

import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.plazius.presentation.views.RootView

/**
 * Интерфейс экрана редактирования профиля
 */
interface ProfileEditView : RootView {
    /**
     * Сбросить состояние
     * @param profile данные профиля
     */
    fun resetState(profile: UserInfo)

    /** Показать загрузчик */
    fun showLoading()

    /**
     * Показать ошибку с сообщением [message]
     * @param message сообщение об ошибке
     */
    fun showError(message: String)

    /**
     * Показать профиль
     * @param profile данные профиля
     */
    fun showContent(profile: UserInfo)

    /** Показать контент */
    fun showContent()

    /** Открыть галерею */
    fun showGallery(isAvailable: Boolean)

    /** Открыть камеру */
    fun showCamera()

    /** Очистить состояние */
    fun clearState()

    /** При успешном сохранении */
    fun onEditSuccess()

    /** Показать вариант аватарки */
    fun showAvatarVariants()
}
