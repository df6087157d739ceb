/*
 * On a tap, opens a social network link using the screen's activity as context. A failure is
 * reported through the activity's showMessage with the cannot-open-website text.
 */
package com.redmadrobot.plazius.ui.activity.places.about

import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import com.redmadrobot.plazius.extensions.PdfUtils
import ru.evnovel.meyramgroup.R

internal class SocialItemClickListener(
    private val uri: Uri,
    private val activity: OrganizationAboutActivity,
    private val layout: LinearLayout,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        PdfUtils.openUri(
            activity,
            uri,
        ) {
            activity.showMessage(activity.getString(R.string.error_cannot_open_website))
        }
    }
}
