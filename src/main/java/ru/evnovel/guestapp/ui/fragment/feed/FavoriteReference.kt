/*
 * Binds onFavorite of a PersonalFeedPresenter as a three-argument function. The view can pass a
 * place, a user id and a completion callback straight through to the presenter.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter

internal class FavoriteReference(presenter: PersonalFeedPresenter) :
    FunctionReference(3, presenter), Function3<ShortPlace, Int, () -> Unit, Any?> {

    /**
     * onDone is passed on untouched, so whether and when it runs is decided by the presenter.
     */
    override fun invoke(place: ShortPlace, userId: Int, onDone: () -> Unit) {
        (receiver as PersonalFeedPresenter).onFavorite(place, userId, onDone)
    }

    override val name: String
        get() = "onFavorite"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)
    }

    override fun getSignature(): String {
        return "onFavorite(Lru/evnovel/guestapp/model/place/ShortPlace;ILkotlin/jvm/functions/Function0;)V"
    }
}
