/*
 * Runs the phone-number step of sign-in: the activity draws the input, country picker, rules text
 * and buttons, and passes every user action to EnterPhonePresenter, which answers through the
 * AuthView methods here. onCreate reads the optional external action from the intent, injects the
 * screen's component, builds the views and only then hands the action to the presenter. The phone
 * field gets a mask listener that is rebuilt whenever a country is chosen, and each edit reports
 * the full number and its length validity to the presenter. A chosen country comes back through
 * onActivityResult under request code 2020.
 */
package ru.evnovel.guestapp.ui.activity.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding2.view.clicks
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.addTo
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import com.redmadrobot.plazius.extensions.getString
import com.redmadrobot.evnovel.extensions.loadImage
import com.redmadrobot.plazius.extensions.openPdf
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.extensions.withSpans
import com.redmadrobot.plazius.bonuses2.InformationItem
import com.redmadrobot.evnovel.model.app.CountryCode
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.SberIdDeepLink
import com.redmadrobot.evnovel.model.app.SplitDeepLink
import com.redmadrobot.evnovel.model.app.StartData
import com.redmadrobot.evnovel.model.app.UnAuthData
import com.redmadrobot.plazius.view.auth.AuthView
import com.redmadrobot.evnovel.ui.activity.BaseActivity

import kotlinx.android.synthetic.main.activity_enter_phone.*
import kotlinx.android.synthetic.main.layout_authorization_rule.view.*

import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.auth.EnterPhonePresenter
import ru.evnovel.meyramgroup.R

/** Экран ввода номера телефона. */
class EnterPhoneActivity : BaseActivity(), AuthView {
    /**
     * PHONE_NUMBER_LENGTH_RANGE is inclusive on both ends, so 10 extracted digits pass, 4 and 16
     * pass, but 3 or 17 do not.
     */
    companion object {
        /** Диапазон валидной длины телефона. */
        private val PHONE_NUMBER_LENGTH_RANGE = 4..16

        /** Ключ данных, получаемых экраном. */
        private const val KEY_UNAUTH_DATA = "EnterPhoneActivity.unauth_data"

        /** Ключ сущности [ExternalAction]. */
        private const val KEY_EXTERNAL_ACTION = "EnterPhoneActivity.EXTERNAL_ACTION"

        /** Уникальный идентификатор экрана выбора кода страны. */
        private const val REQUEST_CODE_COUNTRY_CODE = 2020

        /** Время задержки перед очередным действием (в мс). */
        private const val DELAY_TIME = 300L

        /** Тэг экрана. */
        private const val TAG = "EnterPhoneActivity"

        /** Возвращает интент для запуска экрана. */
        fun getIntent(
            context: Context,
            data: UnAuthData? = null,
            action: ExternalAction? = null
        ) = Intent(context, EnterPhoneActivity::class.java).apply {
            // Extras are written only for non-null arguments, so a missing one later reads back as
            // null through the as? casts.
            data?.let { putExtra(KEY_UNAUTH_DATA, it) }
            action?.let { putExtra(KEY_EXTERNAL_ACTION, it) }
        }
    }

    /** Внешнее действие, с которым открыт экран. */
    private var externalAction: ExternalAction? = null

    /** Слушатель текущей маски телефона. */
    private var phoneMaskWatcher: MaskedTextChangedListener? = null

    /**
     * Set by the binder's bind() in EnterPhoneActivityPresentersBinder, which is why it is
     * internal rather than private.
     */
    internal lateinit var presenter: EnterPhonePresenter

    /** Предоставляет инстанс презентера для внедрения зависимостей. */
    fun provideAuthPresenter(): EnterPhonePresenter {
        // Reads the same extras as onCreate; as? gives null both when an extra is absent and when
        // it has another type.
        return EnterPhonePresenter(
            intent.getSerializableExtra(KEY_UNAUTH_DATA) as? UnAuthData,
            intent.getSerializableExtra(KEY_EXTERNAL_ACTION) as? ExternalAction
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Kept in a field so clearSberIdExternalAction can drop it later without touching the
        // intent.
        externalAction = intent.getSerializableExtra(KEY_EXTERNAL_ACTION) as? ExternalAction
        // Component injection runs before super.onCreate, and the component gets the action
        // wrapped in StartData.
        ComponentRegistry.instance.componentManager.getEnterPhoneComponent(StartData(externalAction)).inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_phone)
        initViews()
        initToolbar()
        // A split-order deep link swaps the hint text before the presenter sees the action.
        if (externalAction is SplitDeepLink) {
            authorization_hint_text.text = getString(R.string.auth_screen_split_order_invite_message)
        }
        // Called after initViews, so any presenter callback triggered here finds the views in
        // place.
        presenter.processExternalAction(externalAction)
    }

    override fun onResume() {
        super.onResume()
        // отображаем клавиатуру для поля ввода телефона
        KeyboardUtils.showKeyboard(authorization_phone)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The error branch is checked first and matches any request code, so an SMS error result
        // never reaches the country branch.
        when {
            // экран ввода кода вернул ошибку проверки СМС
            resultCode == EnterCodeActivity.RESULT_CHECK_SMS_ERROR -> {
                // The error text may be null if the extra is missing; it is passed on unchanged.
                data!!.getStringExtra(EnterCodeActivity.KEY_BUNDLE_ERROR_TEXT).also { message ->
                    presenter.onCheckSmsErrorReturned(message)
                }
            }

            requestCode == REQUEST_CODE_COUNTRY_CODE && resultCode == Activity.RESULT_OK -> {
                // The country comes from an extra under a literal key and is cast with a plain as.
                val countryCode = data!!.extras!!.getSerializable("ChooseCountryCodeActivity.country_code") as CountryCode
                presenter.onNewCountryCodeReturned(countryCode)
            }
        }
    }

    override fun showRuleInformationScreen(informationUrlTypeKey: InformationItem.InformationType) {
        startActivity(Router.getInformationScreenIntent(this, informationUrlTypeKey))
    }

    /**
     * Builds a bottom sheet with one row per item in list order. Each row's click reports its own
     * item, and toggleGone on the divider gets false only for the last row; with 3 items rows 0
     * and 1 get true.
     */
    override fun showRulesPicker(informationUrlTypes: List<InformationItem>) {
        BottomSheetDialog(this).also { sheet ->
            LinearLayout(sheet.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.VERTICAL
                setPadding(0, dpToPx(6), 0, dpToPx(6))
                informationUrlTypes.map { sheet.layoutInflater.inflate(R.layout.layout_authorization_rule, this, false) as FrameLayout }.forEachIndexed { index, frameLayout ->
                    val urlInfo = informationUrlTypes[index]
                    frameLayout.authorization_rule_url_name.setOnClickListener { presenter.onRuleClicked(urlInfo) }
                    frameLayout.authorization_rule_url_name.text = frameLayout.getString(urlInfo.titleRes)
                    frameLayout.authorization_rule_url_divider.toggleGone(index != informationUrlTypes.lastIndex)
                    addView(frameLayout)
                }
                sheet.setContentView(this)
                sheet.show()
            }
        }
    }

    override fun openPdfUriViewActivity(
        uri: Uri,
        @StringRes errorMessage: Int
    ) {
        // The lambda shows the given string resource as an error snack when openPdf invokes it.
        openPdf(this, uri) {
            showErrorSnackMessage(this, getString(errorMessage))
        }
    }

    override fun showCheckSmsScreen() {
        authorization_loading_container.hideLoading()
        // Joins code and digits with one space, e.g. "+7" and "912 345-67-89" give "+7 912
        // 345-67-89".
        presenter.navigateToEnterCode(authorization_country_code.text.toString() + " " + authorization_phone.text.toString())
    }

    override fun showSelectCountryCodeScreen() {
        authorization_loading_container.hideLoading()
        // The chosen country returns in onActivityResult under REQUEST_CODE_COUNTRY_CODE.
        startActivityForResult(ChooseCountryCodeActivity.getIntent(this), REQUEST_CODE_COUNTRY_CODE)
    }

    override fun showError(errorText: String) {
        showErrorSnackMessage(this, errorText)
    }

    override fun showErrorDelayed(errorText: String) {
        // Two chained 300 ms posts: the keyboard is hidden at about 300 ms and the snack shows at
        // about 600 ms.
        val handler = Handler()
        handler.postDelayed({
            KeyboardUtils.hideKeyboard(this)
            handler.postDelayed({
                showErrorSnackMessage(this, errorText)
            }, DELAY_TIME)
        }, DELAY_TIME)
    }

    override fun showLoading() {
        authorization_loading_container.showLoading()
    }

    override fun showContent(visible: Boolean) {
        // Whatever the flag, the loading overlay is hidden afterwards.
        sbol_container.toggleGone(visible)
        authorization_loading_container.hideLoading()
    }

    override fun applyAuthButtonState(activated: Boolean) {
        authorization_button_submit.isActivated = activated
    }

    override fun applyAuthWarningState(warningText: String?) {
        // Null or blank warnings show nothing.
        if (!warningText.isNullOrBlank()) {
            showErrorSnackMessage(this, warningText)
        }
    }

    override fun showCountryCode(country: CountryCode) {
        authorization_country_code.text = country.phoneCode
        loadImage(
            Uri.parse(String.format("file:///android_asset/country_flags/%s.webp", country.iso)).toString(),
            { authorization_country_flag.setImageBitmap(it) }
        )
        initPhoneMask(country.mask)
    }

    override fun openSbol(uri: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun clearSberIdExternalAction() {
        // Only an action of type SberIdDeepLink is cleared; any other action stays.
        if (externalAction is SberIdDeepLink) externalAction = null
    }

    /** Настройка тулбара экрана. */
    private fun initToolbar() {
        authorization_toolbar.findViewById<TextView>(R.id.view_toolbar_text_view_title).text =
            authorization_toolbar.getString(R.string.enter_phone_title)
    }

    /** Инициализирует поля ввода. */
    private fun initViews() {
        // Before any country is picked, the mask comes from a string resource.
        val phoneMask = getString(R.string.authorization_phone_mask)
        initPhoneMask(phoneMask)

        // Text is first part, space, underlined link-coloured part, space, second part; the click
        // listener is on the whole view, not just the underlined words.
        authorization_rules_personal.text = SpannableStringBuilder()
            .append(authorization_rules_personal.getString(R.string.enter_phone_rules_text_first))
            .append(" ")
            .withSpans(
                authorization_rules_personal.getString(R.string.enter_phone_rules_text_underlined),
                UnderlineSpan(),
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_link))
            )
            .append(" ")
            .append(authorization_rules_personal.getString(R.string.enter_phone_rules_text_second))
        authorization_rules_personal.setOnClickListener { presenter.onRulesAdditionalInfoClicked() }

        authorization_country_layout.setOnClickListener { presenter.onCountryCodeClicked() }

        // Rx click subscriptions go into uiDisposables rather than being held as fields.
        authorization_button_submit
            .clicks()
            .subscribe { presenter.onSubmitClicked() }
            .addTo(uiDisposables)

        authorization_button_sber_id
            .clicks()
            .subscribe { presenter.onSberIdButtonClicked() }
            .addTo(uiDisposables)
    }

    /**
     * Инициализация маски телефона.
     *
     * @param mask Маска телефона
     */
    private fun initPhoneMask(mask: String) {
        val drawable: Drawable = getDrawableCompat(this, R.drawable.ic_gray_circle)
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // ImageSpan draws with the drawable's bounds, so they are set to its intrinsic size first.
        drawable.setBounds(0, 0, width, height)
        authorization_phone.apply {
            // The hint is the mask with 9, [ and ] removed and - turned into spaces, e.g.
            // "[000]-[00]" becomes "000 00", and each remaining "0" is drawn as a grey circle.
            val underscoredMask = mask
                .replace("9", "")
                .replace("[", "")
                .replace("]", "")
                .replace("-", " ")
            val ssb = SpannableString(underscoredMask)
            // index always equals i, so each span covers exactly the character at i.
            var index = 0
            for (i in 0 until ssb.length) {
                val ch = ssb[i]
                if (ch.toString() == "0") {
                    // заменяем каждый заполнитель "0" в маске на серый кружок
                    ssb.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                index++
            }
            hint = ssb
            disableKeyboardHide()

            val listener = object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    complete: Boolean,
                    extractValue: String
                ) {
                    // Reports code, a space and the extracted digits, plus whether the digit count
                    // is within PHONE_NUMBER_LENGTH_RANGE.
                    presenter.onPhoneChanged(
                        "${authorization_country_code.text} $extractValue",
                        extractValue.length in PHONE_NUMBER_LENGTH_RANGE
                    )
                }
            }
            // The previous mask's watcher is removed, so only the new mask formats the text.
            phoneMaskWatcher?.let { removeTextChangedListener(it) }
            // The same watcher also serves as the focus listener, and it is stored so the next
            // mask change can remove it.
            val listenerWatcher = MaskedTextChangedListener(mask, true, this, null, listener)
            phoneMaskWatcher = listenerWatcher
            onFocusChangeListener = listenerWatcher
            addTextChangedListener(listenerWatcher)

            // Setting the existing text again lets the new mask reformat it, and the cursor is
            // moved to the end.
            if (text.isNotBlank()) {
                setText(text)
                setSelection(text.length)
            }
        }
    }
}
