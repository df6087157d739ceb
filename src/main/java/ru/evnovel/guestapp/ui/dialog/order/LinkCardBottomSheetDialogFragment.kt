/*
 * Bottom sheet that offers to link a payment card. Clicks go to BindCardOfferPresenter, and the
 * CardLinkView overrides are the calls available to the presenter in return. setupDialog inflates
 * the layout and routes each of the four clickable views to its own presenter method. The two
 * result methods notify any host implementing ButtonListener before dismissing, while close only
 * dismisses. The presenter property is filled by the matching presenters binder, which obtains the
 * instance from providePresenter.
 */
package ru.evnovel.guestapp.ui.dialog.order

import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.plazius.presentation.payment.BindCardOfferPresenter
import com.redmadrobot.evnovel.o.b.cardlinking.CardLinkView
import ru.evnovel.guestapp.ui.dialog.BaseBottomSheetDialogFragment
import ru.evnovel.meyramgroup.R

class LinkCardBottomSheetDialogFragment : BaseBottomSheetDialogFragment(), CardLinkView {

    companion object {
        const val TAG = "LinkCardBottomSheetDialogFragment"
        fun newInstance(): LinkCardBottomSheetDialogFragment {
            return LinkCardBottomSheetDialogFragment()
        }
    }

    /**
     * Assigned by the binder's bind. A click handler that runs before binding would throw
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: BindCardOfferPresenter

    /**
     * Called by the binder when a presenter is needed. Each call creates a fresh instance.
     */
    fun providePresenter(): BindCardOfferPresenter {
        return BindCardOfferPresenter()
    }

    /**
     * Implemented by the activity, target fragment or parent fragment to learn whether the user
     * chose to link a card or to skip.
     */
    interface ButtonListener {
        fun linkCardClicked()
        fun skipLinkCardClicked()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val view = View.inflate(context, R.layout.dialog_x_link_card_hint, null).also { dialog.setContentView(it) }
        dialog.apply {
            // Show the sheet fully expanded, skipping the collapsed state
            setOnShowListener {
                val d = dialog as BottomSheetDialog
                val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior.skipCollapsed = true
                // The height is read inside the show listener, after layout, rather than at
                // inflate time, when measuredHeight is still zero. A peek height equal to the
                // content height shows the whole sheet.
                bottomSheetBehavior.peekHeight = view.measuredHeight
            }
        }
        view.findViewById<ImageView>(ViewIds.id.dialog_link_card_hint_close_icon).setOnClickListener {
            presenter.onCloseClicked()
        }
        view.findViewById<MaterialButton>(ViewIds.id.dialog_link_card_hint_link_card).setOnClickListener {
            presenter.onBindCardClicked()
        }
        view.findViewById<MaterialButton>(ViewIds.id.dialog_link_card_hint_skip_card).setOnClickListener {
            presenter.onSkipBindingClicked()
        }
        view.findViewById<TextView>(ViewIds.id.link_card_benefits_lock_label).setOnClickListener {
            presenter.onDescriptionClicked()
        }
    }

    override fun switchToCardLinkDescriptionScreen() {
        LinkCardSecurityDialogFragment.newInstance().show(childFragmentManager, LinkCardSecurityDialogFragment.TAG)
    }

    override fun closeWithLinkCardResult() {
        // Hosts are told the result before dismiss is called. With no implementing host, the only
        // effect is the dismissal.
        listOf(activity, targetFragment, parentFragment).filterIsInstance<ButtonListener>().forEach {
            it.linkCardClicked()
        }
        dismiss()
    }

    override fun closeWithSkipCardLinking() {
        listOf(activity, targetFragment, parentFragment).filterIsInstance<ButtonListener>().forEach {
            it.skipLinkCardClicked()
        }
        dismiss()
    }

    /**
     * Closes without notifying any ButtonListener, unlike the two result methods above.
     */
    override fun close() {
        this.dismiss()
    }
}
