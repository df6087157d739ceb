/*
 * Declares one MapScope subcomponent used by four presenters: the places map, search, tag groups
 * and favorites. It lists no modules, so any type annotated with MapScope is created once per
 * built component and shared among presenters injected through that same instance.
 */
package ru.evnovel.guestapp.di.component.app.device.user.map

import dagger.Subcomponent
import ru.evnovel.guestapp.di.scope.device.user.MapScope
import ru.evnovel.guestapp.presentation.presenter.map.PlacesListMapPresenter
import ru.evnovel.guestapp.presentation.presenter.search.SearchPresenter
import ru.evnovel.guestapp.presentation.presenter.search.TagGroupsPresenter
import ru.evnovel.guestapp.ui.features.favorites.FavoritesPresenter

@Subcomponent
@MapScope
interface MapComponent {

    fun inject(presenter: PlacesListMapPresenter)

    fun inject(presenter: SearchPresenter)

    fun inject(presenter: TagGroupsPresenter)

    fun inject(presenter: FavoritesPresenter)

    @Subcomponent.Builder
    interface Builder {
        fun build(): MapComponent
    }
}
