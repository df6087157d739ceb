/*
 * Declares a Dagger subcomponent, scoped to SignAgreementsScope, that injects a
 * SignAgreementsActivity using bindings from SignAgreementsModule, which the caller hands to the
 * builder before calling build().
 */
package ru.evnovel.guestapp.di.component.app.device.user.sign_agreements

import dagger.Subcomponent
import ru.evnovel.guestapp.di.module.device.user.SignAgreementsModule
import ru.evnovel.guestapp.di.scope.device.user.SignAgreementsScope
import ru.evnovel.guestapp.ui.activity.start.SignAgreementsActivity

@SignAgreementsScope
@Subcomponent(modules = [(SignAgreementsModule::class)])
interface SignAgreementsComponent {

    fun inject(target: SignAgreementsActivity)

    @Subcomponent.Builder
    interface Builder {

        fun signAgreementsModule(module: SignAgreementsModule): Builder

        fun build(): SignAgreementsComponent
    }

}
