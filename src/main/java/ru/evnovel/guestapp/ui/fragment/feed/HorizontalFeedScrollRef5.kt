/*
 * Wraps a PersonalFeedPresenter as a single-argument callable. Each invoke passes its
 * PersonalFeedHorizontalScrollAnalyticsData on to the presenter's onHorizontalFeedScroll.
 * Reflection reads the name, owner and signature from the overrides below.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter
import ru.evnovel.guestapp.ui.model.analytics.PersonalFeedHorizontalScrollAnalyticsData

/**
 * Reference to [PersonalFeedPresenter.onHorizontalFeedScroll] bound to a presenter instance.
 */
internal class HorizontalFeedScrollRef5 (receiver: PersonalFeedPresenter) : FunctionReference(1, receiver), Function1<PersonalFeedHorizontalScrollAnalyticsData, Any?> {
    /**
     * Forwards the argument unchanged to the presenter that was captured when this object was
     * built.
     */
    override fun invoke(data: PersonalFeedHorizontalScrollAnalyticsData) {
        return (receiver as PersonalFeedPresenter).onHorizontalFeedScroll(data)
    }

    override val name: String get() = "onHorizontalFeedScroll"

    /**
     * Reports the presenter class, wrapped as a KClass, as the owner of the referenced method.
     */
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)

    override fun getSignature(): String = "onHorizontalFeedScroll(Lru/evnovel/guestapp/ui/model/analytics/PersonalFeedHorizontalScrollAnalyticsData;)V"
}
