/*
 * Tells DiffUtil, through the hooks of BaseDiffCallback, when two OrganizationInfo entries are the
 * same item and when their content matches. Both checks compare only the id, with null entries
 * equal to each other by a null id on both sides.
 */
package com.redmadrobot.plazius.ui.organizations.adapter

import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.plazius.ui.adapter.BaseDiffCallback

/**
 * DiffUtil callback that compares organizations by id
 */
class OrganizationInfoDiffCallback(
        oldItems: List<AdapterItem<OrganizationInfo>>,
        newItems: List<AdapterItem<OrganizationInfo>>
) : BaseDiffCallback<OrganizationInfo>(oldItems, newItems) {

    /**
     * Two organizations count as the same item when their ids are equal, so DiffUtil can detect
     * moves.
     */
    override fun sameItems(
            oldItem: OrganizationInfo?,
            newItem: OrganizationInfo?
    ): Boolean = idsMatch(oldItem, newItem)

    override fun sameContent(
            oldItem: OrganizationInfo?,
            newItem: OrganizationInfo?
    ): Boolean = contentsMatch(oldItem, newItem)

    fun idsMatch(
            oldWallet: OrganizationInfo?,
            newWallet: OrganizationInfo?
    ) = oldWallet?.id == newWallet?.id

    /**
     * Compares ids only, so an organization whose id is unchanged is reported to DiffUtil as
     * having unchanged content.
     */
    fun contentsMatch(
            oldWallet: OrganizationInfo?,
            newWallet: OrganizationInfo?
    ) = oldWallet?.id == newWallet?.id

}
