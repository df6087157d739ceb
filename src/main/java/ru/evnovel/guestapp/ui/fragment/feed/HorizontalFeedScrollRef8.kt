/*
 * Captures one PersonalFeedPresenter and exposes its onHorizontalFeedScroll as a Function1 over
 * the scroll analytics data. The arity 1 handed to FunctionReference must agree with that single
 * parameter, and the overrides supply the reflective name, owner and signature.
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
internal class HorizontalFeedScrollRef8 (receiver: PersonalFeedPresenter) : FunctionReference(1, receiver), Function1<PersonalFeedHorizontalScrollAnalyticsData, Any?> {
    /**
     * The receiver is cast from the base class's untyped field, and the data is then passed
     * through unchanged.
     */
    override fun invoke(data: PersonalFeedHorizontalScrollAnalyticsData) {
        return (receiver as PersonalFeedPresenter).onHorizontalFeedScroll(data)
    }

    override val name: String get() = "onHorizontalFeedScroll"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)

    /**
     * This must match the presenter method's parameter list and return type.
     */
    override fun getSignature(): String = "onHorizontalFeedScroll(Lru/evnovel/guestapp/ui/model/analytics/PersonalFeedHorizontalScrollAnalyticsData;)V"
}
