/*
 * Bound Long-to-Boolean function over the presenter's isFavorite that behaves the same as
 * IsFavoriteReference. invoke returns whatever the presenter answers for the given id.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter

internal class IsFavoriteStateReference(presenter: PersonalFeedPresenter) :
    FunctionReference(1, presenter), Function1<Long, Any?> {

    /**
     * The Boolean result fits the interface's Any? return type.
     */
    override fun invoke(id: Long): Boolean {
        return (receiver as PersonalFeedPresenter).isFavorite(id)
    }

    override val name: String
        get() = "isFavorite"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)
    }

    override fun getSignature(): String {
        return "isFavorite(J)Z"
    }
}
