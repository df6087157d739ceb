/*
 * Adapts the presenter's onOtherPlaceClicked into a bound one-argument function that takes the
 * tapped ShortPlace. invoke forwards it unchanged, and name, owner and signature let reflection
 * and equality identify the target method.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter

internal class OtherPlaceClickedReference(presenter: PersonalFeedPresenter) :
    FunctionReference(1, presenter), Function1<ShortPlace, Any?> {

    override fun invoke(place: ShortPlace) {
        (receiver as PersonalFeedPresenter).onOtherPlaceClicked(place)
    }

    override val name: String
        get() = "onOtherPlaceClicked"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)
    }

    override fun getSignature(): String {
        // One ShortPlace parameter and a void return.
        return "onOtherPlaceClicked(Lru/evnovel/guestapp/model/place/ShortPlace;)V"
    }
}
