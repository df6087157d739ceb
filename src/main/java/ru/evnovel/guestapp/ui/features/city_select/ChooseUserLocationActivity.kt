/*
 * Hosts the manual city-selection flow in a fragment container. Before super.onCreate it injects
 * dependencies using data read from the intent, the optional external action and the change-city
 * flag, and then hands its navigator to the navigator holder so that navigation commands land in
 * the user_location container. Pressing back with no fragment back-stack entries closes the
 * activity with RESULT_CANCELED.
 */
package ru.evnovel.guestapp.ui.features.city_select

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import ru.evnovel.guestapp.presentation.presenter.city_select.ChooseUserLocationPresenter
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationNavigator
import ru.evnovel.guestapp.presentation.view.city_select.ChooseUserLocationView
import ru.evnovel.guestapp.usecase.city_select.UserLocationData
import ru.evnovel.guestapp.utils.androidLazy
import ru.evnovel.meyramgroup.R
import ru.terrakok.cicerone.android.support.SupportAppNavigator

class ChooseUserLocationActivity : BaseActivity(), ChooseUserLocationView {

    /**
     * Set by injection in onCreate; the presenters binder reads it through providePresenter and
     * writes the bound instance back.
     */
    internal lateinit var presenter: ChooseUserLocationPresenter

    fun providePresenter(): ChooseUserLocationPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // intentData is read again from the intent on each access, and a missing change-city extra
        // counts as false.
        ComponentRegistry.instance.componentManager.getUserLocationComponent(intentData).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_city_selection)
        // If the holder gives null, no navigator is set.
        navigatorHolder.get()?.setNavigator(navigator)
    }

    override fun onBackPressed() {
        // Only an empty back stack means back will close the activity, so only then is the
        // canceled result set; otherwise back just pops a fragment.
        if (supportFragmentManager.backStackEntryCount == 0) {
            setResult(RESULT_CANCELED)
        }
        super.onBackPressed()
    }

    // =================================================================================================================
    // Navigator
    // =================================================================================================================

    override val navigator: SupportAppNavigator by androidLazy {
        // Navigation targets are placed into the user_location_container view.
        UserLocationNavigator(this, R.id.user_location_container)
    }

    // =================================================================================================================
    // Intents and intent data
    // =================================================================================================================

    private val intentData
        get() = UserLocationData(
            externalAction = intent.getSerializableExtra(KEY_EXTERNAL_ACTION) as? ExternalAction,
            isChangeCityMode = intent.getBooleanExtra(KEY_CHANGE_CITY_MODE, false)
        )

    // =================================================================================================================
    // Public API
    // =================================================================================================================

    companion object {

        fun getIntent(context: Context, externalAction: ExternalAction?, changeCityMode: Boolean = false): Intent {
            return Intent(context, ChooseUserLocationActivity::class.java).apply {
                if (externalAction != null) putExtra(KEY_EXTERNAL_ACTION, externalAction)
                // The flag is always written, default false, so intents built here never depend on
                // the read-side default.
                putExtra(KEY_CHANGE_CITY_MODE, changeCityMode)
            }
        }

        private const val TAG = "ChooseUserLocationActivity"

        private const val KEY_EXTERNAL_ACTION = "ChooseUserLocationActivity.EXTERNAL_ACTION"
        private const val KEY_CHANGE_CITY_MODE = "ChooseUserLocationActivity.CHANGE_CITY_MODE"
    }
}
