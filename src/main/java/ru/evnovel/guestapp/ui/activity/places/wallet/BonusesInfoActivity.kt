/*
 * Shows an organization's bonus balance and promo coupons, driven by BonusesInfoPresenter through
 * the BonusesInfoView callbacks. The organization id arrives in the intent and feeds
 * providePresenter, and the binder stores the resulting presenter in presenter. The presenter then
 * switches a StateViewGroup between loading, stub and content. showData rebuilds the list and
 * wires the help button, and toggleHelpVisibility later expands or collapses the help section.
 * User taps (retry, the help button and each coupon's button) all go back to the presenter.
 */
package ru.evnovel.guestapp.ui.activity.places.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.util.ViewVisibility
import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.LocaleProvider
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.setOnSingleClickListener
import com.redmadrobot.plazius.ui.view.RippleImageView

import org.joda.time.DateTime

import ru.evnovel.guestapp.presentation.presenter.places.wallet.BonusesInfoPresenter
import ru.evnovel.guestapp.presentation.presenter.places.wallet.PromoBonusInfo
import ru.evnovel.guestapp.presentation.view.places.wallet.BonusesInfoView
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.meyramgroup.R

class BonusesInfoActivity : BaseActivity(),
    BonusesInfoView {

    @ProvidePresenter
    fun providePresenter(): BonusesInfoPresenter {
        // extras!! throws if the intent has no extras at all, and the cast throws if the id key is
        // missing, because null cannot become a non-null String.
        val organizationId = intent.extras!!.get(KEY_BUNDLE_ORGANIZATION_ID) as String
        return BonusesInfoPresenter(organizationId)
    }

    internal lateinit var presenter: BonusesInfoPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bonuses_info)
        initToolbar()

        // The action button of the zero view asks the presenter to retry loading.
        findViewById<Button>(ViewIds.view_zero_text_view_action).setOnSingleClickListener {
            presenter.onRetryClicked()
        }
    }

    private fun initToolbar() {
        findViewById<TextView>(ViewIds.view_toolbar_text_view_title).setText(R.string.bonuses_info_title)
        findViewById<RippleImageView>(ViewIds.view_toolbar_left_icon).apply {
            setVisible()
            setOnClickListener { onBackPressed() }
        }
    }

    override fun showLoading() {
        findViewById<StateViewGroup>(ViewIds.loading_container).showLoading()
    }

    override fun showStub() {
        findViewById<StateViewGroup>(ViewIds.loading_container).showStub()
    }

    override fun showData(balance: Int, coupons: List<PromoBonusInfo>) {
        val content = findViewById<LinearLayout>(ViewIds.view_bonuses_info_content)
        // Clearing first keeps repeated showData calls, for example after a retry, from stacking
        // duplicate rows.
        content.removeAllViews()

        // Rows go in a fixed order: the regular balance first, then one row per coupon in list
        // order, then the help view. With an empty coupons list, only the regular row and help
        // remain.
        content.addView(getRegularBonusView(content, balance))
        coupons.forEach { promoBonus ->
            content.addView(
                getPromoBonusView(
                    content,
                    promoBonus.description,
                    balance = promoBonus.balance,
                    expireDate = promoBonus.expireDate,
                    icon = if (promoBonus.isExpiresSoon) R.drawable.ic_bonuses_fire_orange else R.drawable.ic_bonuses_fire
                )
            )
        }
        addHelpView(content)
        // The help section starts hidden after every rebuild, and only toggleHelpVisibility(true)
        // reveals it.
        findViewById<LinearLayout>(ViewIds.bonuses_info_help_container).setGone()
        findViewById<AppCompatTextView>(ViewIds.bonuses_info_help_button).setOnClickListener {
            presenter.onHelpClicked()
        }
        // Content is shown only after every row has been added.
        findViewById<StateViewGroup>(ViewIds.loading_container).showContent()
    }

    override fun toggleHelpVisibility(visible: Boolean) {
        if (visible) {
            // The third slot of setCompoundDrawablesWithIntrinsicBounds is the right side, so the
            // arrow sits at the right end of the help button; the nulls clear the other sides.
            // While the help is open, the button shows the collapse arrow.
            findViewById<AppCompatTextView>(ViewIds.bonuses_info_help_button).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getDrawable(R.drawable.ic_arrow_collapse),
                null
            )
            ViewVisibility.expand(findViewById<LinearLayout>(ViewIds.bonuses_info_help_container))
        } else {
            findViewById<AppCompatTextView>(ViewIds.bonuses_info_help_button).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getDrawable(R.drawable.ic_arrow_expand),
                null
            )
            ViewVisibility.collapse(findViewById<LinearLayout>(ViewIds.bonuses_info_help_container))
        }
    }

    private fun getRegularBonusView(content: ViewGroup, balance: Int): View {
        // With attachToRoot false, content supplies layout params but does not receive the view,
        // so showData decides where the row goes.
        val view = layoutInflater.inflate(R.layout.view_bonuses_info_regular, content, false)
        val amountTextView = view.findViewById<TextView>(ViewIds.view_bonuses_info_amount)
        // The balance is formatted by CurrencyFormatter for the current locale and inserted into
        // the string resource.
        amountTextView.text = getString(R.string.bonuses_info_regular_amount, CurrencyFormatter.format(balance, LocaleProvider.getLocale()))
        return view
    }

    private fun getPromoBonusView(content: ViewGroup,
                                  description: String,
                                  balance: Int,
                                  expireDate: DateTime?,
                                  icon: Int): View {
        val view = layoutInflater.inflate(R.layout.view_bonuses_info_promo, content, false)
        val amountTextView = view.findViewById<TextView>(ViewIds.view_bonuses_info_amount)
        amountTextView.text = getString(R.string.bonuses_info_promo_amount, CurrencyFormatter.format(balance, LocaleProvider.getLocale()))
        val descriptionTextView = view.findViewById<TextView>(ViewIds.view_bonuses_info_description)
        descriptionTextView.text = description
        val expireTextView = view.findViewById<TextView>(ViewIds.view_bonuses_info_expire)
        // A null expireDate leaves the expiry line empty.
        expireTextView.text =
            expireDate?.let { date ->
                getString(R.string.bonuses_info_promo_expire, formatDate(date))
            } ?: ""
        val imageView = view.findViewById<ImageView>(ViewIds.view_bonuses_info_icon)
        imageView.setImageResource(icon)
        val buttonView = view.findViewById<AppCompatImageView>(ViewIds.view_bonuses_info_button)
        // Every coupon's button calls the same onHelpExpand, with no coupon data passed along.
        buttonView.setOnClickListener { presenter.onHelpExpand() }
        return view
    }

    private fun addHelpView(content: ViewGroup): View {
        // With attachToRoot true, the help layout is appended to content directly and inflate
        // returns content itself; showData ignores the return value.
        return layoutInflater.inflate(R.layout.view_bonuses_info_help, content, true)
    }

    private fun formatDate(date: DateTime): CharSequence {
        // The pattern yields a two-digit day and month and a four-digit year, separated by dots;
        // toDate turns the Joda DateTime into a java.util.Date for DateFormat.
        return DateFormat.format("dd.MM.yyyy", date.toDate())
    }

    companion object {
        private const val TAG = "BonusesInfoActivity"

        private const val KEY_BUNDLE_ORGANIZATION_ID = "BonusesInfoActivity.bundle_organization_id"

        /**
         * Uses the same key that providePresenter reads back from the extras.
         */
        fun getIntent(context: Context, organizationId: String): Intent {
            val intent = Intent(context,BonusesInfoActivity::class.java)
            intent.putExtra(KEY_BUNDLE_ORGANIZATION_ID, organizationId)
            return intent
        }

    }

}
