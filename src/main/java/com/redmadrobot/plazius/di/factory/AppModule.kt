/*
 * Builds the authentication and country-code objects by hand, with each factory method calling one
 * constructor on the dependencies it is given. Repositories are returned as repository2
 * interfaces, and the use-case factories take those interfaces as parameters, so a caller creates
 * a repository first and passes it into the matching use-case method. No method caches anything:
 * every call constructs a new object, so the caller decides whether an instance is shared. Only
 * the country-code data manager uses the Context held by the module.
 */
package com.redmadrobot.plazius.di.factory

import android.content.Context
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.evnovel.model.app.CountryCodesDataManager
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.GsonFactory
import com.redmadrobot.evnovel.repository.AuthRepository
import com.redmadrobot.evnovel.repository.CountryCodesStorageRepository
import com.redmadrobot.evnovel.repository.SberIdAuthRepository
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.evnovel.auth.validation.AuthUseCase
import com.redmadrobot.evnovel.auth.validation.AuthValidationViewModel
import com.redmadrobot.evnovel.auth.validation.CountryCodeUseCase
import com.redmadrobot.plazius.sberid.SberIdInteractor
import ru.evnovel.guestapp.auth.EnterNameUseCase
import ru.evnovel.guestapp.repository.notification.PushwooshRepository
import ru.evnovel.guestapp.repository.notification.PushwooshSettings
import ru.evnovel.guestapp.usecase.auth.AuthValidationUseCase

/**
 * The Context given here is kept for the module's lifetime and is read only by
 * createCountryCodesDataManager.
 */
class AppModule(
    private val context: Context
) {
    /**
     * Takes no dependencies and returns a new AuthValidationViewModel on every call.
     */
    fun createAuthStateUseCase(): AuthValidationViewModel {
        return AuthValidationViewModel()
    }

    fun createAuthRepository(
        api: ApiHolder<com.redmadrobot.evnovel.network.Api>,
        persistentStorage: PersistentStorage,
        analytics: AnalyticsTracker,
        pushwooshSettings: PushwooshSettings,
        pushwooshRepository: PushwooshRepository,
        authHolder: UserSession
    ): com.redmadrobot.evnovel.repository2.SessionApi {
        // The result is typed as SessionApi, which is the type createAuthUseCase and
        // AuthConfigModule.createAuthConfigurator both accept, so one instance can be handed to
        // both.
        return AuthRepository(
            api,
            persistentStorage,
            analytics,
            pushwooshSettings,
            pushwooshRepository,
            authHolder
        )
    }

    fun createSberIdAuthRepository(
        api: ApiHolder<com.redmadrobot.evnovel.network.Api>,
        persistentStorage: PersistentStorage,
        infoRepository: com.redmadrobot.evnovel.repository2.SettingsApi,
        analytics: AnalyticsTracker,
        authHolder: UserSession
    ): com.redmadrobot.evnovel.repository2.SberIdApi {
        // Named arguments bind each value to its constructor parameter, so this call does not
        // depend on the order of the SberIdAuthRepository constructor's parameters.
        return SberIdAuthRepository(
            apiHolder = api,
            persistentStorage = persistentStorage,
            infoRepository = infoRepository,
            analytics = analytics,
            authHolder = authHolder
        )
    }

    fun createCountryCodesDataManager(gsonFactory: GsonFactory): CountryCodesDataManager {
        // The data manager receives the factory's propertiesGson instance, not the factory itself,
        // together with the module's own Context.
        return CountryCodesDataManager(context, gsonFactory.propertiesGson)
    }

    fun createCountryCodesRepository(countryCodesStorage: CountryCodesDataManager): com.redmadrobot.evnovel.repository2.CountryApi {
        // Wraps a data manager such as the one createCountryCodesDataManager returns, and the
        // result is the input for createCountryCodesUseCase.
        return CountryCodesStorageRepository(countryCodesStorage)
    }

    fun createSberIdAuthUseCase(
        sberIdAuthRepository: com.redmadrobot.evnovel.repository2.SberIdApi,
        appConfigManager: FeatureToggles,
        context: Context
    ): SberIdInteractor {
        // The context parameter shadows the module's field, so SberIdInteractor receives the
        // Context passed by the caller and not the one given to AppModule.
        return SberIdInteractor(sberIdAuthRepository, appConfigManager, context)
    }

    fun createAuthUseCase(
        authRepository: com.redmadrobot.evnovel.repository2.SessionApi,
        eventDurationTracker: EventDurationTracker,
        infoRepository: com.redmadrobot.evnovel.repository2.SettingsApi,
        analytics: AnalyticsTracker,
        profileRepository: com.redmadrobot.evnovel.repository2.UserApi
    ): AuthUseCase {
        // Needs a SessionApi, such as the result of createAuthRepository, plus settings and user
        // APIs that this module does not build.
        return AuthUseCase(
            authRepository,
            eventDurationTracker,
            infoRepository,
            analytics,
            profileRepository
        )
    }

    fun createCountryCodesUseCase(
        countryCodesRepository: com.redmadrobot.evnovel.repository2.CountryApi
    ): CountryCodeUseCase {
        return CountryCodeUseCase(countryCodesRepository)
    }

    fun createAuthValidationUseCase(
        infoRepository: com.redmadrobot.evnovel.repository2.SettingsApi,
    ): AuthValidationUseCase {
        // Depends only on the settings API, which is the same type also passed to
        // createSberIdAuthRepository and createAuthUseCase.
        return AuthValidationUseCase(infoRepository)
    }

    fun createEnterNameUseCase(
        profileRepository: com.redmadrobot.evnovel.repository2.UserApi
    ): EnterNameUseCase {
        // EnterNameUseCase takes the same UserApi type as createAuthUseCase, so one profile
        // repository instance can serve both.
        return EnterNameUseCase(profileRepository)
    }
}
