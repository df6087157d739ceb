/*
 * Builds the organization "about" screen from an OrganizationInfo passed as a Serializable intent
 * extra. onCreate inflates the layout, then each setup step fills in or hides one section:
 * features, hours and website, description, type lists and social links. View getters call
 * findViewById on every access, so they all depend on setContentView having run first. Social and
 * website taps go through the two listener classes, which call back into showMessage or the
 * presenter. showWebSite tracks the click before opening the converted URL, and presenter must be
 * assigned before any path reads it.
 */
package com.redmadrobot.plazius.ui.activity.places.about

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.redmadrobot.plazius.extensions.PdfUtils
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.SocialNetworkType
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationFeatureCode
import com.redmadrobot.evnovel.presenter.places.PlacesPresenter
import com.redmadrobot.plazius.ui.website.SearchView2
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.view.RippleImageView
import ru.evnovel.meyramgroup.R
import java.io.Serializable

class OrganizationAboutActivity :
    BaseActivity(),
    SearchView2 {
    // Organization passed in through createIntent
    private val organizationInfo: OrganizationInfo by lazy {
        // Read once, on first access. A missing extras bundle throws NullPointerException from !!,
        // and an extra of another type throws ClassCastException.
        intent.extras!!.get(ORGANIZATION_INFO) as OrganizationInfo
    }

    /**
     * Read by showWebSite and WebsiteClickListener; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PlacesPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_organization_about_layout)

        // Every setup step looks up views in the inflated layout, so all of them must stay after
        // setContentView.
        setupToolbar()
        setupSupportedFeatures()
        setupWorkingHours()
        setupDescription()
        setupOrganizationType()
        setupSocialNetworks()
    }

    override fun showWebSite(url: String) {
        presenter.trackSiteClick(organizationInfo)
        // The trailing lambda handed to openUri shows an error snackbar with the
        // cannot-open-website text.
        PdfUtils.openUri(
            this,
            Uri.parse(PdfUtils.toViewerUrl(url)),
        ) {
            showMessage(getString(R.string.error_cannot_open_website))
        }
    }

    private fun setupToolbar() {
        toolbar.apply {
            rpvToolbarLeftIcon.setVisible()
            rpvToolbarLeftIcon.setOnClickListener { onBackPressed() }
        }
    }

    /**
     * Not cached: each access repeats the lookup in the current content view.
     */
    private val toolbar: View
        get() = findViewById<View>(R.id.activity_organization_about_layout_toolbar)

    private val View.rpvToolbarLeftIcon: RippleImageView
        get() = findViewById<RippleImageView>(R.id.view_toolbar_left_icon)

    private fun setupSocialNetworks() {
        // A null list and an empty list both leave the socials layout untouched.
        if (organizationInfo.socialNetworks.isNullOrEmpty()) {
            return
        }

        socialsLayout.apply {
            organizationInfo.socialNetworks.forEach { it ->
                val name = when (it.type) {
                    SocialNetworkType.FB -> getString(R.string.organization_about_social_fb)
                    SocialNetworkType.VK -> getString(R.string.organization_about_social_vk)
                    SocialNetworkType.INSTAGRAM -> getString(R.string.organization_about_social_instagram)
                    SocialNetworkType.OK -> getString(R.string.organization_about_social_ok)
                }

                // Inflating with attachToRoot false makes inflate return the item itself, so the
                // cast to LinearLayout works, while the socials layout still supplies the layout
                // params. addView attaches the item below.
                val inflaterSocialItem = LayoutInflater.from(this@OrganizationAboutActivity)
                    .inflate(R.layout.layout_organization_about_social_item, this@apply, false) as LinearLayout

                inflaterSocialItem.apply socialItem@{
                    findViewById<TextView>(R.id.organization_about_social_item_view).text = name
                    // Here it is still the social network from forEach, because apply changes only
                    // this.
                    val uri = Uri.parse(PdfUtils.toViewerUrl(it.url))
                    setOnClickListener(SocialItemClickListener(uri, this@OrganizationAboutActivity, this@apply))
                }

                this@apply.addView(inflaterSocialItem)
            }
        }
    }

    fun showMessage(message: String) {
        showErrorSnackbar(this, message)
    }

    private fun setupSupportedFeatures() {
        val inflater = LayoutInflater.from(this)

        supportedFeaturesLayout.apply {
            // Only the three listed codes become items, in the order they appear in
            // supportedFeatures, and a duplicate code yields a duplicate item. For example,
            // [MOBILE_PAYMENT_CARD, some other code, LOYALTY_EVNOVEL] gives the card item followed
            // by the loyalty item.
            organizationInfo.supportedFeatures
                .filter {
                    it == OrganizationFeatureCode.MOBILE_PAYMENT_CARD
                        || it == OrganizationFeatureCode.MOBILE_PAYMENT_CARD_TIPS
                        || it == OrganizationFeatureCode.LOYALTY_EVNOVEL
                }
                .forEach { feature ->
                    (inflater.inflate(R.layout.activity_organization_about_layout_support_feature_item, this, false) as TextView)
                        .apply {
                            val (icon, text) = when (feature) {
                                OrganizationFeatureCode.MOBILE_PAYMENT_CARD ->
                                    Pair(
                                        getDrawableCompat(this@OrganizationAboutActivity, R.drawable.ic_organization_support_card),
                                        getString(R.string.organization_about_feature_payment_card),
                                    )

                                OrganizationFeatureCode.MOBILE_PAYMENT_CARD_TIPS ->
                                    Pair(
                                        getDrawableCompat(this@OrganizationAboutActivity, R.drawable.ic_organization_support_tips),
                                        getString(R.string.organization_about_feature_payment_cash),
                                    )

                                else -> Pair(
                                    getDrawableCompat(this@OrganizationAboutActivity, R.drawable.ic_organization_support_tips),
                                    getString(R.string.organization_about_feature_loyalty),
                                )
                            }

                            // The icon goes on the left side only, sized to its intrinsic bounds.
                            setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                            setText(text)
                        }
                        .let(supportedFeaturesLayout::addView)
                }
        }
    }

    private fun setupWorkingHours() {
        val workHours = organizationInfo.formattedWorkingHours
        // Each entry gets its own line, so ["Mon-Fri 10-22", "Sat 12-23"] shows as two lines; an
        // empty list gives empty text.
        findViewById<TextView>(R.id.activity_organization_about_work_hours_info).text = workHours.joinToString("\n")

        findViewById<Group>(R.id.activity_organization_about_work_hours_group)
            .toggleGone(workHours.isNotEmpty())

        // The let block ends in setOnClickListener, which returns Unit, so run executes only when
        // website is null.
        organizationInfo.website?.let {
            findViewById<TextView>(R.id.activity_organization_about_layout_web_site_url).text = it.value
            findViewById<TextView>(R.id.activity_organization_about_layout_web_site_url).setOnClickListener(WebsiteClickListener(it, this))
        } ?: run {
            findViewById<Group>(R.id.activity_organization_about_layout_site_url_group).setGone()
        }
    }

    private fun setupOrganizationType() {
        // Each group's visibility follows whether its list is non-null and non-empty; a null
        // detailInfo counts as empty.
        findViewById<Group>(R.id.activity_organization_about_layout_type_group)
            .toggleGone(!organizationInfo.detailInfo?.type.isNullOrEmpty())

        findViewById<Group>(R.id.activity_organization_about_layout_kitchen_group)
            .toggleGone(!organizationInfo.detailInfo?.kitchen.isNullOrEmpty())

        findViewById<Group>(R.id.activity_organization_about_layout_child_group)
            .toggleGone(!organizationInfo.detailInfo?.child.isNullOrEmpty())

        // joinToString uses ", " as the separator, so ["Italian", "Japanese"] shows "Italian,
        // Japanese"; a null list sets null text.
        findViewById<TextView>(R.id.activity_organization_about_layout_type).text =
            organizationInfo.detailInfo?.type?.joinToString()
        findViewById<TextView>(R.id.activity_organization_about_layout_kitchen).text =
            organizationInfo.detailInfo?.kitchen?.joinToString()
        findViewById<TextView>(R.id.activity_organization_about_layout_child).text =
            organizationInfo.detailInfo?.child?.joinToString()
    }

    private fun setupDescription() {
        // The lambda yields Unit, so the view is hidden only when description is null; an empty
        // string keeps it visible with no text.
        organizationInfo.description?.let {
            findViewById<TextView>(R.id.activity_organization_about_layout_description).text = it
        } ?: run {
            findViewById<TextView>(R.id.activity_organization_about_layout_description).setGone()
        }
    }

    private val supportedFeaturesLayout: GridLayout
        get() = findViewById<GridLayout>(R.id.activity_organization_about_layout_supported_features_layout)

    private val socialsLayout: LinearLayout
        get() = findViewById<LinearLayout>(R.id.activity_organization_about_layout_socials_layout)

    companion object {
        // The same key is used by putExtra in createIntent and by the lazy read of
        // organizationInfo.
        private const val ORGANIZATION_INFO = "OrganizationAboutActivity.organization"

        // Delegates to createIntent, so both names build the same intent.
        fun newIntent(context: Context, organizationInfo: OrganizationInfo): Intent = createIntent(context = context, organizationInfo = organizationInfo)

        fun createIntent(context: Context, organizationInfo: OrganizationInfo): Intent {
            return Intent(context, OrganizationAboutActivity::class.java).apply {
                // The cast selects the Serializable overload of putExtra; it throws
                // ClassCastException at runtime if OrganizationInfo does not implement
                // Serializable.
                putExtra(ORGANIZATION_INFO, organizationInfo as Serializable)
            }
        }
    }
}
