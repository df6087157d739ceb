/*
 * Builds the compilations list feature from an API-backed CompilationsListDataRepository and a
 * CompilationsListUseCase that adds persistent storage and location. Both carry
 * CompilationsListScope, so within one component the use case is always given the same repository
 * instance.
 */
package ru.evnovel.guestapp.di.module.device.user

import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.session.UserSession
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.business_logic.compilation.CompilationsListDataRepository
import ru.evnovel.guestapp.di.scope.device.user.CompilationsListScope
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.compilation.CompilationsListRepository
import ru.evnovel.guestapp.storage.DataCache
import ru.evnovel.guestapp.usecase.compilation.CompilationsListUseCase

@Module
class CompilationsListModule {

    @Provides
    @CompilationsListScope
    fun provideCompilationsListUseCase(
            repository: CompilationsListRepository,
            persistentStorage: PersistentStorage,
            locationRepository: LocationRepository
    ): CompilationsListUseCase = CompilationsListUseCase(
        repository = repository,
        persistentStorage = persistentStorage,
        locationRepository = locationRepository
    )

    /**
     * The DataCache keyed by Long is not created here, so its lifetime follows whichever component
     * binds it rather than CompilationsListScope; if that binding is wider, cached compilations
     * outlast this component.
     */
    @Provides
    @CompilationsListScope
    fun provideCompilationsListRepository(
            api: ApiHolder<Api>,
            cache: DataCache<Long, Compilation>,
            authHolder: UserSession
    ): CompilationsListRepository = CompilationsListDataRepository(
        api = api,
        cache = cache,
        authHolder = authHolder
    )
}
