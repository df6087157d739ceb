/*
 * Runs the screen where a code is entered during card linking. The ValidateCodeParams from the
 * intent are built into the presenter. Button taps and each entered code go to the presenter. The
 * presenter drives the screen back through the CardValidationView methods: loading, content or
 * stub state, the keyboard, the security dialog, or closing with one of three result codes. Back
 * presses are swallowed, so leaving the screen depends on the presenter calling a close method.
 */
package ru.evnovel.guestapp.ui.activity.payment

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
import kotlinx.android.synthetic.main.activity_validate_code_from_check_x.*
import ru.evnovel.guestapp.ui.dialog.order.LinkCardSecurityDialogFragment
import ru.evnovel.meyramgroup.R

class ValidateCodeActivity : BaseActivity(), CardValidationView {

    companion object {
        private const val TAG = "ValidateCodeActivity"

        private const val KEY_PARAMS = "ValidateCodeActivity.params"

        /**
         * The params go in as an extra under KEY_PARAMS, and the lazy `params` property reads them
         * back with the same key, so the two must stay in step.
         */
        fun getIntent(context: Context, params: ValidateCodeParams): Intent {
            return with(Intent(context, ValidateCodeActivity::class.java)) {
                putExtra(KEY_PARAMS, params)
            }
        }
    }

    @InjectPresenter
    internal lateinit var presenter: ValidateCodePresenter

    /**
     * The intent is read on first access, either from providePresenter or from initViews. Missing
     * extras fail at `!!`, and an extra of another type fails at the cast.
     */
    private val params: ValidateCodeParams by lazy {
        intent.extras!!.get(KEY_PARAMS) as ValidateCodeParams
    }

    /**
     * Reached through the presenters binder when a presenter must be built for this view, so the
     * presenter gets the params at construction.
     */
    @ProvidePresenter
    fun providePresenter() = ValidateCodePresenter(params)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_validate_code_from_check_x)

        initViews()
    }

    private fun initViews(){

        link_card_benefits_new_link_card.setOnClickListener {
            presenter.linkCard()
        }

        link_card_benefits_new_secure_label.setOnClickListener {
            presenter.showCardLinkDescription()
        }

        // Both this button and the one on the attempts-exceeded stub lead to the same skip action.
        validate_code_pay_anyway.setOnClickListener {
            presenter.skipCardLinking()
        }

        validate_code_attempts_exceeded_button.setOnClickListener {
            presenter.skipCardLinking()
        }

        // The link-card container and the input hint always get opposite visibility, chosen by
        // isShowLinkCardHint.
        if (!params.isShowLinkCardHint()) {
            link_card_benefits_new_container.toggleGone(false)
            validate_code_input_hint.toggleInvisible(true)
        } else {
            link_card_benefits_new_container.toggleGone(true)
            validate_code_input_hint.toggleInvisible(false)
        }
        // The input is cleared before the listener is attached, and every completed code is then
        // handed to presenter.validateCode.
        validate_code_input.clear()
        validate_code_input.setOnInputCodeListener {
            presenter.validateCode(it)
        }
    }

    override fun toggleKeyboard(show: Boolean) {
        toggleEditText(validate_code_input, show)
    }

    override fun switchToCardLinkDescriptionScreen() {
        LinkCardSecurityDialogFragment
            .newInstance()
            .show(supportFragmentManager, "LinkCardSecurityDialogFragment")
    }

    override fun showLoading() {
        validate_code_container.showLoading()
    }

    override fun showContent() {
        validate_code_container.showContent()
    }

    override fun showError(message: String) {
        showErrorSnackMessage(this, message)
    }

    /**
     * The input is cleared and loses touch focus, so tapping it cannot reopen the keyboard. The
     * keyboard is then hidden and the content is replaced by the stub, whose button skips card
     * linking.
     */
    override fun showValidateAttemptsExceeded() {
        validate_code_input.clear()
        validate_code_input.isFocusableInTouchMode = false
        toggleKeyboard(false)
        validate_code_container.showStub()
    }

    /**
     * Each of the three close methods sets its own result code (1050, 1051 or 1052) for the
     * calling screen to tell apart, then finishes.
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

    override fun close() {
        //ignore
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
        return
    }

    /**
     * When showing, the cursor is moved to the end of the text (for "123" it goes to 3, and null
     * text gives 0). When hiding, focus is cleared before the keyboard is hidden.
     */
    private fun toggleEditText(input: EditText, show: Boolean) {
        if (show) {
            KeyboardUtils.showKeyboard(input)
            input.setSelection(input.text?.length ?: 0)
        } else if (!show) {
            input.clearFocus()
            KeyboardUtils.hideKeyboard(this)
        }
    }
}
