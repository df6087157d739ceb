/*
 * Presenter for the stub screen view, with no behavior beyond BasePresenter.
 */
package com.redmadrobot.plazius.presentation.presenters.ad

import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.presentation.stub.StubScreenView

class AdPresenter : BasePresenter<StubScreenView>()
