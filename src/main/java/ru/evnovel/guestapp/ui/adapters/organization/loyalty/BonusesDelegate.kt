/*
 * Supplies a delegate that renders BonusesBlock items as a single TextView built in code rather
 * than inflated from XML. The custom layoutInflater ignores the resource id, which is why layout
 * is given as ViewGroup.NO_ID. The initializer casts itemView back to TextView, and binding only
 * sets the bonuses text.
 */
package ru.evnovel.guestapp.ui.adapters.organization.loyalty

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.ui.model.organization.BonusesBlock
import ru.evnovel.guestapp.ui.view.recycler.DslListAdapterDelegate
import ru.evnovel.meyramgroup.R

object BonusesDelegate {

    fun bonusesDelegate(): AdapterDelegate<DisplayableItem> {
        return DslListAdapterDelegate<BonusesBlock, DisplayableItem>(
            layout = ViewGroup.NO_ID,
            on = { item, _, _ ->
                item is BonusesBlock
            },
            layoutInflater = { _: LayoutInflater, parent: ViewGroup, _: Int ->
                createLayout(parent.context)
            },
            initializerBlock = {
                val title = itemView as TextView

                bind {
                    title.text = item.bonuses
                }
            })
    }

    //region Creating layouts

    private fun createLayout(context: Context) =
        TextView(context).apply {
            // The view fills the parent's width and wraps its text height.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            // This is the Context-taking setTextAppearance overload and applies style B28.
            setTextAppearance(context, R.style.B28)
        }

    //endregion
}
