/*
 * Screen where the user enters the SMS code sent to a phone number, in the Moxy view style: the
 * activity only renders and forwards input, and CheckSmsPresenter holds the logic. The phone
 * number and an optional ExternalAction arrive as Intent extras and are handed to the presenter
 * when it is created. Each change in the hidden input field either triggers a code check or resets
 * the error state, and the typed code is mirrored into the visible digit container. The presenter
 * then calls back through the SmsCodeView methods to drive the loading state, errors, the resend
 * countdown and the closing result.
 */
package com.redmadrobot.evnovel.ui.activity.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding2.widget.textChangeEvents
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.PhoneFormatter
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.plazius.auth.presenter.CheckSmsPresenter
import com.redmadrobot.plazius.view.auth.SmsCodeView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_authorization_check_sms.*
import kotlinx.android.synthetic.main.view_toolbar.view.*
import ru.evnovel.meyramgroup.R

class AuthorizationCheckSmsActivity : BaseActivity(), SmsCodeView {
    // Для установки параметра phone_number
    companion object {

        /**
         * The extra keys used here must match the keys read in the phoneNumber field and in
         * createPresenter. When externalAction is null, no deeplink extra is written, so
         * createPresenter later reads null for it.
         */
        fun newIntent(context: Context, phoneNumber: String, externalAction: ExternalAction?): Intent {
            val intent = Intent(context, AuthorizationCheckSmsActivity::class.java)
            intent.putExtra("phone_number", phoneNumber)
            externalAction?.also {
                intent.putExtra("AuthorizationActivity.key_bundle_deeplink", it)
            }
            return intent
        }
    }

    @InjectPresenter
    lateinit var authSmsCheckPresenter: CheckSmsPresenter

    /**
     * The value is read on first access, which happens in createPresenter or setupViews, so the
     * Intent is already set by then.
     */
    private val phoneNumber: String by lazy {
        // Получим значение параметра переданного в Intent
        intent.getStringExtra("phone_number")
    }

    /**
     * The presenter receives the normalized phone number. The `as?` cast turns a missing or
     * mismatched deeplink extra into null rather than throwing.
     */
    @ProvidePresenter
    fun createPresenter() = CheckSmsPresenter(
        phoneNumber = PhoneFormatter.normalize(phoneNumber),
        externalAction = intent.getSerializableExtra("AuthorizationActivity.key_bundle_deeplink") as? ExternalAction
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected dependencies are already in place
        // when the base class setup runs.
        ComponentRegistry.instance.componentManager.getDeepLinkComponent().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authorization_check_sms)
        setupToolbar()
        setupViews()
    }

    private fun setupToolbar() {
        authorization_check_sms_toolbar.apply {
            view_toolbar_left_icon.setOnClickListener { onBackPressed() }
            view_toolbar_left_icon.visibility = View.VISIBLE
            view_toolbar_text_view_title.text = getString(
                R.string.authorization_check_sms_toolbar_title
            )
        }
    }

    private fun setupViews() {
        // The hidden field receives the keyboard input, and the visible container only displays
        // it, so the hidden field must hold focus.
        authorization_check_sms_edit_text_hidden.requestFocus()
        safeSubscribe {
            authorization_check_sms_edit_text_hidden.textChangeEvents()
                .map { it.text().toString() }
                .subscribe { smsCode ->
                    if (smsCode.length > 3) {
                        val phoneNumber = PhoneFormatter.normalize(phoneNumber)
                        authSmsCheckPresenter.checkSms(phoneNumber = phoneNumber, code = smsCode)
                    } else {
                        authorization_check_sms_text_views_container.erroneous = false
                        authorization_check_sms_hint.erroneous = false
                        authorization_check_sms_hint.text = getString(R.string.authorization_check_sms_text_view_hint)
                    }
                    // This runs in both branches, so the visible digits always match the hidden
                    // field.
                    authorization_check_sms_text_views_container.setText(smsCode)
                }
        }
        authorization_check_sms_phone_hint.text = getString(
            R.string.authorization_check_sms_phone_hint, phoneNumber
        )
        // This button resends the code. clearState disables it, updateDelayTime shows the
        // countdown on it, and onDelayTimeExpired enables it again.
        authorization_check_sms_button_submit.setOnClickListener { authSmsCheckPresenter.resendSms() }
    }

    override fun updateDelayTime(timeString: String) {
        authorization_check_sms_button_submit.text = timeString
    }

    override fun onDelayTimeExpired() {
        authorization_check_sms_button_submit.apply {
            isEnabled = true
            text = getString(R.string.authorization_check_sms_button_resend_text)
        }
    }

    /**
     * The error state set here stays until the code drops below 4 characters or clearState runs.
     */
    override fun showErrorSms(error: String) {
        authorization_check_sms_text_views_container.erroneous = true
        authorization_check_sms_hint.erroneous = true
        authorization_check_sms_hint.text = error
    }

    override fun showError(errorText: String) {
        showErrorSnackbar(errorText)
    }

    override fun showContent() {
        authorization_check_sms_loading_container.showContent()
    }

    override fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this)
    }

    override fun showLoading() {
        authorization_check_sms_loading_container.showLoading()
    }

    override fun showMessage(textId: Int) {
        showMessageSnackbar(getString(textId))
    }

    override fun clearState() {
        // Emptying the hidden field also emits a text change with "", which goes through the reset
        // branch in setupViews.
        authorization_check_sms_edit_text_hidden.setText("")
        authorization_check_sms_text_views_container.setText("")
        authorization_check_sms_button_submit.isEnabled = false
        authorization_check_sms_text_views_container.erroneous = false
        with(authorization_check_sms_hint) {
            erroneous = false
            text = getString(R.string.authorization_check_sms_text_view_hint)
        }
    }

    override fun returnErrorToAuthActivity(errorText: String) {
        val data = Intent()
        data.putExtra("error_text", errorText)
        // Result code 1011 together with the "error_text" extra is how the calling activity learns
        // that the flow failed.
        setResult(1011, data)
        finish()
    }
}
