/*
 * Hosts a web ordering form for one organization inside a WebView and relays between the page and
 * WebOrderPresenter. The presenter is built from the organization id and order type that getIntent
 * places in the launch intent. It then drives the screen through the WebOrderView callbacks:
 * showContent sets up the WebView, a URL-intercepting client and a JavaScript bridge, then loads
 * the order URL. Calls from the page reach the bridge off the main thread, are posted to the main
 * looper, and go on to presenter methods. Payment runs in a separate activity whose OK result goes
 * back to the presenter, and exiting goes through a confirmation dialog fragment.
 */
package ru.evnovel.guestapp.ui.activity.places.weborder

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.Toast
import com.redmadrobot.evnovel.BuildConfig
import com.redmadrobot.evnovel.R
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.plazius.extensions.addFragment
import com.redmadrobot.evnovel.extensions.getColorCompat
import com.redmadrobot.evnovel.extensions.setupStatusBarColor
import com.redmadrobot.evnovel.navigation3.MainTab
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.activity.check.CheckActivity
import com.redmadrobot.plazius.ui.view.RippleImageView
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.model.web_order.WebOrderInitResult
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.weborder.WebOrderPresenter
import ru.evnovel.guestapp.presentation.view.weborder.WebOrderView
import ru.evnovel.guestapp.ui.view.StateViewGroup

class WebOrderActivity : BaseActivity(), WebOrderView, ExitWebOrderDialog.ExitWebOrderDialogListener {

    companion object {
        /**
         * Name under which the bridge object is exposed to page scripts.
         */
        private const val JAVASCRIPT_INTERFACE_OBJECT = "mobileApp"
        private const val KEY_ORGANIZATION_ID = "WebOrderActivity.organization_id"
        private const val WEB_ORDER_TYPE = "WebOrderActivity.web_order_type"
        /**
         * Matched in onActivityResult to recognise the result of the payment screen started in
         * switchToPaymentScreen.
         */
        private const val REQUEST_CODE_PAYMENT_SCREEN = 992

        private const val TAG = "WebOrderActivity"

        /**
         * providePresenter reads both extras back with non-null casts, so an intent built without
         * them fails when the presenter is created; the order type defaults to PREORDER.
         */
        fun getIntent(context: Context, organizationId: String, webOrderType: WebOrderType = WebOrderType.PREORDER): Intent {
            return Intent(context, WebOrderActivity::class.java)
                    .putExtra(KEY_ORGANIZATION_ID, organizationId)
                    .putExtra(WEB_ORDER_TYPE, webOrderType)
        }
    }

    /**
     * Assigned by WebOrderActivity$$PresentersBinder through its bind method; being lateinit, any
     * use before binding throws.
     */
    internal lateinit var presenter: WebOrderPresenter

    /**
     * Called by the binder when a presenter has to be created.
     */
    fun providePresenter(): WebOrderPresenter {
        return WebOrderPresenter(intent.getSerializableExtra(KEY_ORGANIZATION_ID) as String, intent.getSerializableExtra(WEB_ORDER_TYPE) as WebOrderType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Layout and colour resources come from ru.evnovel.meyramgroup.R, while the view ids below
        // come from com.redmadrobot.evnovel.R.
        setContentView(ru.evnovel.meyramgroup.R.layout.activity_weborder)

        setupStatusBarColor(whiteIcons = false) {
            getColorCompat(ru.evnovel.meyramgroup.R.color.transparent)
        }

        // The close button calls the same presenter method that onBackPressed uses when no exit
        // dialog is showing.
        findViewById<RippleImageView>(R.id.web_order_close).setOnClickListener { presenter.onExitClicked() }
        findViewById<Button>(R.id.view_zero_text_view_action).setOnClickListener { presenter.reload() }
    }

    /**
     * The lint suppression covers enabling JavaScript, which the bridge below depends on; DOM
     * storage and database storage are enabled for the page as well.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun showContent(webOrderInitResult: WebOrderInitResult) {
        findViewById<StateViewGroup>(R.id.main_container).showContent()

        findViewById<WebView>(R.id.activity_web_order_layout_web_view).run {
            with(settings) {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                domStorageEnabled = true
                databaseEnabled = true

            }

            // The client finishes the activity when navigation targets cancelUrl and forwards page
            // loading changes to the presenter.
            webViewClient = WebOrderWebClient(
                presenter::onShowLoading,
                presenter::onHideLoading,
                this@WebOrderActivity::finish,
                webOrderInitResult.cancelUrl
            )

            // Each bridge method reaches the matching presenter callback, in the same order as
            // these arguments.
            addJavascriptInterface(
                WebOrderJavaScriptInterface(
                    presenter::onWebOrderSuccessMessage,
                    presenter::onWebOrderErrorMessage,
                    presenter::onWebAction,
                    presenter::onWebAnalyticEvent
                ),
                JAVASCRIPT_INTERFACE_OBJECT
            )

            loadUrl(webOrderInitResult.webOrderUrl)
        }
    }


    override fun close() = finish()

    override fun onBackPressed() {

        if (supportFragmentManager.findFragmentByTag(ExitWebOrderDialog.TAG) != null) {
            // Если открыт диалог выхода, возвращаемся назад в веб форме или в родительский экран, иначе запрашиваем выход.
            findViewById<WebView>(R.id.activity_web_order_layout_web_view).run {
                // With web history present, back steps within the form; otherwise the activity's
                // default back handling runs.
                if (this.canGoBack()) {
                    this.goBack()
                } else super.onBackPressed()
            }
        } else {
            // Without the dialog, back behaves exactly like the close button.
            presenter.onExitClicked()
        }
    }

    override fun showStub() = findViewById<StateViewGroup>(R.id.main_container).showStub()

    /**
     * With BuildConfig.X_BUILD set, the state container also switches to its stub before the
     * message is shown; otherwise only showErrorSnackbar runs and the current state stays.
     */
    override fun showError(message: String) {
        if (BuildConfig.X_BUILD) {
            findViewById<StateViewGroup>(R.id.main_container).showStub()
            showErrorSnackMessage(this, message)
        } else {
            showErrorSnackbar(message)
        }
    }

    override fun showLoading() = findViewById<StateViewGroup>(R.id.main_container).showLoading()

    /**
     * Retrying goes through the stub's action button, which calls presenter.reload.
     */
    override fun showErrorWithRetry(message: String) {
        showError(message)
    }

    override fun switchToPaymentScreen(params: CheckParams) {
        startActivityForResult(CheckActivity.getIntent(this, params), REQUEST_CODE_PAYMENT_SCREEN)
    }

    /**
     * Returns the container to content rather than to whatever state preceded showLoading.
     */
    override fun hideLoading() {
        findViewById<StateViewGroup>(R.id.main_container).showContent()
    }

    /**
     * The toast stays visible after finish closes the screen.
     */
    override fun showErrorAndClose(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the payment screen reaches the presenter; other request codes and
        // results are ignored here.
        if (requestCode == REQUEST_CODE_PAYMENT_SCREEN && resultCode == RESULT_OK) {
            presenter.onPaymentCompleted()
        }
    }

    override fun clearDataAndSwitchToMainScreen() {
        // A javascript: URL runs in the page currently loaded, so this clears that origin's
        // localStorage before the main screen opens on the PLACES tab with a clear-top intent.
        findViewById<WebView>(R.id.activity_web_order_layout_web_view).loadUrl("javascript:localStorage.clear()")
        startActivity(Router.getMainScreenClearTopIntent(this, MainTab.PLACES))
        finish()
    }

    override fun showExitDialog() {
        // Tagged with ExitWebOrderDialog.TAG so onBackPressed can detect that the dialog is
        // showing.
        addFragment(ExitWebOrderDialog.newInstance(), ExitWebOrderDialog.TAG)
    }

    override fun onConfirmLogoutClicked() {
        // The presenter is told first, then the activity closes.
        presenter.onLogoutClicked()
        finish()
    }

    /**
     * Обработчик URL для перехвата url отмены заказа
     *
     * @param cancelUrl url на который будет сделан переход в случае отмены заказа.
     * @param onCancel - функция которая будет целена при отмене перехода
     */
    private class WebOrderWebClient(
        val showLoading: () -> Unit,
        val hideLoading: () -> Unit,
        val onCancel: () -> Unit,
        val cancelUrl: String
    ) : WebViewClient() {

        /**
         * Gates the loading callbacks: while it is set, onPageStarted clears it and calls
         * hideLoading, and onPageFinished calls showLoading.
         */
        private var firstTime: Boolean = false

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Only an exact string match is intercepted; the navigation is cancelled by returning
            // true and onCancel finishes the activity. A URL differing from cancelUrl only by a
            // trailing slash or a query loads normally.
            return if (cancelUrl == url) {
                onCancel()
                true
            } else {
                false
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Clearing the flag here means hideLoading runs at most once each time the flag is
            // set.
            if (firstTime) {
                firstTime = false
                hideLoading()
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Checked after the page finishes loading, so showLoading runs only while the flag is
            // still set.
            if (firstTime) {
                showLoading()
            }
        }
    }

    private class WebOrderJavaScriptInterface(
        val webOrderSuccessMessageListener: (String?) -> Unit,
        val webOrderFailureMessageListener: (String?) -> Unit,
        val onWebAction: (String?) -> Unit,
        val onWebAnalyticEvent: (String?) -> Unit
    ) {

        /**
         * Обработчик события выбраного по веб преордера.
         */
        @JavascriptInterface
        @Suppress("UNUSED")
        fun preorderSuccess(message: String?) {
            // WebView calls bridge methods on a background thread, so each call is posted to the
            // main looper before it reaches the presenter, and calls are delivered in the order
            // they were posted.
            Handler(Looper.getMainLooper()).post { webOrderSuccessMessageListener.invoke(message) }
        }

        /**
         * Обработчик ошибки при выбраса преозаказа в веб интерфейсе.
         *
         * @param message текс ошибки
         */
        @JavascriptInterface
        @Suppress("UNUSED")
        fun preorderError(message: String?) {
            // Errors take the same main-thread route, so they stay in order with the other
            // messages from the page.
            Handler(Looper.getMainLooper()).post { webOrderFailureMessageListener.invoke(message) }
        }

        /**
         * Обработчик сообщения из веб формы
         */
        @JavascriptInterface
        @Suppress("UNUSED")
        fun notify(message: String?) {
            // The bridge neither parses nor checks the payload, and null is passed through as is.
            Handler(Looper.getMainLooper()).post { onWebAction.invoke(message) }
        }

        /**
         * Обработчик аналитического события из веб формы
         */
        @JavascriptInterface
        @Suppress("UNUSED")
        fun analyticEvent(analyticEvent: String?) {
            // Analytic events are forwarded as raw strings, just like the other bridge calls.
            Handler(Looper.getMainLooper()).post { onWebAnalyticEvent.invoke(analyticEvent) }
        }
    }
}
