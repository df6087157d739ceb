/*
 * Displays the activity_app_deprecated layout and hands link clicks to its presenter. A clicked
 * view's String tag is the value passed on, and openUrl from the view contract launches a Uri,
 * falling back to an error snackbar when it can't be opened.
 */
package ru.evnovel.guestapp.ui.activity.start

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.redmadrobot.evnovel.extensions.PdfUtils
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import ru.evnovel.guestapp.presentation.presenter.start.AppDeprecatedPresenter
import ru.evnovel.guestapp.presentation.view.start.AppDeprecatedView
import ru.evnovel.meyramgroup.R

class AppDeprecatedActivity : BaseActivity(), AppDeprecatedView {
    /**
     * Assigned through AppDeprecatedActivity$$PresentersBinder; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: AppDeprecatedPresenter

    fun providePresenter(): AppDeprecatedPresenter {
        return AppDeprecatedPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_deprecated)
    }

    override fun openUrl(uri: Uri) {
        // The trailing lambda runs only when the Uri can't be opened.
        PdfUtils.openUrl(this, uri) {
            showErrorSnackRes(this, R.string.error_cannot_open_website)
        }
    }

    @Suppress("unused")
    fun onLinkClicked(v: View) {
        // Views whose tag is missing or not a String are ignored, so a click on them does nothing.
        if (v.tag is String)
            presenter.onLinkClicked(v.tag as String)
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, AppDeprecatedActivity::class.java)
        }
    }
}
