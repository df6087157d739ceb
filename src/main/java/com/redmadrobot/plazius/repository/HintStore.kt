/*
 * Exposes the onboarding hint flags kept in persistent storage through the OnboardingStorage
 * contract. Each read or write fetches storage.storage() afresh and touches one flag, so the three
 * query and mark pairs are independent of each other.
 */
package com.redmadrobot.plazius.repository

import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.repository2.OnboardingStorage
import com.redmadrobot.evnovel.model.storage.PersistentStorage

class HintStore(
    private val resourceManager: ResourceProvider,
    private val storage: PersistentStorage
) : OnboardingStorage {

    override fun isShown(): Boolean =
        storage.storage().isSpasiboHintShown

    override fun markShown() {
        storage.storage().isSpasiboHintShown = true
    }

    override fun isDismissed(): Boolean =
        storage.storage().isLinkCardHintShown

    override fun dismiss() {
        storage.storage().isLinkCardHintShown = true
    }

    /**
     * Returns the storage's shouldShowSplitHint() result as is, while complete() records the hint
     * through setSplitHintWasShown().
     */
    override fun isCompleted(): Boolean =
        storage.storage()
            .shouldShowSplitHint()

    override fun complete() {
        storage.storage().setSplitHintWasShown()
    }

}
