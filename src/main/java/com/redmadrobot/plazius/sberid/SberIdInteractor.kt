/*
 * Wraps the Sber ID sign-in calls: the API returns auth data for a code verifier and exchanges
 * deep link data for a user id token and phone. Two checks report whether an app can open the Sber
 * check URI and whether the toggle enables the feature. No state is kept and calls may come in any
 * order.
 */
package com.redmadrobot.plazius.sberid

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.redmadrobot.evnovel.model.app.SberIdAuthData
import com.redmadrobot.evnovel.model.app.SberIdDeepLinkData
import com.redmadrobot.evnovel.model.app.UserIdTokenAndPhone
import com.redmadrobot.evnovel.repository2.SberIdApi
import com.redmadrobot.plazius.session.FeatureToggles
import io.reactivex.Single

class SberIdInteractor(
    private val sberIdAuthRepository: SberIdApi,
    private val appConfigManager: FeatureToggles,
    private val context: Context
) {

    fun fetchAuthData(codeVerifier: String): Single<SberIdAuthData> {
        return sberIdAuthRepository.fetchSberIdAuthData(codeVerifier)
    }

    fun fetchUserIdTokenAndPhone(sberIdDeepLinkData: SberIdDeepLinkData): Single<UserIdTokenAndPhone> {
        return sberIdAuthRepository.authorizeBySberIdDeepLink(sberIdDeepLinkData)
    }

    fun isSberAppInstalled(): Boolean {
        val packageManager = context.packageManager

        // The Sber app is considered installed if any activity can open the check URI
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = SberIdAuthData.uriToCheckSberApp

        // MATCH_DEFAULT_ONLY counts only activities that accept an implicit view intent, so a
        // handler that is not a default target does not count.
        return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).firstOrNull() != null
    }

    fun isSbolEnabled(): Boolean {
        return appConfigManager.isSbolEnabled()
    }

    companion object
}
