/*
 * Hosts the main screen's bottom-navigation tabs and starts other activities when the presenter,
 * acting through CheckInView, asks for them. A tab chosen in the bottom bar goes through showTab,
 * which notifies the presenter and then switches fragments in showFragment. currentFragmentTag
 * records the visible tab's fragment tag, and it is saved and restored so fragments are not added
 * twice after recreation. handleIntent runs on both creation and new intents and picks the
 * starting tab from the extras. The retry dialog calls back into onRetryClicked, which refreshes
 * the active visit.
 */
package com.redmadrobot.plazius.ui.activity.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.extensions.ListUtils
import com.redmadrobot.evnovel.extensions.SlideDirection
import com.redmadrobot.plazius.extensions.applySlideDirection
import com.redmadrobot.evnovel.extensions.getColorCompat
import com.redmadrobot.evnovel.model.app.ActiveVisit
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.navigation3.BottomBarTabSourceContract
import com.redmadrobot.evnovel.navigation3.MainTab
import com.redmadrobot.plazius.n2.MainPresenter2
import com.redmadrobot.evnovel.presentation.views.checkin.CheckInView
import com.redmadrobot.evnovel.ui.activity.DelegatingActivity
import com.redmadrobot.plazius.ui.activity.check.CheckActivity
import com.redmadrobot.evnovel.ui.activity.checkin.createCheckInIntent
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import com.redmadrobot.evnovel.ui.c.errorretry.ErrorWithRetryDialog
import kotlinx.android.synthetic.main.activity_main.*
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.meyramgroup.R
import javax.inject.Inject

class MainActivity : DelegatingActivity() , CheckInView,
  ErrorWithRetryDialog.RetryListener {

  @Inject
  lateinit var localMainPresenter: MainPresenter2

  @Inject
  lateinit var bottomMenuItemsProvider: BottomBarTabSourceContract

  private var currentFragmentTag: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must happen before setupBottomNavigation, which uses bottomMenuItemsProvider.
    ComponentRegistry.instance.componentManager.getUserComponentPublic().inject(this)
    setContentView(R.layout.activity_main)
    setupBottomNavigation()
    // handleIntent runs after the bar is set up, because it may set the bar's current item.
    handleIntent(intent, savedInstanceState)
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    if (intent != null) {
      // Passing null as the saved state makes a new intent's tab extra count as a fresh request.
      handleIntent(intent, null)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Restored in handleIntent, so showFragment can hide the right fragment and skip a tab that is
    // already shown.
    outState.putString(KEY_STATE_CURRENT_FRAGMENT_TAG, currentFragmentTag)
  }

  companion object launcher {

    private const val KEY_ERROR_MESSAGE = "MainActivity.key_error_message"

    private const val KEY_STATE_CURRENT_FRAGMENT_TAG =
      "MainActivity.key_state_CURRENT_FRAGMENT_TAG"

    /**
     * Holds a MainTab extra, which is read back as a Serializable.
     */
    private const val KEY_STATE = "MainActivity.key_state"

    /**
     * When this flag is set, the activity switches to the provider's first tab on a first start.
     */
    private const val KEY_SWITCH_TO_MAIN_TAB = "MainActivity.key_switch_to_main_tab"

    private const val DIALOG_FRAGMENT_TAG = "ShowErrorWithRetryDialog"

    fun createBaseIntent(context: Context): Intent {
      return Intent(context, MainActivity::class.java)
    }

    fun createIntent(context: Context, tab: MainTab? = null): Intent {
      return createBaseIntent(context).apply {
        // With FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing MainActivity in the task
        // are removed.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        if (tab != null) {
          putExtra(KEY_STATE, tab)
        }
      }
    }

    fun createErrorIntent(context: Context, message: String): Intent {
      return createIntent(context).apply {
        // The message is read in handleIntent and shown as a snackbar.
        putExtra(KEY_ERROR_MESSAGE, message )
      }
    }
  }

  /**
   * finish() removes this screen, so pressing back on the phone-entry screen does not return here.
   */
  override fun reset() {
    startActivity(Router.getEnterPhoneScreenIntent(this))
    finish()
  }

  override fun showSplitOrder(params: SplitOrderParams) {
    startActivity(SplitOrderActivity.createIntent(this, params))
  }

  override fun showCheckInInfo(organizationInfo: OrganizationCheckInInfo,
                               tableNumber: TableNumber?,
                               activeVisit: ActiveVisit?) {
    startActivity(createCheckInIntent(this, organizationInfo, true, tableNumber, activeVisit))
  }

  override fun showCheckScreen(params: CheckParams) {
    startActivity(CheckActivity.createIntent(this, params))
  }

  override fun showError(message: String) {
    showErrorSnackbar(message)
  }

  override fun showMessage(message: String) {
    // The dialog is looked up by tag, so at most one retry dialog is added. Messages that arrive
    // while it is showing are dropped.
    val fragment = getSupportFragmentManager().findFragmentByTag(DIALOG_FRAGMENT_TAG)
    if (fragment == null) {
      getSupportFragmentManager()
        .beginTransaction()
        .add(ErrorWithRetryDialog.factory.newInstance(
              getString(R.string.error_title), message), DIALOG_FRAGMENT_TAG)
      .c()
    }
  }

  override fun onRetryClicked() {
    localMainPresenter.refreshActiveVisit()
  }

  private fun showTab(tab: MainTab) {
    // The presenter is notified before showFragment, so it is notified even when showFragment
    // returns early for the tab already shown.
    when (tab) {
      MainTab.PAY -> localMainPresenter.onChequeCodeTabTap()
      MainTab.FEED -> localMainPresenter.onFeedTabTap()
    }
    showFragment(tab)
  }

  private fun showFragment(tab: MainTab) {
    val fragmentManager = supportFragmentManager
    // Selecting the tab that is already shown leaves the fragments unchanged.
    if (currentFragmentTag == tab.name) return

    val transaction = fragmentManager.beginTransaction()
    // On the first call currentFragmentTag is null, so no previous fragment is found.
    val previousFragment = fragmentManager.findFragmentByTag(currentFragmentTag)
    if (previousFragment != null) {
      transaction.b(previousFragment)
    }
    var fragment = fragmentManager.findFragmentByTag(tab.name)
    // A new fragment is created from the tab's factory and added under the tab's name when none
    // exists with that tag, or when the call on the found fragment returns null.
    if (fragment == null || transaction.c(fragment) == null) {
      fragment = tab.fragmentFactory.invoke()
      transaction.a(R.id.main_container, fragment, tab.name)
    }
    transaction.applySlideDirection(SlideDirection.FADE)
    // The tag is updated before the transaction calls, so a repeat call for the same tab returns
    // at the check above.
    currentFragmentTag = tab.name
    transaction.c()
    fragmentManager.b()
  }

  private fun setupBottomNavigation() {
    bottom_navigation.a(bottomMenuItemsProvider.buildNavItems())
    bottom_navigation.setAccentColor(getColorCompat(R.color.bottom_menu_active_item_color))
    bottom_navigation.setInactiveColor(getColorCompat(R.color.bottom_menu_inactive_item_color))
    bottom_navigation.setDefaultBackgroundColor(getColorCompat(R.color.bottom_menu_background))
    bottom_navigation.setOnTabSelectedListener(object : AHBottomNavigation.OnTabSelectedListener {
      override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        // The bar position is mapped to a MainTab by the same provider that built the items, so
        // positions and tabs stay aligned.
        showTab(bottomMenuItemsProvider.getItem(position))
        return true
      }
    })
  }

  private fun handleIntent(intent: Intent, savedInstanceState: Bundle?) {
    val switchToFeed = intent.getBooleanExtra(KEY_SWITCH_TO_MAIN_TAB, false)
    val mainTab = intent.getSerializableExtra(KEY_STATE) as? MainTab
    // The switch flag takes priority over an explicit tab, but only when isFirstStart reports true
    // for the saved state.
    if (switchToFeed && ListUtils.isFirstStart(savedInstanceState)) {
      bottom_navigation.currentItem = bottomMenuItemsProvider.indexOf(
        bottomMenuItemsProvider.getFirstItem())
    } else if (mainTab != null && savedInstanceState == null) {
      // An explicit tab is applied only on fresh creation. After recreation the restored selection
      // is kept.
      bottom_navigation.currentItem = bottomMenuItemsProvider.indexOf(mainTab)
    } else {
      if (savedInstanceState == null) {
        // With no extras on a fresh start, the first tab's fragment is shown directly.
        showFragment(bottomMenuItemsProvider.getFirstItem())
      } else {
        // On recreation only the tag is restored, and the existing fragments are not re-added.
        currentFragmentTag = savedInstanceState.getString(KEY_STATE_CURRENT_FRAGMENT_TAG)
      }
    }
    (intent.getSerializableExtra(KEY_ERROR_MESSAGE) as? String)?.let {
      // The error extra is read again on every call, so a recreated activity that still holds the
      // same intent shows the snackbar again.
      showErrorSnackbar(it)
    }
  }
}
