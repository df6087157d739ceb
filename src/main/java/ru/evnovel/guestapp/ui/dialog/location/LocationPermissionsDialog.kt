/*
 * Shows a title-less location-permission dialog on a shared layout whose title, text and two
 * buttons are filled in onViewCreated. newInstance stores the mode in the arguments, and the mode
 * is read lazily to pick the right button's label. Either button sets isConfirmed and dismisses.
 * onDismiss then reports allowed or denied, passing the mode, to each of the activity, target
 * fragment and parent fragment that implements DialogListener.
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
import com.redmadrobot.evnovel.extensions.requireArgs
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.ui.dialog.DisposableFragment
import ru.evnovel.meyramgroup.R

class LocationPermissionsDialog : DisposableFragment() {

    /**
     * Only the right button sets this to true, so any other way of dismissing is reported as
     * denied.
     */
    private var isConfirmed: Boolean = false

    /**
     * Read lazily so the arguments are in place by first use. The cast fails if the bundle lacks
     * this key, which newInstance always adds.
     */
    private val dialogMode: DialogMode by lazy { requireArgs().getSerializable(KEY_LOCATION_MODE) as DialogMode }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window title feature must be requested before content is set, so it is done on the
        // freshly created dialog. The layout's own title view replaces it.
        return super.onCreateDialog(savedInstanceState).apply { window?.requestFeature(Window.FEATURE_NO_TITLE) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_layout, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // filterIsInstance drops null hosts and those not implementing DialogListener. If several
        // hosts implement it, each receives the callback.
        val dialogListeners = listOf(activity, targetFragment, parentFragment).filterIsInstance<DialogListener>()
        dialogListeners.forEach { if (isConfirmed) it.onLocationPermissionAccessAllowed(dialogMode) else it.onLocationPermissionAccessDenied(dialogMode) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(requireView().findViewById<DialogTitle>(ViewIds.dialog_error_title)) {
            setText(R.string.location_dialog_permission_mode_title)
            setVisible()
        }

        requireView().findViewById<TextView>(ViewIds.dialog_error_text)
                .setText(R.string.location_dialog_permission_text)

        with(requireView().findViewById<Button>(ViewIds.dialog_layout_button_left)) {
            setText(R.string.location_dialog_button_left)
            setOnClickListener {
                isConfirmed = false
                dismiss()
            }
            setVisible()
        }

        with(requireView().findViewById<Button>(ViewIds.dialog_layout_button_right)) {
            // CONTINUE_PERMISSION gets the accept label, while APP_SETTINGS or any other mode gets
            // the settings label.
            val buttonText: Int = when (dialogMode) {
                DialogMode.CONTINUE_PERMISSION -> R.string.location_dialog_button_right_accept
                else -> R.string.location_dialog_button_right_settings
            }
            setText(buttonText)
            setOnClickListener {
                isConfirmed = true
                dismiss()
            }
            setVisible()
        }
    }

    enum class DialogMode {
        CONTINUE_PERMISSION,
        APP_SETTINGS
    }

    interface DialogListener {
        fun onLocationPermissionAccessAllowed(mode: DialogMode)
        fun onLocationPermissionAccessDenied(mode: DialogMode)
    }

    companion object {
        const val TAG = "LocationPermissionsDialog"
        /**
         * Prefixed with TAG, this gives "LocationPermissionsDialog.location_mode".
         */
        const val KEY_LOCATION_MODE = "$TAG.location_mode"

        /**
         * This is the way to create the dialog so that dialogMode can be read from the arguments.
         */
        fun newInstance(dialogMode: DialogMode): LocationPermissionsDialog {
            return LocationPermissionsDialog().apply { this.arguments = Bundle().apply { putSerializable(KEY_LOCATION_MODE, dialogMode) } }
        }
    }
}
