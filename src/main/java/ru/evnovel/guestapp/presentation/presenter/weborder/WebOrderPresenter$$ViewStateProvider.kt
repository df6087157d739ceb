package ru.evnovel.guestapp.presentation.presenter.weborder

import com.registry.view.RegistryView
import com.registry.view.ViewStateProvider
import com.registry.view.state.StateHolder
import ru.evnovel.guestapp.presentation.view.weborder.`WebOrderView$$State`

/**
 * Supplies the WebOrderView$$State holder that stores view commands for the presenter's viewState.
 */
open class `WebOrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): StateHolder<out RegistryView> {
        return `WebOrderView$$State`()
    }
}
