/*
 * Chooses between two history list activities by BuildConfig.X_BUILD and passes the same
 * bonus-changed push to either one. The flag is checked on every factory call, and callers always
 * receive a SupportAppScreen whichever build is running.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.BuildConfig
import com.redmadrobot.evnovel.model.app.BonusChangedPush
import com.redmadrobot.evnovel.ui.activity.history.HistoryListActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.ui.activity.history.OrderHistoryListActivity

object HistoryScreen {
    /**
     * X_BUILD true gives HistoryListScreen, which opens OrderHistoryListActivity; false gives
     * HistoryListScreenOld, which opens HistoryListActivity.
     */
    fun getHistoryScreen(bonusChangedPush: BonusChangedPush): SupportAppScreen {
        return if (BuildConfig.X_BUILD) {
            HistoryListScreen(bonusChangedPush)
        } else {
            HistoryListScreenOld(bonusChangedPush)
        }
    }

    class HistoryListScreenOld(private val bonusChangedPush: BonusChangedPush) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent {
            return HistoryListActivity.getIntent(context, bonusChangedPush)
        }
    }

    class HistoryListScreen(private val bonusChangedPush: BonusChangedPush) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent {
            return OrderHistoryListActivity.getIntent(context, bonusChangedPush)
        }
    }
}
