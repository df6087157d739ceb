package ru.evnovel.guestapp.presentation.view.places.wallet

import com.b.a.b.a_2
import com.b.a.b.b_2
import ru.evnovel.guestapp.presentation.presenter.places.wallet.PromoBonusInfo

/**
 * Records bonus-screen calls and forwards them to attached views; every command uses the same
 * strategy class.
 */
class `BonusesInfoView$$State` : a_2<BonusesInfoView>(), BonusesInfoView {

    override fun showStub() {
        val command = ShowStubCommand()

        // Recorded before the no-view return, so stub, loading and data states reach views that
        // attach later.
        this.mViewCommands.a(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.mViews) {
            view.showStub()
        }

        // Reached only when at least one view was attached.
        this.mViewCommands.b(command)
    }

    /**
     * Has no arguments, so apply always repeats the same call.
     */
    inner class ShowStubCommand :
        b_2<BonusesInfoView>("showStub", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: BonusesInfoView) {
            view.showStub()
        }
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()

        this.mViewCommands.a(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.mViews) {
            view.showLoading()
        }

        this.mViewCommands.b(command)
    }

    inner class ShowLoadingCommand :
        b_2<BonusesInfoView>("showLoading", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: BonusesInfoView) {
            view.showLoading()
        }
    }

    /**
     * The balance and coupon list are stored together, so a replay shows the same pair.
     */
    override fun showData(balance: Int, coupons: List<PromoBonusInfo>) {
        val command = ShowDataCommand(balance, coupons)

        this.mViewCommands.a(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.mViews) {
            view.showData(balance, coupons)
        }

        this.mViewCommands.b(command)
    }

    /**
     * Keeps the coupon list reference as given, with no copy.
     */
    inner class ShowDataCommand(
        val balance: Int,
        val coupons: List<PromoBonusInfo>
    ) : b_2<BonusesInfoView>("showData", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: BonusesInfoView) {
            view.showData(balance, coupons)
        }
    }

    /**
     * Like the other calls, this flag is recorded even when no view is attached.
     */
    override fun toggleHelpVisibility(visible: Boolean) {
        val command = ToggleHelpVisibilityCommand(visible)

        this.mViewCommands.a(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.mViews) {
            view.toggleHelpVisibility(visible)
        }

        this.mViewCommands.b(command)
    }

    inner class ToggleHelpVisibilityCommand(
        val visible: Boolean
    ) : b_2<BonusesInfoView>("toggleHelpVisibility", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: BonusesInfoView) {
            view.toggleHelpVisibility(visible)
        }
    }
}
