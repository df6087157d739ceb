/*
 * Adapts one PersonalFeedPresenter into a one-argument function whose invoke hands the scroll
 * analytics data straight to that presenter's onHorizontalFeedScroll. The arity 1 passed to
 * FunctionReference matches the single parameter, and the metadata overrides describe the target
 * method.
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
internal class HorizontalFeedScrollRef19 (receiver: PersonalFeedPresenter) : FunctionReference(1, receiver), Function1<PersonalFeedHorizontalScrollAnalyticsData, Any?> {
    /**
     * The data object is passed through as given, with no check or copy on the way.
     */
    override fun invoke(data: PersonalFeedHorizontalScrollAnalyticsData) {
        return (receiver as PersonalFeedPresenter).onHorizontalFeedScroll(data)
    }

    override val name: String get() = "onHorizontalFeedScroll"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)

    /**
     * Descriptor: one parameter of the analytics data class, void return.
     */
    override fun getSignature(): String = "onHorizontalFeedScroll(Lru/evnovel/guestapp/ui/model/analytics/PersonalFeedHorizontalScrollAnalyticsData;)V"
}
