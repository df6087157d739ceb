/*
 * Binds one PersonalFeedPresenter so that calling this object with no arguments runs its
 * onCheckInByCodeClicked, while the name, owner and signature overrides describe that method to
 * Kotlin reflection.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter

/**
 * Reference to [PersonalFeedPresenter.onCheckInByCodeClicked] bound to a presenter instance.
 */
internal class CheckInByCodeClickedRef7 (receiver: PersonalFeedPresenter) : FunctionReference(0, receiver), Function0<Any?> {
    /**
     * FunctionReference holds the receiver untyped, so it is cast back to the presenter before the
     * call.
     */
    override fun invoke() {
        return (receiver as PersonalFeedPresenter).onCheckInByCodeClicked()
    }

    override val name: String get() = "onCheckInByCodeClicked"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)

    /**
     * JVM descriptor "()V" means no parameters and a void return.
     */
    override fun getSignature(): String = "onCheckInByCodeClicked()V"

}
