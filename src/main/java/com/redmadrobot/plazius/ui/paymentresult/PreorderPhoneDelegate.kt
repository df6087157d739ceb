/*
 * Shows the phone section of the preorder confirmation list for a PreorderPhoneSectionItem. When
 * the item has a phone number, the number is displayed and a tap on the section wrapper passes it
 * to clickListener. When it has none, the wrapper is hidden. onCreateViewHolder routes through the
 * public createViewHolder, which inflates the phone-section layout.
 */
package com.redmadrobot.plazius.ui.paymentresult

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model2.PreorderPhoneSectionItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R

/**
 * Receives the item's phone string when the section wrapper is tapped.
 */
class PreorderPhoneDelegate constructor(val clickListener: (String) -> Unit) :
    AdapterDelegate<DisplayableItem>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        group: ViewGroup
    ): RecyclerView.ViewHolder {
        return createViewHolder(inflater, group)
    }

    override fun isForViewType(
        items: List<DisplayableItem>,
        position: Int
    ) = items[position] is PreorderPhoneSectionItem

    /**
     * Inflates with attachToRoot set to false, so RecyclerView attaches the view itself;
     * onCreateViewHolder returns this holder.
     */
    fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ItemViewHolder {
        val view = layoutInflater.inflate(
            R.layout.preorder_thank_you_page_phone_section, parent, false
        )
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val itemView = holder.itemView
        val item = items[position] as PreorderPhoneSectionItem

        // Null and empty numbers are treated alike: both hide the wrapper through setGone, and no
        // listener is set.
        if (item.phone.isNullOrEmpty()) {
            itemView.findViewById<LinearLayout>(ViewIds.preorder_thank_you_page_phone_section_wrapper)
                .setGone()
        } else {
            itemView.findViewById<TextView>(ViewIds.preorder_thank_you_page_phone_section_phone_number).text =
                item.phone
            // The non-null assertion holds because this branch runs only after isNullOrEmpty
            // reported a non-empty phone.
            itemView.findViewById<LinearLayout>(ViewIds.preorder_thank_you_page_phone_section_wrapper)
                .setOnClickListener { clickListener(item.phone!!) }
        }
    }
}
