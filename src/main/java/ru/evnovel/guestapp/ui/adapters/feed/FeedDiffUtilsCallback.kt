/*
 * Compares two feed snapshots for DiffUtil. The list sizes bound the positions, areItemsTheSame
 * decides whether two positions show the same logical row, and areContentsTheSame decides whether
 * that row must be rebound. Single-instance rows match by class alone. Compilations and places
 * match by their ids, place filters by title, and title rows by equality.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import androidx.recyclerview.widget.DiffUtil

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.feed.ChangeCityFeedListItem
import ru.evnovel.guestapp.ui.model.feed.CheckInByCodeFeedListItem
import ru.evnovel.guestapp.ui.model.feed.CompilationsHorizontalItem
import ru.evnovel.guestapp.ui.model.feed.CompilationsTitleItem
import ru.evnovel.guestapp.ui.model.feed.EnableGeolocationFeedListItem
import ru.evnovel.guestapp.ui.model.feed.EnablePushNotificationFeedListItem
import ru.evnovel.guestapp.ui.model.feed.MarketingCampaignsHorizontalItem
import ru.evnovel.guestapp.ui.model.feed.PlaceFiltersFeedListItem
import ru.evnovel.guestapp.ui.model.feed.PlacesHorizontalItem
import ru.evnovel.guestapp.ui.model.feed.PlacesTitleItem
import ru.evnovel.guestapp.ui.model.feed.ServiceFiltersFeedListItem
import ru.evnovel.guestapp.ui.model.feed.UserInfoItem

class FeedDiffUtilsCallback(val oldItems: List<DisplayableItem>, val newItems: List<DisplayableItem>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition];
        val newItem = newItems[newItemPosition];
        // The match depends on the old item's class. A safe cast of the new item yields null when
        // its class differs, and null never equals a key, so the result is false. For example, an
        // old ShortPlace with idAfisha 7 and a new ShortPlace with idAfisha 7 count as the same
        // item even if their other fields changed. A class not listed here, such as
        // FeedStubListItem, never matches, so DiffUtil treats it as removed and reinserted.
        val result = when (oldItem) {
            is UserInfoItem -> { newItem is UserInfoItem }
            is ServiceFiltersFeedListItem -> { newItem is ServiceFiltersFeedListItem }
            is CheckInByCodeFeedListItem -> {newItem is CheckInByCodeFeedListItem}
            is EnableGeolocationFeedListItem -> {newItem is EnableGeolocationFeedListItem}
            is EnablePushNotificationFeedListItem -> {newItem is EnablePushNotificationFeedListItem}
            is ChangeCityFeedListItem -> {newItem is ChangeCityFeedListItem}
            is PlaceFiltersFeedListItem -> {oldItem.title == (newItem as? PlaceFiltersFeedListItem)?.title}
            is CompilationsHorizontalItem -> {newItem is CompilationsHorizontalItem}
            is ShortCompilation -> {oldItem.id == (newItem as? ShortCompilation)?.id}
            is ShortPlace -> {oldItem.idAfisha == (newItem as? ShortPlace)?.idAfisha}
            is PlacesTitleItem -> oldItem == newItem
            is CompilationsTitleItem -> oldItem == newItem
            is PlacesHorizontalItem -> newItem is PlacesHorizontalItem
            is MarketingCampaignsHorizontalItem -> newItem is MarketingCampaignsHorizontalItem
            else -> false
        }
        return result
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // The result depends on each item's equals. Where a class does not override equals, a
        // rebuilt instance with identical data still counts as changed and is rebound.
        return newItems[newItemPosition].equals(oldItems[oldItemPosition])
    }

}
