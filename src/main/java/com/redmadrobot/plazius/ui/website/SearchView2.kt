package com.redmadrobot.plazius.ui.website

import com.redmadrobot.plazius.presentation.views.RootView

/** Вью экрана с поиском */
interface SearchView2 : RootView {
    /**
     * Установить поисоковый запрос
     * @param query поисковый запрос
     */
    fun showWebSite(url: String)
}
