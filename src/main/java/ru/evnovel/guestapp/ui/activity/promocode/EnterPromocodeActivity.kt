/*
 * Lets a guest enter a promocode and hands the work to EnterPromocodePresenter, which is built
 * from the intent extras written by getIntent. The presenter field is set by the presenter binder,
 * not in this class. initViews sends close and submit taps to the presenter. The presenter calls
 * back through the EnterPromocodeView methods to show loading, show an error, open the campaigns
 * list for a result or open the error stub. leaveScreen ends the flow by setting a result and
 * finishing, and callers read the selected ids under RESULT_DATA.
 */
package ru.evnovel.guestapp.ui.activity.promocode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.afterTextChangeEvents
import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.putSerializableList
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import ru.evnovel.guestapp.presentation.presenter.promocode.EnterPromocodePresenter
import ru.evnovel.guestapp.presentation.view.promocode.EnterPromocodeView
import ru.evnovel.meyramgroup.R
import java.util.concurrent.TimeUnit

class EnterPromocodeActivity : BaseActivity(), EnterPromocodeView {

    /**
     * The binder calls this to build the presenter. Place info uses a hard `as` cast, so that
     * extra must be present; getIntent always puts it. The three ids use `as?`, so an omitted
     * extra reaches the presenter as null.
     */
    fun providePresenter(): EnterPromocodePresenter {
        return EnterPromocodePresenter(
            intent.getSerializableExtra(KEY_BUNDLE_PLACE_INFO) as PromocodeCampaignPlaceInfo,
            intent.getSerializableExtra(KEY_BUNDLE_PLACE_ID) as? String,
            intent.getSerializableExtra(KEY_BUNDLE_CAMPAIGN_ID) as? String,
            intent.getSerializableExtra(KEY_BUNDLE_ORDER_ID) as? String
        )
    }

    /**
     * The binder assigns this field, so reading it before binding throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: EnterPromocodePresenter

    companion object {
        private const val TAG = "EnterPromocodeActivity"

        /**
         * REQUEST_CODE and RESULT_DATA are internal so the screens that start this activity can
         * match its result. RESULT_DATA is the key of the selected id list.
         */
        internal const val REQUEST_CODE: Int = 123
        internal const val RESULT_DATA: String = "$TAG.key_result_data"

        /**
         * throttleFirst keeps the first click and drops the others for 400 ms, so a double tap 100
         * ms apart produces one event.
         */
        private const val THROTTLE_DURATION = 400L

        /**
         * Each key is prefixed with TAG so it cannot clash with other extras in the same intent.
         */
        private const val KEY_BUNDLE_PLACE_INFO = "$TAG.key_bundle_place_info"
        private const val KEY_BUNDLE_PLACE_ID = "$TAG.key_bundle_place_id"
        private const val KEY_BUNDLE_CAMPAIGN_ID = "$TAG.key_bundle_campaign_id"
        private const val KEY_BUNDLE_ORDER_ID = "$TAG.key_bundle_order_id"

        /**
         * Place info is always put, using a default when none is given. Each id is put only when
         * it is non-null. itemId is stored under the campaign-id key.
         */
        fun getIntent(
                context: Context,
                placeInfo: PromocodeCampaignPlaceInfo = PromocodeCampaignPlaceInfo("", null),
                placeId: String? = null,
                itemId: String? = null,
                orderId: String? = null
        ): Intent {
            return Intent(context, EnterPromocodeActivity::class.java).apply {
                putExtra(KEY_BUNDLE_PLACE_INFO, placeInfo)
                placeId?.let { putExtra(KEY_BUNDLE_PLACE_ID, it) }
                itemId?.let { putExtra(KEY_BUNDLE_CAMPAIGN_ID, it) }
                orderId?.let { putExtra(KEY_BUNDLE_ORDER_ID, it) }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_promocode)
        initViews()
    }

    /**
     * Shows the placeholder while the logo loads and the error drawable if loading fails. The
     * bitmap goes into OrganizationLogoTarget with the normal logo dimension. A null logoUrl is
     * passed on as an empty string.
     */
    override fun setContentInfo(placeInfo: PromocodeCampaignPlaceInfo) {
        Glide.with(this)
                .load(placeInfo.logoUrl ?: "")
                .asBitmap()
                .error(R.drawable.placeholder_place_large)
                .placeholder(R.drawable.placeholder_place_large)
                .centerCrop()
                .into(
                        OrganizationLogoTarget(
                                findViewById(ViewIds.enter_promocode_place_logo),
                                R.dimen.organization_logo_normal
                        )
                )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 5 is the one passed in switchToPromocodeCampaignsScreen. Whatever the result code
        // or data, the presenter gets an empty list.
        if (requestCode == 5)   {
            presenter.onReturnedFromCampaignsListScreen(emptyList())
        }
    }

    /**
     * super is not called, so Back does not finish the activity directly; the presenter decides,
     * and leaveScreen does the finishing.
     */
    override fun onBackPressed() {
        presenter.onCloseClicked()
    }

    override fun toggleLoadingState(isToggle: Boolean) {
        findViewById<FrameLayout>(ViewIds.enter_promocode_progress).toggleGone(isToggle)
    }

    override fun showErrorSnack(errorMessage: String) {
        showErrorSnackMessage(this, errorMessage)
    }

    override fun switchToPromocodeCampaignsScreen(
            promocode: String,
            campaigns: List<PromocodeCampaign>
    ) {
        // Started for a result with code 5, so onActivityResult can notify the presenter on
        // return.
        startActivityForResult(
                PromocodeCampaignsActivity.getIntent(
                        context = this,
                        promocode = promocode,
                        campaigns = campaigns
                ),
                5
        )
    }

    override fun switchToPromocodeErrorStubScreen(promocode: String, errorMessage: String) {
        // Plain startActivity: no result comes back from the stub, and this screen stays below it.
        startActivity(
                EnterPromocodeStubActivity.getIntent(
                        context = this,
                        promocode = promocode,
                        errorMessage = errorMessage
                )
        )
    }

    override fun leaveScreen(selectedItemIds: List<String>?) {
        // A null or empty list gives RESULT_CANCELED with no data. For example, ["a", "b"] gives
        // RESULT_OK with both ids stored under RESULT_DATA.
        if (selectedItemIds.isNullOrEmpty()) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            setResult(Activity.RESULT_OK, Intent().apply {
                putSerializableList(RESULT_DATA, selectedItemIds)
            })
        }
        finish()
    }

    /**
     * Runs from onCreate after setContentView, so every findViewById here finds its view.
     */
    fun initViews() {
        safeSubscribe {
            findViewById<ImageView>(ViewIds.toolbar_left_icon)
                    .clicks()
                    .throttleFirst(THROTTLE_DURATION, TimeUnit.MILLISECONDS)
                    .subscribe {
                        presenter.onCloseClicked()
                    }
        }

        safeSubscribe {
            findViewById<EditText>(ViewIds.enter_promocode_input)
                    .afterTextChangeEvents()
                    .subscribe {
                        // The button is enabled only while the input has a non-blank character;
                        // typing "  " disables it.
                        findViewById<Button>(ViewIds.enter_promocode_button).isEnabled = !it.editable().isNullOrBlank()
                    }
        }

        safeSubscribe {
            findViewById<Button>(ViewIds.enter_promocode_button)
                    .clicks()
                    .throttleFirst(THROTTLE_DURATION, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // The text is read at click time and sent untrimmed.
                        presenter.onSubmitClicked(findViewById<EditText>(ViewIds.enter_promocode_input).text.toString())
                    }
        }
    }
}
