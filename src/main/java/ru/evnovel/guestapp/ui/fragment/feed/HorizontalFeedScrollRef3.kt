/*
 * Holds a presenter as the bound receiver and, on each call, forwards a
 * PersonalFeedHorizontalScrollAnalyticsData value to its onHorizontalFeedScroll. The name, owner
 * and signature overrides let reflection identify that presenter method.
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
internal class HorizontalFeedScrollRef3 (receiver: PersonalFeedPresenter) : FunctionReference(1, receiver), Function1<PersonalFeedHorizontalScrollAnalyticsData, Any?> {
    /**
     * The cast restores the presenter type, since the base class keeps the receiver untyped.
     */
    override fun invoke(data: PersonalFeedHorizontalScrollAnalyticsData) {
        return (receiver as PersonalFeedPresenter).onHorizontalFeedScroll(data)
    }

    override val name: String get() = "onHorizontalFeedScroll"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)

    /**
     * The L...; form names the parameter's class, and V marks the void return.
     */
    override fun getSignature(): String = "onHorizontalFeedScroll(Lru/evnovel/guestapp/ui/model/analytics/PersonalFeedHorizontalScrollAnalyticsData;)V"
}
