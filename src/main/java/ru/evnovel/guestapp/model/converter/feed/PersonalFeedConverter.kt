/*
 * Assembles the personal feed from one network response. The required template is converted, and
 * the compilations, restaurants, marketing campaigns and filters are each converted as lists and
 * then indexed into maps keyed by string id.
 */
package ru.evnovel.guestapp.model.converter.feed

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.converter.ShortPlaceConverter
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.model.network.feed.NWPersonalFeed

object PersonalFeedConverter {

    fun fromNetwork(source: NWPersonalFeed): PersonalFeed {
        return PersonalFeed(
            template = source.template.getOrDie("NWPersonalFeed.template").let {
                FeedTemplateConverter.fromNetwork(it)
            },
            restaurantCompilations = source.restaurantsCompilations
                .let(ShortCompilationConverter::fromNetwork)
                .map {
                    // Keys are ids rendered as strings; for example, a compilation with id 42 is
                    // stored under "42". When two items share a key, toMap keeps the last one.
                    it.id.toString() to it
                }
                .toMap(),
            restaurants = source.restaurants
                .let(ShortPlaceConverter::fromNetwork)
                .map {
                    // Restaurants are keyed by their idAfisha value turned into a string.
                    it.idAfisha.toString() to it
                }
                .toMap(),
            marketingCampaigns = source.marketingCampaigns
                .let(MarketingCampaignWithPlaceConverter::fromNetwork)
                .map {
                    it.id to it
                }
                .toMap(),
            contentFilters = source.filters
                .let(ContentFilterConverter::fromNetwork)
                .map {
                    it.id.toString() to it
                }
                .toMap()
        )
    }

}
