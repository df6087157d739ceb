/*
 * Opens the system share chooser for a referral link and reports three moments to subclasses: the
 * chooser being launched, the app the user picks, and the user coming back. navigateToSharing
 * builds a broadcast PendingIntent and hands its IntentSender to the share intent, so the system
 * sends APP_CHOSEN_ACTION carrying the chosen component. appChosenReceiver turns that component
 * into a display name and is registered only between onStart and onStop. The return from sharing
 * is detected in onActivityResult by matching REQUEST_CODE.
 */
package com.redmadrobot.plazius.ui.activity.campaigns.referral

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.redmadrobot.plazius.extensions.createShareIntent
import com.redmadrobot.plazius.extensions.getSharePackage
import com.redmadrobot.evnovel.model.app.ShareLink
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import ru.evnovel.meyramgroup.R

abstract class BaseReferrerActivity : BaseActivity() {

    abstract fun onOpenChooserIntentSent(applicationsList: String)
    abstract fun onChoseAppToShare(applicationName: String)
    abstract fun onUserReturnedFromSharing()

    fun navigateToSharing(shareLink: ShareLink) {
        // The message and the link go on separate lines, so message "Join" and link "x" give
        // "Join\nx".
        val shareText = shareLink.run { "$message\n$link" }
        val appChosenIntent = Intent(APP_CHOSEN_ACTION).setPackage(packageName)
        // setPackage keeps the broadcast inside this app, which the not-exported receiver on API
        // 33+ needs, and FLAG_MUTABLE lets the system fill in the chosen component extra when it
        // sends the intent.
        val pendingIntent = PendingIntent.getBroadcast(this, 0, appChosenIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        val shareIntent = createShareIntent(this, shareText, pendingIntent.intentSender)

        // The subclass is notified before the chooser starts, not after the user returns.
        onOpenChooserIntentSent(getSharePackage())

        startActivityForResult(shareIntent, REQUEST_CODE)
    }

    private val appChosenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = with(intent) {
            val destApp: ComponentName = extras!!.get(CHOSEN_COMPONENT) as ComponentName
            // the chosen target belongs to this app itself
            val appName = if (destApp.packageName.startsWith(context.applicationContext.packageName)) {
                getString(R.string.share_link_copy_to_clipboard)
            } else {
                val pm = context.packageManager
                // If the chosen package cannot be resolved, onReceive returns without calling
                // onChoseAppToShare.
                val applicationInfo = try {
                    pm.getApplicationInfo(destApp.packageName, PackageManager.GET_META_DATA)
                } catch (e: PackageManager.NameNotFoundException) {
                    return@with
                }

                pm.getApplicationLabel(applicationInfo)
            }
            // Both branches produce text, which is converted to a String here.
            onChoseAppToShare(appName.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referrer)
    }

    override fun onStart() {
        super.onStart()
        // The RECEIVER_NOT_EXPORTED flag overload is only used from API 33 upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(appChosenReceiver, IntentFilter(APP_CHOSEN_ACTION), RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(appChosenReceiver, IntentFilter(APP_CHOSEN_ACTION))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) onUserReturnedFromSharing()
    }

    override fun onStop() {
        // This pairs with the registration in onStart, so a pick broadcast that arrives while the
        // activity is stopped is not received.
        unregisterReceiver(appChosenReceiver)
        super.onStop()
    }

    companion object {
        const val APP_CHOSEN_ACTION = "ru.evnovel.mobile.app_chosen"
        private const val CHOSEN_COMPONENT = Intent.EXTRA_CHOSEN_COMPONENT
        /**
         * Used only to recognise the chooser's return in onActivityResult.
         */
        private const val REQUEST_CODE = 1337
    }
}
