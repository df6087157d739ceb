/*
 * Place identifier by Afisha number or Evnovel string, Serializable with value equality.
 */
package ru.evnovel.guestapp.model.place

import java.io.Serializable

sealed class PlaceId : Serializable {
    data class Afisha(val id: Long) : PlaceId()
    data class Evnovel(val id: String) : PlaceId()
}
