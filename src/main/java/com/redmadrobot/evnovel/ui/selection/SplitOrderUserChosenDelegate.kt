/*
 * Renders a dish the user has chosen, reusing the item_split_order layout. UserChosenViewHolder
 * binds only the name, cost and modifier lines, so the layout's other views keep whatever state
 * they were inflated with. The delegate claims SplitOrderUserChosenItem rows and passes its
 * formatter into every bind.
 */
package com.redmadrobot.evnovel.ui.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.toggleInvisible
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderUserChosenItem
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.view.split_order.ModifierView
import ru.evnovel.meyramgroup.R

/**
 * getAsMoney turns an integer amount and its CurrencyInfo into the text shown for the item cost
 * and for modifier prices.
 */
class SplitOrderUserChosenDelegate(
    private val getAsMoney: (Int, CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    class UserChosenViewHolder(root: View) : BaseViewHolder(root) {

        /**
         * The !! on each lookup makes a layout missing one of these ids throw a
         * NullPointerException when the holder is created, not later during binding.
         */
        private val nameView = root.findViewById<TextView>(ViewIds.id.split_order_item_name)!!

        private val sumView = root.findViewById<TextView>(ViewIds.id.split_order_sum)!!

        private val modifiersLayout = root.findViewById<LinearLayout>(ViewIds.id.split_order_modifiers_layout)!!

        /**
         * Sets the name and formatted cost, then rebuilds the modifier list from scratch.
         */
        fun bind(item: SplitOrderUserChosenItem, getAsMoney: (Int, CurrencyInfo) -> String) {
            nameView.text = item.itemName
            sumView.text = getAsMoney(item.itemCost, item.currencyInfo)
            bindModifiers(item, getAsMoney)
        }

        private fun bindModifiers(item: SplitOrderUserChosenItem, moneyFormatter: (Int, CurrencyInfo) -> String) {
            // Clears views added for the previous item on a recycled row. A null modifiers list
            // leaves the layout empty.
            if (modifiersLayout.childCount > 0) {
                modifiersLayout.removeAllViews()
            }
            item.modifiers?.let { modifiers ->
                modifiers.forEach { modifier ->
                    val modifierView = ModifierView(modifiersLayout.context).apply {
                        name = modifier.name
                        // The modifier price is converted with toInt and formatted in the item's
                        // own currency.
                        price = moneyFormatter(modifier.price.toInt(), item.currencyInfo)
                        quantity = modifier.quantity.toString()
                        // The quantity view's visibility is switched on whether the quantity
                        // differs from 1, using toggleInvisible, so the view keeps its space.
                        findViewById<View>(ViewIds.id.modifier_quantity).toggleInvisible(modifier.quantity != 1)
                    }
                    modifiersLayout.addView(modifierView)
                }
                modifiersLayout.setVisible()
            }
        }
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is SplitOrderUserChosenItem

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates the same layout as SplitOrderItemDelegate, so the view ids looked up by the
        // holder exist.
        val view = layoutInflater.inflate(R.layout.item_split_order, parent, false)
        return UserChosenViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Unlike SplitOrderItemDelegate, this reads the item at the position argument, and it
        // ignores payloads.
        val item = items[position] as SplitOrderUserChosenItem
        (holder as UserChosenViewHolder).bind(item, getAsMoney)
    }
}
