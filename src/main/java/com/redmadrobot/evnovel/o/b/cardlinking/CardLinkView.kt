/*
 * RootView contract of four close or switch operations, which CardValidationView extends.
 */
package com.redmadrobot.evnovel.o.b.cardlinking

import com.redmadrobot.plazius.presentation.views.RootView

interface CardLinkView : RootView {

    fun close()

    fun switchToCardLinkDescriptionScreen()

    fun closeWithLinkCardResult()

    fun closeWithSkipCardLinking()
}
