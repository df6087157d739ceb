/*
 * Declares a large subcomponent built around order and visit state. Six modules supply visit,
 * location, resource, order-details, order and waiter bindings, and one component instance injects
 * presenters for ordering, cheque codes, check-in, payment, rating, places and organization info.
 * It also exposes builders for child subcomponents, which inherit every binding visible here. A
 * caller gets the Builder from a parent, sets module instances, calls build(), then injects
 * presenters or opens children from the result. It carries no scope annotation of its own.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order

import com.redmadrobot.plazius.di.component.module.PaymentComponent
import com.redmadrobot.plazius.di.component.module.ReceiptComponent
import com.redmadrobot.plazius.di.component.module.SplitOrderComponent
import com.redmadrobot.plazius.di.component.module.WalletComponent
import com.redmadrobot.plazius.di.factory.OrderDetailsModule
import com.redmadrobot.plazius.di.factory.OrderModule
import com.redmadrobot.plazius.di.factory.WaiterModule
import com.redmadrobot.plazius.di.factory.ResourceModule
import com.redmadrobot.plazius.di.factory.VisitModule
import com.redmadrobot.plazius.di.factories2.ChooseUserLocationModule
import com.redmadrobot.plazius.presentation.orderupdating.CallWaiterPresenter
import com.redmadrobot.plazius.presentation.orderupdating.ChequeCodePresenter
import com.redmadrobot.plazius.presentation.orderupdating.CheckInPresenter
import com.redmadrobot.plazius.presentation.orderupdating.RpkPresenter
import com.redmadrobot.plazius.presentation.orderupdating.OrderPresenter
import com.redmadrobot.plazius.presentation.orderupdating.OrderUpdatingPresenter
import com.redmadrobot.plazius.presentation.orderupdating.OrderWaitingPresenter
import com.redmadrobot.plazius.presentation.payment.CheckPromoPresenter
import com.redmadrobot.plazius.chequecode.presenter.ChequeCodeTracker
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.RanksAboutPresenter
import com.redmadrobot.evnovel.checkin.CheckInPopupPresenter
import com.redmadrobot.evnovel.presentation.presenters.main.MainPresenter as MainScreenPresenter
import com.redmadrobot.plazius.presentation.payment.AddEmailDialogPresenter
import com.redmadrobot.plazius.presentation.payment.CheckPresenter
import com.redmadrobot.evnovel.presentation.payment.RatingPresenter
import com.redmadrobot.plazius.chequecode.presenter.InputChequeCodePresenter
import com.redmadrobot.evnovel.presenter.places.PlacesPresenter
import com.redmadrobot.plazius.organization.info.PhotoPreviewPresenter
import com.redmadrobot.evnovel.organization.info.OrganizationInfoPresenter
import com.redmadrobot.plazius.presenter.checkin.CheckInPresenter as PlaceCheckInPresenter
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.PlaceRankPresenter
import com.redmadrobot.evnovel.presenter.checkin.organization.OrganizationCheckInPresenter
import com.redmadrobot.evnovel.ui.dialog.check.TipsRangeDialog
import dagger.Subcomponent
import ru.evnovel.guestapp.di.component.app.device.user.WebOrderComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.DeepLinkComponent
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter
import ru.evnovel.guestapp.presentation.presenter.main.MainPresenter
import ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter

/**
 * These modules are passed through the Builder below; a module Dagger cannot construct by itself
 * must be set before build(), otherwise the generated build() throws IllegalStateException.
 */
@Subcomponent(
    modules = [
        VisitModule::class,
        ChooseUserLocationModule::class,
        ResourceModule::class,
        OrderDetailsModule::class,
        OrderModule::class,
        WaiterModule::class
    ]
)
interface OrderComponent {

    /**
     * Each inject overload performs members injection on an object created elsewhere. Kotlin picks
     * the overload by the argument's static type, and Dagger then fills only the members declared
     * on that type and its supertypes.
     */
    fun inject(presenter: OrderPresenter)

    fun inject(presenter: ChequeCodePresenter)

    fun inject(presenter: CheckInPresenter)

    fun inject(presenter: RpkPresenter)

    fun inject(presenter: OrderUpdatingPresenter)

    fun inject(presenter: OrderWaitingPresenter)

    fun inject(presenter: CallWaiterPresenter)

    fun inject(presenter: CheckInPopupPresenter)

    /**
     * MainScreenPresenter is an import alias for a second MainPresenter class; the alias keeps it
     * apart from the guestapp MainPresenter injected further down.
     */
    fun inject(presenter: MainScreenPresenter)

    fun inject(presenter: AddEmailDialogPresenter)

    fun inject(presenter: CheckPresenter)

    fun inject(presenter: CheckPromoPresenter)

    fun inject(presenter: RatingPresenter)

    fun inject(presenter: InputChequeCodePresenter)

    /**
     * Not every target is a presenter: ChequeCodeTracker and TipsRangeDialog go through the same
     * members-injection path.
     */
    fun inject(presenter: ChequeCodeTracker)

    fun inject(presenter: PlacesPresenter)

    fun inject(presenter: PhotoPreviewPresenter)

    fun inject(presenter: OrganizationInfoPresenter)

    /**
     * PlaceCheckInPresenter aliases a different CheckInPresenter from the one above, so each gets
     * its own overload.
     */
    fun inject(presenter: PlaceCheckInPresenter)

    fun inject(presenter: PlaceRankPresenter)

    fun inject(presenter: RanksAboutPresenter)

    fun inject(presenter: OrganizationCheckInPresenter)

    fun inject(presenter: TipsRangeDialog)

    fun inject(presenter: CheckInRpkPresenter)

    fun inject(presenter: MainPresenter)

    fun inject(presenter: GooglePayPaymentPresenter)

    /**
     * Child builders: a subcomponent built from any of these sees all bindings of this component
     * and its ancestors, so the six modules here reach it without being redeclared.
     */
    fun reservationBuilder(): WalletComponent.Builder

    fun validateCodeBuilder() : ReceiptComponent.Builder

    fun paymentResultBuilder() : PaymentComponent.Builder

    fun webOrderBuilder(): WebOrderComponent.Builder

    fun splitOrderBuilder():  SplitOrderComponent.Builder

    fun deepLinkBuilder(): DeepLinkComponent.Builder

    /**
     * Check the parameter type when wiring, because setter names and module types differ:
     * activeVisitModule takes VisitModule, inputChequeCodeModule takes OrderDetailsModule and
     * hintsModule takes ResourceModule.
     */
    @Subcomponent.Builder
    interface Builder {

        /**
         * Each setter returns the same builder so calls can be chained, with build() called last.
         */
        fun build(): OrderComponent

        fun activeVisitModule(module: VisitModule): Builder

        fun inputChequeCodeModule(module: OrderDetailsModule): Builder

        fun chooseUserLocationModule(module: ChooseUserLocationModule): Builder

        fun waiterModule(module: WaiterModule): Builder

        fun hintsModule(module: ResourceModule): Builder

        fun orderModule(module: OrderModule): Builder
    }

}
