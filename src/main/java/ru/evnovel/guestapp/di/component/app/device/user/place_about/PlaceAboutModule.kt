/*
 * Supplies the presenter for the place-about screen by joining screen data, fixed when the module
 * is constructed, with a rank use case and a resource provider taken from the enclosing graph.
 */
package ru.evnovel.guestapp.di.component.app.device.user.place_about

import com.redmadrobot.plazius.push.ResourceProvider
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.di.scope.device.user.PlaceAboutScope
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutPresenter
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutScreenData
import ru.evnovel.guestapp.usecase.place.PlaceRankUseCase

@Module
class PlaceAboutModule(private val placeAboutScreenData: PlaceAboutScreenData) {

    /**
     * Scoped, so one subcomponent reuses a single presenter; showing different screen data means
     * building a new component with a new module.
     */
    @Provides
    @PlaceAboutScope
    fun providePlaceAboutPresenter(
            placeRankUseCase: PlaceRankUseCase,
            resourceManager: ResourceProvider
    ): PlaceAboutPresenter {
        return PlaceAboutPresenter(
                placeAboutScreenData,
                placeRankUseCase,
                resourceManager
        )
    }

}
