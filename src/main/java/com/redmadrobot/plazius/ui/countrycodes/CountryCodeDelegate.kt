/*
 * Renders one country row in a delegated RecyclerView list: the delegate claims CountryItem
 * entries, inflates the country-code row layout, fills in the name, ISO and phone code, loads a
 * flag image from the app assets and reports taps through the constructor callback. Binding casts
 * the item to CountryItem without a check, so it relies on isForViewType having matched that
 * position first.
 */
package com.redmadrobot.plazius.ui.countrycodes

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.model.app.CountryCode
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.bonuses2.CountryItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R

/**
 * The callback receives the bound CountryCode itself, not the wrapping CountryItem.
 */
class CountryCodeDelegate(private val onCountryCodeClickAction: (countryCode: CountryCode) -> Unit)
    : AdapterDelegate<DisplayableItem>() {

    companion object {}

    /**
     * Returns true only for CountryItem entries.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] is CountryItem

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        ItemViewHolder(layoutInflater.inflate(R.layout.item_authorization_country_code, parent, false))

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position] as CountryItem
        holder.itemView.let {
            it.findViewById<TextView>(ViewIds.authorization_country_code_name).text = item.countryCode.name
            it.findViewById<TextView>(ViewIds.authorization_country_code_iso).text = item.countryCode.iso
            it.findViewById<TextView>(ViewIds.authorization_country_code_code).text = item.countryCode.phoneCode
            Glide.with(it.context).load(Uri.parse(String.format("file:///android_asset/country_flags/%s.webp", item.countryCode.iso)))
                .into(it.findViewById<ImageView>(ViewIds.authorization_country_code_image))
            // The listener is replaced on every bind, so a recycled row reports the country it
            // currently shows.
            it.setOnClickListener { onCountryCodeClickAction(item.countryCode) }
        }
    }
}
