/*
 * Gives the search wrapper its presenter: a StartupPresenter created once with this object and
 * returned on every read.
 */
package com.redmadrobot.plazius.ui.view.search.implementation

import com.redmadrobot.plazius.presentation.start.di.StartupBasePresenter
import com.redmadrobot.plazius.presentation.start.di.StartupPresenter

class DefaultSearchImplementation : SearchImplementation() {

	val searchComponent = StartupPresenter()

	override val presenter: StartupBasePresenter
		get() = searchComponent
}
