/*
 * Shows the activation area of a promocode campaign item as an activate button, a progress bar or
 * a success text, picked by setState. The button's click handler is attached once in init and
 * calls whatever lambda is stored, so the listener can be set or replaced at any time.
 */
package ru.evnovel.guestapp.ui.view.campaign.promocodes

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.extensions.toggleInvisible

import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem
import ru.evnovel.meyramgroup.R

class CampaignActivatePromocodeStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setOnActivateButtonClick is called, so earlier clicks do nothing.
     */
    private var activateButtonClickListener: (() -> Unit)? = null

    init {
        // Must run before the findViewById call below, which needs the inflated button.
        inflate(context, R.layout.view_campaign_activate_promocode, this)
        findViewById<Button>(ViewIds.promocode_campaign_activate_button).setOnClickListener {
            activateButtonClickListener?.invoke()
        }
    }

    /**
     * Each child gets a flag that is true only for its own state; for example, PROGRESS gives
     * false, true and false.
     */
    fun setState(state: PromocodeCampaignListItem.State) {
        findViewById<Button>(ViewIds.promocode_campaign_activate_button).toggleInvisible(state == PromocodeCampaignListItem.State.ACTIVATE)
        findViewById<ProgressBar>(ViewIds.promocode_campaign_activate_progress).toggleGone(state == PromocodeCampaignListItem.State.PROGRESS)
        findViewById<TextView>(ViewIds.promocode_campaign_activate_success).toggleGone(state == PromocodeCampaignListItem.State.ACTIVATED)
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnActivateButtonClick(clickListener: () -> Unit) {
        activateButtonClickListener = clickListener
    }
}
