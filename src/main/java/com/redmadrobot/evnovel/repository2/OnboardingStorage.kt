/*
 * Onboarding flags as query and setter pairs for shown, dismissed and completed.
 */
package com.redmadrobot.evnovel.repository2

interface OnboardingStorage {

    fun isShown(): Boolean

    fun markShown()

    fun isDismissed(): Boolean

    fun dismiss()

    fun isCompleted(): Boolean

    fun complete()

}
