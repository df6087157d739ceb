/*
 * Wraps onNearestPlaceClicked of one PersonalFeedPresenter as a Function1 over ShortPlace. A
 * nearest-place item can report the tapped place without depending on the presenter type.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter

internal class NearestPlaceClickedReference(presenter: PersonalFeedPresenter) :
    FunctionReference(1, presenter), Function1<ShortPlace, Any?> {

    /**
     * Casts back to the presenter kept as the bound receiver, which is safe because the
     * constructor only accepts that type.
     */
    override fun invoke(place: ShortPlace) {
        (receiver as PersonalFeedPresenter).onNearestPlaceClicked(place)
    }

    override val name: String
        get() = "onNearestPlaceClicked"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)
    }

    override fun getSignature(): String {
        return "onNearestPlaceClicked(Lru/evnovel/guestapp/model/place/ShortPlace;)V"
    }
}
