package ru.evnovel.guestapp.usecase.feed.factories

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

/**
 * Стратегия по созданию элементов ленты из вернувшихся данных
 */
abstract class PersonalFeedItemsFactory {
    /**
     * Создание конкретных элементов ленты из ответа
     */
    abstract fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem?

    abstract val feedItemType: String
    /**
     * Flag declared by every factory; the shown code never reads it, so its effect lies with
     * whoever consumes the factories.
     */
    abstract val isExclusive: Boolean
}
