/*
 * Forwards horizontal-scroll analytics from the feed to
 * PersonalFeedPresenter.onHorizontalFeedScroll through a bound one-argument function. A scrolling
 * row only needs a Function1 to report PersonalFeedHorizontalScrollAnalyticsData.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter
import ru.evnovel.guestapp.ui.model.analytics.PersonalFeedHorizontalScrollAnalyticsData

internal class HorizontalFeedScrollReference(presenter: PersonalFeedPresenter) :
    FunctionReference(1, presenter), Function1<PersonalFeedHorizontalScrollAnalyticsData, Any?> {

    /**
     * The data object is handed over as is, and this wrapper adds no filtering or throttling.
     */
    override fun invoke(data: PersonalFeedHorizontalScrollAnalyticsData) {
        (receiver as PersonalFeedPresenter).onHorizontalFeedScroll(data)
    }

    override val name: String
        get() = "onHorizontalFeedScroll"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)
    }

    override fun getSignature(): String {
        // The full class path must match the parameter type's package for the signature to
        // describe the real method.
        return "onHorizontalFeedScroll(Lru/evnovel/guestapp/ui/model/analytics/PersonalFeedHorizontalScrollAnalyticsData;)V"
    }
}
