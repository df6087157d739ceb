/*
 * Adds a fixed Features header to every outgoing OkHttp request, listing the names in the features
 * list as one comma-separated value.
 */
package com.redmadrobot.plazius.network.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

internal class FeaturesHeaderInterceptor : Interceptor {
    companion object {
        private const val HEADER_LABEL_FEATURES = "Features"
        private const val FEATURE_VALUE_AFISHA = "Afisha"
        private const val FEATURE_VALUE_SPLIT_ORDER_2 = "SplitOrder2"
        private const val FEATURE_VALUE_REFERRAL_CAMPAIGN = "ReferralCampaign"
    }

    private val features = listOf(
            FEATURE_VALUE_AFISHA,
            FEATURE_VALUE_SPLIT_ORDER_2,
            FEATURE_VALUE_REFERRAL_CAMPAIGN)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // joinToString uses its default ", " separator, so the header value is "Afisha,
        // SplitOrder2, ReferralCampaign", in list order.
        val request = chain.request().newBuilder()
                .addHeader(HEADER_LABEL_FEATURES, features.joinToString())
                .build()
        return chain.proceed(request)
    }
}
