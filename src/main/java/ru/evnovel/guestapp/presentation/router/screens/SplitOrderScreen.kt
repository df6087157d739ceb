/*
 * Wraps the split order activity in a Cicerone screen. It holds the SplitOrderParams given to the
 * factory and passes them unchanged to SplitOrderActivity.newIntent when the navigator builds the
 * Intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object SplitOrderScreen {

    fun getSplitOrderScreen(params: SplitOrderParams): SupportAppScreen =
        SplitOrderIntentScreen(params)

    private class SplitOrderIntentScreen(val params: SplitOrderParams) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent =
            SplitOrderActivity.newIntent(context, params)
    }
}
