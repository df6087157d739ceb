/*
 * Carries a main tab id, its optional arguments and message, and a refresh flag.
 */
package ru.evnovel.guestapp.ui.model

import android.os.Bundle

data class MainTabIntentData(
        val menuTabId: Int,
        val menuTabData: Bundle?,
        val message: String?,
        val forceRefresh: Boolean
)
