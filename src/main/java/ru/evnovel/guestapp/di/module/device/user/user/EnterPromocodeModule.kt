/*
 * Wires the promo code entry feature into Dagger. One repository binding is built from the API
 * holder, an in-memory String-to-Boolean cache and the user session. The two use cases both
 * consume that repository. None of these providers is scoped, so Dagger calls them again for every
 * request.
 */
package ru.evnovel.guestapp.di.module.device.user.user

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository2.CampaignApi
import com.redmadrobot.evnovel.repository2.OrganizationWalletApi
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.push.ResourceProvider
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.business_logic.promocode.EnterPromocodeDataRepository
import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository
import ru.evnovel.guestapp.storage.DataCache
import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeUseCase
import ru.evnovel.guestapp.usecase.promocode.PromocodeCampaignsUseCase

@Module
class EnterPromocodeModule {

    /**
     * Combines the repository with the resource provider and analytics tracker. Named arguments
     * keep a reordered constructor from silently swapping parameters.
     */
    @Provides
    fun provideEnterPromocodeUseCase(
        enterPromocodeRepository: EnterPromocodeRepository,
        resourceManager: ResourceProvider,
        analytics: AnalyticsTracker,
    ) = EnterPromocodeUseCase(
        enterPromocodeRepository = enterPromocodeRepository,
        resourceManager = resourceManager,
        analytics = analytics,
    )

    /**
     * The OrganizationWalletApi binding is passed as organizationsListRepository, so inside the
     * use case it appears under a different name.
     */
    @Provides
    fun providePromocodeCampaignsUseCase(
        enterPromocodeRepository: EnterPromocodeRepository,
        campaignsRepository: CampaignApi,
        organizationRepository: OrganizationWalletApi,
    ) = PromocodeCampaignsUseCase(
        enterPromocodeRepository = enterPromocodeRepository,
        campaignsRepository = campaignsRepository,
        organizationsListRepository = organizationRepository,
    )

    /**
     * The declared return type is the EnterPromocodeRepository interface, so Dagger binds that
     * key. A request for EnterPromocodeDataRepository itself is not met here.
     */
    @Provides
    fun provideEnterPromocodeRepository(
        api: ApiHolder<Api>,
        inMemoryCache: DataCache<String, Boolean>,
        authHolder: UserSession,
    ): EnterPromocodeRepository =
        EnterPromocodeDataRepository(
            api = api,
            inMemoryCache = inMemoryCache,
            authHolder = authHolder,
        )
}
