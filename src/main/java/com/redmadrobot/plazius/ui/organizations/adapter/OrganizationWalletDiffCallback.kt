/*
 * Supplies DiffUtil, through the hooks of BaseDiffCallback, with the rules used by
 * LocationAwareAdapter.changeItems when it replaces the list of organizations with wallets.
 * Identity and content are both decided by the id of the nested organization, read with safe calls
 * so a null entry or a null organization yields a null id.
 */
package com.redmadrobot.plazius.ui.organizations.adapter

import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.plazius.ui.adapter.BaseDiffCallback

/**
 * DiffUtil callback that compares organizations with wallets by organization id
 */
class OrganizationWalletDiffCallback(
        oldItems: List<AdapterItem<OrganizationWithWallet>>,
        newItems: List<AdapterItem<OrganizationWithWallet>>
) : BaseDiffCallback<OrganizationWithWallet>(oldItems, newItems) {

    /**
     * Entries are the same item when their nested organization ids match, letting DiffUtil report
     * moves instead of removals and insertions.
     */
    override fun sameItems(
            oldItem: OrganizationWithWallet?,
            newItem: OrganizationWithWallet?
    ): Boolean = idsMatch(oldItem, newItem)

    override fun sameContent(
            oldItem: OrganizationWithWallet?,
            newItem: OrganizationWithWallet?
    ): Boolean = contentsMatch(oldItem, newItem)

    /**
     * Safe calls make two null entries, or two entries with null organizations, compare as equal.
     */
    fun idsMatch(
            oldWallet: OrganizationWithWallet?,
            newWallet: OrganizationWithWallet?
    ) = oldWallet?.organization?.id == newWallet?.organization?.id

    /**
     * Uses the same id comparison as idsMatch, so a wallet entry whose organization id is
     * unchanged is reported as having unchanged content.
     */
    fun contentsMatch(
            oldWallet: OrganizationWithWallet?,
            newWallet: OrganizationWithWallet?
    ) = oldWallet?.organization?.id == newWallet?.organization?.id

}
