/*
 * Resolves the incoming link and then starts StartActivity with it. A Firebase Dynamic Link is
 * preferred, and the raw intent URI is the fallback. The DeepLinkView methods split the work:
 * setDeepLinkListener looks the link up asynchronously and hands the result to a callback, while
 * handleDeepLink does the navigation and closes this activity.
 */
package com.redmadrobot.evnovel.ui.activity.firebase

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.redmadrobot.evnovel.model.app.DeepLink
import com.redmadrobot.evnovel.model.converter.EvnovelDeepLinkConverter
import com.redmadrobot.evnovel.l2.SplashPresenter
import com.redmadrobot.evnovel.deeplink.DeepLinkView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import ru.evnovel.guestapp.ui.features.start.StartActivity
import ru.evnovel.meyramgroup.R

class FirebaseRouterActivity : BaseActivity(), DeepLinkView {
    @InjectPresenter
    lateinit var presenter: SplashPresenter

    @ProvidePresenter
    fun createPresenter(): SplashPresenter {
        return SplashPresenter()
    }

    override fun setDeepLinkListener(callback: (DeepLink?) -> Unit) {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnCompleteListener {
                val appScheme = getString(R.string.app_scheme)
                // When the task yields no result or no link, the ?: falls back to converting
                // intent.data. If neither exists, the callback receives whatever the converter
                // returns for a null URI.
                val deepLink = it.result?.link?.let { uri -> EvnovelDeepLinkConverter.fromUri(uri, appScheme) }
                    ?: EvnovelDeepLinkConverter.fromUri(intent.data, appScheme)
                callback.invoke(deepLink)
            }
    }

    override fun handleDeepLink(deepLink: DeepLink?) {
        startActivity(
            StartActivity.getIntent(this, deepLink).apply { flags = 0 }
        )
        // Finishing keeps this router out of the back stack.
        finish()
    }
}
