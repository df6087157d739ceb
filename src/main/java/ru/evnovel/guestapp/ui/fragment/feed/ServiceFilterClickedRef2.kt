/*
 * Binds a PersonalFeedPresenter so that invoking this object with a ServiceListItem calls that
 * presenter's onServiceFilterClicked. Reflection reads the name, owner and signature from the
 * overrides.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter
import ru.evnovel.guestapp.ui.model.feed.ServiceListItem

/**
 * Reference to [PersonalFeedPresenter.onServiceFilterClicked] bound to a presenter instance.
 */
internal class ServiceFilterClickedRef2 (receiver: PersonalFeedPresenter) : FunctionReference(1, receiver), Function1<ServiceListItem, Any?> {
    /**
     * The item passes through unchanged to the captured presenter after the receiver is cast back
     * from its untyped form.
     */
    override fun invoke(serviceFilter: ServiceListItem) {
        return (receiver as PersonalFeedPresenter).onServiceFilterClicked(serviceFilter)
    }

    override val name: String get() = "onServiceFilterClicked"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)

    /**
     * Descriptor: one ServiceListItem parameter and a void return.
     */
    override fun getSignature(): String = "onServiceFilterClicked(Lru/evnovel/guestapp/ui/model/feed/ServiceListItem;)V"

}
