/*
 * Builds a Cicerone screen for the web order activity from an organization id and a WebOrderType.
 * Both values are kept private in the screen and handed to WebOrderActivity.getIntent when the
 * navigator requests the Intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.ui.activity.places.weborder.WebOrderActivity

object WebOrderScreen {

    fun getWebOrderScreen(organizationId: String, webOrderType: WebOrderType): SupportAppScreen =
        WebOrderIntentScreen(organizationId, webOrderType)

    private class WebOrderIntentScreen(private val organizationId: String, private val webOrderType: WebOrderType) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent =
            WebOrderActivity.getIntent(context, organizationId, webOrderType)
    }
}
