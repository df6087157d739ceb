/*
 * Lets the start flow ask its screen to open a given URI.
 */
package ru.evnovel.guestapp.presentation.view.start

import android.net.Uri
import com.redmadrobot.plazius.presentation.views.RootView

interface AppDeprecatedView : RootView {

    fun openUrl(uri: Uri)

}
