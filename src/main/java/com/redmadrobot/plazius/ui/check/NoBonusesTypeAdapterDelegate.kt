/*
 * Renders the option for paying without bonuses in the check bonus list, reusing the
 * item_check_bonus_type layout. Binding only sets the checked state and swaps the amount views for
 * the save-bonuses text. A tap reports a selection that has no payment type.
 */
package com.redmadrobot.plazius.ui.check

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.bonuses.NoBonusesTypeItem
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.check.SelectedBonusType
import com.redmadrobot.plazius.ui.view.check.CheckBonusesItemView
import ru.evnovel.meyramgroup.R

class NoBonusesTypeAdapterDelegate(private val onCheckBonusTypeClicked: (SelectedBonusType) -> Unit) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is NoBonusesTypeItem

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = layoutInflater.inflate(R.layout.item_check_bonus_type, parent, false)
        return NoBonusesViewHolder(root)
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val noBonusesTypeItem = items[position] as NoBonusesTypeItem
        bindNoBonuses(holder.itemView as CheckBonusesItemView, noBonusesTypeItem)
        holder.itemView.setOnClickListener {
            // The selection carries a null payment type code, true and a limit of 0, so no bonus
            // amount is attached to it.
            onCheckBonusTypeClicked(
                SelectedBonusType(
                    null,
                    true,
                    0
                )
            )
        }
    }

    private fun bindNoBonuses(view: CheckBonusesItemView, bonusTypeItem: NoBonusesTypeItem): Unit {
        view.setChecked(bonusTypeItem.isBonusTypeChecked())
        // The logo, icon and count shown on bonus-type rows are hidden, and only saveBonusesText
        // is shown. Nothing in this delegate makes those views visible again.
        view.checkBonusesLogo.setGone()
        view.checkBonusesIcon.setGone()
        view.checkBonusesCount.setGone()
        view.saveBonusesText.setVisible()
    }

    private class NoBonusesViewHolder(root: View) : BaseViewHolder(root)
}
