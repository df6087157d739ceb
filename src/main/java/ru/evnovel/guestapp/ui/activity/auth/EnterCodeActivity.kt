/*
 * Screen where the user types the SMS code for a phone number passed in its intent. Keystrokes
 * land in a hidden edit field, and each change is mirrored into DottedSmsView. Once the text is
 * longer than three characters, it is sent to CheckSmsPresenter with the server-formatted phone
 * number. The presenter, built by providePresenter and assigned by the generated binder, drives
 * the screen through the SmsCodeView callbacks.
 */
package ru.evnovel.guestapp.ui.activity.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding2.widget.RxTextView
import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.phoneFormattedForServer
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.plazius.auth.presenter.CheckSmsPresenter
import com.redmadrobot.plazius.view.auth.SmsCodeView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.view.RippleImageView
import com.redmadrobot.evnovel.ui.view.auth.CSLTextView
import com.redmadrobot.evnovel.ui.view.auth.DottedSmsView
import com.redmadrobot.evnovel.ui.view.auth.KeyboardHideDisabledEditText
import com.redmadrobot.view.loading.UploadingViewGroup
import ru.evnovel.meyramgroup.R

/**
 * Активити с полем для ввода кода из СМС.
 */
class EnterCodeActivity : BaseActivity(), SmsCodeView {

    /**
     * Assigned by the presenter binder with the instance from providePresenter; reading it before
     * binding throws.
     */
    internal lateinit var authSmsCheckPresenter: CheckSmsPresenter

    /**
     * Read once from the extra that getIntent writes; the toolbar shows this raw value, while the
     * presenter gets the server-formatted form.
     */
    val phoneNumber: String by lazy { intent.getStringExtra(KEY_BUNDLE_PHONE_NUMBER) }
    /**
     * The deeplink extra is optional: when getIntent got null it is never written, so the safe
     * cast yields null here.
     */
    fun providePresenter() = CheckSmsPresenter(phoneNumber.phoneFormattedForServer(),
                             intent.getSerializableExtra(KEY_DEEPLINK) as? ExternalAction)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so injected members are set before the base
        // activity's creation logic runs.
        ComponentRegistry.instance.componentManager.getDeepLinkComponent().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_code)

        initToolbar()
        initViews()
    }

    private fun initToolbar() {
        val toolbarContainer = findViewById<View>(ViewIds.id.authorization_check_sms_toolbar)
        toolbarContainer.findViewById<RippleImageView>(ViewIds.id.view_toolbar_left_icon).setOnClickListener {
            onBackPressed()
        }

        toolbarContainer.findViewById<RippleImageView>(ViewIds.id.view_toolbar_left_icon).visibility = View.VISIBLE
        toolbarContainer.findViewById<TextView>(ViewIds.id.view_toolbar_text_view_title).text = phoneNumber
    }

    private fun initViews() {
        // Focus goes to the hidden field so typed digits land there; the dotted view only displays
        // what this field holds.
        findViewById<KeyboardHideDisabledEditText>(ViewIds.id.authorization_check_sms_edit_text_hidden).requestFocus()
        safeSubscribe {
            // Отслеживаем изменения текста в скрытом поле ввода кода
            findViewById<KeyboardHideDisabledEditText>(ViewIds.id.authorization_check_sms_edit_text_hidden).let {
                RxTextView.textChangeEvents(it)
                        .map { input -> input.text().toString() }
                        .subscribe { text ->
                            if (text.length > 3) {
                                authSmsCheckPresenter.checkSms(phoneNumber.phoneFormattedForServer(), text)
                            } else {
                                findViewById<DottedSmsView>(ViewIds.id.authorization_check_sms_text_views_container).setErroneous(false)
                                findViewById<CSLTextView>(ViewIds.id.authorization_check_sms_hint).setErroneous(false)
                                findViewById<CSLTextView>(ViewIds.id.authorization_check_sms_hint).
text = getString(R.string.enter_code_hint)
                            }
                            // Runs in both branches so the dotted view always mirrors the hidden
                            // field.
                            findViewById<DottedSmsView>(ViewIds.id.authorization_check_sms_text_views_container).setText(text)
                        }
            }
        }
        // Resends the code; clearState disables this button and onDelayTimeExpired enables it
        // again.
        findViewById<MaterialButton>(ViewIds.id.authorization_check_sms_button_submit).setOnClickListener {
            authSmsCheckPresenter.resendSms()
        }
    }

    /**
     * Fills the countdown template on the button with the given time string; the enabled state is
     * left as it is.
     */
    override fun updateDelayTime(timeString: String) {
        findViewById<MaterialButton>(ViewIds.id.authorization_check_sms_button_submit).apply {
            text = getString(R.string.enter_code_resend_time_template, timeString)
        }
    }

    override fun onDelayTimeExpired() {
        findViewById<MaterialButton>(ViewIds.id.authorization_check_sms_button_submit).apply {
            isEnabled = true
            text = getString(R.string.enter_code_resend_button_title)
        }
    }

    /**
     * Unlike showError, a wrong code also marks the dotted view as erroneous; the next input of
     * fewer than four characters clears that mark.
     */
    override fun showErrorSms(error: String) {
        showErrorSnackMessage(this, error)
        findViewById<DottedSmsView>(ViewIds.id.authorization_check_sms_text_views_container).setErroneous(true)
    }

    override fun showError(errorText: String) {
        showErrorSnackMessage(this, errorText)
    }

    override fun showContent() {
        findViewById<UploadingViewGroup>(ViewIds.id.authorization_check_sms_loading_container).showContent()
    }

    override fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this)
    }

    override fun showLoading() {
        findViewById<UploadingViewGroup>(ViewIds.id.authorization_check_sms_loading_container).showLoading()
    }

    override fun showMessage(textId: Int) {
        showMessageSnackbar(getString(textId))
    }

    /**
     * Emptying the hidden field fires the text listener, whose short-input branch resets the hint
     * to enter_code_hint. The last step then replaces that with a different initial hint. Resend
     * stays disabled until the delay expires.
     */
    override fun clearState() {
        findViewById<KeyboardHideDisabledEditText>(ViewIds.id.authorization_check_sms_edit_text_hidden).setText("")
        findViewById<DottedSmsView>(ViewIds.id.authorization_check_sms_text_views_container).setText("")
        findViewById<MaterialButton>(ViewIds.id.authorization_check_sms_button_submit).isEnabled = false
        findViewById<DottedSmsView>(ViewIds.id.authorization_check_sms_text_views_container).setErroneous(false)
        findViewById<CSLTextView>(ViewIds.id.authorization_check_sms_hint).setErroneous(false)
        findViewById<CSLTextView>(ViewIds.id.authorization_check_sms_hint).
text = getString(R.string.authorization_check_sms_text_view_hint)
    }

    /**
     * Hands the error text back to the launching activity under KEY_BUNDLE_ERROR_TEXT with
     * RESULT_CHECK_SMS_ERROR, then closes this screen.
     */
    override fun returnErrorToAuthActivity(errorText: String) {
        val returnIntent = Intent()
        returnIntent.putExtra(KEY_BUNDLE_ERROR_TEXT, errorText)
        setResult(RESULT_CHECK_SMS_ERROR, returnIntent)
        finish()
    }

    companion object {
        private const val TAG = "EnterCodeActivity"
        /**
         * Private, since only getIntent writes the deeplink extra and providePresenter reads it.
         */
        private const val KEY_DEEPLINK = "${TAG}.deeplink"

        const val KEY_BUNDLE_PHONE_NUMBER = "${TAG}.phone_number"
        const val KEY_BUNDLE_ERROR_TEXT = "${TAG}.error_text"

        const val RESULT_CHECK_SMS_ERROR = 1011

        fun getIntent(context: Context, phoneNumber: String,
                      deeplink: ExternalAction?): Intent {
            val intent = Intent(context, EnterCodeActivity::class.java)
            intent.putExtra(KEY_BUNDLE_PHONE_NUMBER, phoneNumber)
            deeplink?.let { intent.putExtra(KEY_DEEPLINK, it) }
            return intent
        }
    }
}
