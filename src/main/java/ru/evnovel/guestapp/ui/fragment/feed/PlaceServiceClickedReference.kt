/*
 * Exposes onPlaceServiceClicked of a presenter as a bound two-argument function. A place card can
 * report both the ShortPlace and the Int id of the tapped service in one call.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter

internal class PlaceServiceClickedReference(presenter: PersonalFeedPresenter) :
    FunctionReference(2, presenter), Function2<ShortPlace, Int, Any?> {

    override fun invoke(place: ShortPlace, serviceId: Int) {
        (receiver as PersonalFeedPresenter).onPlaceServiceClicked(place, serviceId)
    }

    override val name: String
        get() = "onPlaceServiceClicked"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)
    }

    override fun getSignature(): String {
        return "onPlaceServiceClicked(Lru/evnovel/guestapp/model/place/ShortPlace;I)V"
    }
}
