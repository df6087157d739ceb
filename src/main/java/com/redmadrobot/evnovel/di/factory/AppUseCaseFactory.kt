/*
 * Wires up the organization, wallet, campaign, place-loyalty and feed layer by calling
 * constructors with the collaborators it is handed. The repository methods take the shared
 * ApiHolder<Api> and UserSession, and some also take PersistentStorage. Each returns its concrete
 * repository typed as an interface such as WalletApi or OrganizationDetailsApi, and the use-case
 * methods accept only those interfaces. So a caller builds repositories first and passes them on.
 * createPlaceLoyaltyUseCase also needs the five place use cases built beforehand, and every call
 * constructs a fresh object with nothing cached.
 */
package com.redmadrobot.evnovel.di.factory

import android.content.Context
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.repository2.ApiMarker
import com.redmadrobot.evnovel.repository2.CampaignApi
import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi
import com.redmadrobot.evnovel.repository2.OrganizationWalletApi
import com.redmadrobot.evnovel.repository2.WalletApi
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.MarketingCampaignRepository
import com.redmadrobot.evnovel.repository.OrganizationRepository
import com.redmadrobot.evnovel.repository.OrganizationRepository2
import com.redmadrobot.evnovel.repository.WalletRepository
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.location.Callback
import com.redmadrobot.evnovel.activevisit.coach.CoachUseCase
import com.redmadrobot.plazius.location2.LocationTrackingType
import com.redmadrobot.plazius.location2.LocationUseCase
import com.redmadrobot.plazius.location2.OrganizationsListUseCase
import com.redmadrobot.plazius.ui.screens.wallets.WalletsPaginationUseCase
import com.redmadrobot.plazius.presentation.organization.details.FullOrganizationUseCase
import ru.evnovel.guestapp.core.repository.AbonementRepository
import ru.evnovel.guestapp.core.repository.CouponRepository
import ru.evnovel.guestapp.core.repository.GiftRepository
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.usecase.place.MarketingCampaignsAndGiftsUseCase
import ru.evnovel.guestapp.usecase.place.PlaceAbonementUseCase
import ru.evnovel.guestapp.usecase.place.PlaceCouponUseCase
import ru.evnovel.guestapp.usecase.place.PlaceCurrentRankUseCase
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase
import ru.evnovel.guestapp.usecase.place.PlaceRankUseCase
import ru.evnovel.guestapp.usecase.user.wallets.WalletUseCase
import ru.evnovel.guestapp.usecase.user.wallets.WalletsListUseCase

/**
 * Each method's result depends only on its arguments, so two calls with the same repositories give
 * separate objects over shared collaborators.
 */
class AppUseCaseFactory(private val context: Context) {

    /**
     * Returns OrganizationRepository typed as OrganizationDetailsApi, the type that the place
     * rank, campaign-and-gift, loyalty and full-organization use cases below accept.
     */
    fun createOrganizationRepository(api: ApiHolder<Api>, authHolder: UserSession): OrganizationDetailsApi =
        OrganizationRepository(apiHolder = api, authHolder = authHolder)

    /**
     * Returns OrganizationRepository2 as OrganizationWalletApi; that type feeds both organization
     * list use cases and the feed use case, not the place use cases.
     */
    fun createOrganizationsListRepository(api: ApiHolder<Api>, authHolder: UserSession): OrganizationWalletApi =
        OrganizationRepository2(apiHolder = api, authHolder = authHolder)

    /**
     * WalletRepository also gets PersistentStorage, and the WalletApi it returns is the one input
     * shared by the pagination, list and single-wallet use cases below, so one instance can back
     * all three.
     */
    fun createWalletsRepository(
        api: ApiHolder<Api>,
        persistentStorage: PersistentStorage,
        authHolder: UserSession
    ): WalletApi =
        WalletRepository(api = api, storage = persistentStorage, authHolder = authHolder)


    /**
     * MarketingCampaignRepository takes the api by position and the rest by name; in this class
     * its CampaignApi result is consumed only by createFeedUseCase.
     */
    fun createCampaignsRepository(
        api: ApiHolder<Api>,
        persistentStorage: PersistentStorage,
        authHolder: UserSession
    ): CampaignApi =
        MarketingCampaignRepository(api, storage = persistentStorage, authHolder = authHolder)

    /**
     * Builds WalletsPaginationUseCase from the wallet repository and a LocationUseCase; the return
     * type is inferred from the constructor call, since none is declared.
     */
    fun createWalletsAndLocationUseCase(
        walletsRepository: WalletApi,
        locationUseCase: LocationUseCase
    ) = WalletsPaginationUseCase(
        walletsRepository = walletsRepository,
        locationUseCase = locationUseCase
    )

    /**
     * The arguments are passed by position, so they must follow the order WalletsListUseCase
     * declares: repository, storage, then LocationRepository.
     */
    fun createWalletsListUseCase(
        walletsRepository: WalletApi,
        persistentStorage: PersistentStorage,
        locationRepository: LocationRepository
    ) = WalletsListUseCase(
        walletsRepository,
        persistentStorage,
        locationRepository
    )

    fun createWalletUseCase(walletsRepository: WalletApi) = WalletUseCase(walletsRepository)

    /**
     * The device and manually entered variants take the same repository and LocationUseCase and
     * differ only in the LocationTrackingType they pass; this one uses Device.
     */
    fun createDeviceOrganizationsListUseCase(
        organizationsListRepository: OrganizationWalletApi,
        locationUseCase: LocationUseCase
    ): OrganizationsListUseCase =
        OrganizationsListUseCase(
            organizationsListRepository = organizationsListRepository,
            locationUseCase = locationUseCase,
            locationTrackingType = LocationTrackingType.Device
        )

    /**
     * Same as the device variant except for LocationTrackingType.ManuallyEntered, so a caller that
     * wants both modes needs two separate OrganizationsListUseCase instances.
     */
    fun createManuallyEnteredOrganizationsListUseCase(
        organizationsListRepository: OrganizationWalletApi,
        locationUseCase: LocationUseCase
    ): OrganizationsListUseCase =
        OrganizationsListUseCase(
            organizationsListRepository = organizationsListRepository,
            locationUseCase = locationUseCase,
            locationTrackingType = LocationTrackingType.ManuallyEntered
        )

    /**
     * The rank and current-rank use cases each wrap only the organization details repository, and
     * both are later passed into createPlaceLoyaltyUseCase.
     */
    fun createPlaceRankUseCase(organizationRepository: OrganizationDetailsApi): PlaceRankUseCase =
        PlaceRankUseCase(organizationRepository)

    fun createPlaceCurrentRankUseCase(organizationRepository: OrganizationDetailsApi): PlaceCurrentRankUseCase =
        PlaceCurrentRankUseCase(organizationRepository)

    /**
     * GiftRepository comes from outside, since no method in this class creates one; the same holds
     * for the coupon and abonement repositories below.
     */
    fun createMarketingCampaignsAndGiftsUseCase(
        organizationRepository: OrganizationDetailsApi,
        giftRepository: GiftRepository,
    ) = MarketingCampaignsAndGiftsUseCase(
        organizationRepository = organizationRepository,
        giftRepository = giftRepository
    )

    fun createPlaceCouponUseCase(couponRepository: CouponRepository): PlaceCouponUseCase =
        PlaceCouponUseCase(couponRepository)

    fun createPlaceAbonementUseCase(abonementRepository: AbonementRepository): PlaceAbonementUseCase =
        PlaceAbonementUseCase(abonementRepository)

    /**
     * The organization repository reaches the loyalty use case directly and also inside the rank
     * and campaign use cases, so passing one instance to all of them keeps a single source for
     * organization data.
     */
    fun createPlaceLoyaltyUseCase(
        placeCurrentRankUseCase: PlaceCurrentRankUseCase,
        placeRankUseCase: PlaceRankUseCase,
        marketingCampaignsAndGiftsUseCase: MarketingCampaignsAndGiftsUseCase,
        placeCouponUseCase: PlaceCouponUseCase,
        placeAbonementUseCase: PlaceAbonementUseCase,
        organizationRepository: OrganizationDetailsApi,
    ) = PlaceLoyaltyUseCase(
        placeCurrentRankUseCase = placeCurrentRankUseCase,
        placeRankUseCase = placeRankUseCase,
        marketingCampaignsAndGiftsUseCase = marketingCampaignsAndGiftsUseCase,
        placeCouponUseCase = placeCouponUseCase,
        placeAbonementUseCase = placeAbonementUseCase,
        organizationRepository = organizationRepository
    )

    /**
     * MainFeedUseCase is referenced by its full package name and receives its seven collaborators
     * by position, so the argument list must keep the constructor's order even if this method's
     * parameters are rearranged.
     */
    fun createFeedUseCase(
        geocoderRepository: Callback,
        campaignsRepository: CampaignApi,
        organizationsListRepository: OrganizationWalletApi,
        feedRepository: ApiMarker,
        coachUserCase: CoachUseCase,
        locationUseCase: LocationUseCase,
        analytics: AnalyticsTracker
    ) =
        com.redmadrobot.evnovel.usecase.feed
            .MainFeedUseCase(
                geocoderRepository,
                campaignsRepository,
                organizationsListRepository,
                feedRepository,
                coachUserCase,
                locationUseCase,
                analytics
            )

    fun createOrganizationInfoUseCase(
        organizationRepository: OrganizationDetailsApi,
        feedRepository: ApiMarker,
        coachUseCase: CoachUseCase,
        locationUseCase: LocationUseCase,
        analytics: AnalyticsTracker
    ) = FullOrganizationUseCase(organizationRepository)

}
