/*
 * Builds a Cicerone screen for GiftGroupActivity from a gift group and organization info. Both are
 * held in the private screen class and passed unchanged to GiftGroupActivity.getIntent when the
 * navigator requests the activity intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.plazius.model.app.OrganizationInfo
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.core.model.gift.GiftGroup
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupActivity

object GiftGroupScreen {
    fun getGiftGroupScreen(giftGroup: GiftGroup, organization: OrganizationInfo): SupportAppScreen = GiftGroupScreenImpl(giftGroup, organization)

    private class GiftGroupScreenImpl(private val giftGroup: GiftGroup, private val organization: OrganizationInfo) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent = GiftGroupActivity.getIntent(context, giftGroup, organization)
    }
}
