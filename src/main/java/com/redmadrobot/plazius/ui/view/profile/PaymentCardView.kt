/*
 * Shows a single payment card row: the constructor inflates one of two layouts picked by
 * BuildConfig.X_BUILD, and bindCard then fills the inflated views from a PaymentCard or resets
 * them to an empty state. The same flag picks the row background and the fallback card icon, so
 * both layouts must contain the value, ellipsis and icon views that bindCard looks up by id.
 */
package com.redmadrobot.plazius.ui.view.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.redmadrobot.plazius.BuildConfig
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.extensions.dp
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.app.PaymentCard
import ru.evnovel.meyramgroup.R

class PaymentCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy and declared above init, so it is ready when init inflates it; the flag is a build
     * constant, so the choice is fixed for the whole run.
     */
    private val layoutResId by lazy {
        if(BuildConfig.X_BUILD) {
            R.layout.profile_payment_card_view_x
        } else {
            R.layout.profile_payment_card_view
        }
    }

    fun bindCard(card: PaymentCard?) {
        if (card != null) {
            findViewById<TextView>(ViewIds.Ids.profile_payment_card_view_value).apply {
                text = card.getOnlyLastFourNumbers()
                setVisible()
            }
            findViewById<TextView>(ViewIds.Ids.profile_payment_card_view_elipsize).setVisible()
            // Matches the type string exactly and case-sensitively; any other value, such as
            // "Visa", leaves the icon showing whatever it showed before.
            when(card.cardType) {
                "VISA" -> findViewById<ImageView>(ViewIds.Ids.profile_payment_card_view_icon)
                    .setImageResource(R.drawable.ic_visa)
                "MasterCard" -> findViewById<ImageView>(ViewIds.Ids.profile_payment_card_view_icon)
                    .setImageResource(R.drawable.ic_master_card)

            }
        } else {
            // Null card: the value and ellipsis are hidden and the icon falls back to the generic
            // card drawable for this build.
            findViewById<TextView>(ViewIds.Ids.profile_payment_card_view_value).apply {
                text = ""
                setGone()
            }
            findViewById<TextView>(ViewIds.Ids.profile_payment_card_view_elipsize).setGone()
            findViewById<ImageView>(ViewIds.Ids.profile_payment_card_view_icon)
                .setImageResource(profileCardIconId)
        }
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(layoutResId, this, true)
        // Full parent width and a fixed dp(48) height; these params apply when the view is added
        // in code without params of its own.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48))
        if (BuildConfig.X_BUILD) {
            setBackgroundResource(R.color.white)
        } else {
            setBackgroundResource(R.drawable.default_ripple)
        }
    }

    private val profileCardIconId get() = if(BuildConfig.X_BUILD) {
        R.drawable.ic_profile_card_x
    } else {
        R.drawable.ic_profile_card
    }
}
