/*
 * Renders one selectable bonus-type row of a check in a delegate-based RecyclerView adapter.
 * onBindViewHolder casts the row to CheckBonusesItemView and lets bind show the formatted limit,
 * the checked or unchecked icon and the checked state. It then attaches a click that reports the
 * choice to onCheckBonusTypeClicked.
 */
package com.redmadrobot.plazius.ui.check

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.bonuses.BonusTypeItem
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.LocaleProvider
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.check.SelectedBonusType
import com.redmadrobot.plazius.ui.view.check.CheckBonusesItemView
import ru.evnovel.meyramgroup.R

class CheckBonusTypeAdapterDelegate (private val onCheckBonusTypeClicked: (SelectedBonusType) -> Unit) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is BonusTypeItem

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = layoutInflater.inflate(R.layout.item_check_bonus_type, parent, false)
        return CheckBonusTypeViewHolder(root)
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val bonusTypeItem = items[position] as BonusTypeItem
        bind(holder.itemView as CheckBonusesItemView, bonusTypeItem)
        holder.itemView.setOnClickListener {
            // Each tap builds a SelectedBonusType from the item's payment type code, true and the
            // limit's maxLimit. The listener is reassigned on every bind, so a reused row reports
            // its current item.
            onCheckBonusTypeClicked(
                SelectedBonusType(
                    bonusTypeItem.bonusTypeLimit.paymentTypeCode,
                    true,
                    bonusTypeItem.bonusTypeLimit.maxLimit
                )
            )
        }
    }

    private fun bind(vew: CheckBonusesItemView, bonusTypeItem: BonusTypeItem): Unit {
        // The amount is formatted for the locale that LocaleProvider returns at bind time.
        vew.checkBonusesCount.text = CurrencyFormatter.format(bonusTypeItem.maxLimit, LocaleProvider.locale())
        // isBonusTypeChecked drives both the icon choice and setChecked, so the two stay in step.
        vew.checkBonusesLogo.setImageResource(if (bonusTypeItem.isBonusTypeChecked()) bonusTypeItem.checkedIconRes else bonusTypeItem.uncheckedIconRes)
        vew.setChecked(bonusTypeItem.isBonusTypeChecked())
    }

    private class CheckBonusTypeViewHolder(root: View) : BaseViewHolder(root)
}
