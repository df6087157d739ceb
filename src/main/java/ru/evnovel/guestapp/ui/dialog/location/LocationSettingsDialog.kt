/*
 * Shows a title-less location-settings dialog on the same shared layout, with fixed title, text
 * and button labels and no arguments. The left button clears isConfirmed and the right one sets
 * it, and each then dismisses. onDismiss calls the allowed or denied callback on each of the
 * activity, target fragment and parent fragment that implements DialogListener. Unlike the
 * permission dialog, it carries no mode, so its callbacks take no parameters.
 */
package ru.evnovel.guestapp.ui.dialog.location

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.DialogTitle
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.ui.dialog.DisposableFragment
import ru.evnovel.meyramgroup.R

class LocationSettingsDialog : DisposableFragment() {

    /**
     * Defaults to false, so dismissing without the right button, such as by pressing back, reports
     * denied.
     */
    private var isConfirmed: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Drops the window's own title before content is set, since the layout's title view is
        // used.
        return super.onCreateDialog(savedInstanceState).apply { window?.requestFeature(Window.FEATURE_NO_TITLE) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_layout, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Null or non-implementing hosts are filtered out. An implementing activity and parent
        // fragment would both be called.
        val dialogListeners = listOf(activity, targetFragment, parentFragment).filterIsInstance<DialogListener>()
        dialogListeners.forEach { if (isConfirmed) it.onLocationSettingsAccessAllowed() else it.onLocationSettingsAccessDenied() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(requireView().findViewById<DialogTitle>(ViewIds.dialog_error_title)) {
            setText(R.string.location_dialog_settings_mode_title)
            setVisible()
        }

        requireView().findViewById<TextView>(ViewIds.dialog_error_text)
                .setText(R.string.location_dialog_settings_text)

        with(requireView().findViewById<Button>(ViewIds.dialog_layout_button_left)) {
            setText(R.string.location_dialog_button_left)
            setOnClickListener {
                isConfirmed = false
                dismiss()
            }
            setVisible()
        }

        with(requireView().findViewById<Button>(ViewIds.dialog_layout_button_right)) {
            // Unlike the permission dialog, the right label is always the settings one.
            setText(R.string.location_dialog_button_right_settings)
            setOnClickListener {
                isConfirmed = true
                dismiss()
            }
            setVisible()
        }
    }

    interface DialogListener {
        fun onLocationSettingsAccessAllowed()
        fun onLocationSettingsAccessDenied()
    }

    companion object {
        const val TAG = "LocationSettingsDialog"
        /**
         * The dialog needs no arguments, so this just constructs it.
         */
        fun newInstance(): LocationSettingsDialog {
            return LocationSettingsDialog()
        }
    }
}
