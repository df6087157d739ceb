/*
 * Renders each order position of a split bill as a row showing its name, a sum or a paid check
 * icon, a highlight for the current user's selection, an avatar or loading indicator, and modifier
 * lines. The delegate takes rows whose item is a SlitOrderListItem, inflates item_split_order and
 * hands both of its callbacks to SplitOrderViewHolder on every bind. The holder sets the text
 * first, then the selection background and click handling, then loading, avatar and modifiers. A
 * tap calls the click callback and at once swaps the avatar for the loading view with an
 * animation. A later bind with isBinding false shows the avatar again and hides the loading view.
 */
package com.redmadrobot.evnovel.ui.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.childViews
import com.redmadrobot.evnovel.extensions.disableClicks
import com.redmadrobot.evnovel.extensions.getColorCompat
import com.redmadrobot.evnovel.extensions.getSelectableItemBackground
import com.redmadrobot.evnovel.extensions.isGone
import com.redmadrobot.evnovel.extensions.setAlphaWhere
import com.redmadrobot.evnovel.extensions.setForegroundSafe
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.extensions.toggleInvisible
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.split_order.SelectionType
import com.redmadrobot.evnovel.model.app.split_order.SlitOrderListItem
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.debounceClick
import com.redmadrobot.evnovel.ui.view.split_order.ModifierView
import com.redmadrobot.evnovel.ui.view.split_order.ShortAvatarView
import ru.evnovel.meyramgroup.R

/**
 * onOrderClickAction receives the tapped item. getAsMoney turns an integer amount and its
 * CurrencyInfo into the text shown for sums and modifier prices.
 */
class SplitOrderItemDelegate(
    private val onOrderClickAction: (order: SlitOrderListItem) -> Unit,
    private val getAsMoney: (Int, CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    /**
     * Looks up every view once per inflated row, so rebinding a recycled row only changes view
     * state and never searches the view tree again.
     */
    class SplitOrderViewHolder(root: View) : BaseViewHolder(root) {

        private val loadingView = root.findViewById<View>(R.id.split_order_loading)

        /**
         * Declared as a plain View but cast to ShortAvatarView in updateAvatar, so the layout must
         * supply that type under this id or binding throws ClassCastException.
         */
        private val avatarView = root.findViewById<View>(R.id.split_order_avatar)

        private val nameView = root.findViewById<TextView>(R.id.split_order_item_name)

        private val sumView = root.findViewById<TextView>(R.id.split_order_sum)

        private val checkIcon = root.findViewById<ImageView>(R.id.split_order_check_icon)

        private val modifiersLayout = root.findViewById<LinearLayout>(R.id.split_order_modifiers_layout)

        fun bind(
            item: SlitOrderListItem,
            onOrderClickAction: (order: SlitOrderListItem) -> Unit,
            getAsMoney: (Int, CurrencyInfo) -> String
        ) {
            nameView.text = item.orderItemName
            sumView.text = getAsMoney(item.orderItemSum, item.currencyInfo)
            // The sum and the check icon get opposite values of isPayed, so the two views always
            // end up in opposite visibility states.
            sumView.toggleGone(!item.isPayed)
            checkIcon.toggleGone(item.isPayed)
            bindSelection(item, onOrderClickAction)
            updateLoading(item)
            updateAvatar(item)
            bindModifiers(item, getAsMoney)
        }

        /**
         * Sets visibility on both branches, so a recycled row never keeps a spinner from an
         * earlier item. The isGone check skips setVisible when the view is already shown.
         */
        private fun updateLoading(item: SlitOrderListItem) {
            if (!item.isBinding) {
                loadingView.setGone()
            } else if (item.isBinding && loadingView.isGone()) {
                loadingView.setVisible()
            }
        }

        private fun updateAvatar(item: SlitOrderListItem) {
            // The avatar is hidden while the item is binding, because the loading view takes its
            // place. It is also hidden when avatarInfo is null, and setAvatar then receives null
            // for both color and url.
            val avatarShown = item.avatarInfo != null && !item.isBinding
            with(avatarView as ShortAvatarView) {
                toggleGone(avatarShown)
                showSubtitle = false
                showCounter = false
                setAvatar(
                    color = item.avatarInfo?.backgroundColorInt,
                    url = item.avatarInfo?.avatarUrl
                )
            }
        }

        private fun bindSelection(item: SlitOrderListItem, onOrderClick: (order: SlitOrderListItem) -> Unit) {
            // Only CURRENT_USER gets the highlight colour; every other selection type is reset to
            // white, which clears a highlight left on a recycled row.
            val backgroundColorResId = when (item.selectionType) {
                SelectionType.CURRENT_USER -> R.color.split_order_item_selected_by_user
                else -> R.color.white
            }
            val group = rootView as ViewGroup
            group.setBackgroundColor(group.getColorCompat(backgroundColorResId))
            // Both branches set alpha explicitly, so a row that was dimmed at 0.3 is restored to 1
            // when it is rebound with an enabled item.
            if (!item.isEnabled) {
                // dim every child except the check icon
                group.childViews().setAlphaWhere(0.3f) { it.id != checkIcon.id }
            } else {
                group.childViews().setAlphaWhere(1f) { it.id != checkIcon.id }
            }
            // The listener captures the item from this bind, and each rebind replaces it. A row
            // that is not clickable has clicks disabled instead of only lacking a listener.
            if (item.isClickable) {
                group.setOnClickListener {
                    debounceClick {
                        onOrderClick.invoke(item)
                        // The loading state is shown locally right after the callback, before any
                        // new item data arrives.
                        showLoadingState()
                    }
                }
                group.setForegroundSafe(group.context.getSelectableItemBackground())
            } else if (!item.isClickable) {
                group.disableClicks()
            }
        }

        /**
         * beginDelayedTransition must run before the visibility changes below so it can record the
         * start state. It then animates the avatar-to-spinner swap over 200 ms.
         */
        private fun showLoadingState() {
            (rootView as ViewGroup).let {
                val transition = androidx.transition.AutoTransition().apply {
                    duration = 200L
                    interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
                }
                TransitionManager.beginDelayedTransition(rootView, transition)
            }
            avatarView.setGone()
            loadingView.setVisible()
        }

        private fun bindModifiers(item: SlitOrderListItem, moneyFormatter: (Int, CurrencyInfo) -> String) {
            // Removes modifier views left from the previous item on a recycled row. If modifiers
            // is null, the layout stays empty.
            if (modifiersLayout.childCount > 0) {
                modifiersLayout.removeAllViews()
            }
            item.modifiers?.let { modifiers ->
                modifiers.forEach { modifier ->
                    val modifierView = ModifierView(modifiersLayout.context).apply {
                        name = modifier.name
                        // The modifier price is converted with toInt before it is passed to the
                        // same formatter that the row sum uses.
                        price = moneyFormatter(modifier.price.toInt(), item.currencyInfo)
                        quantity = modifier.quantity.toString()
                        // The quantity view's visibility is switched on whether the quantity
                        // differs from 1, using toggleInvisible, so the view keeps its space in
                        // the layout.
                        findViewById<View>(ViewIds.id.modifier_quantity).toggleInvisible(modifier.quantity != 1)
                    }
                    modifiersLayout.addView(modifierView)
                }
                modifiersLayout.setVisible()
            }
        }

        companion object
    }

    /**
     * Claims a position only when its item is a SlitOrderListItem, which makes the cast in
     * onBindViewHolder hold.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is SlitOrderListItem

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_split_order, parent, false)
        return SplitOrderViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The item is read at holder.adapterPosition rather than the position argument. Payloads
        // are ignored, so every bind is a full rebind.
        val item = items[holder.adapterPosition] as SlitOrderListItem
        (holder as SplitOrderViewHolder).bind(item, onOrderClickAction, getAsMoney)
    }
}
