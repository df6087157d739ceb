/*
 * Shows a dialog fragment that asks for an email, passes input and button clicks to an
 * AddEmailDialogPresenter, and renders the validation states it reports back. newInstance stores
 * the arguments, which are read lazily into params, and createPresenter builds a presenter from
 * them. The presenter field must be assigned before onViewCreated runs. The presenter ends the
 * flow by calling start() or stop(), which record a Result and dismiss. onDismiss then turns that
 * Result into a callback on hosts implementing AddEmailDialogPresenterListener, or into
 * presenter.onStopTracking() when the dialog closed any other way.
 */
package com.redmadrobot.plazius.ui.dialog.quitorder

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.redmadrobot.plazius.BuildConfig
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.i.ordering.OrderInfo2 as AddEmailDialogParams
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.extensions.getColorCompat
import com.redmadrobot.evnovel.extensions.isVisible
import com.redmadrobot.evnovel.extensions.requireArgs
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.presentation.payment.AddEmailDialogPresenter
import com.redmadrobot.evnovel.o.b.cardlinking.PaymentProcessView
import com.redmadrobot.evnovel.ui.dialog.DisposableFragment
import ru.evnovel.meyramgroup.R

class AddEmailDialog : DisposableFragment(), PaymentProcessView {

    interface AddEmailDialogPresenterListener {
        fun onEmailValidationSkipped()
        fun onEmailValidationCompleted()
    }

    companion object {
        private const val NAME = "AddEmailDialog"
        private val KEY_PARAMS = "$NAME.params"

        fun newInstance(params: AddEmailDialogParams): AddEmailDialog {
            val fragment = AddEmailDialog()
            val args = Bundle()
            args.putSerializable(KEY_PARAMS, params)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read from the bundle that newInstance wrote, the first time it is accessed; the cast throws
     * ClassCastException if the stored value has another type.
     */
    private val params: AddEmailDialogParams by lazy { requireArgs().getSerializable(KEY_PARAMS) as AddEmailDialogParams }
    /**
     * Nothing in this class assigns it, and reading it before assignment, as onViewCreated and
     * onDismiss do, throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: AddEmailDialogPresenter

    /**
     * SAVED and SKIPPED are set only by stop() and start(); CANCELED is the initial value, so it
     * covers every other way the dialog closes.
     */
    enum class Result {
        SAVED,
        CANCELED,
        SKIPPED
    }

    // Decides which listener callback is fired once the dialog is dismissed
    private var result: Result = Result.CANCELED

    /**
     * Builds a presenter from params but does not store it in the presenter field.
     */
    fun createPresenter(): AddEmailDialogPresenter = AddEmailDialogPresenter(params)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
        = inflater.inflate(R.layout.dialog_order_add_email, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gives the presenter the full stream of text-change events, so it can react to every edit
        // and not only to button clicks.
        presenter.observeEmailInput(
            RxTextView.textChangeEvents(view.findViewById<EditText>(ViewIds.dialog_add_email_input))
        )

        // Skip does not dismiss directly; the presenter decides the outcome.
        view.findViewById<Button>(ViewIds.dialog_add_email_skip).setOnClickListener {
            presenter.onDismissed()
        }
        view.findViewById<Button>(ViewIds.dialog_add_email_validate).apply {
            // Starts unactivated; setProgressVisible later toggles this flag to show progress on
            // the button.
            isActivated = false
            // Reads the current text at click time and passes it to the presenter for validation.
            setOnClickListener { presenter.onEmailChanged(view.findViewById<EditText>(ViewIds.dialog_add_email_input)
                .text.toString()) }
        }
    }

    /**
     * UpdateError only shows the message, InvalidEmail also paints the input border red, and Idle
     * restores both.
     */
    override fun showResult(errorState: AddEmailDialogPresenter.EmailValidationState) {
        when (errorState) {
            is AddEmailDialogPresenter.EmailValidationState.UpdateError -> {
                view!!.findViewById<TextView>(ViewIds.dialog_add_email_validation_error).apply {
                    text = errorState.message
                    setVisible()
                }
            }
            is AddEmailDialogPresenter.EmailValidationState.InvalidEmail -> {
                view!!.findViewById<TextView>(ViewIds.dialog_add_email_validation_error).apply {
                    text = errorState.message
                    setVisible()
                }
                // X builds draw the input border as a stroke instead of a background tint
                if (BuildConfig.X_BUILD) {
                    val strokeColor = getColorCompat(R.color.red_one)
                    // On X builds the input background must be a GradientDrawable or this cast
                    // throws ClassCastException; the stroke width is 1 dp converted to pixels.
                    val backgroundDrawable = view!!.findViewById<EditText>(ViewIds.dialog_add_email_input).background as GradientDrawable
                    backgroundDrawable.setStroke(dpToPx(1), strokeColor)
                } else {
                    view!!.findViewById<EditText>(ViewIds.dialog_add_email_input).backgroundTintList =
                        ColorStateList.valueOf(getColorCompat(R.color.red_one))
                }
            }
            is AddEmailDialogPresenter.EmailValidationState.Idle -> {
                view!!.findViewById<TextView>(ViewIds.dialog_add_email_validation_error).run {
                    // Resets only while an error is showing, so repeated Idle states on a clean
                    // input leave the styling untouched.
                    if (isVisible()) {
                        view!!.findViewById<TextView>(ViewIds.dialog_add_email_validation_error).setGone()
                        if (BuildConfig.X_BUILD) {
                            val strokeColor = getColorCompat(R.color.x_edit_text_stroke_color)
                            val backgroundDrawable = view!!.findViewById<EditText>(ViewIds.dialog_add_email_input).background as GradientDrawable
                            backgroundDrawable.setStroke(dpToPx(1), strokeColor)
                        } else {
                            view!!.findViewById<EditText>(ViewIds.dialog_add_email_input).backgroundTintList =
                                ColorStateList.valueOf(getColorCompat(R.color.x_edit_text_stroke_color))
                        }
                    }
                }
            }
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        view!!.findViewById<Button>(ViewIds.dialog_add_email_validate).isActivated = visible
    }

    // The email step was skipped
    override fun start() {
        result = Result.SKIPPED
        dismiss()
    }

    // The email was saved
    override fun stop() {
        result = Result.SAVED
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Listeners come from the activity, target fragment and parent fragment, and nulls and
        // non-implementers are dropped. If none matches, nothing is notified. If, for example,
        // both the activity and the parent fragment implement the interface, each gets the
        // callback.
        when (result) {
            Result.SAVED -> {
                val listeners = listOf(activity, targetFragment, parentFragment)
                    .filterIsInstance<AddEmailDialogPresenterListener>()
                listeners.forEach { it.onEmailValidationCompleted() }
            }
            Result.SKIPPED -> {
                val listeners = listOf(activity, targetFragment, parentFragment)
                    .filterIsInstance<AddEmailDialogPresenterListener>()
                listeners.forEach { it.onEmailValidationSkipped() }
            }
            Result.CANCELED -> {
                // No host callback here; the presenter is told to stop tracking instead.
                presenter.onStopTracking()
            }
        }
    }
}
