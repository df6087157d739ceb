/*
 * A RelativeLayout widget that inflates its card layout into itself once, when it is built.
 * showCardNumber then fills in the text from the card's last-four helper and picks a brand icon.
 */
package ru.evnovel.guestapp.ui.view.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.model.app.PaymentCard
import ru.evnovel.meyramgroup.R

class PaymentCardView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

  init {
    LayoutInflater.from(context)
        .inflate(
          R.layout.profile_payment_card_view_x,
          this,
          true
        )
  }

  fun showCardNumber(card: PaymentCard?) {
    findViewById<TextView>(ViewIds.profile_payment_card_view_value).text =
        card?.getOnlyLastFourNumbers()
    // The brand match is exact and case-sensitive. "VISA" and "MasterCard" get their own logos,
    // while a null card or any other string, such as "Visa", gets the generic card icon.
    findViewById<ImageView>(ViewIds.profile_payment_card_view_icon).setImageResource(
      when (card?.cardType) {
        "VISA" -> R.drawable.ic_visa
        "MasterCard" -> R.drawable.ic_master_card
        else -> R.drawable.ic_profile_card_x
      }
      )
  }
}
