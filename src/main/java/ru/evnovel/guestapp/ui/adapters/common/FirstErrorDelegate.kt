/*
 * Shows a full-item error stub in a delegate-based RecyclerView adapter wherever the list holds a
 * FirstErrorItem. The delegate claims that item and inflates layoutId. It hands the refresh
 * callback to the holder, which attaches it to the action button once at creation, so binding adds
 * nothing afterwards.
 */
package ru.evnovel.guestapp.ui.adapters.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.debounceClick

import ru.evnovel.guestapp.model.common.FirstErrorItem
import ru.evnovel.meyramgroup.R

class FirstErrorDelegate(
    @LayoutRes val layoutId: Int = R.layout.layout_general_error_stub,
    private val refresh: () -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is FirstErrorItem

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // The view is inflated against parent without being attached, because the RecyclerView
        // adds it itself.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return FirstErrorViewHolder(view, refresh)
    }

    /**
     * Nothing changes per item, so a recycled holder needs no rebinding.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = Unit

    class FirstErrorViewHolder(val view: View, refresh: () -> Unit) :
        BaseViewHolder(view) {

        init {
            // layoutId must contain a view with this id, or the non-null assignment throws when
            // the holder is created.
            val button: MaterialButton =
                view.findViewById(ViewIds.id.general_error_stub_action_button)
            button.setOnClickListener { debounceClick { refresh.invoke() } }
        }
    }
}
