/*
 * Wraps one PersonalFeedPresenter so that invoking this object with a ShortPlace calls its
 * onPlaceCheckInClicked. The overrides supply the method's name, owning class and JVM signature
 * for reflection.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter

/**
 * Reference to [PersonalFeedPresenter.onPlaceCheckInClicked] bound to a presenter instance.
 */
internal class PlaceCheckInClickedRef6 (receiver: PersonalFeedPresenter) : FunctionReference(1, receiver), Function1<ShortPlace, Any?> {
    /**
     * Forwards the place unchanged to the captured presenter, which is cast from its untyped
     * storage.
     */
    override fun invoke(place: ShortPlace) {
        return (receiver as PersonalFeedPresenter).onPlaceCheckInClicked(place)
    }

    override val name: String get() = "onPlaceCheckInClicked"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)

    /**
     * Descriptor: one ShortPlace parameter and a void return.
     */
    override fun getSignature(): String = "onPlaceCheckInClicked(Lru/evnovel/guestapp/model/place/ShortPlace;)V"
}
