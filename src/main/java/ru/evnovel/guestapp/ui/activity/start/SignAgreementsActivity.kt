/*
 * Screen where a guest confirms agreements: it shows an info text and a confirm button, and every
 * tap goes to the injected presenter. The presenter answers through the view methods below: a
 * bottom sheet of rules, a PDF, an information screen, an error snackbar or a loading state. An
 * optional external action comes in as an intent extra set by getIntent. It is passed into the
 * dependency component before injection, so the presenter is built with it.
 */
package ru.evnovel.guestapp.ui.activity.start

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.plazius.extensions.openPdf
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.extensions.string
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.extensions.withSpans
import com.redmadrobot.plazius.bonuses2.InformationItem
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.StartData
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.debounceClick

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_sign_agreements.*
import kotlinx.android.synthetic.main.layout_authorization_rule.view.*

import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.view.start.SignAgreementsView
import ru.evnovel.guestapp.presentation.presenter.start.SignAgreementsPresenter
import ru.evnovel.meyramgroup.R

class SignAgreementsActivity : BaseActivity(), SignAgreementsView {

    /**
     * Read from the intent on every access; null when getIntent got no action or the extra is not
     * an ExternalAction.
     */
    private val externalAction: ExternalAction?
        get() = intent.getSerializableExtra(KEY_EXTERNAL_ACTION) as? ExternalAction

    @Inject
    internal lateinit var presenter: SignAgreementsPresenter

    /**
     * Used by the presenter binder so the framework receives the injected instance rather than
     * building its own.
     */
    fun providePresenter(): SignAgreementsPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so presenter is already set if the base class asks
        // for it through providePresenter while it is created; the lateinit field would otherwise
        // be read unset.
        ComponentRegistry.instance
            .componentManager.getSignAgreementsComponent(StartData(externalAction))
            .inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_agreements)
        // Lets content lay out under the system bars while keeping the layout stable.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        debounceClick {
            sign_agreements_button_ok.setOnClickListener {
                // The button only reports the confirmation; any navigation or loading is decided
                // by the presenter.
                presenter.onAgreementsConfirmed()
            }
        }
        sign_agreements_info_text.run {
            // The second string gets underline and link-colour spans through withSpans; the click
            // listener below sits on the whole text view, so a tap anywhere on it counts.
            val text = SpannableStringBuilder().append(string(R.string.sign_agreements_info_text))
                .withSpans(
                    string(R.string.sign_agreements_info_text_more),
                    UnderlineSpan(),
                    ForegroundColorSpan(ContextCompat.getColor(this@SignAgreementsActivity, R.color.text_link))
                )
            setText(text)
            setOnClickListener {
                presenter.onRulesAdditionalInfoClicked()
            }
        }
    }

    /**
     * A new dialog is built on every call, with one row per item in list order; an empty list
     * gives a sheet with only its padding.
     */
    override fun showRulesPicker(informationUrlTypes: List<InformationItem>) {
        val dialog = BottomSheetDialog(this)
        val rootView = LinearLayout(dialog.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            setPadding(0, dpToPx(6), 0, dpToPx(6))
        }

        // Items are paired with inflated rows first so the index is available for the divider.
        // Inflating against rootView without attaching gives rows the parent's layout params. The
        // cast throws if the row layout's root is not a FrameLayout.
        informationUrlTypes
            .map { it to dialog.layoutInflater.inflate(R.layout.layout_authorization_rule, rootView, false) as FrameLayout }
            .forEachIndexed { index, (type, itemView) ->
                itemView.authorization_rule_url_name.setOnClickListener {
                    presenter.onRuleClicked(type)
                }
                itemView.authorization_rule_url_name.text = itemView.string(type.titleRes)
                // Divider state depends on whether the row is last: with three items, indices 0
                // and 1 pass true and index 2 passes false.
                itemView.authorization_rule_url_divider.toggleGone(index != informationUrlTypes.lastIndex)
                rootView.addView(itemView)
            }

        dialog.setContentView(rootView)
        dialog.show()
    }

    override fun openPdfUriViewActivity(uri: Uri, errorMessage: Int) {
        // errorMessage is a string resource id; the lambda is given to openPdf as its error path
        // and shows that text in a snackbar.
        this.openPdf(uri) {
            showErrorSnackMessage(this, getString(errorMessage))
        }
    }

    override fun showRuleInformationScreen(informationUrlTypeKey: InformationItem.InformationType) {
        startActivity(Router.getInformationScreenIntent(this, informationUrlTypeKey))
    }

    override fun showAgreementsError(errorMessage: String) {
        showErrorSnackMessage(this, errorMessage)
    }

    /**
     * Clears the button label and shows the progress indicator; nothing in this class restores
     * either afterwards.
     */
    override fun showLoading() {
        sign_agreements_button_ok.text = ""
        sign_agreements_bonuses_progress.setVisible()
    }

    companion object {
        private const val TAG = "SignAgreementsActivity"
        /**
         * Prefixing the key with TAG keeps it apart from other extras in the intent.
         */
        private const val KEY_EXTERNAL_ACTION = "$TAG.EXTERNAL_ACTION"

        fun getIntent(context: Context, externalAction: ExternalAction?): Intent {
            return Intent(context, SignAgreementsActivity::class.java).apply {
                // A null action adds no extra, so the externalAction property reads null.
                externalAction?.let { putExtra(KEY_EXTERNAL_ACTION, it) }
            }
        }
    }
}
