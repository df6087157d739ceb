/*
 * Shows the loading screen while the start navigation runs. onCreate builds the feature component
 * from the external action, injects the presenter, sets the layout and starts the loading
 * animation. The external action comes from a deep link in the intent data if there is one, and
 * otherwise from the intent extra. The presenter reports failures through showErrorWithRetry,
 * which opens a dialog, and the dialog's retry click goes back to the presenter.
 */
package ru.evnovel.guestapp.ui.features.perform_navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.StartData
import com.redmadrobot.evnovel.model.converter.EvnovelDeepLinkConverter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.c.errorretry.ErrorWithRetryDialog
import timber.log.Timber
import kotlinx.android.synthetic.main.activity_perform_navigation.*
import ru.evnovel.guestapp.presentation.router.navigator.AppActivityNavigator
import ru.evnovel.meyramgroup.R

class PerformNavigationActivity : BaseActivity(), ErrorWithRetryDialog.RetryListener, PerformNavigationView {

    companion object {
        private const val TAG = "PerformNavigationActivity"
        private const val KEY_EXTERNAL_ACTION = "PerformNavigationActivity.EXTERNAL_ACTION"

        /**
         * The extra is added only when an action is given, so getIntent(context) gives an intent
         * that resolves to a null action unless it carries a deep link.
         */
        fun getIntent(context: Context, action: ExternalAction? = null): Intent =
            Intent(context, PerformNavigationActivity::class.java)
                .also { intent -> action?.let { intent.putExtra(KEY_EXTERNAL_ACTION, it) } }
    }

    override val navigator = AppActivityNavigator(this, -1)

    lateinit var presenter: PerformNavigationPresenter

    /**
     * Returns the field that inject set, so inject in onCreate must run before the presenter is
     * asked for, or the lateinit access throws.
     */
    fun providePresenter() =
        presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentRegistry.instance.componentManager.getPerformNavigationComponent(StartData(getExternalAction())).inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_perform_navigation)

        loading.startAnimation()
    }

    override fun onRetryClicked() {
        presenter.onRetryClicked()
    }

    override fun showErrorWithRetry(message: String) {
        ErrorWithRetryDialog
            .newInstance(getString(R.string.error_title), message)
            .apply { isCancelable = false }
            .show(supportFragmentManager, "ShowErrorWithRetryDialog")
    }

    // A deep link in the intent data takes precedence over an action passed as an extra
    private fun getExternalAction(): ExternalAction? {
        Timber.tag(TAG).d(intent.toString())

        return EvnovelDeepLinkConverter.fromUri(intent.data, getString(R.string.app_scheme))
            ?: intent.getSerializableExtra(KEY_EXTERNAL_ACTION) as? ExternalAction
    }
}
