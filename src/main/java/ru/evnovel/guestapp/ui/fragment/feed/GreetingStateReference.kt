/*
 * Exposes getGreetingState of one presenter as a bound no-argument function that returns the
 * presenter's Boolean. A view can read the current greeting state each time it calls it.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter

internal class GreetingStateReference(presenter: PersonalFeedPresenter) :
    FunctionReference(0, presenter), Function0<Any?> {

    /**
     * Returns Boolean, which is a subtype of the declared Any? result; the Z in the signature
     * marks it.
     */
    override fun invoke(): Boolean {
        return (receiver as PersonalFeedPresenter).getGreetingState()
    }

    override val name: String
        get() = "getGreetingState"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)
    }

    override fun getSignature(): String {
        return "getGreetingState()Z"
    }
}
