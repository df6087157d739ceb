/*
 * Builds its whole view in code: a vertical LinearLayout of two clickable text rows, gallery
 * first, then camera. Each row holds a lambda that runs against the hosts found when it is
 * clicked.
 */
package ru.evnovel.guestapp.ui.dialog.chooseimage

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import ru.evnovel.guestapp.ui.dialog.BaseBottomSheetDialogFragment
import ru.evnovel.meyramgroup.R

/**
 * Bottom sheet with two choices, gallery or camera, reported to whichever hosts implement
 * ChooseImageActionsCallback.
 */
class ChooseImageActionsDialog : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Takes no arguments, because the hosts are looked up at click time rather than passed in.
         */
        fun newInstance(): ChooseImageActionsDialog = ChooseImageActionsDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(actionView(R.string.avatar_variants_gallery) { it.onSelectFromGalleryChosen() })
            addView(actionView(R.string.avatar_variants_camera) { it.onMakePhotoChosen() })
        }

    /**
     * The sheet is dismissed before the hosts are told; null hosts and hosts without the callback
     * are skipped.
     */
    private fun actionView(@StringRes title: Int, action: (ChooseImageActionsCallback) -> Unit): View =
        TextView(requireContext()).apply {
            // 16 dp in pixels for the current display density, applied to all four sides.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
            setPadding(padding, padding, padding, padding)
            // Size in sp, so it follows the user's font scale.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setText(title)
            setOnClickListener {
                dismiss()
                // Hosts are checked in the order activity, target fragment, parent fragment. If
                // none implements the callback, the click only closes the sheet.
                listOf(activity, targetFragment, parentFragment).filterIsInstance<ChooseImageActionsCallback>()
                    .forEach(action)
            }
        }
}
