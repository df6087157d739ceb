/*
 * Pulls an in-app DeepLink out of AppsFlyer conversion data. The af_dp value is tried first
 * through EvnovelDeepLinkConverter. Failing that, a Facebook campaign name is split on underscores
 * and rebuilt as a URI. Otherwise the query parameters of the link value run through the same
 * extraction again as a fresh map, and unrecognised campaign names are reported to Crashlytics.
 */
package com.redmadrobot.evnovel.model.converter

import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.redmadrobot.evnovel.model.app.DeepLink
import com.redmadrobot.evnovel.model.converter.EvnovelDeepLinkConverter.isKnownFbDeepLinkType
import com.redmadrobot.evnovel.model.converter.EvnovelDeepLinkConverter.isKnownFbNoIdDeepLinkType

object AppsFlyerConverter {

    private const val KEY_IS_FB: String = "is_fb"
    private const val KEY_CAMPAIGN: String = "campaign"
    private const val KEY_DEEPLINK: String = "af_dp"
    private const val KEY_LINK: String = "link"

    fun extractDeepLinkFromConversionData(
        appScheme: String,
        conversionData: Map<String, Any?>
    ): DeepLink? {
        val deepLinkString: String? = conversionData[KEY_DEEPLINK] as? String
        val deepLinkUri: Uri? = deepLinkString?.let { Uri.parse(it) }
        val deepLinkFromUri: DeepLink? = deepLinkUri
            ?.let { uri -> EvnovelDeepLinkConverter.fromUri(uri, appScheme) }

        // is_fb must be the Boolean true; a String "true" does not match and falls through to the
        // link branch.
        if (deepLinkFromUri != null) {
            return deepLinkFromUri
        } else if (conversionData[KEY_IS_FB] == true) {
            return extractFacebookCampaignDeepLink(
                appScheme, conversionData[KEY_CAMPAIGN]
            )
        } else {
            val linkMaybe: String? = conversionData[KEY_LINK] as? String

            val link: Uri = (linkMaybe?.let { Uri.parse(it) })
                ?: return null

            // Each name comes from the same Uri, so getQueryParameter is expected to find it; a
            // repeated name keeps only its first value.
            val args: Map<String, Any?> = link.queryParameterNames
                .associate { it to link.getQueryParameter(it)!! }

            // Here every value is a String, so is_fb cannot match; the call finds a link only
            // through af_dp or a nested link parameter, and ends with null once no link remains.
            return extractDeepLinkFromConversionData(appScheme, args)
        }

    }

    private fun extractFacebookCampaignDeepLink(
        appScheme: String,
        rawCampaign: Any?
    ): DeepLink? {
        val campaign: String = rawCampaign as? String ?: return null

        return campaign
            .split("_")
            .let { args: List<String> ->
                when (val converted = convertArguments(args)) {
                    null -> {
                        val message = "Incorrect or unknown arguments for AF DeepLink: $rawCampaign"
                        FirebaseCrashlytics.getInstance().log(message)
                        FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException(message))

                        null
                    }
                    else -> converted
                }
            }
            ?.let { (authority, type, query) ->
                val uri: Uri = with(Uri.Builder()) {
                    scheme(appScheme)
                    authority(authority)
                    type?.let { appendPath(it) }
                    query?.let { (name, arg) -> appendQueryParameter(name, arg) }
                    build()
                }
                // This return leaves the function straight from the lambda; when conversion
                // failed, the null from the first let reaches the outer return instead.
                return EvnovelDeepLinkConverter.fromUri(uri, appScheme)
            }
    }

    /**We have next facebook static data  structures:
     * ..._[deeplinkType]_[argumentType]_[argumentValues]_... and
     * ..._[deeplinkType]_[argumentValues]_... and
     * ..._[deeplinkType]_... */
    private fun convertArguments(args: List<String>): Triple<String, String?, Pair<String, String>?>? {

        val splitted: Triple<String, String?, Pair<String, String>?>
        when {
            // Both branches below read the last two parts, so fewer than two is rejected.
            args.size < 2 -> {
                return null
            }

            // A known no-id type in the last part is checked first and yields (type, null, null).
            isKnownFbNoIdDeepLinkType(args.last()) -> {
                splitted = Triple(
                    first = args.last(),
                    second = null,
                    third = null
                )
            }

            // Otherwise the second-to-last part is the type; for map the last part becomes a
            // filters query value, for any other type it becomes the path segment.
            isKnownFbDeepLinkType(args[args.size - 2]) -> {
                splitted = when (args[args.size - 2]) {
                    "map" -> {
                        Triple(
                            first = args[args.size - 2],
                            second = null,
                            third = Pair("filters", args.last())
                        )
                    }
                    else -> {
                        Triple(
                            first = args[args.size - 2],
                            second = args.last(),
                            third = null
                        )
                    }
                }
            }

            else -> return null
        }

        return splitted
    }
}
