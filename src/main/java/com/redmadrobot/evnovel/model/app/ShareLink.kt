/*
 * Sealed link and message pair with split-order invite and referral variants, so a when over it
 * can be exhaustive.
 */
package com.redmadrobot.evnovel.model.app

sealed class ShareLink(val link: String, val message: String) {
    class SplitOrderInviteLink(link: String, message: String): ShareLink(link, message)
    class ReferralLink(link: String, message: String): ShareLink(link, message)
}
