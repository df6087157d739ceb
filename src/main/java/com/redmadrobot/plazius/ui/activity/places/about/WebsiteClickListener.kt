/*
 * Forwards a website tap to the activity presenter's openUrl with the raw url value, so presenter
 * must be assigned first.
 */
package com.redmadrobot.plazius.ui.activity.places.about

import android.view.View
import com.redmadrobot.evnovel.model.common.Url

internal class WebsiteClickListener(
    private val url: Url,
    private val activity: OrganizationAboutActivity,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.presenter.openUrl(url.value)
    }
}
