/*
 * Decides, for DiffUtil, which rows of a DisplayableItem list are the same row and whether their
 * content changed. Row identity first uses type-specific keys (any invite pair, participant id,
 * wallet organization id) and otherwise falls back to the content check, so content-equal rows are
 * also treated as the same row. The content check first requires both items to share a runtime
 * class, then compares per type: selected fields, full equality, or nothing at all. Every content
 * comparison is logged at debug level.
 */
package com.redmadrobot.evnovel.ui.adapter

import com.redmadrobot.evnovel.bonuses.BonusTypeItem
import com.redmadrobot.evnovel.model.app.WalletListItem
import com.redmadrobot.evnovel.model.app.WalletShowAllListItem
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderInviteItem
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderParticipantItem
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model2.EmptyItem2
import com.redmadrobot.evnovel.model2.ExpandableGroupItem
import com.redmadrobot.evnovel.model2.OrderHistorySectionItem
import com.redmadrobot.evnovel.model2.PaymentResultRawCardItem
import com.redmadrobot.evnovel.model2.PaymentResultRawItem
import com.redmadrobot.evnovel.model2.PaymentResultTitleItem
import com.redmadrobot.evnovel.model2.PlaceholderItem
import com.redmadrobot.evnovel.model2.PreorderPhoneSectionItem
import com.redmadrobot.evnovel.model2.RankResultItem
import com.redmadrobot.evnovel.model2.StampListItem
import timber.log.Timber

/**
 * The base class passes the old item as the first argument of isSameItem; every check here gives
 * the same answer in either order.
 */
class DisplayableItemDiffCallback(
    oldItems: List<DisplayableItem>,
    newItems: List<DisplayableItem>
) : ListDiffCallback<DisplayableItem>(oldItems, newItems) {
    /**
     * Any two invite items count as the same row, so at most one invite row is tracked by identity
     * and its content changes show as updates; two wallet items of one place are the same row too.
     */
    override fun isSameItem(
        newItem: DisplayableItem,
        oldItem: DisplayableItem
    ) = newItem is SplitOrderInviteItem && oldItem is SplitOrderInviteItem ||
        isSameParticipant(newItem, oldItem) || isSameWallet(newItem, oldItem) || isContentEqual(newItem, oldItem)

    override fun isSameContent(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean {
        // Logs both items and the verdict under TAG for each pair DiffUtil compares.
        val theSame = isContentEqual(newItem, oldItem)
        Timber.tag(TAG).d("$newItem, $oldItem theSame=$theSame")
        return theSame
    }

    private fun isContentEqual(oldItem: DisplayableItem?, newItem: DisplayableItem?): Boolean {
        return when {
            // A null on either side never matches.
            oldItem == null || newItem == null -> {
                false
            }
            // Because runtime classes match past this point, each cast of newItem below is to
            // oldItem's own class.
            oldItem.javaClass != newItem.javaClass -> {
                false
            }
            // Payment result rows count as unchanged only when both row type and sum match; other
            // fields are ignored.
            oldItem is PaymentResultRawItem -> (oldItem.paymentResultRowType == (newItem as PaymentResultRawItem).paymentResultRowType) && (oldItem.sum == newItem.sum)
            // These types always compare equal within their class, so they never refresh in place,
            // and through isSameItem any two items of one class also count as the same row; two
            // PlaceholderItem rows at different positions, for example, both match either old
            // placeholder.
            oldItem is PaymentResultRawCardItem -> true
            oldItem is PaymentResultTitleItem -> true
            oldItem is EmptyItem2 -> true
            // Only the arrow icon is compared, so other changes to a group row do not trigger a
            // rebind.
            oldItem is ExpandableGroupItem -> (oldItem.arrowIcon == (newItem as ExpandableGroupItem).arrowIcon)
            oldItem is PlaceholderItem -> true
            oldItem is PreorderPhoneSectionItem -> true
            oldItem is StampListItem -> true
            oldItem is OrderHistorySectionItem -> true
            oldItem is RankResultItem -> (oldItem.value == (newItem as RankResultItem).value)
            // These types rely on their own equals; any type not listed falls to else and never
            // matches, so it counts as the same row only through the specific identity checks.
            oldItem is WalletListItem -> oldItem == newItem
            oldItem is SplitOrderParticipantItem -> oldItem == newItem
            oldItem is BonusTypeItem -> oldItem == newItem
            oldItem is SplitOrderInviteItem -> oldItem == newItem
            oldItem is WalletShowAllListItem -> oldItem == newItem
            else -> false
        }
    }

    /*
    * Both items are split order participants with the same non-null participant id
    * */
    private fun isSameParticipant(oldItem: DisplayableItem, newItem: DisplayableItem): Boolean {
        // Safe casts yield null for non-participant items, so any pair containing one is rejected
        // by the null check.
        val idNew = (newItem as? SplitOrderParticipantItem)?.avatarInfo?.participantId
        val idOld = (oldItem as? SplitOrderParticipantItem)?.avatarInfo?.participantId
        return idNew == idOld && idNew != null

    }

    /** Both items are wallets of the same nearby organization, whatever their balances. */
    private fun isSameWallet(oldItem: DisplayableItem, newItem: DisplayableItem): Boolean =
        oldItem is WalletListItem && newItem is WalletListItem &&
            oldItem.nearbyOrganization.id == newItem.nearbyOrganization.id

    companion object {
        private const val TAG = "AdapterItemDiffUtilsCallback"
    }
}
