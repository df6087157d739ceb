/*
 * Dialog explaining card-linking security. The link-card bottom sheet opens it from
 * switchToCardLinkDescriptionScreen inside its child fragment manager. It inflates its layout,
 * gives the dialog window a custom background drawable and dismisses itself when the close icon is
 * tapped.
 */
package ru.evnovel.guestapp.ui.dialog.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.arellomobile.mvp.MvpAppCompatDialogFragment
import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import com.redmadrobot.plazius.presentation.payment.AboutSecurityPresenter
import com.redmadrobot.evnovel.o.b.cardlinking.CardLinkingBaseView
import ru.evnovel.meyramgroup.R

class LinkCardSecurityDialogFragment : MvpAppCompatDialogFragment(), CardLinkingBaseView {

    internal lateinit var presenter: AboutSecurityPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_x_link_card_security_hint, container, false)
        // The ?. calls skip this when the fragment has no dialog or window. Otherwise the drawable
        // replaces the window's default background.
        dialog?.window?.setBackgroundDrawable(getDrawableCompat(R.drawable.dialog_link_card_security_background))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(ViewIds.id.dialog_link_card_security_hint_close_icon)
            .setOnClickListener {
                dismiss()
            }
    }

    companion object {
        /**
         * The link-card bottom sheet passes this tag when it shows the dialog.
         */
        const val TAG = "LinkCardSecurityDialogFragment"
        fun newInstance(): LinkCardSecurityDialogFragment {
            return LinkCardSecurityDialogFragment()
        }
    }
}
