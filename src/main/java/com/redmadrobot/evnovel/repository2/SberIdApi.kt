/*
 * Sber ID sign-in. It fetches auth data for a code challenge, and authorizes from deep-link data
 * to return a UserIdTokenAndPhone.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.evnovel.model.app.SberIdAuthData
import com.redmadrobot.evnovel.model.app.SberIdDeepLinkData
import com.redmadrobot.evnovel.model.app.UserIdTokenAndPhone
import io.reactivex.Single

interface SberIdApi {
    fun fetchSberIdAuthData(codeChallenge: String): Single<SberIdAuthData>

    fun authorizeBySberIdDeepLink(deepLinkData: SberIdDeepLinkData): Single<UserIdTokenAndPhone>
}
