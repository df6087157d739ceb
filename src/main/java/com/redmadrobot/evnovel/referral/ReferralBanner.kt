/*
 * Models the invite-friends banner as either Empty or Content, which carries a styled title, body
 * text, an image string and a visibility flag.
 */
package com.redmadrobot.evnovel.referral

import android.text.SpannableString

/**
 * Баннер с предложением пригласить друзей
 */
sealed class ReferralBanner {

    class Empty : ReferralBanner()

    class Content(
        val title: SpannableString,
        val body: String,
        val presentImage: String,
        val isVisible: Boolean
    ) : ReferralBanner()
}
