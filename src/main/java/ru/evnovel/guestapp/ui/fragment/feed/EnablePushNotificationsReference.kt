/*
 * Makes onEnablePushNotificationsClicked callable as a bound Function0. Each invoke forwards to
 * the presenter supplied at construction, and the metadata overrides report that method's name,
 * class and JVM signature.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter

internal class EnablePushNotificationsReference(presenter: PersonalFeedPresenter) :
    FunctionReference(0, presenter), Function0<Any?> {

    override fun invoke() {
        (receiver as PersonalFeedPresenter).onEnablePushNotificationsClicked()
    }

    /**
     * The reported name must equal the presenter's method name for reflection to resolve it.
     */
    override val name: String
        get() = "onEnablePushNotificationsClicked"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)
    }

    override fun getSignature(): String {
        return "onEnablePushNotificationsClicked()V"
    }
}
