package com.redmadrobot.plazius.mvp.view

import com.redmadrobot.plazius.presentation.views.RootView

/** Вью, поддеживающая набор крутилок-загрузчиков */
interface RefreshView : RootView {
    /** Показать крутилку-загрузчик */
    fun showRefreshing()

    /** Скрыть крутилку-загрузчик */
    fun hideRefreshing()
}
