/*
 * Declares a subcomponent that fills the injected members of a CampaignsListPresenter, drawing
 * bindings from CampaignsListModule under CampaignsListScope.
 */
package ru.evnovel.guestapp.di.component.app.device.user.campaign

import dagger.Subcomponent
import ru.evnovel.guestapp.di.module.device.user.CampaignsListModule
import ru.evnovel.guestapp.di.scope.device.user.CampaignsListScope
import ru.evnovel.guestapp.presentation.presenter.feed.CampaignsListPresenter

@CampaignsListScope
@Subcomponent(
    modules = [
        CampaignsListModule::class
    ]
)
interface CampaignsListComponent {

    fun inject(presenter : CampaignsListPresenter)

    /**
     * The parent graph exposes this builder; callers set a CampaignsListModule instance and call
     * build() to get a new scope.
     */
    @Subcomponent.Builder
    interface Builder {
        fun campaignsListModule(campaignsListModule: CampaignsListModule): Builder
        fun build(): CampaignsListComponent
    }
}
