/*
 * Asks the user to confirm leaving the profile, reusing the shared dialog layout and filling its
 * title, text and both buttons with logout strings. The left button confirms: it tracks the
 * submit, dismisses the dialog, finishes the activity affinity, then calls presenter.setToken. The
 * right button tracks the cancel and only dismisses.
 */
package com.redmadrobot.evnovel.ui.dialog.exit

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.redmadrobot.evnovel.extensions.asActivity
import com.redmadrobot.plazius.presenter.profile.ExitPresenter
import com.redmadrobot.evnovel.mvp.view.ExtendedView
import com.redmadrobot.evnovel.ui.dialog.DisposableFragment
import kotlinx.android.synthetic.main.dialog_layout.*
import ru.evnovel.meyramgroup.R

/**
 * Диалоговое окно подтверждения выхода из профиля.
 */
class LogoutConfirmDialog : DisposableFragment(), ExtendedView {

    companion object Factory {
        fun newInstance(): LogoutConfirmDialog {
            return LogoutConfirmDialog()
        }
    }

    /**
     * Must be assigned before either button is clicked; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ExitPresenter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_layout, container, false)
    }

    /**
     * Unlike GenderDialog, this override does not call super.onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog_error_title.text = getString(R.string.profile_dialog_logout_title)
        dialog_error_text.text = getString(R.string.profile_dialog_logout_text)

        // Both buttons are made visible and given text here because the same layout serves other
        // dialogs.
        dialog_layout_button_left.visibility = View.VISIBLE
        dialog_layout_button_left.text = getString(R.string.profile_dialog_logout_button_left)
        dialog_layout_button_left.setOnClickListener {
            presenter.trackExitSubmit()
            dismiss()
            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity. If the fragment has no context, this step is skipped, but setToken still
            // runs.
            context?.asActivity()?.finishAffinity()
            presenter.setToken()
        }

        dialog_layout_button_right.visibility = View.VISIBLE
        dialog_layout_button_right.text = getString(R.string.profile_dialog_logout_button_right)
        dialog_layout_button_right.setOnClickListener {
            presenter.trackExitCancel()
            dismiss()
        }
    }
}
