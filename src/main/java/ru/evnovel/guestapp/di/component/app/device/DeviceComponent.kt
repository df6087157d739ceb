/*
 * Declares a Dagger subcomponent that is assembled through its Builder from device-wide modules
 * and then does two jobs: it hands out builders for the user and split-invite child graphs, and it
 * injects fields into an application object, a messaging service, presenters, an activity, a
 * dialog and a view. A caller gets the Builder from the parent component, passes every module that
 * Dagger cannot construct on its own, then calls build before any inject call. Child graphs
 * created from this component can use every binding it holds.
 */
package ru.evnovel.guestapp.di.component.app.device

import com.redmadrobot.evnovel.App
import com.redmadrobot.plazius.di.factories2.CoachModule
import com.redmadrobot.plazius.di.factories2.ConfigModule
import com.redmadrobot.plazius.di.factories2.CountriesWithCitiesModule
import com.redmadrobot.plazius.di.factories2.InfoModule
import com.redmadrobot.plazius.di.factories2.LocationModule
import com.redmadrobot.plazius.di.factories2.MapModule2
import com.redmadrobot.plazius.di.factories2.StorageModule
import com.redmadrobot.evnovel.di.factory.PushUseCaseFactory
import com.redmadrobot.evnovel.internal.notifications.EvnovelFirebaseMessagingService
import com.redmadrobot.evnovel.map.presenter.MapPresenter
import com.redmadrobot.evnovel.presentation.campaigns.AllCampaignsPresenter
import com.redmadrobot.plazius.presentation.orderupdating.CheckInTablePresenter2
import com.redmadrobot.plazius.presentation.notifications.EnableNotificationsPresenter
import com.redmadrobot.plazius.presentation.payment.BindCardOfferPresenter
import com.redmadrobot.plazius.presentation.payment.AboutSecurityPresenter
import com.redmadrobot.evnovel.presentation.payment.PromocodesPresenter
import com.redmadrobot.evnovel.presenter.feed.FeedPresenter
import com.redmadrobot.evnovel.presenter.profile.ProfilePresenter
import com.redmadrobot.plazius.presenter.profile.ExitPresenter
import com.redmadrobot.evnovel.marketing.presenters.GiftGroupPresenter
import com.redmadrobot.evnovel.marketing.presenters.GiftAnalyticsPresenter
import com.redmadrobot.evnovel.marketing.presenters.StampCampaignPresenter
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity
import com.redmadrobot.evnovel.ui.dialog.check.RatePlayStoreDialog
import com.redmadrobot.evnovel.ui.view.profile.wallet.WalletItemView

import dagger.Subcomponent

import ru.evnovel.guestapp.di.component.app.device.split.SplitInviteComponent
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter
import ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter

/**
 * {@link android.content.Context} level dependency scope.
 *
 * This Component is a subGraph for {@link AppComponent} and
 * parent for User and SplitInvite Components.
 */
@Subcomponent
interface DeviceComponent {

    /**
     * Each call returns a new builder, so every build on it makes a separate split-invite graph
     * that inherits this component's bindings.
     */
    fun splitInviteBuilder(): SplitInviteComponent.Builder

    /**
     * Each call returns a new builder; every build on it makes a separate user graph, so two
     * users' graphs share only what lives here or above.
     */
    fun userBuilder(): UserComponent.Builder

    /**
     * Dagger generates this builder; setters return the builder so calls can chain, and their
     * order does not matter as long as build comes last.
     */
    @Subcomponent.Builder
    interface Builder {

        /**
         * Throws if a module that has no usable no-argument constructor was not passed in before
         * this call.
         */
        fun build(): DeviceComponent

        /**
         * Dagger matches each setter by its parameter type, so the setter names below carry no
         * meaning to the graph.
         */
        fun countriesWithCitiesModule(module: CountriesWithCitiesModule): Builder

        fun coachModule(module: CoachModule): Builder

        fun locationModule(module: LocationModule): Builder

        fun pushModule(module: PushUseCaseFactory): Builder

        /**
         * The setter name and the accepted module type differ here, as with rateAppModule below;
         * callers must go by the parameter type.
         */
        fun uiKitModule(module: ConfigModule): Builder

        fun mapInfoModule(module: MapModule2): Builder

        fun infoModule(module: InfoModule): Builder

        fun rateAppModule(module: StorageModule): Builder

    }

    // apps

    fun inject(app: App)

    // services
    fun inject(service: EvnovelFirebaseMessagingService)

    // presenters

    fun inject(presenter: MapPresenter)

    fun inject(presenter: AllCampaignsPresenter)

    /**
     * CheckInTablePresenter2 and the CheckInTablePresenter injected further down are distinct
     * types, each with its own overload.
     */
    fun inject(presenter: CheckInTablePresenter2)

    fun inject(presenter: EnableNotificationsPresenter)

    fun inject(presenter: BindCardOfferPresenter)

    fun inject(presenter: AboutSecurityPresenter)

    fun inject(presenter: PromocodesPresenter)

    fun inject(presenter: FeedPresenter)

    fun inject(presenter: ProfilePresenter)

    fun inject(presenter: ExitPresenter)

    fun inject(presenter: GiftGroupPresenter)

    fun inject(presenter: GiftAnalyticsPresenter)

    /**
     * The presenter must be created before this call, and its injected fields stay unset until the
     * call returns.
     */
    fun inject(presenter: StampCampaignPresenter)

    // activities

    fun inject(activity: CampaignInfoActivity)

    // dialogs

    fun inject(dialog: RatePlayStoreDialog)

    // views

    fun inject(view: WalletItemView)

    //guestapp

    fun inject(presenter: CheckInTablePresenter)

    //gift

    fun inject(presenter: GiftInfoPresenter)
}
