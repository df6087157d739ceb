/*
 * Gives DiffUtil an item-level callback for place tab items, for use where the two items are
 * passed directly instead of positions in two lists. Its identity rules are the same as the
 * position-based place tab diff: class alone for most blocks, and class plus title for text, title
 * and horizontal list blocks. Contents are compared by equals, so items need value equality for
 * unchanged rows to be skipped.
 */
package ru.evnovel.guestapp.ui.adapters.diff

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.evnovel.model.app.WalletListItem
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.AllCampaignsItem
import ru.evnovel.guestapp.model.common.LoadingItem
import ru.evnovel.guestapp.model.common.StubItem
import ru.evnovel.guestapp.ui.model.organization.ActiveBubblesBlock
import ru.evnovel.guestapp.ui.model.organization.HorizontalListWithTitleBlock
import ru.evnovel.guestapp.ui.model.organization.InactiveBubblesBlock
import ru.evnovel.guestapp.ui.model.organization.OpenHoursBlock
import ru.evnovel.guestapp.ui.model.organization.ServicesBlock
import ru.evnovel.guestapp.ui.model.organization.TextBlock
import ru.evnovel.guestapp.ui.model.organization.TitleBlock
import timber.log.Timber

/**
 * The class holds no state, so one instance can serve several adapters.
 */
class PlaceTabDiffer : DiffUtil.ItemCallback<DisplayableItem>() {

    companion object {

        private const val TAG = "PlaceTabDiffer"
    }

    override fun areItemsTheSame(oldItem: DisplayableItem, newItem: DisplayableItem): Boolean {
        return when (oldItem) {
            is ServicesBlock -> newItem is ServicesBlock
            is ActiveBubblesBlock -> newItem is ActiveBubblesBlock
            is OpenHoursBlock -> newItem is OpenHoursBlock
            is InactiveBubblesBlock -> newItem is InactiveBubblesBlock

            is TextBlock -> newItem is TextBlock && oldItem.title == newItem.title
            is TitleBlock -> newItem is TitleBlock && oldItem.title == newItem.title
            is HorizontalListWithTitleBlock -> newItem is HorizontalListWithTitleBlock && oldItem.title == newItem.title

            is WalletListItem -> newItem is WalletListItem
            is AllCampaignsItem -> newItem is AllCampaignsItem
            is StubItem -> newItem is StubItem
            is LoadingItem -> newItem is LoadingItem
            else -> {
                // An unknown class is logged with its name under this class's tag and returns
                // false, so the item is treated as removed and a new one as inserted.
                Timber.tag(TAG).e(IllegalStateException("${oldItem::class} is not implemented in diff utils"))
                false
            }
        }
    }

    override fun areContentsTheSame(oldItem: DisplayableItem, newItem: DisplayableItem) = oldItem == newItem
}
