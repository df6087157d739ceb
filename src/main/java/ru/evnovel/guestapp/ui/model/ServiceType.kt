/*
 * Kinds of service, usable as items in a displayable list.
 */
package ru.evnovel.guestapp.ui.model

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

enum class ServiceType : DisplayableItem {
    PROMOCODE,
    PREORDER,
    CHECK_IN,
    RESERVATION,
    ABONEMENT
}
