/*
 * Sends the back press to the topmost visible BaseFragment first, and the activity's default back
 * handling runs only when that fragment's onActivityBackPressed returns false.
 */
package ru.evnovel.guestapp.ui

import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.fragment.BaseFragment

open class BaseFragmentActivity : BaseActivity() {

    override fun onBackPressed() {
        supportFragmentManager.fragments.lastOrNull { it.isVisible }
                ?.let { it as BaseFragment }
                ?.let {
                    if (!it.onActivityBackPressed()) {
                        super.onBackPressed()
                    }
                }
    }
}
