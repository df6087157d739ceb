/*
 * Wires the active-search feature. One provider builds an ActiveSearchDataRepository over the
 * active-search slice of persistent storage, the API holder and the user session. The other feeds
 * that repository, along with location, resources and crash reporting, into ActiveSearchUseCase.
 * Both bindings carry ActiveSearchScope, so within one component the use case and any other
 * consumer of ActiveSearchRepository see the same repository instance.
 */
package ru.evnovel.guestapp.di.module.device.user

import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.push.ResourceProvider
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.business_logic.ActiveSearchDataRepository
import ru.evnovel.guestapp.di.scope.device.user.ActiveSearchScope
import ru.evnovel.guestapp.repository.ActiveSearchRepository
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.usecase.active_search.ActiveSearchUseCase

@Module
class ActiveSearchModule {

    /**
     * Dagger resolves the repository argument through provideActiveSearchRepository below, so the
     * order in which the two methods are declared does not matter.
     */
    @Provides
    @ActiveSearchScope
    fun provideActiveSearchUseCase(
            repository: ActiveSearchRepository,
            locationRepository: LocationRepository,
            resourceManager: ResourceProvider,
            crashReporter: CrashReporter
    ): ActiveSearchUseCase = ActiveSearchUseCase(
        repository = repository,
        resourceManager = resourceManager,
        locationRepository = locationRepository,
        crashReporter = crashReporter
    )

    @Provides
    @ActiveSearchScope
    fun provideActiveSearchRepository(
            storage: PersistentStorage,
            api: ApiHolder<Api>,
            authHolder: UserSession
    ): ActiveSearchRepository = ActiveSearchDataRepository(
        storage = storage.activeSearchStorage(),
        api = api,
        authHolder = authHolder
    )
}
