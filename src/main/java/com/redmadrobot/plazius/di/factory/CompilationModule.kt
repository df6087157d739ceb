/*
 * Builds the compilation repository over an in-memory DataCache, then the compilation use case
 * over that repository. The repository result is the first input of createCompilationUseCase.
 */
package com.redmadrobot.plazius.di.factory

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.evnovel.usecase.compilation.CompilationUseCase
import ru.evnovel.guestapp.business_logic.compilation.CompilationDataRepository
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.repository.compilation.CompilationRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.storage.DataCache

class CompilationModule {

    fun createCompilationRepository(
        api: ApiHolder<Api>,
        favoritePlacesRepository: FavoritePlacesRepository,
        cache: DataCache<Long, Compilation>,
        authHolder: UserSession
    ): CompilationRepository {
        // The constructor order differs from this method's parameters: the cache goes second and
        // the favorites repository third. The cache has the type that
        // CacheModule.createCompilationCache returns.
        return CompilationDataRepository(
            api,
            cache,
            favoritePlacesRepository,
            authHolder
        )
    }

    fun createCompilationUseCase(
        compilationRepository: CompilationRepository,
        analytics: AnalyticsTracker,
        resourceManager: ResourceProvider,
        crashReporter: CrashReporter
    ): CompilationUseCase {
        // The parameter is the CompilationRepository interface, so any implementation of it can be
        // passed, not only CompilationDataRepository.
        return CompilationUseCase(compilationRepository, analytics, resourceManager, crashReporter)
    }
}
