/*
 * Describes one history entry of a given type and date, tied to an organization, with optional
 * order, rank and sum details. Equality and hashing are written out by hand over all six
 * properties, so two items are equal only when every field matches.
 */
package com.redmadrobot.evnovel.model.app.hisotry

import com.redmadrobot.evnovel.model.enum_to_splitt.history.HistoryType

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

data class HistoryItem(
    val type: HistoryType,
    val date: EvnovelDateTime,
    val organization: OrganizationHistoryInfo,
    val orderMainInfo: OrderHistoryInfo? = null,
    val rank: RankHistoryInfo? = null,
    val sum: Int? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check rejects null and other classes before the cast.
        if (javaClass != other?.javaClass) return false

        other as HistoryItem

        if (type != other.type) return false
        if (date != other.date) return false
        if (organization != other.organization) return false
        if (orderMainInfo != other.orderMainInfo) return false
        if (rank != other.rank) return false
        if (sum != other.sum) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + organization.hashCode()
        result = 31 * result + (orderMainInfo?.hashCode() ?: 0)
        result = 31 * result + (rank?.hashCode() ?: 0)
        // A null sum adds 0, like the other nullable fields.
        result = 31 * result + (sum ?: 0)
        return result
    }
}
