package com.redmadrobot.plazius.presentation.views.loading

import com.redmadrobot.plazius.presentation.views.RootView

/**
 * Интерфейс View c отображением прогесса загрузки и ошибки
 */
interface LoadingErrorView : RootView {
    /** Отображение индикатора загрузки */
    fun showLoading()

    /** Скрытие индикатора загрузки */
    fun hideLoading()

    /**
     * Отображение ошибки
     * @param error описание ошибки
     */
    fun showError(error: String)

    /**
     * Отображение ошибки с возможностью повторной загрузки
     * @param error описание ошибки
     * @param action действие при нажатии на кнопку загрузки
     */
    fun showErrorWithRetry(error: String, action: () -> Unit)

    /** Скрытие описания ошибки */
    fun dismissError()
}
