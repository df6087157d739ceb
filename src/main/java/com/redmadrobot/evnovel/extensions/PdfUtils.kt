/*
 * Opens other apps and system screens. The PDF, link and settings helpers delegate to extensions
 * of the same purpose, and openPlayStore falls back from the store app to the web page. The share
 * helpers build a chooser or list the sharing packages. PdfUtils mirrors the top-level forms so
 * that screens can call them on the object, and several of its members are plain aliases of one
 * another.
 */
package com.redmadrobot.evnovel.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.redmadrobot.evnovel.App
import com.redmadrobot.plazius.extensions.createShareIntent
import com.redmadrobot.plazius.extensions.getSharePackage
import com.redmadrobot.plazius.extensions.tryConvertToUri
import com.redmadrobot.plazius.extensions.openPdf as openPdfIn
import com.redmadrobot.plazius.extensions.openUri as openUriIn

/**
 * Opens the PDF at [uri] in a viewer app; [onError] runs when no app can show it.
 */
fun openPdf(activity: Activity, uri: Uri, onError: () -> Unit) = activity.openPdfIn(uri, onError)

/**
 * The helpers screens call as `PdfUtils.x`: opening documents, links and system screens in other
 * apps, and sharing a text.
 */
object PdfUtils {

    /**
     * True when some installed app can handle the intent, so starting it will not throw.
     */
    fun isResolvable(intent: Intent): Boolean = intent.resolveActivity(App.context.packageManager) != null

    // Makes the same check as isResolvable, against the package manager of App.context.
    fun canHandle(intent: Intent): Boolean = isResolvable(intent)

    /**
     * Opens the link in the app that views it; [onError] runs when no app can.
     */
    fun openUrl(activity: Activity, uri: Uri, onError: () -> Unit) = activity.openUriIn(uri, onError)

    fun openUri(activity: Activity, uri: Uri, onError: () -> Unit) = activity.openUriIn(uri, onError)

    fun openPdf(activity: Activity, uri: Uri, onError: () -> Unit) = activity.openPdfIn(uri, onError)

    // Fully qualified because the unqualified name would bind to this member and call itself; the
    // same holds for the settings forms below.
    fun openNotificationSettings(activity: Activity, requestCode: Int) =
        com.redmadrobot.evnovel.extensions.openNotificationSettings(activity, requestCode)

    fun openAppSettings(activity: Activity, requestCode: Int) =
        com.redmadrobot.evnovel.extensions.openAppSettings(activity, requestCode)

    fun openAppSettings(fragment: Fragment, requestCode: Int) =
        com.redmadrobot.evnovel.extensions.openAppSettings(fragment, requestCode)

    fun openDeviceSettings(activity: Activity, requestCode: Int) =
        com.redmadrobot.evnovel.extensions.openDeviceSettings(activity, requestCode)

    fun openDeviceSettings(fragment: Fragment, requestCode: Int) =
        com.redmadrobot.evnovel.extensions.openDeviceSettings(fragment, requestCode)

    // Binds to the member openAppSettings above, which forwards to the top-level one.
    fun openAppSettingsForResult(activity: Activity, requestCode: Int) = openAppSettings(activity, requestCode)

    // Unlike the other settings helpers, this starts the intent itself; the answer comes to
    // onActivityResult with requestCode.
    fun openLocationSettingsForResult(activity: Activity, requestCode: Int) =
        activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)

    /**
     * The app's page in the store app, or in the browser when there is no store app.
     */
    fun openPlayStore(context: Context) {
        val packageName = context.packageName
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start the
        // screen without an exception.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /**
     * The chooser for sharing [text]; the app the user picks is reported through [intentSender].
     */
    fun getShareIntentWithLink(context: Context, text: String, intentSender: IntentSender): Intent =
        createShareIntent(context, text, intentSender)

    /**
     * The packages of the apps that can share a text, comma separated (what the share analytics
     * report as the apps offered).
     */
    fun getSharingPdfPath(context: Context): String = context.getSharePackage()

    // Returns the same comma-separated package list as getSharingPdfPath, as do the next two.
    fun getCurrentLocale(context: Context): String = context.getSharePackage()

    fun createShareFile(context: Context): String = context.getSharePackage()

    fun getPdfPath(context: Context): String = context.getSharePackage()

    // Forwards to the Context extension getStatusBarHeight.
    fun getStatusBarHeight(context: Context): Int = context.getStatusBarHeight()

    /**
     * The link with its parts encoded as a URI needs them, ready for Uri.parse.
     */
    fun toViewerUrl(url: String): String = tryConvertToUri(url)
}
