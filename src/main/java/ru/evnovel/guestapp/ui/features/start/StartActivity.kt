/*
 * Runs the app's start screen. On creation it first resets corrupted intent extras, then takes an
 * external action from a deep link URI or a serialized extra, builds the start component with it
 * and injects the presenter, and finally tells the presenter whether this is a relaunch. The
 * presenter drives the screen back through NavigationView callbacks. navigate may be held back
 * until the animated logo finishes. showErrorWithRetry and showContent show and dismiss one
 * non-cancelable retry dialog found by a shared fragment tag. Retry clicks go straight back to the
 * presenter.
 */
package ru.evnovel.guestapp.ui.features.start

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.redmadrobot.evnovel.BuildConfig
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.app.DeepLink
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.StartData
import com.redmadrobot.evnovel.model.converter.EvnovelDeepLinkConverter
import com.redmadrobot.plazius.presentation.deeplink.NavigationView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.c.errorretry.ErrorWithRetryDialog
import com.redmadrobot.evnovel.ui.c.errorretry.ErrorWithRetryDialog.RetryListener
import timber.log.Timber

import java.io.Serializable

import ru.evnovel.guestapp.ui.view.AnimatedLogoView
import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction
import ru.evnovel.meyramgroup.R

class StartActivity : BaseActivity(), NavigationView, RetryListener {

    /**
     * Read lazily from the launching intent; it is false when the extra is absent, as with an
     * intent built by getIntent.
     */
    private val isRelaunch: Boolean by lazy {
        intent.getBooleanExtra(KEY_RELAUNCH, false)
    }

    /**
     * While this is null, applySwitch runs navigation at once instead of handing it to the logo as
     * its final action.
     */
    private var animatedLogo: AnimatedLogoView? = null

    companion object {

        private const val TAG = "StartActivity"

        private const val KEY_EXTERNAL_ACTION = "$TAG.EXTERNAL_ACTION"
        private const val KEY_RELAUNCH = "$TAG.RELAUNCH"

        fun getIntent(context: Context, action: ExternalAction? = null) = Intent(
            context,
            StartActivity::class.java
        ).apply {
            action?.let { putExtra(KEY_EXTERNAL_ACTION, action as Serializable) }
        }

        fun getIntentRelaunch(context: Context, action: ExternalAction? = null) = Intent(
            context,
            StartActivity::class.java
        ).apply {
            // Clears the current task and starts a new one, so this screen becomes the task root.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            // The relaunch flag is written only together with an action, so
            // getIntentRelaunch(context) with no action is read in onCreate as a normal launch
            // (isRelaunch false).
            action?.let {
                putExtra(KEY_EXTERNAL_ACTION, action as Serializable)
                putExtra(KEY_RELAUNCH, true)
            }
        }
    }

    /**
     * Assigned through the presenters binder's bind, which gets its instance from
     * providePresenter.
     */
    lateinit var presenter: StartPresenter

    fun providePresenter(): StartPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before getExternalAction reads the extras, so a corrupted bundle cannot throw
        // during injection.
        checkExtrasCorruption()
        // Injection comes before super.onCreate, so presenter is set before the base activity's
        // creation logic runs.
        ComponentRegistry.instance.componentManager.getStartComponent(
            StartData(externalAction = getExternalAction())
        ).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        presenter.onChangeLaunchState(isRelaunch)
    }

    override fun navigate(navigationAction: NavigationAction) = applySwitch {
        presenter.navigate(navigationAction)
    }

    @SuppressLint("CommitTransaction")
    override fun showErrorWithRetry(message: String) {
        // Removes any retry dialog already shown under the same tag before a new one is added.
        showContent()
        val dialog = ErrorWithRetryDialog.newInstance(title = getString(R.string.error_title), text = message)
        // The user can leave the dialog only through its retry callback.
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "ShowErrorWithRetryDialog")
    }

    override fun showContent() {
        val dialog =
            supportFragmentManager.findFragmentByTag("ShowErrorWithRetryDialog") as? ErrorWithRetryDialog
        dialog?.dismissAllowingStateLoss()
    }

    override fun onRetryClicked() = presenter.onRetryClicked()

    private fun applySwitch(action: () -> Unit) = if (BuildConfig.X_BUILD) {
        // let returns Unit here, so action() runs only when animatedLogo is null; otherwise the
        // action is stored and left for the logo to run.
        animatedLogo?.let { it.finalAction = action } ?: action()
    } else {
        action()
    }

    private fun getExternalAction(): ExternalAction? {
        Timber.tag(TAG).d(intent.toString())
        // Глубокая ссылка
        val link: DeepLink? = EvnovelDeepLinkConverter.fromUri(intent.data, getString(R.string.app_scheme))
        // A deep link parsed from the intent data takes priority; the serialized extra is used
        // only when the converter returns null.
        return (link as ExternalAction?) ?: (intent.getSerializableExtra(
            KEY_EXTERNAL_ACTION
        ) as? ExternalAction)
    }

    /**
     * Reading the extras may throw when the bundle is corrupted;
     * the error is reported and the extras are reset.
     */
    @SuppressLint("MissingSuperCall")
    private fun checkExtrasCorruption() {
        try {
            // Asking for the size forces the bundle to unparcel, which is where corruption shows
            // up as an exception.
            intent?.extras?.size()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // With empty extras, later reads find no external action and isRelaunch becomes false.
            intent.replaceExtras(Bundle())
        }
    }
}
