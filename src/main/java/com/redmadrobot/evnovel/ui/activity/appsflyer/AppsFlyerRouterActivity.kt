/*
 * Routes an app launch through AppsFlyer attribution to the start screen. onCreate passes the
 * launch data to AppsFlyer and registers a listener whose callbacks hand attribution maps to the
 * presenter, or tell it to clear the deep link on failure. handleDeepLink, the DeepLinkView
 * callback, opens StartActivity with the result and closes this activity.
 */
package com.redmadrobot.evnovel.ui.activity.appsflyer

import android.os.Bundle
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.redmadrobot.evnovel.model.app.DeepLink
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.plazius.presentation.presenters.deeplink.DeepLinkPresenter
import com.redmadrobot.plazius.presentation.views.deeplink.DeepLinkView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import timber.log.Timber
import ru.evnovel.guestapp.ui.features.start.StartActivity

/**
 * Активность-маршрутизатор для диплинков AppsFlyer.
 *
 * При создании отправляет в AppsFlyer данные о диплинке и регистрирует
 * [AppsFlyerConversionListener], данные которого передаются в презентер.
 * Полученный диплинк открывается через [StartActivity].
 */
class AppsFlyerRouterActivity : BaseActivity(), DeepLinkView {

    companion object {}

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and all four
     * listener callbacks read it.
     */
    lateinit var presenter: DeepLinkPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppsFlyerLib.getInstance().sendDeepLinkData(this)
        val conversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
                conversionData.keys.forEach { key ->
                    Timber.tag("AppsFlyerRouterActivity").d("attribute $key = ${conversionData[key]}")
                }
                // Install conversion data has Any values and goes to handleConversionData, while
                // app-open attribution carries String values and uses handleStringConversionData.
                presenter.handleConversionData(conversionData)
            }

            override fun onConversionDataFail(errorMessage: String?) {
                Timber.tag("AppsFlyerRouterActivity").e("Error on install conversion: $errorMessage")
                presenter.clearDeepLink()
            }

            override fun onAttributionFailure(error: String?) {
                Timber.tag("AppsFlyerRouterActivity").e("Error on attribution failure: $error")
                presenter.clearDeepLink()
            }

            override fun onAppOpenAttribution(attributionData: Map<String, String>) {
                presenter.handleStringConversionData(attributionData)
            }
        }
        AppsFlyerLib.getInstance().registerConversionListener(this, conversionListener)
    }

    override fun handleDeepLink(deepLink: DeepLink?) {
        // A null deep link passes through this cast, but a non-null DeepLink that is not an
        // ExternalAction throws ClassCastException.
        val intent = StartActivity.getIntent(this, deepLink as ExternalAction?)
        // Clears every flag that getIntent may have set on the intent.
        intent.flags = 0
        startActivity(intent)
        // Finishing removes this router from the back stack, so Back does not return to it.
        finish()
    }
}
