/*
 * Pairs a network's string id with its name.
 */
package ru.evnovel.guestapp.model.db

data class DBNetwork(
    var id: String,
    var name: String
)
