/*
 * Shows a screen that asks the user to turn on notifications and passes each button, back and
 * result event to a presenter built from params carried in the launching intent. The StatusView
 * callbacks drive the UI: showLoading wires the toolbar icon and enable button and plays confetti
 * for five seconds, hideLoading opens the notification settings, and retry runs the default back
 * handling. Start the activity with an intent from createIntent or getIntent so the params extra
 * exists under the expected key. The lateinit presenter must be assigned before any listener or
 * callback reaches it.
 */
package com.redmadrobot.evnovel.ui.activity.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.redmadrobot.evnovel.extensions.openNotificationSettings
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.ui_data.notifications.EnableNotificationsParams
import com.redmadrobot.plazius.presentation.notifications.EnableNotificationsPresenter
import com.redmadrobot.evnovel.ui.permission.StatusView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.animation.confetti.ConfettiController
import com.redmadrobot.evnovel.ui.animation.confetti.ConfettiFactory
import kotlinx.android.synthetic.main.activity_enable_notifications.*
import ru.evnovel.meyramgroup.R

class EnableNotificationsActivity : BaseActivity(), StatusView {

    lateinit var presenter: EnableNotificationsPresenter

    private lateinit var  animationController: ConfettiController
    private val handler = Handler()

    fun createPresenter(): EnableNotificationsPresenter {
        // Reads the extra under the key that createIntent writes; the !! throws when the intent
        // has no extras, and the cast fails when the value is not EnableNotificationsParams.
        return EnableNotificationsPresenter(intent.extras
                !!["EnableNotificationsActivity.params"] as EnableNotificationsParams)
    }

    // MARK: - Overrides

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_enable_notifications)
    }

    override fun showLoading() {
        toolbar
        view_toolbar_left_icon.setVisible()

        view_toolbar_left_icon.setOnClickListener { presenter.onCancelClicked() }

        enable_notifications_button.setOnClickListener { presenter.onEnableClicked() }

        val confettiRoot = emitter
        val mainRoot = main_container
        val views = ConfettiFactory.createEmitters(this,
                                                   confettiRoot,
                                                   mainRoot.id,
                                                   R.array.confetti_colored_res_ids)
        // Both posted lambdas read this lateinit field, so it has to be set before startConfetti
        // and stopConfettiDelayed post them.
        animationController = ConfettiController(views)
        startConfetti()
        stopConfettiDelayed()
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every returned result is reported to the presenter as a dismissal, whatever its
        // requestCode or resultCode.
        presenter.onDismiss()
    }

    override fun onBackPressed() {
        // Back does not close the screen here; the presenter decides, and the default back
        // behaviour stays reachable through retry.
        presenter.onCancelClicked()
    }

    override fun retry() = super.onBackPressed()

    override fun hideLoading() {
        // Request code 0 is never checked, because onActivityResult handles every result the same
        // way.
        openNotificationSettings(this, 0)
    }

    private fun startConfetti() {
        // Posting runs the start on the handler's looper after the current callback returns, not
        // inline.
        handler.post { animationController.start() }
    }

    private fun stopConfettiDelayed() {
        // Handler() binds to the looper of the creating thread, so the stop runs there 5000 ms
        // after showLoading.
        handler.postDelayed({ animationController.stop() }, 5000L)
    }

    companion object {
        fun getIntent(context: Context, params: EnableNotificationsParams): Intent = createIntent(context = context, params = params)

        fun createIntent(context: Context,
                         params: EnableNotificationsParams): Intent {
            val intent = Intent(context, EnableNotificationsActivity::class.java)
            // This key must match the one createPresenter reads.
            intent.putExtra("EnableNotificationsActivity.params", params)
            return intent
        }
    }
}
