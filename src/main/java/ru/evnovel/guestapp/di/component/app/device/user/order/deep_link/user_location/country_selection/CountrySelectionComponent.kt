/*
 * Unscoped child with no modules that injects CountrySelectionFragment from inherited bindings
 * alone.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.country_selection

import dagger.Subcomponent

import ru.evnovel.guestapp.ui.features.city_select.CountrySelectionFragment

@Subcomponent
interface CountrySelectionComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): CountrySelectionComponent
    }

    fun inject(fragment: CountrySelectionFragment)
}
