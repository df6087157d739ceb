/*
 * Binds the header row of an order's history detail list: the organization logo, the order title
 * and, for open preorders whose organization has a phone, a hint and a call button. The delegate
 * claims OrganizationHistoryItem entries and inflates one header layout per holder. On each bind
 * it loads the logo through Glide, sets the title, hides the hint and button, then shows them
 * again only when every condition holds. Pressing the button passes the organization's phone to
 * the listener given to the constructor.
 */
package ru.evnovel.guestapp.ui.adapters.profile.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryType
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.plazius.history.items.OrganizationHistoryItem

import ru.evnovel.meyramgroup.R

/**
 * The listener gets the phone value exactly as stored on the organization; what happens with it is
 * up to the caller.
 */
class HistoryDetailHeaderDelegate(
    private val onCallButtonClickListener: (String) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        // The match is by runtime type alone, so any OrganizationHistoryItem at this position gets
        // this header layout.
        return items[position] is OrganizationHistoryItem
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return ItemViewHolder(layoutInflater.inflate(R.layout.item_activity_history_detail_header_x, parent, false))
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on isForViewType having matched this position.
        val item = items[position] as OrganizationHistoryItem

        holder.itemView.apply {
            with(context) {
                // A null organization, URL holder or value becomes an empty string. The same
                // drawable serves as placeholder and error image, so a failed or empty load looks
                // like a missing logo.
                val logoUrl = item.organizationInfo?.logoImageUrl?.value.orEmpty()
                // The bitmap goes to OrganizationLogoTarget, which receives the image view and a
                // dimension resource id rather than the view alone.
                Glide.with(this)
                    .load(logoUrl)
                    .asBitmap()
                    .placeholder(R.drawable.placeholder_place_large)
                    .error(R.drawable.placeholder_place_large)
                    .into(
                        OrganizationLogoTarget(
                            findViewById<ImageView>(
                                ViewIds.id.item_activity_history_detail_header_organization_image
                            ),
                            R.dimen.organization_logo_normal
                        )
                    )

                // With number 42 the title is the order template filled with 42. A null number
                // uses the plain order label with no number.
                findViewById<TextView>(ViewIds.id.item_activity_history_detail_header_order_name)
                    .text = item.number?.let { orderNumber ->
                    getString(
                        R.string.history_details_order_template,
                        orderNumber
                    )
                } ?: getString(R.string.history_details_just_order_label)

                findViewById<TextView>(ViewIds.id.item_activity_history_detail_header_hint).setGone()
                findViewById<FloatingActionButton>(
                    ViewIds.id.item_activity_history_detail_header_call_button
                ).setGone()
                // заказ ещё не закрыт
                if (!item.isClosed) {
                    // кнопка звонка в заведение
                    item.organizationInfo?.let {
                        // The phone is copied to a local val so the null check smart-casts it and
                        // the click lambda captures a non-null String.
                        val phone = it.phone
                        // телефон заведения задан
                        if (phone != null) {
                            // Only preorders show the hint and the button. Other order types take
                            // the else branch even when the order is open and the phone is known.
                            if (item.orderType == OrderHistoryType.Preorder) {
                                findViewById<TextView>(ViewIds.id.item_activity_history_detail_header_hint).setVisible()
                                findViewById<FloatingActionButton>(
                                    ViewIds.id.item_activity_history_detail_header_call_button
                                ).apply {
                                    setVisible()
                                    // Each bind that shows the button sets a new listener, so the
                                    // phone passed on a click belongs to the item currently bound.
                                    setOnClickListener { onCallButtonClickListener(phone) }
                                }
                            } else {
                                // Views are recycled, so they are hidden explicitly. For closed
                                // orders or a missing organization or phone they are hidden
                                // before the checks above.
                                findViewById<TextView>(ViewIds.id.item_activity_history_detail_header_hint).setGone()
                                findViewById<FloatingActionButton>(
                                    ViewIds.id.item_activity_history_detail_header_call_button
                                ).setGone()
                            }
                        }
                    }
                }

            }
        }
    }

}
