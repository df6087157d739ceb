/*
 * Supplies the main feed screen. It requests nearby organizations and nearby campaigns through
 * Single.zip and combines them into one Feed. Each request maps its list to FeedItem.of; on error
 * it logs the error and falls back to FeedItem.empty. The zipped Single therefore emits a Feed
 * even when one or both requests fail, with the failed section marked unsuccessful. The coach
 * methods pass straight through to coachUseCase, and the log methods only build events and hand
 * them to analytics.
 */
package com.redmadrobot.evnovel.usecase.feed

import android.location.Location
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.location.Callback
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.activevisit.coach.CoachUseCase
import com.redmadrobot.plazius.location2.LocationUseCase
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.repository2.ApiMarker
import com.redmadrobot.evnovel.repository2.CampaignApi
import com.redmadrobot.evnovel.repository2.OrganizationWalletApi
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class MainFeedUseCase(
    private val geocoder: Callback,
    private val campaignsRepository: CampaignApi,
    private val organizationsListRepository: OrganizationWalletApi,
    private val feedRepository: ApiMarker,
    private val coachUseCase: CoachUseCase,
    private val locationUseCase: LocationUseCase,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {
    
    companion object {
        /** Константы поиска для получения первой страницы мест. */
        private const val DEFAULT_PAGE = 0
        private const val DEFAULT_PAGE_SIZE = 100
        private const val LOG_TAG = "MainFeedUseCase"
    }
    
    /**
     * location may be null, and then both requests get null latitude and longitude. Each request
     * asks for page 0 with up to 100 items.
     */
    fun loadFeed(location: Location?): Single<Feed> {
        // Single.zip waits for both sources and passes their results to ZipFeedItems in argument
        // order, organizations first. Each source logs its error in doOnError before
        // onErrorReturnItem replaces it with FeedItem.empty. Without that fallback, one failed
        // request would fail the whole Feed and drop the other section.
        return Single.zip(
            organizationsListRepository.getOrganizationsWithWalletPage(
                MainFeedUseCase.Companion.DEFAULT_PAGE,
                MainFeedUseCase.Companion.DEFAULT_PAGE_SIZE,
                location?.latitude,
                location?.longitude,
                true
            )
                .map(MapOrganizationsToFeedItem)
                .doOnError(LogOrganizationsError)
                .onErrorReturnItem(FeedItem.empty()),

            campaignsRepository.getNearbyCampaigns(
                MainFeedUseCase.Companion.DEFAULT_PAGE,
                MainFeedUseCase.Companion.DEFAULT_PAGE_SIZE,
                location?.latitude,
                location?.longitude
            )
                .map(MapCampaignsToFeedItem)
                .doOnError(LogCampaignsError)
                .onErrorReturnItem(FeedItem.empty()),

            ZipFeedItems
        )
    }
    
    /**
     * Any list the request returns, even an empty one, becomes a successful FeedItem.
     */
    private object MapCampaignsToFeedItem : Function<List<MarketingCampaignWithOrganizationSafe>, FeedItem<List<MarketingCampaignWithOrganizationSafe>>> {
        override fun apply(
            it: List<MarketingCampaignWithOrganizationSafe>
        ): FeedItem<List<MarketingCampaignWithOrganizationSafe>> {
            return FeedItem.of(it)
        }
    }
    
    /**
     * Same wrapping as MapCampaignsToFeedItem, for the organization list.
     */
    private object MapOrganizationsToFeedItem : Function<List<OrganizationWithWallet>, FeedItem<List<OrganizationWithWallet>>> {
        override fun apply(organizationList: List<OrganizationWithWallet>): FeedItem<List<OrganizationWithWallet>> {
            return FeedItem.of<List<OrganizationWithWallet>>(organizationList)
        }
    }
    
    /**
     * The parameter order must match the order of the two sources given to Single.zip above.
     */
    private object ZipFeedItems : BiFunction<
        FeedItem<List<OrganizationWithWallet>>, FeedItem<List<MarketingCampaignWithOrganizationSafe>>,
        Feed> {
        override fun apply(
            nearbyOrganizations: FeedItem<List<OrganizationWithWallet>>,
            nearestCampaigns: FeedItem<List<MarketingCampaignWithOrganizationSafe>>
        ): Feed {
            return Feed(nearbyOrganizations, nearestCampaigns)
        }
    }
    
    /**
     * Side effect only; the error still flows on to onErrorReturnItem afterwards.
     */
    private object LogOrganizationsError : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            timber.log.Timber.e(MainFeedUseCase.Companion.LOG_TAG, e)
        }
    }
    
    /**
     * Same logging for the campaigns request, under the same LOG_TAG.
     */
    private object LogCampaignsError : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            timber.log.Timber.e(MainFeedUseCase.Companion.LOG_TAG, e)
        }
    }

    /**
     * Emits whatever coachUseCase.hasCompletedCoaching emits; each read of the property fetches a
     * new Single.
     */
    val isCoachShown: Single<Boolean>
        get() = coachUseCase.hasCompletedCoaching()

    /**
     * Calls coachUseCase.resetCoaching directly; nothing here is returned to subscribe to.
     */
    fun hideCoach() {
        coachUseCase.resetCoaching()
    }

    /**
     * Per-tag check handed to coachUseCase.isCoachShown.
     */
    fun isCoachTagSeen(tag: String): Single<Boolean> {
        return coachUseCase.isCoachShown(tag)
    }

    /**
     * Returns coachUseCase's Completable unchanged, for the caller to subscribe to.
     */
    fun markCoachTagSeen(tag: String): Completable {
        return coachUseCase.markCoachShown(tag)
    }
    
    fun logShowOrganizationsTap() {
        analytics.trackEvent(Events.FEED_SHOW_ORGANIZATIONS_TAP_EVENT)
    }
    
    fun logShowCampaignsTap() {
        analytics.trackEvent(Events.FEED_SHOW_NEAR_CAMPAINGS_TAP_EVENT)
    }
    
    fun logFeedScreenOpened(isReopened: Boolean) {
        analytics.trackEvent(Events.feedScreenOpenEvent(isReopened))
    }
    
    /**
     * A section whose data is null, as after a failed request, counts as 0. For example, failed
     * campaigns and 12 organizations give counts 0 and 12. The first argument is always 0.
     */
    fun logFeedObtained(feed: Feed) {
        analytics.trackEvent(Events.feedScreenDataObtained(
            0,
            feed.nearestCampaigns.data?.size ?: 0,
            feed.nearbyOrganizations.data?.size ?: 0
        ))
    }
    
    fun logCampaignTap(campaignName: String) {
        analytics.trackEvent(Events.feedCampaignTap(campaignName))
    }
    
    /**
     * The event takes the organization's name and id.
     */
    fun logOrganizationTap(organization: OrganizationInfo) {
        analytics.trackEvent(Events.feedOrganizationTap(organization.name, organization.id))
    }
    
}
