/*
 * Declares the Dagger subcomponent for a user's graph, which is created from
 * DeviceComponent.userBuilder. Its Builder takes seven user-level modules; build produces the
 * graph. The graph then hands out builders for many feature subcomponents, such as search,
 * profile, map, places, campaigns, orders and reservations, and injects the main activity and an
 * InjectedDependencies holder. Each feature builder makes a child graph that can use bindings from
 * this component, from DeviceComponent and from any parent above it. A new user graph, and every
 * feature graph built from it, has its own instances of any bindings scoped to it.
 */
package ru.evnovel.guestapp.di.component.app.device.user

import com.redmadrobot.plazius.di.component.MainComponent
import com.redmadrobot.plazius.di.component.module.CampaignComponent
import com.redmadrobot.plazius.di.component.module.CompilationComponent
import com.redmadrobot.plazius.di.component.module.HistoryComponent
import com.redmadrobot.plazius.di.component.module.LocationComponent
import com.redmadrobot.plazius.di.component.module.MarketingComponent
import com.redmadrobot.plazius.di.component.module.NetworkComponent
import com.redmadrobot.plazius.di.component.module.PlacesComponent
import com.redmadrobot.plazius.di.component.module.ProfileComponent
import com.redmadrobot.plazius.di.component.module.SearchComponent
import com.redmadrobot.plazius.di.component.module.ServiceComponent
import com.redmadrobot.plazius.di.factory.AppModule
import com.redmadrobot.evnovel.di.factory.AppUseCaseFactory
import com.redmadrobot.plazius.di.factory.AuthConfigModule
import com.redmadrobot.plazius.di.factory.CacheModule
import com.redmadrobot.evnovel.di.factory.ProfileUseCaseFactory
import com.redmadrobot.plazius.di.factory.RpkModule
import com.redmadrobot.plazius.injection.InjectedDependencies

import dagger.Subcomponent

import ru.evnovel.guestapp.di.component.app.device.user.abonement.AbonementComponent
import ru.evnovel.guestapp.di.component.app.device.user.active_search.ActiveSearchComponent
import ru.evnovel.guestapp.di.component.app.device.user.campaign.CampaignsListComponent
import ru.evnovel.guestapp.di.component.app.device.user.compilation.CompilationsListComponent
import ru.evnovel.guestapp.di.component.app.device.user.coupon.CouponComponent
import ru.evnovel.guestapp.di.component.app.device.user.feed.FeedListComponent
import ru.evnovel.guestapp.di.component.app.device.user.gallery.GalleryComponent
import ru.evnovel.guestapp.di.component.app.device.user.gift.GiftGroupComponent
import ru.evnovel.guestapp.di.component.app.device.user.map.MapComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.OrderComponent
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceComponent
import ru.evnovel.guestapp.di.component.app.device.user.place_about.PlaceAboutComponent
import ru.evnovel.guestapp.di.component.app.device.user.reservation.ReservationsHistoryComponent
import ru.evnovel.guestapp.di.component.app.device.user.web_reservation.WebReservationComponent
import ru.evnovel.guestapp.di.module.device.user.UserFavoritesModule

/**
 * User {@link android.content.Context} level dependency scope.
 */
@Subcomponent
interface UserComponent {
    // API
    fun rpkBuilder(): ServiceComponent.Builder

    /**
     * Each builder method returns a new builder per call, so every build makes a separate child
     * graph; a child keeps its scoped objects only as long as it is held.
     */
    fun searchBuilder(): SearchComponent.Builder

    fun profileBuilder(): ProfileComponent.Builder

    fun mapBuilder(): MapComponent.Builder

    /**
     * Method names here do not always match the component they build; this one builds
     * MainComponent, so callers must go by the return type.
     */
    fun mapInfoBuilder(): MainComponent.Builder

    fun placeBuilder(): PlaceComponent.Builder

    fun campaignsBuilder(): CampaignComponent.Builder

    fun compilationBuilder(): CompilationComponent.Builder

    fun referralCampaignBuidler(): MarketingComponent.Builder

    fun campaignsListBuilder(): CampaignsListComponent.Builder

    fun compilationsListBuilder(): CompilationsListComponent.Builder

    fun historyBuilder(): HistoryComponent.Builder

    fun activeSearchBuilder(): ActiveSearchComponent.Builder

    /**
     * This builds a LocationComponent, despite the method name.
     */
    fun organizationBuilder(): LocationComponent.Builder

    fun placeAboutBuilder(): PlaceAboutComponent.Builder

    /**
     * This builds an OrderComponent.
     */
    fun checkInBuilder(): OrderComponent.Builder

    fun abonementBuilder(): AbonementComponent.Builder

    fun couponBuilder(): CouponComponent.Builder

    fun giftGroupBuilder(): GiftGroupComponent.Builder

    fun galleryBuilder(): GalleryComponent.Builder

    fun networkBuilder(): NetworkComponent.Builder

    fun reservationsHistoryComponentBuilder(): ReservationsHistoryComponent.Builder

    fun webReservationComponentBuilder(): WebReservationComponent.Builder

    fun feedListBuilder(): FeedListComponent.Builder

    fun enterPromocodeBuilder(): EnterPromocodeComponent.Builder

    /**
     * This builds a PlacesComponent.
     */
    fun sendPosNfcTagBuilder(): PlacesComponent.Builder

    fun inject(dependencies: InjectedDependencies)

    // activities
    fun inject(activity: ru.evnovel.guestapp.ui.activity.main.MainActivity)

    /**
     * Dagger generates this builder; setters can be called in any order, but build must come last.
     */
    @Subcomponent.Builder
    interface Builder {

        // As in DeviceComponent.Builder, setter names differ from module types, for example
        // debugPanelModule takes AuthConfigModule; Dagger matches by type.
        fun authModule(module: AppModule): Builder

        fun rpkModule(module: RpkModule): Builder

        fun profileModule(module: ProfileUseCaseFactory): Builder

        fun debugPanelModule(module: AuthConfigModule): Builder

        fun cacheModule(module: CacheModule): Builder

        fun organizationModule(module: AppUseCaseFactory): Builder

        fun favoritesModule(module: UserFavoritesModule): Builder

        // Throws if a module that Dagger cannot construct on its own was not set.
        fun build(): UserComponent
    }

}
