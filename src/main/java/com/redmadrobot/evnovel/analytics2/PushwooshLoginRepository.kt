/*
 * Reports whether the user is logged in to Pushwoosh as a boolean tag named "login", sent through
 * the shared Pushwoosh instance.
 */
package com.redmadrobot.evnovel.analytics2

import com.pushwoosh.Pushwoosh
import com.pushwoosh.tags.TagsBundle
import ru.evnovel.guestapp.repository.notification.PushwooshRepository

class PushwooshLoginRepository : PushwooshRepository {

    override fun sendLoginStatus(isLoggedIn: Boolean) {
        val tags = TagsBundle.Builder().putBoolean("login", isLoggedIn).build()
        Pushwoosh.getInstance().sendTags(tags)
    }
}
