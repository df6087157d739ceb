/*
 * Wraps the activity that sends a POS NFC tag in a Cicerone screen. The PosNfcTag given to the
 * factory is held and passed to SendPosNfcTagActivity.newIntent each time the navigator asks for
 * an Intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.PosNfcTag
import com.redmadrobot.evnovel.ui.activity.nfc.SendPosNfcTagActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object SendPosNfcTagScreen {

    fun getSendPosNfcTagScreen(nfcTag: PosNfcTag): SupportAppScreen =
        SendPosNfcTagIntentScreen(nfcTag)

    private class SendPosNfcTagIntentScreen(val nfcTag: PosNfcTag) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent =
            SendPosNfcTagActivity.newIntent(context, nfcTag)
    }
}
