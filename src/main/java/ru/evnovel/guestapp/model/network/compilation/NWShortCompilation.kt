/*
 * Lighter compilation record with no low-quality cover and no place list; every field is nullable.
 */
package ru.evnovel.guestapp.model.network.compilation

data class NWShortCompilation(
    val id: Long?,
    val name: String?,
    val coverUrl: String?,
    val count: Int?,
    val views: Int?,
    val isPromo: Boolean?
)
