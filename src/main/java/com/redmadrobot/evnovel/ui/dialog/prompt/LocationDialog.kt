/*
 * Shows a location-permission prompt whose right button reads either as accept or as
 * go-to-settings, depending on the mode passed in. newInstance stores the mode and a caller-chosen
 * request code in the arguments, and both are read lazily on first use. Button clicks only set the
 * confirmed flag and dismiss. onDismiss then reports onAccepted or onDeclined, with the mode and
 * request code, to each host implementing LocationDialogListener, so any dismissal that does not
 * come from the right button counts as declined.
 */
package com.redmadrobot.evnovel.ui.dialog.prompt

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
import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.requireArgs
import com.redmadrobot.plazius.extensions.visible
import com.redmadrobot.evnovel.ui.dialog.DisposableFragment
import ru.evnovel.meyramgroup.R

public class LocationDialog : DisposableFragment() {
    public enum class DialogMode {
        CONTINUE,
        SETTINGS
    }

    public companion object {

        private const val MODE_KEY = "_key_location_mode"
        private const val REQUEST_CODE_KEY = "_key_request_code"

        public fun newInstance(dialogMode: DialogMode, requestCode: Int): LocationDialog {
            return LocationDialog().apply {
                this.arguments = Bundle().apply {
                    putSerializable(MODE_KEY, dialogMode)
                    putInt(REQUEST_CODE_KEY, requestCode)
                }
            }
        }
    }

    /**
     * Both callbacks get the mode and request code back, so one host can tell several prompts
     * apart.
     */
    public interface LocationDialogListener {
        public fun onAccepted(dialogMode: DialogMode, requestCode: Int)
        public fun onDeclined(dialogMode: DialogMode, requestCode: Int)
    }

    /**
     * Becomes true only when the right button is pressed, so a back press or an outside touch
     * reports as declined.
     */
    private var confirmed: Boolean = false

    /**
     * Bundle.getInt yields 0 when the key is missing.
     */
    private val requestCode: Int by lazy { requireArgs().getInt(REQUEST_CODE_KEY) }

    /**
     * Throws if the mode entry is absent, because null cannot be cast to the non-null DialogMode.
     */
    private val dialogMode: DialogMode by lazy { requireArgs().getSerializable(MODE_KEY) as DialogMode }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The layout supplies its own title view, so the window title is removed.
        // Window.requestFeature must run before the window content is set, which is why this
        // happens here and not in onViewCreated.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_layout, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super.onDismiss. Each host among the activity, target fragment and parent
        // fragment that implements the listener gets exactly one of the two callbacks.
        sequenceOf(activity, targetFragment, parentFragment)
            .filterIsInstance<LocationDialogListener>()
            .forEach { listener ->
                if (confirmed) {
                    listener.onAccepted(dialogMode, requestCode)
                } else {
                    listener.onDeclined(dialogMode, requestCode)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<DialogTitle>(ViewIds.dialog_error_title).apply {
            visible()
            setText(R.string.location_dialog_permission_mode_title)
        }
        view.findViewById<TextView>(ViewIds.dialog_error_text).setText(R.string.location_dialog_permission_text)
        view.findViewById<Button>(ViewIds.dialog_layout_button_left).apply {
            visible()
            setText(R.string.location_dialog_button_left)
            setOnClickListener {
                // Records a decline before dismissing, so onDismiss calls onDeclined.
                confirmed = false
                dismiss()
            }
        }
        // The when covers both enum values exhaustively; for example, SETTINGS labels the button
        // with the settings text.
        val rightButtonTextResId = when (dialogMode) {
            DialogMode.CONTINUE -> R.string.location_dialog_button_right_accept
            DialogMode.SETTINGS -> R.string.location_dialog_button_right_settings
        }
        view.findViewById<Button>(ViewIds.dialog_layout_button_right).apply {
            visible()
            setText(rightButtonTextResId)
            setOnClickListener {
                confirmed = true
                dismiss()
            }
        }
    }
}
