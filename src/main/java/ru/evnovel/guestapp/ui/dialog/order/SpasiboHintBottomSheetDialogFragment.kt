/*
 * Informational bottom sheet with an OK button and a close icon, both of which only close it. It
 * reports nothing back to its host.
 */
package ru.evnovel.guestapp.ui.dialog.order

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.R as ViewIds
import ru.evnovel.guestapp.ui.dialog.BaseBottomSheetDialogFragment
import ru.evnovel.meyramgroup.R

class SpasiboHintBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val TAG = "SpasiboHintBottomSheetDialogFragment"

        fun newInstance(): SpasiboHintBottomSheetDialogFragment {
            return SpasiboHintBottomSheetDialogFragment()
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val view = View.inflate(context, R.layout.dialog_x_spasibo_hint, null)

        view.findViewById<MaterialButton>(ViewIds.id.fragment_spasibo_hint_ok)
            .setOnClickListener {
                // dismissAllowingStateLoss lets the tap close the sheet even after the host's
                // state has been saved, a case in which plain dismiss would throw.
                dismissAllowingStateLoss()
            }

        view.findViewById<ImageView>(ViewIds.id.fragment_spasibo_hint_close_icon)
            .setOnClickListener {
                dismissAllowingStateLoss()
            }

        // The view becomes the dialog content only after both listeners are attached, so it is
        // fully wired when shown.
        dialog.setContentView(view)
    }
}
