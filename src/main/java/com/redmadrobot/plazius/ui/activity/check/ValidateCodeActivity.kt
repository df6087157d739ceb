/*
 * Shows a code-entry screen and serves as the CardValidationView for a ValidateCodePresenter built
 * from the ValidateCodeParams in the launching intent. Entered codes, link-card taps and skip taps
 * go to the presenter, which drives the screen back through the view methods: loading and content
 * states, error snackbars, keyboard visibility, the attempts-exceeded stub, and the close methods
 * that finish with separate result codes. Callers must start it through createIntent so the params
 * extra is under the key that params reads.
 */
package com.redmadrobot.plazius.ui.activity.check

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.checkout.ValidateCodeParams
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.extensions.toggleInvisible
import com.redmadrobot.plazius.presentation.payment.ValidateCodePresenter
import com.redmadrobot.evnovel.o.b.cardlinking.CardValidationView
import com.redmadrobot.evnovel.ui.activity.BaseActivity

import kotlinx.android.synthetic.main.activity_validate_code_from_check.*

import ru.evnovel.meyramgroup.R

class ValidateCodeActivity : BaseActivity(), CardValidationView {

    @Suppress("MemberVisibilityCanPrivate")
    @InjectPresenter
    lateinit var presenter: ValidateCodePresenter

    @ProvidePresenter
    fun createPresenter(): ValidateCodePresenter = ValidateCodePresenter(params)

    /**
     * Throws if the intent has no extras or the value under this key is not a ValidateCodeParams;
     * the key must match the one written in createIntent.
     */
    private val params by lazy { this.intent.extras!!["ValidateCodeActivity.params"] as ValidateCodeParams }

    companion object {

        fun createIntent(context: Context, params: ValidateCodeParams): Intent =
                Intent(context, ValidateCodeActivity::class.java)
                        .putExtra("ValidateCodeActivity.params", params)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_validate_code_from_check)

        setupListeners()
    }

    private fun setupListeners() {

        link_card_benefits_new_link_card.setOnClickListener {
            presenter.linkCard()
        }

        link_card_benefits_new_secure_label.setOnClickListener {
            presenter.showCardLinkDescription()
        }
        validate_code_pay_anyway.setOnClickListener {
            presenter.skipCardLinking()
        }
        validate_code_attempts_exceeded_button.setOnClickListener {
            presenter.skipCardLinking()
        }

        // The link-card container and the input hint are always toggled in opposite directions,
        // chosen by showLinkCardHint.
        if (!params.showLinkCardHint) {
            link_card_benefits_new_container.toggleGone(false)
            validate_code_input_hint.toggleInvisible(true)
        } else {
            link_card_benefits_new_container.toggleGone(true)
            validate_code_input_hint.toggleInvisible(false)
        }

        validate_code_input.clearText()

        validate_code_input.setOnInputCodeListener {
            presenter.validateCode(it)
        }
    }

    /**
     * Back press does nothing, so the screen is left only through the finishing methods the
     * presenter calls.
     */
    override fun onBackPressed() {
    }

    override fun toggleKeyboard(visible: Boolean) {
        setKeyboardVisible(validate_code_input, visible)
    }

    override fun switchToCardLinkDescriptionScreen() {
        startActivity(Intent(this, LinkCardSecurityHintActivity::class.java))
    }

    override fun showLoading() {
        validate_code_container.showLoading()
    }

    override fun showContent() {
        validate_code_container.showContent()
    }

    override fun showError(message: String) {
        showErrorSnackbar(message = message, rootViewId = R.id.validate_code_container, colorId = R.color.black)
    }

    /**
     * Clears and locks the input and hides the keyboard before swapping the container to its stub,
     * where the attempts-exceeded button leads to the skip path.
     */
    override fun showValidateAttemptsExceeded() {
        validate_code_input.clearText()
        validate_code_input.isFocusableInTouchMode = false
        toggleKeyboard(false)

        validate_code_container.showStub()
    }

    override fun close() {
    }

    /**
     * Each finishing method sets its own result code (1050 here, 1051 for skip, 1052 without
     * bonuses) so the caller can tell the outcomes apart.
     */
    override fun closeWithLinkCardResult() {
        setResult(1050)
        finish()
    }

    override fun closeWithSkipCardLinking() {
        setResult(1051)
        finish()
    }

    override fun closeWithoutBonuses() {
        setResult(1052)
        finish()
    }

    private fun setKeyboardVisible(viewToFocus: EditText, visible: Boolean) {
        if (visible) {
            KeyboardUtils.showKeyboard(viewToFocus)
            // Puts the cursor after the existing text; a null text gives position 0.
            viewToFocus.setSelection(viewToFocus.text?.length ?: 0)
        } else if (!visible) {
            viewToFocus.clearFocus()
            KeyboardUtils.hideKeyboard(this)
        }
    }
}
