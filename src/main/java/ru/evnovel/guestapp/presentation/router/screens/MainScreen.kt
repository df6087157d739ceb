/*
 * Maps each main-screen destination to a Cicerone screen that opens MainActivity on a given tab,
 * choosing the intent style by BuildConfig.X_BUILD. Under X_BUILD, MainScreenRoot builds a
 * clear-task intent from a tab resource id and an optional Bundle. Otherwise MainScreenOld builds
 * a clear-top intent from a MainTab. Both error screens use getIntentWithErrorMessage. The flag is
 * read on each factory call.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.redmadrobot.evnovel.BuildConfig
import com.redmadrobot.evnovel.navigation3.MainTab
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.meyramgroup.R

object MainScreen {
    fun getMainScreen(): SupportAppScreen {
        return if (BuildConfig.X_BUILD) {
            MainScreenRoot()
        } else {
            MainScreenOld()
        }
    }

    fun getMainWithErrorScreen(errorMessage: String): SupportAppScreen {
        return if (BuildConfig.X_BUILD) {
            MainWithErrorScreen(errorMessage)
        } else {
            MainWithErrorScreenOld(errorMessage)
        }
    }

    fun getProfileScreen(): SupportAppScreen {
        return if (BuildConfig.X_BUILD) {
            MainScreenRoot(tab = R.id.tab_profile)
        } else {
            MainScreenOld(menuItem = MainTab.PROFILE)
        }
    }

    fun getFeedScreen(): SupportAppScreen {
        return if (BuildConfig.X_BUILD) {
            MainScreenRoot(tab = R.id.tab_feed)
        } else {
            MainScreenOld(menuItem = MainTab.FEED)
        }
    }

    /**
     * Under X_BUILD this returns the same profile-tab screen as getProfileScreen; only the other
     * branch uses MainTab.PAY.
     */
    fun getPayScreen(): SupportAppScreen {
        return if (BuildConfig.X_BUILD) {
            MainScreenRoot(tab = R.id.tab_profile)
        } else {
            MainScreenOld(menuItem = MainTab.PAY)
        }
    }

    /**
     * Skips the build flag, so the search tab always opens with a clear-task intent. tabData,
     * possibly null, goes to MainActivity along with the tab id.
     */
    fun getSearchScreen(tabData: Bundle? = null): SupportAppScreen = MainScreenRoot(tab = R.id.tab_search, tabData = tabData)

    fun getCampaignsFeedScreen(): SupportAppScreen = MainScreenRoot(tab = R.id.tab_campaigns)

    private class MainScreenOld(
        val menuItem: MainTab? = null
    ) : SupportAppScreen() {

        // A null menuItem falls back to R.id.tab_feed, so the non-X_BUILD branch of getMainScreen
        // opens the feed tab; otherwise the MainTab's id is sent.
        override fun getActivityIntent(context: Context): Intent = MainActivity.getIntentClearTop(context, menuItem?.id ?: R.id.tab_feed)
    }

    private class MainScreenClearTop(
        val tab: Int = R.id.tab_feed,
        val tabData: Bundle? = null
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent = ru.evnovel.guestapp.ui.activity.main.MainActivity.getIntentClearTop(context, tab, tabData)
    }

    /**
     * Defaults to the feed tab with no Bundle, which is what getMainScreen returns under X_BUILD.
     */
    private class MainScreenRoot(
        val tab: Int = R.id.tab_feed,
        val tabData: Bundle? = null
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent = ru.evnovel.guestapp.ui.activity.main.MainActivity.getIntentClearTask(context, tab, tabData)
    }

    private class MainWithErrorScreenOld(val errorMessage: String) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent = MainActivity.getIntentWithErrorMessage(context, errorMessage)
    }

    private class MainWithErrorScreen(val errorMessage: String) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent = ru.evnovel.guestapp.ui.activity.main.MainActivity.getIntentWithErrorMessage(context, errorMessage)
    }
}
