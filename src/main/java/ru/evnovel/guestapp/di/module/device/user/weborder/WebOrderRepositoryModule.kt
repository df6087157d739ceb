/*
 * Binds the WebOrderRepository interface to WebOrderDataRepository, built from the API holder and
 * user session.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder

import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.session.UserSession
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.business_logic.WebOrderDataRepository
import ru.evnovel.guestapp.di.scope.device.user.WebOrderScope
import ru.evnovel.guestapp.repository.WebOrderRepository

@Module
class WebOrderRepositoryModule {

    /**
     * WebOrderScope means one repository instance is shared by everything resolved within the same
     * scoped component.
     */
    @WebOrderScope
    @Provides
    fun provideOrderRepository(
        api: ApiHolder<Api>,
        authHolder: UserSession,
    ): WebOrderRepository =
        WebOrderDataRepository(
            api = api,
            authHolder = authHolder,
        )
}
