/*
 * Adds session and client headers to each outgoing request: the stored access token when the
 * caller has not set one, the app key and platform, a User-Agent built from the app name, the app
 * version, the Android device id and the stored user id. Headers go onto a builder copied from the
 * original request, and the built request is then passed down the chain. The token, device id and
 * user id are each skipped when their source returns null.
 */
package com.redmadrobot.plazius.network.interceptor

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.redmadrobot.evnovel.extensions.plusIf
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.network.utils.NetworkConstants
import com.redmadrobot.evnovel.resources.AppResources
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

internal class SessionInterceptor(
        private val context: Context,
        private val storage: PersistentStorage
) : Interceptor {

    companion object {
        private const val HEADER_LABEL_TOKEN = "Token"
        private const val HEADER_LABEL_APP_PLATFORM = "AppPlatform"
        private const val HEADER_LABEL_USER_AGENT = "User-Agent"
        private const val HEADER_LABEL_APP_VERSION = "AppVersion"
        private const val HEADER_LABEL_DEVICE_ID = "DeviceId"
        private const val HEADER_LABEL_APP_EY = "AppKey"
        private const val HEADER_LABEL_USER_ID = "userid"
    }

    /**
     * Builds the User-Agent as "<PLATFORM> <app name>/<versionName> (build:590; Android
     * <release>)". For example, version 2.1 on Android 13 ends in "/2.1 (build:590; Android 13)".
     */
    private fun buildUserAgentStr(context: Context, versionName: String): String {
        val app = context.getString(AppResources.StringResources.analytics_app_name)
        val device = "(build:590; Android ${Build.VERSION.RELEASE})"
        // The " Beta" suffix is appended only when the condition returns true
        val appVersion = "${app.plusIf({ false }, " Beta")}/$versionName"
        return "${NetworkConstants.PLATFORM} $appVersion $device"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()

        // A Token header that the caller already set takes priority, and the stored token is only
        // a fallback. Without this check, addHeader would add a second Token value.
        val header = chain.request().header(HEADER_LABEL_TOKEN)
        if (header == null) {
            val token = storage.secureStorage().accessToken
            if (token != null) {
                request.addHeader(HEADER_LABEL_TOKEN, token)
            }
        }
        request.addHeader(HEADER_LABEL_APP_EY, NetworkConstants.API_KEY)
        request.addHeader(HEADER_LABEL_APP_PLATFORM, NetworkConstants.PLATFORM)

        // This one versionName feeds both the User-Agent and the AppVersion header.
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName!!

        request.addHeader(
                HEADER_LABEL_USER_AGENT,
                buildUserAgentStr(context, versionName)
        )
        request.addHeader(HEADER_LABEL_APP_VERSION, versionName)

        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        deviceId?.let { request.addHeader(HEADER_LABEL_DEVICE_ID, it) }

        val userId = storage.secureStorage().userId
        userId?.let { request.addHeader(HEADER_LABEL_USER_ID, it) }

        return chain.proceed(request.build())
    }
}
