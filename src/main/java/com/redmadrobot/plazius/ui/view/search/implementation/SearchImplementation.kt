/*
 * Abstract source from which the search wrapper reads its StartupBasePresenter.
 */
package com.redmadrobot.plazius.ui.view.search.implementation

import com.redmadrobot.plazius.presentation.start.di.StartupBasePresenter

abstract class SearchImplementation {

	abstract val presenter: StartupBasePresenter
}
