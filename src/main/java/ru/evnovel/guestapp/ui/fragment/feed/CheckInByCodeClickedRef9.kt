/*
 * Turns one PersonalFeedPresenter into a zero-argument function whose invoke calls that
 * presenter's onCheckInByCodeClicked, and reports the method's name, owning class and signature
 * for reflection.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter

/**
 * Reference to [PersonalFeedPresenter.onCheckInByCodeClicked] bound to a presenter instance.
 */
internal class CheckInByCodeClickedRef9 (receiver: PersonalFeedPresenter) : FunctionReference(0, receiver), Function0<Any?> {
    /**
     * The receiver given to FunctionReference is held as an untyped value and is cast back here.
     */
    override fun invoke() {
        return (receiver as PersonalFeedPresenter).onCheckInByCodeClicked()
    }

    override val name: String get() = "onCheckInByCodeClicked"

    /**
     * The presenter's Java class is wrapped as a KClass so reflection sees it as the declaring
     * container.
     */
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)

    override fun getSignature(): String = "onCheckInByCodeClicked()V"

}
