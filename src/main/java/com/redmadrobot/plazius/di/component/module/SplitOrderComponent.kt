/*
 * Declares a component whose Builder takes a SplitBillModule through splitOrderModule before
 * build. It has four inject overloads, which accept two presenters, a dialog and a bottom panel
 * layout view, each selected at compile time by argument type.
 */
package com.redmadrobot.plazius.di.component.module

import com.redmadrobot.plazius.presentation.main.di.SplitOrderPresenter
import com.redmadrobot.plazius.presentation.main.di.SubOrderWaitingPresenter
import com.redmadrobot.evnovel.ui.c.splitorder.CloseSplitOrderDialog
import com.redmadrobot.evnovel.ui.view.split_order.SplitOrderBottomPanelLayout
import com.redmadrobot.plazius.di.factory.SplitBillModule

interface SplitOrderComponent {

    interface Builder {
        fun build(): SplitOrderComponent
        fun splitOrderModule(module: SplitBillModule): Builder
    }

    fun inject(splitOrderPresenter: SplitOrderPresenter)
    fun inject(subOrderWaitingPresenter: SubOrderWaitingPresenter)
    fun inject(splitOrderDialog: CloseSplitOrderDialog)
    fun inject(splitOrderBottomPanelLayout: SplitOrderBottomPanelLayout)
}
