/*
 * Declares a subcomponent that fills the injected members of a PersonalFeedPresenter, drawing on
 * FeedListModule and parent bindings, with FeedListScope limiting shared objects to one built
 * component.
 */
package ru.evnovel.guestapp.di.component.app.device.user.feed

import dagger.Subcomponent
import ru.evnovel.guestapp.di.module.device.user.FeedListModule
import ru.evnovel.guestapp.di.scope.device.user.FeedListScope
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter

@FeedListScope
@Subcomponent(
    modules = [
        FeedListModule::class
    ]
)
interface FeedListComponent {

    fun inject(presenter: PersonalFeedPresenter)

    @Subcomponent.Builder
    interface Builder {
        fun feedListModule(feedListModule: FeedListModule): Builder
        fun build(): FeedListComponent
    }
}
