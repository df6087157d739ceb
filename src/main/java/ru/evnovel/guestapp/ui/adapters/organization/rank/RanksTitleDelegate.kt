/*
 * Draws the RanksTitleBlock header, which holds a title text and an about button. The holder finds
 * both views once when it is created. Each bind then sets the title and attaches the constructor's
 * click callback to the button.
 */
package ru.evnovel.guestapp.ui.adapters.organization.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.view.RoundedImageView

import ru.evnovel.guestapp.ui.model.organization.RanksTitleBlock
import ru.evnovel.meyramgroup.R

/**
 * onClickListener takes no arguments, so every header bound by this delegate triggers the same
 * action, whichever block was tapped.
 */
internal class RanksTitleDelegate(
    private val onClickListener: () -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(
        items: List<DisplayableItem>,
        position: Int
    ): Boolean {
        // Matching is by type alone, so every RanksTitleBlock uses this delegate.
        return items[position] is RanksTitleBlock
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return TitleBlockViewHolder(
            layoutInflater.inflate(R.layout.item_ranks_title, parent, false)
        )
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The holder cast depends on this delegate's onCreateViewHolder having created it; once
        // cast, holder is smart-cast, which the next line uses.
        val item = items[position] as RanksTitleBlock
        (holder as TitleBlockViewHolder).title.text = item.title
        // The listener is replaced on every bind, so a recycled holder never keeps an earlier one.
        holder.aboutButton.setOnClickListener { onClickListener.invoke() }
    }

    inner class TitleBlockViewHolder(view: View) : BaseViewHolder(view) {
        val title: TextView = view.findViewById(ViewIds.ranks_title_text)
        /**
         * The view is fetched as a RoundedImageView but stored as an ImageView, which is enough
         * for attaching a click listener.
         */
        val aboutButton: ImageView = view.findViewById<RoundedImageView>(ViewIds.ranks_about)
    }
}
