/*
 * Turns an incoming Uri into one of the app's DeepLink types, or null when nothing matches.
 * fromUri picks a branch by scheme: web links (http or https) are routed by substrings of the path
 * in getHttpsDeepLink, and app-scheme links are routed by host in getDeepLink. Both routers share
 * the helpers at the bottom, which read ids from the last path segment and values from query
 * parameters. Missing required parts raise XException.ConvertException, which fromUri logs and
 * turns into a null result.
 */
package com.redmadrobot.evnovel.model.converter

import android.net.Uri
import com.redmadrobot.evnovel.model.app.CampaignDeepLink
import com.redmadrobot.evnovel.model.app.CampaignsFeedDeepLink
import com.redmadrobot.evnovel.model.app.ChequeCodeDeepLink
import com.redmadrobot.evnovel.model.app.CompilationDeepLink
import com.redmadrobot.evnovel.model.app.DeepLink
import com.redmadrobot.evnovel.model.app.FeedDeepLink
import com.redmadrobot.evnovel.model.app.MapWithTagsDeeplink
import com.redmadrobot.evnovel.model.app.OrganizationDeepLink
import com.redmadrobot.evnovel.model.app.OrganizationRoutingDeepLink
import com.redmadrobot.evnovel.model.app.ProfileDeepLink
import com.redmadrobot.evnovel.model.app.ReferralCampaignDeepLink
import com.redmadrobot.evnovel.model.app.SberIdDeepLink
import com.redmadrobot.evnovel.model.app.SplitDeepLink
import com.redmadrobot.evnovel.model.app.TableDeepLink
import com.redmadrobot.evnovel.model.app.checkin.TableNumberSource
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.place.PlaceId

object EvnovelDeepLinkConverter {

    private const val TAG = "EvnovelDeepLinkConverter"

    private const val SCHEME_HTTPS = "https"
    private const val SCHEME_HTTP = "http"

    private const val HOSTNAME_PLACE = "places"
    private const val HOSTNAME_CAMPAIGN = "campaign"
    private const val HOSTNAME_ORGANIZATION = "organization"
    private const val HOSTNAME_ROUTING = "routing"
    private const val HOSTNAME_CHEQUE_CODE = "promocode"
    private const val HOSTNAME_REDIRECT = "redirect"
    private const val HOSTNAME_PROFILE = "profile"
    private const val HOSTNAME_COMPILATION = "compilation"
    const val HOSTNAME_MAP = "map"
    private const val HOSTNAME_CAMPAIGNS_FEED = "campaignsfeed"
    private const val HOSTNAME_QR_CODE = "qrcode"
    private const val REFERRAL_CAMPAIGN = "referral"

    private const val PLACE = "places"
    private const val CAMPAIGN = "campaign"
    private const val PROFILE = "profile"
    private const val FEED = "feed"
    private const val QR_CODE = "qrcode"
    private const val CHEQUE_CODE = "code"
    private const val SPLIT_INVITE = "split/invite"

    private const val REDIRECT_SBER_ID = "redirect/sberid"
    private const val PATH_SBER_ID = "sberid"

    private const val QUERY_PARAM_TABLE_ID = "tableId"
    private const val QUERY_PARAM_ORG_ID = "organizationId"
    private const val QUERY_PARAM_INVITE_TOKEN = "inviteToken"
    private const val QUERY_PARAM_LINK = "link"
    private const val QUERY_PARAM_STATE = "state"
    private const val QUERY_PARAM_CODE = "code"
    private const val QUERY_PARAM_ERROR_CODE = "error_code"
    const val QUERY_PARAM_FILTERS = "filters"

    /**
     * True only for the profile and campaigns-feed hosts; a null type is never in the list, so it
     * gives false.
     */
    fun isKnownFbNoIdDeepLinkType(type: String?) = listOf(HOSTNAME_PROFILE, HOSTNAME_CAMPAIGNS_FEED).contains(type)

    /**
     * True only for the place, campaign, compilation and map hosts; a null type gives false.
     */
    fun isKnownFbDeepLinkType(type: String?) = listOf(
        HOSTNAME_PLACE,
        HOSTNAME_CAMPAIGN,
        HOSTNAME_COMPILATION,
        HOSTNAME_MAP,
    ).contains(type)

    /**
     * A null uri gives null at once. Web schemes are checked before appScheme, so an appScheme of
     * "https" would still be routed by path. Only ConvertException is caught here, so other
     * exceptions from the helpers reach the caller.
     */
    fun fromUri(uri: Uri?, appScheme: String): DeepLink? = uri?.let {
        try {
            when (it.scheme) {
                SCHEME_HTTPS, SCHEME_HTTP -> getHttpsDeepLink(it)
                appScheme -> getDeepLink(it)
                else -> null
            }
        } catch (e: XException.ConvertException) {
            Timber.tag(TAG).e(e)
            null
        }
    }

    private fun getDeepLink(uri: Uri): DeepLink? {
        // A Uri with no host gives null instead of failing.
        return when (uri.host ?: return null) {
            HOSTNAME_PLACE -> OrganizationDeepLink(getPlaceId(getIdFromPathOrDie(uri)))
            HOSTNAME_CAMPAIGN -> CampaignDeepLink(getIdFromPathOrDie(uri))
            HOSTNAME_ORGANIZATION -> OrganizationDeepLink(getPlaceId(getIdFromPathOrDie(uri)))
            HOSTNAME_ROUTING -> OrganizationRoutingDeepLink(getIdFromPathOrDie(uri))
            HOSTNAME_CHEQUE_CODE -> ChequeCodeDeepLink
            // Under the redirect host, only a path containing "sberid" is recognised; any other
            // redirect path gives null.
            HOSTNAME_REDIRECT -> if (uri.path.has(PATH_SBER_ID)) getSberIdDeepLink(uri) else null
            HOSTNAME_PROFILE -> ProfileDeepLink
            HOSTNAME_COMPILATION -> CompilationDeepLink(getIdFromPathOrDie(uri).toLong())
            HOSTNAME_MAP -> MapWithTagsDeeplink(getParamOrDie(uri, QUERY_PARAM_FILTERS).getTagsSet())
            HOSTNAME_CAMPAIGNS_FEED -> CampaignsFeedDeepLink
            HOSTNAME_QR_CODE -> TableDeepLink(
                tableId = getParamOrDie(uri, QUERY_PARAM_TABLE_ID),
                organizationId = getParamOrDie(uri, QUERY_PARAM_ORG_ID),
                source = TableNumberSource.QR,
            )
            else -> null
        }
    }

    private fun getHttpsDeepLink(uri: Uri): DeepLink? {
        // Branch order matters because matching is by substring: "qrcode" also contains "code", so
        // the QR check must come before the cheque-code check. For example, "/campaignsfeed"
        // contains "campaign", so it is excluded from the campaign branch, and it reaches
        // FeedDeepLink because it also contains "feed".
        return when {
            uri.path.has(QR_CODE) -> TableDeepLink(
                tableId = getParamOrDie(uri, QUERY_PARAM_TABLE_ID),
                organizationId = getParamOrDie(uri, QUERY_PARAM_ORG_ID),
                source = TableNumberSource.QR,
            )
            // The campaign id is the last path segment, and the "link" query parameter is
            // required.
            uri.path.has(REFERRAL_CAMPAIGN) -> ReferralCampaignDeepLink(
                campaignId = getIdFromPathOrDie(uri),
                linkId = getParamOrDie(uri, QUERY_PARAM_LINK),
            )
            uri.path.has(CAMPAIGN) && !uri.path.has(HOSTNAME_CAMPAIGNS_FEED) -> CampaignDeepLink(getIdFromPathOrDie(uri))
            uri.path.has(PLACE) -> OrganizationDeepLink(getPlaceId(getIdFromPathOrDie(uri)))
            uri.path.has(REDIRECT_SBER_ID) -> getSberIdDeepLink(uri)
            uri.path.has(CHEQUE_CODE) -> ChequeCodeDeepLink
            uri.path.has(FEED) -> FeedDeepLink
            uri.path.has(PROFILE) -> ProfileDeepLink
            uri.path.has(SPLIT_INVITE) -> SplitDeepLink(
                inviteToken = getParamOrDie(uri, QUERY_PARAM_INVITE_TOKEN),
                organizationId = getParamOrDie(uri, QUERY_PARAM_ORG_ID),
            )
            else -> null
        }
    }

    /**
     * If state or code is missing, an error link is built instead, with both fields null and
     * errorCode taken from "error_code", or "unknown" when that is also absent.
     */
    private fun getSberIdDeepLink(uri: Uri): SberIdDeepLink {
        return try {
            SberIdDeepLink(
                state = getParamOrDie(uri, QUERY_PARAM_STATE),
                authCode = getParamOrDie(uri, QUERY_PARAM_CODE),
            )
        } catch (e: Exception) {
            SberIdDeepLink(
                state = null,
                authCode = null,
                errorCode = uri.getQueryParameter(QUERY_PARAM_ERROR_CODE) ?: "unknown",
            )
        }
    }

    /**
     * A parameter that is present but empty is returned as it is; only an absent parameter fails.
     */
    private fun getParamOrDie(uri: Uri, param: String) = uri.getQueryParameter(param)
        ?: throw XException.ConvertException("uri param $param is null")

    /**
     * For "/campaign/42" the id is "42". For "/campaign/", the last segment is blank, so the call
     * throws.
     */
    private fun getIdFromPathOrDie(uri: Uri) = getIdFromPath(uri)
        ?: throw XException.ConvertException("can't get id from uri $uri")

    /**
     * The id is taken from the encoded path, so percent-escapes in the id stay encoded.
     */
    private fun getIdFromPath(uri: Uri) = uri.encodedPath?.substringAfterLast("/")?.takeIf { it.isNotBlank() }

    /**
     * A null path never matches.
     */
    private fun String?.has(other: String) = this?.contains(other) ?: false

    /**
     * A numeric id such as "123" becomes an Afisha id; anything else, such as "abc-1", is kept as
     * a Evnovel id.
     */
    private fun getPlaceId(id: String) = id.toLongOrNull()?.let { PlaceId.Afisha(id = it) } ?: PlaceId.Evnovel(id = id)

    /**
     * Splits a comma list of numbers into a set, so "1,2,2" gives {1, 2}.
     */
    private fun String.getTagsSet() = this.split(",")
        .map {
            it.toInt()
        }
        .toSet()
}
