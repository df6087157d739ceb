package com.redmadrobot.evnovel.o.b.cardlinking

import com.redmadrobot.plazius.presentation.views.RootView

/**
 * Minimal RootView contract whose only own operation is navigateBack.
 */
interface ReferrerView : RootView {

    fun navigateBack()
}
