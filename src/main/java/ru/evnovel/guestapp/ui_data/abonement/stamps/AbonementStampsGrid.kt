/*
 * Grid cells for stamps: a used stamp without data, or a stamp showing its number.
 */
package ru.evnovel.guestapp.ui_data.abonement.stamps

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

sealed class AbonementStampsGrid : DisplayableItem {

    object AbonementUsedStamp : AbonementStampsGrid()
    class AbonementStamp(val number: String) : AbonementStampsGrid()

}
