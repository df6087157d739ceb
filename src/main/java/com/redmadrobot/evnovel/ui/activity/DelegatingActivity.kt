/*
 * Activity base that wraps its base context through a CoachDispatcher, forwards lifecycle
 * callbacks to it after BaseActivity's own handling, and lets it handle Back first. The delegate
 * is created with the activity, so it exists before attachBaseContext.
 */
package com.redmadrobot.evnovel.ui.activity

import android.content.Context
import android.os.Bundle
import com.redmadrobot.plazius.ui.coach.CoachDispatcher

abstract class DelegatingActivity : BaseActivity() {
    val activityDelegate = CoachDispatcher()

    open fun onEventReceived(eventId: Int, data: Any?) = Unit

    override fun attachBaseContext(newBase: Context?) =
            super.attachBaseContext(activityDelegate.attachActivity(newBase, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityDelegate.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        activityDelegate.onResume()
    }

    override fun onStart() {
        super.onStart()
        activityDelegate.onStart()
    }

    override fun onStop() {
        super.onStop()
        // The stop callback reaches the delegate through its onPause.
        activityDelegate.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false when the activity is destroyed only to be recreated, such as on a
        // configuration change.
        activityDelegate.onVisibilityChanged(isFinishing)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        activityDelegate.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // Default Back handling runs only when the delegate returns false.
        if (!activityDelegate.onBackPressed()) {
            super.onBackPressed()
        }
    }
}
