/*
 * Adapter delegate for the empty-campaigns placeholder: it matches CampaignsEmptyItem positions,
 * inflates the placeholder layout and wires its button to an optional callback. The click listener
 * is attached once in the holder's constructor, so binding has nothing to update and
 * onBindViewHolder stays empty. A null callback leaves the button clickable, but a click then does
 * nothing.
 */
package ru.evnovel.guestapp.ui.adapters.campaigns

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.debounceClick
import ru.evnovel.guestapp.model.campaigns.CampaignsEmptyItem
import ru.evnovel.meyramgroup.R

class CampaignsEmptyDelegate(
    private val onClickListener: (() -> Unit)? = null
    ) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is CampaignsEmptyItem

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(
            R.layout.item_campaigns_empty,
            parent, false
        )
        return EmptyCampaignsViewHolder(view, onClickListener)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
    }

    /**
     * Declared inner, yet the click handler reads its own constructor parameter, which shadows the
     * delegate's onClickListener of the same name.
     */
    inner class EmptyCampaignsViewHolder(
        private val view: View,
        onClickListener: (() -> Unit)? = null
        ) : BaseViewHolder(view) {

        init {
            view.findViewById<MaterialButton>(ViewIds.empty_campaigns_button).setOnClickListener {
                // Each click goes through debounceClick before the callback runs.
                debounceClick {
                    onClickListener?.invoke()
                }
            }
        }
    }
}
