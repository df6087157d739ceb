/*
 * Builds two adapter delegates for an abonement stamp grid, one for each stamp type. Each call
 * returns a new delegate.
 */
package ru.evnovel.guestapp.ui.adapters.abonement

import android.widget.TextView
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate
import ru.evnovel.guestapp.ui_data.abonement.stamps.AbonementStampsGrid
import ru.evnovel.meyramgroup.R

object AbonementStampDelegate {
    fun abonementStampDelegate(): AdapterDelegate<DisplayableItem> =
        adapterDelegate<AbonementStampsGrid.AbonementStamp, DisplayableItem>(R.layout.item_stamp_abonement) {
            // The root view of item_stamp_abonement must itself be a TextView, or this cast throws
            // at bind time.
            bind { (itemView as TextView).text = item.number }
        }

    /**
     * A used stamp only inflates its layout and binds no data.
     */
    fun abonementStampUsedDelegate(): AdapterDelegate<DisplayableItem> =
        adapterDelegate<AbonementStampsGrid.AbonementUsedStamp, DisplayableItem>(R.layout.item_stamp_abonement_used)
}
