package ru.evnovel.guestapp.ui.features.abonement

import com.b.a.b.a_2
import com.b.a.b.b_2
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class `AbonementView$$State` : a_2<AbonementView>(), AbonementView {

    override fun showAbonement(
        title: String,
        stamps: List<DisplayableItem>,
        expireDates: String,
        termsOfUseUrl: String
    ) {
        // Keeps the command so it can be replayed to views attached later
        val showAbonementCommand = ShowAbonementCommand(title, stamps, expireDates, termsOfUseUrl)
        // Stored before the attached-view check, so a later view still receives the latest screen
        // data when it attaches.
        mViewCommands.a(showAbonementCommand)

        // With no view attached the command stays stored; it is replayed later instead of being
        // delivered now.
        if (hasNotView()) return
        for (view in mViews) {
            view.showAbonement(title, stamps, expireDates, termsOfUseUrl)
        }
        // Handed back to the command store after every attached view has already drawn it.
        mViewCommands.b(showAbonementCommand)
    }

    inner class ShowAbonementCommand(
        @JvmField val title: String,
        @JvmField val stamps: List<DisplayableItem>,
        @JvmField val expirationDates: String,
        @JvmField val howToWork: String
    ) : b_2<AbonementView>("showAbonement", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: AbonementView) {
            // Replays the stored arguments in the same order the interface method declares them.
            view.showAbonement(title, stamps, expirationDates, howToWork)
        }

    }

}
