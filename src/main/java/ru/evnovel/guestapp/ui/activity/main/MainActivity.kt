/*
 * Hosts the app's main bottom-navigation screen: each selected tab is shown as a fragment in one
 * container, and navigation, errors, avatar display and city confirmation are driven by the
 * injected presenter through the view callbacks. Extras from a launching or re-delivered intent
 * are read into a MainTabIntentData and given to the presenter, which then calls setCurrentTab;
 * the navigation layout calls changeMainFragment to swap the fragments. The companion builds the
 * launch intents whose extra keys the private reader expects, so both sides must use the same
 * keys.
 */
package ru.evnovel.guestapp.ui.activity.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.arellomobile.mvp.presenter.InjectPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.extensions.SlideDirection
import com.redmadrobot.evnovel.extensions.exhaustive
import com.redmadrobot.evnovel.extensions.findFragmentByTag
import com.redmadrobot.evnovel.extensions.setCustomAnimations
import com.redmadrobot.evnovel.model.app.ActiveVisit
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.activity.check.CheckActivity
import com.redmadrobot.evnovel.ui.activity.checkin.createCheckInIntent
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import com.redmadrobot.evnovel.ui.c.errorretry.ErrorWithRetryDialog
import kotlinx.android.synthetic.main.activity_main_x.*
import ru.evnovel.guestapp.bottom_navigation.BottomNavigationLayout.Direction
import ru.evnovel.guestapp.bottom_navigation.MenuTabFragmentCreator
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.main.MainPresenter
import ru.evnovel.guestapp.presentation.view.main.MainView
import ru.evnovel.guestapp.ui.activity.change_city.ConfirmCityDialogActivity
import ru.evnovel.guestapp.ui.activity.change_city.ConfirmCityDialogActivity.Result
import ru.evnovel.guestapp.ui.fragment.search.SearchFragment
import ru.evnovel.guestapp.ui.model.MainTabIntentData
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.meyramgroup.R
import kotlin.math.max

class MainActivity : BaseActivity(), ErrorWithRetryDialog.RetryListener, MainView {

    /**
     * Injected by the presenter library before onCreate runs, so it is ready for the first
     * handleIntentData call.
     */
    @InjectPresenter
    internal lateinit var presenter: MainPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_x)

        // Lets content lay out under the status and navigation bars, with stable insets while bar
        // visibility changes.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        // Every tab switch, from the user or from selectMenuTab, comes back into
        // changeMainFragment.
        bottom_navigation.initCallbacks(this::changeMainFragment)
        // A null tint list keeps each icon's own colours, so the loaded avatar bitmap is not
        // recoloured.
        bottom_navigation.navigationView.itemIconTintList = null

        // On recreation the fragment manager restores the attached tab fragments, so the launch
        // intent is handled only on a fresh start.
        if (savedInstanceState == null) {
            presenter.handleIntentData(getIntentData(intent, bottom_navigation.selectedItemId))
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The currently selected tab is the fallback when the new intent carries no tab extra.
        intent?.let {
            presenter.handleIntentData(
                getIntentData(
                    it,
                    bottom_navigation.selectedItemId
                )
            )
        }
        // Stored so that later getIntent calls return the newest intent rather than the one that
        // first started the activity.
        setIntent(intent)
    }

    override fun performBackButton() {
        // Back from any tab except the feed returns to the feed; only from the feed does the
        // activity use the default back handling.
        if (bottom_navigation.selectedItemId != R.id.tab_feed) {
            bottom_navigation.selectMenuTab(R.id.tab_feed, null, false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onBackPressed() {
        // The presenter decides what back does; the default handling is reached only through
        // performBackButton.
        presenter.onBackPressed()
    }

    override fun switchToLoginScreen() {
        startActivity(Router.getEnterPhoneScreenIntent(this))
        finish()
    }

    override fun showUserAvatar(url: Url) {
        url?.value?.let { loadNavigationProfileImage(it) }
    }

    override fun showUserAvatarStub() {
        showNavigationProfileStub()
    }

    /**
     * The answer comes back in onActivityResult under the same request code.
     */
    override fun showChangeCityDialog(currentCity: City, predictedCity: City) {
        // 6969 is the request code of the city confirmation dialog
        startActivityForResult(
            ConfirmCityDialogActivity.newIntent(this, currentCity, predictedCity),
            6969
        )
    }

    override fun showError(message: String) {
        showMessage(this, message)
    }

    override fun showErrorWithRetry(message: String) {
        // The fixed tag keeps a second retry dialog from being stacked while one is still shown.
        if (supportFragmentManager.findFragmentByTag("ShowErrorWithRetryDialog") == null) {
            supportFragmentManager.beginTransaction().add(
                ErrorWithRetryDialog.newInstance(
                    getString(R.string.error_title),
                    message
                ), "ShowErrorWithRetryDialog"
            ).commit()
        }
    }

    override fun setCurrentTab(tabId: Int, tabData: Bundle, isForceChange: Boolean) {
        bottom_navigation.selectMenuTab(tabId, tabData, isForceChange)
    }

    override fun switchToSplitOrderScreen(params: SplitOrderParams) {
        startActivity(SplitOrderActivity.newIntent(this, params))
    }

    override fun switchToCheckInScreen(
        organizationInfo: OrganizationCheckInInfo,
        number: TableNumber?,
        visit: ActiveVisit?
    ) {
        startActivity(createCheckInIntent(
            this,
            organizationInfo,
            fromSpash = true,
            tableNumber = number,
            activeVisit = visit
        ))
    }

    override fun switchToCheckScreen(params: CheckParams) {
        startActivity(CheckActivity.newIntent(this, params))
    }

    override fun switchToSearchScreen(params: SearchParamsData) {
        // Targets this activity itself, so the search tab is selected with the params bundle as
        // its tab data.
        startActivity(
            getIntentClearTop(
                this, R.id.tab_search,
                SearchFragment.produceSearchParamsBundle(params)
            )
        )
    }

    override fun onRetryClicked() {
        presenter.onRetryClicked()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled dialog, or one without a result intent, leaves the city unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }

        when (requestCode) {
            6969 -> {
                // Using the when as an expression makes the compiler require a branch for every
                // Result subtype.
                when (val result = data.getSerializableExtra("ConfirmCityDialogActivity.result_key") as Result) {
                    is Result.CurrentCityConfirmed -> presenter.onUseCurrentCitySelected(
                        result.currentCity,
                        result.predictedCity
                    )
                    is Result.PredictedCityConfirmed -> {
                        presenter.onUsePredictedCitySelected(
                            result.currentCity,
                            result.predictedCity
                        )
                        // A forced change makes the feed fragment be replaced with a new instance
                        // rather than reattached, so it is rebuilt after the predicted city is
                        // chosen.
                        startActivity(
                            getIntentClearTop(
                                this,
                                R.id.tab_feed,
                                isForceChange = true
                            )
                        )
                    }
                }.exhaustive
            }
        }
    }

    /**
     * Each extra has a fallback: the given tab, null data, null message or false. For example, an
     * intent from getIntentWithErrorMessage yields the current tab, null data, the message and
     * false.
     */
    private fun getIntentData(intent: Intent, menuTab: Int): MainTabIntentData {
        val tabId = intent.getIntExtra(KEY_MENU_TAB, menuTab)
        // Read as a Parcelable and narrowed with a safe cast, so a missing or non-Bundle value
        // becomes null.
        val menuTabData = intent.getParcelableExtra<Parcelable>(KEY_MENU_TAB_DATA) as? Bundle
        // The message was stored as a String, which is Serializable, so it can be read back this
        // way.
        val errorMessage = intent.getSerializableExtra(KEY_ERROR_MESSAGE) as? String
        val isForceChange = intent.getBooleanExtra(KEY_IS_FORCE_CHANGE, false)

        return MainTabIntentData(tabId, menuTabData, errorMessage, isForceChange)
    }

    /**
     * Runs one transaction: it sets the slide animation, detaches the old tab's fragment, then
     * replaces, reattaches or adds the new tab's fragment.
     */
    private fun changeMainFragment(
        oldTab: Int,
        newTab: Int,
        direction: Direction,
        tabData: Bundle?,
        isForceChange: Boolean
    ) {
        supportFragmentManager.beginTransaction().run {
            // Animations must be set before the detach, attach, add or replace operations they
            // should apply to.
            setCustomAnimations(toChangeAnimation(direction))
            presenter.logTabClick(newTab)

            // Reselecting the same tab must not detach the fragment that is about to be
            // reattached.
            if (oldTab != newTab) {
                supportFragmentManager.findFragmentByTag(oldTab)?.also {
                    // Detaching keeps the fragment and its state in the manager, so returning to
                    // the tab can reattach it.
                    detach(it)
                }
            }

            val newFragment = MenuTabFragmentCreator.idToFragment(newTab, tabData)
            if (isForceChange) {
                // A forced change always shows a new fragment built from tabData, tagged with the
                // tab id as a string.
                replace(R.id.main_container, newFragment, newTab.toString())
            } else {
                val foundFragment = supportFragmentManager.findFragmentByTag(newTab)
                if (foundFragment != null) {
                    // A reused fragment gets the new tab data as its arguments before it is
                    // attached again.
                    foundFragment.arguments = tabData
                    attach(foundFragment)
                    if (foundFragment == null) {
                        add(R.id.main_container, newFragment, newTab.toString())
                    }
                } else {
                    add(R.id.main_container, newFragment, newTab.toString())
                }
            }
            commit()
            // Runs the commit at once, so later tab switches find the fragment under its tag.
            supportFragmentManager.executePendingTransactions()
        }
    }

    private fun loadNavigationProfileImage(imageUrl: String) =
        Glide.with(this).load(imageUrl).asBitmap().into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap?,
                glideAnimation: GlideAnimation<in Bitmap>?
            ) {
                // A failed or empty load leaves the current profile icon in place.
                if (resource != null) {
                    val menuItem =
                        bottom_navigation.navigationView.menu.findItem(R.id.tab_profile)
                    val rounded = RoundedBitmapDrawableFactory.create(
                        App.instance.resources,
                        resource
                    )
                    rounded.isCircular = true
                    // The radius comes from the larger side: a 120 by 80 bitmap gives 120f.
                    rounded.setCornerRadius(max(resource.width, resource.height).toFloat())
                    menuItem.icon = rounded
                }
            }
        })

    private fun showNavigationProfileStub() {
        // Puts back the default profile icon, which is also the way to clear a loaded avatar.
        bottom_navigation.navigationView.menu
            .findItem(R.id.tab_profile)
            .setIcon(R.drawable.ic_navigation_profile)
    }

    private fun toChangeAnimation(direction: Direction): SlideDirection {
        // Maps the navigation layout's direction to a transition: sideways slides for moves
        // between tabs and a fade for the first display.
        val slideDirection = when (direction) {
            Direction.LEFT_TO_RIGHT -> SlideDirection.SLIDE_FROM_LEFT
            Direction.RIGHT_TO_LEFT -> SlideDirection.SLIDE_FROM_RIGHT
            Direction.INIT -> SlideDirection.FADE
        }

        return slideDirection
    }

    companion object {
        private const val TAG = "MainActivity"

        /**
         * Prefixing with TAG keeps these keys apart from other extras; this one resolves to
         * "MainActivity.state".
         */
        private const val KEY_MENU_TAB = "$TAG.state"
        private const val KEY_MENU_TAB_DATA = "$TAG.menu_tab_data"
        private const val KEY_ERROR_MESSAGE = "$TAG.error_message"
        private const val KEY_IS_FORCE_CHANGE = "$TAG.is_force_change"

        fun getIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }

        /**
         * Closes activities above an existing MainActivity. Whether that instance gets onNewIntent
         * or is recreated depends on its launch mode, and both paths read the same extras.
         */
        fun getIntentClearTop(
            context: Context,
            menuTab: Int = R.id.tab_feed,
            menuTabData: Bundle? = null,
            isForceChange: Boolean = false
        ): Intent {
            return getIntent(context).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(KEY_MENU_TAB, menuTab)
                // A null bundle is stored as a null extra, which the reader turns back into null.
                putExtra(KEY_MENU_TAB_DATA, menuTabData)
                putExtra(KEY_IS_FORCE_CHANGE, isForceChange)
            }
        }

        /**
         * Clears the whole task, so the activity always starts fresh and its extras are read in
         * onCreate.
         */
        fun getIntentClearTask(
            context: Context,
            menuTab: Int = R.id.tab_feed,
            menuTabData: Bundle? = null,
            isForceChange: Boolean = false
        ): Intent {
            return getIntent(context).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(KEY_MENU_TAB, menuTab)
                putExtra(KEY_MENU_TAB_DATA, menuTabData)
                putExtra(KEY_IS_FORCE_CHANGE, isForceChange)
            }
        }

        /**
         * Carries no tab extra, so the reader falls back to the tab that is currently selected.
         */
        fun getIntentWithErrorMessage(context: Context, message: String): Intent {
            return getIntent(context).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(KEY_ERROR_MESSAGE, message)
            }
        }
    }
}
