/*
 * Decides for DiffUtil whether entries of two place tab list snapshots are the same item and
 * whether their contents changed. For most block classes a matching class is enough. Text, title
 * and horizontal list blocks also need equal titles, so several of them can sit in one list and
 * still be told apart. An old item of a class not listed is logged through Timber and counted as
 * different.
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

class PlaceTabDiff(
    val oldItems: List<DisplayableItem>,
    val newItems: List<DisplayableItem>
) : DiffUtil.Callback() {

    companion object {
        private const val TAG = "PlaceTabDiff"
    }

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // The branch is chosen by the old item's class, and a new item of another class makes
        // every branch false. For example, an old TitleBlock "Menu" and a new TextBlock "Menu" are
        // not the same item.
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
                // The exception is only logged, not thrown, so an unlisted class falls back to a
                // remove and insert instead of stopping the diff.
                Timber.tag(TAG).e(IllegalStateException("${oldItem::class} is not implemented in diff utils"))
                false
            }
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        newItems[newItemPosition] == oldItems[oldItemPosition]
}
