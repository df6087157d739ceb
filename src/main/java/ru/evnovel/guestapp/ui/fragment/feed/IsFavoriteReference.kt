/*
 * Turns isFavorite of a presenter into a bound Long-to-Boolean function. Item views can then ask,
 * for each id, whether it is marked favourite.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter

internal class IsFavoriteReference(presenter: PersonalFeedPresenter) :
    FunctionReference(1, presenter), Function1<Long, Any?> {

    override fun invoke(id: Long): Boolean {
        return (receiver as PersonalFeedPresenter).isFavorite(id)
    }

    override val name: String
        get() = "isFavorite"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)
    }

    override fun getSignature(): String {
        // J is the Long parameter and Z is the Boolean result.
        return "isFavorite(J)Z"
    }
}
