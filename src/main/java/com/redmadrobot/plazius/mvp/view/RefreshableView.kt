package com.redmadrobot.plazius.mvp.view

import com.redmadrobot.plazius.presentation.views.RootView

/** Вью экрана, который поддрерживает полное обновление */
interface RefreshableView : RootView {
    /** Полное обновление экрана */
    fun refreshScreen()
}
