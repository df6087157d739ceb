/*
 * Stacks a bonus list over a reason line and switches them between three modes through renderMode.
 * Both adapter delegates report picks to one private gate, onItemChecked, which passes them to the
 * listener from setOnBonusTypeChecked only while the last rendered mode was Content. Picks are
 * dropped until the first renderMode call, since the gate starts closed.
 */
package com.redmadrobot.plazius.ui.view.check

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.check.SelectedBonusType
import com.redmadrobot.plazius.ui.check.CheckBonusTypeAdapterDelegate
import com.redmadrobot.plazius.ui.check.NoBonusesTypeAdapterDelegate

/**
 * The bonus picker of the check: a list of the bonus types to pay with, one of them checked. In
 * the placeholder mode the list is shown dimmed and answers no clicks, with the reason the bonuses
 * can't be used under it.
 */
class CheckBonusesGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var onBonusTypeChecked: ((SelectedBonusType) -> Unit)? = null
    private var clicksEnabled = false

    /**
     * Both delegates share the gate, so rows of either kind are blocked or passed alike.
     */
    private val adapter = DelegationAdapter<DisplayableItem>().apply {
        addDelegates(
            CheckBonusTypeAdapterDelegate(::onItemChecked),
            NoBonusesTypeAdapterDelegate(::onItemChecked)
        )
    }

    private val recycler = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        isNestedScrollingEnabled = false
        adapter = this@CheckBonusesGroupView.adapter
    }

    private val unavailableReason = TextView(context).apply { visibility = View.GONE }

    init {
        orientation = VERTICAL
        addView(recycler, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(unavailableReason, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnBonusTypeChecked(listener: (SelectedBonusType) -> Unit) {
        onBonusTypeChecked = listener
    }

    fun renderMode(state: BonusState) {
        when (state) {
            is BonusState.Content -> {
                // Alpha goes back to full here because an earlier FakeContent may have left the
                // list dimmed.
                clicksEnabled = true
                recycler.visibility = View.VISIBLE
                recycler.alpha = 1f
                unavailableReason.visibility = View.GONE
                adapter.setItems(state.bonusTypes)
            }
            is BonusState.Empty -> {
                // Empty hides both views and drops the old items, so nothing stays bound while
                // hidden.
                clicksEnabled = false
                recycler.visibility = View.GONE
                unavailableReason.visibility = View.GONE
                adapter.setItems(emptyList())
            }
            is BonusState.FakeContent -> {
                clicksEnabled = false
                recycler.visibility = View.VISIBLE
                // Dimmed to 0.4 of full opacity while the gate is closed, so the list looks
                // inactive.
                recycler.alpha = DISABLED_ALPHA
                unavailableReason.visibility = View.VISIBLE
                unavailableReason.text = state.unavailableReason
                adapter.setItems(state.bonusTypes)
            }
        }
    }

    /**
     * Drops the pick when clicks are off, and also when no listener has been set yet.
     */
    private fun onItemChecked(selected: SelectedBonusType) {
        if (clicksEnabled) onBonusTypeChecked?.invoke(selected)
    }

    private companion object {
        const val DISABLED_ALPHA = 0.4f
    }
}
