/*
 * Makes onShowPlacesWithServicesClicked of one presenter callable as a bound no-argument function.
 * A feed button can then trigger it as a plain callback.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter

internal class ShowPlacesWithServicesReference(presenter: PersonalFeedPresenter) :
    FunctionReference(0, presenter), Function0<Any?> {

    override fun invoke() {
        (receiver as PersonalFeedPresenter).onShowPlacesWithServicesClicked()
    }

    override val name: String
        get() = "onShowPlacesWithServicesClicked"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)
    }

    override fun getSignature(): String {
        // Descriptor for a method with no parameters and a void return.
        return "onShowPlacesWithServicesClicked()V"
    }
}
