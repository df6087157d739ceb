/*
 * Adapts one PersonalFeedPresenter into a two-argument function whose invoke passes a block name
 * and a ContentFilter to its onPlaceFilterClicked. The arity 2 given to FunctionReference matches
 * these two parameters.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import ru.evnovel.guestapp.model.feed.ContentFilter
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter

/**
 * Reference to [PersonalFeedPresenter.onPlaceFilterClicked] bound to a presenter instance.
 */
internal class PlaceFilterClickedRef4 (receiver: PersonalFeedPresenter) : FunctionReference(2, receiver), Function2<String, ContentFilter, Any?> {
    /**
     * Both arguments keep their order, block name first and then the filter, as the presenter
     * method takes them.
     */
    override fun invoke(blockName: String, contentFilter: ContentFilter) {
        return (receiver as PersonalFeedPresenter).onPlaceFilterClicked(blockName, contentFilter)
    }

    override val name: String get() = "onPlaceFilterClicked"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)

    /**
     * Two parameters, a String and a ContentFilter, then V for the void return.
     */
    override fun getSignature(): String = "onPlaceFilterClicked(Ljava/lang/String;Lru/evnovel/guestapp/model/feed/ContentFilter;)V"

}
