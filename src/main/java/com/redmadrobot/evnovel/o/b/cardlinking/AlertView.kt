/*
 * Minimal RootView contract whose only own operation is dismiss.
 */
package com.redmadrobot.evnovel.o.b.cardlinking

import com.redmadrobot.plazius.presentation.views.RootView

interface AlertView : RootView {

    fun dismiss()
}
