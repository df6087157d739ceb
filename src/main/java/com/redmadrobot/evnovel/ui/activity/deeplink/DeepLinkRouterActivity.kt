/*
 * Turns the URI that launched this activity into a DeepLink and gives it to DeepLinkPresenter.
 * When openDeepLink is invoked through the view interface, it forwards the link to StartActivity
 * and closes itself, so the activity only routes and shows nothing.
 */
package com.redmadrobot.evnovel.ui.activity.deeplink

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.model.app.DeepLink
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.converter.EvnovelDeepLinkConverter
import com.redmadrobot.evnovel.i.DeepLinkPresenter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.deeplink.DeepLinkRouterView
import ru.evnovel.guestapp.ui.features.start.StartActivity
import ru.evnovel.meyramgroup.R
import timber.log.Timber

class DeepLinkRouterActivity : BaseActivity(), DeepLinkRouterView {

    @InjectPresenter
    lateinit var presenter: DeepLinkPresenter

    @ProvidePresenter
    fun createPresenter(): DeepLinkPresenter {
        Timber.tag("DeepLinkRouterActivity").d(intent.toString())
        // intent.data is nullable, and the app_scheme resource is passed along so the converter
        // works against this build's scheme.
        val deepLink = EvnovelDeepLinkConverter.fromUri(intent.data, getString(R.string.app_scheme))
        return DeepLinkPresenter(deepLink)
    }

    companion object {}

    override fun openDeepLink(deepLink: DeepLink?) {
        val intent = StartActivity.getIntent(this, deepLink as ExternalAction?)
        // Zeroing the flags drops any launch flags getIntent may have set, so StartActivity starts
        // as a plain launch.
        intent.flags = 0
        startActivity(intent)
        // Finishing removes the router from the back stack, so Back never lands on it.
        finish()
    }

}
