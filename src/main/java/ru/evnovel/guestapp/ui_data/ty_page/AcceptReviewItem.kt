/*
 * Marker list item with no fields; its type alone sets it apart.
 */
package ru.evnovel.guestapp.ui_data.ty_page

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class AcceptReviewItem : DisplayableItem
