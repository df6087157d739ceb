/*
 * Supplies the map screen: an icon generator and marker cache built from the Android context, a
 * PlacesUseCase, and a repository of network campaign places. MarkerCache needs an IconGenerator
 * and PlacesUseCase needs a NetworkCampaignPlacesRepository, both types returned by other
 * functions here, so those must be resolvable first. All four functions carry MapScope.
 */
package ru.evnovel.guestapp.di.module.device.user.map

import android.content.Context
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.push.ResourceProvider
import ru.evnovel.guestapp.business_logic.place.NetworkCampaignPlacesDataRepository
import ru.evnovel.guestapp.di.scope.device.user.MapScope
import ru.evnovel.guestapp.network.api.AbonementApi
import ru.evnovel.guestapp.network.api.CouponApi
import ru.evnovel.guestapp.network.api.GiftApi
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.repository.place.NetworkCampaignPlacesRepository
import ru.evnovel.guestapp.usecase.place.map.PlacesUseCase
import ru.evnovel.guestapp.utils.IconGenerator
import ru.evnovel.guestapp.utils.MarkerCache

class MapModule {

    /**
     * Takes an IconGenerator, the type returned by provideIconGenerator below; declaring it later
     * in the class does not affect this.
     */
    @MapScope
    fun provideMarkerCache(
        context: Context,
        resourceManager: ResourceProvider,
        iconGenerator: IconGenerator,
    ): MarkerCache = MarkerCache(context, resourceManager, iconGenerator)

    /**
     * The generator is built from the context alone.
     */
    @MapScope
    fun provideIconGenerator(
        context: Context,
    ): IconGenerator = IconGenerator(context)

    /**
     * The campaign place repository is passed to PlacesUseCase under the plain name repository.
     */
    @MapScope
    fun providePlacesUseCase(
        locationRepository: LocationRepository,
        placeRepository: NetworkCampaignPlacesRepository,
        favoritePlacesRepository: FavoritePlacesRepository,
        resourceManager: ResourceProvider,
        crashReporter: CrashReporter,
    ): PlacesUseCase =
        PlacesUseCase(
            locationRepository = locationRepository,
            repository = placeRepository,
            favoritePlacesRepository = favoritePlacesRepository,
            resourceManager = resourceManager,
            crashReporter = crashReporter,
        )

    /**
     * Four separate ApiHolder instances feed the repository: the main Api plus the coupon,
     * abonement and gift APIs, together with the user session as authHolder.
     */
    @MapScope
    fun providePlaceRepository(
        api: ApiHolder<Api>,
        couponApi: ApiHolder<CouponApi>,
        abonementApi: ApiHolder<AbonementApi>,
        giftApi: ApiHolder<GiftApi>,
        authHolder: UserSession,
    ): NetworkCampaignPlacesRepository =
        NetworkCampaignPlacesDataRepository(
            api = api,
            couponApi = couponApi,
            abonementApi = abonementApi,
            giftApi = giftApi,
            authHolder = authHolder,
        )


}
