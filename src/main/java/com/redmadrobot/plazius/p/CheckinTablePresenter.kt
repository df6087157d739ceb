/*
 * Handles a table check-in NFC tag: when the view first attaches, a tag that carries both an
 * organization guid and a table id is logged to analytics and shown, while a missing tag or
 * missing field makes the view start scanning. Dependencies come from the component registry
 * during construction.
 */
package com.redmadrobot.plazius.p

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.TableNfcTag
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.ui.nfc.TableNfcView
import javax.inject.Inject

class CheckinTablePresenter(private val table: TableNfcTag?) : BasePresenter<TableNfcView>() {

    /**
     * Injection runs in init, so analytics is set before onFirstViewAttach reads it.
     */
    init {
        val nfcComponent = ComponentRegistry.instance.componentManager.getSendPosNfcTagComponent()
        nfcComponent.inject(this)
    }

    @Inject
    lateinit var analytics: AnalyticsTracker

    override fun onFirstViewAttach() {
        val organizationGuid = table?.organizationGuid
        val tableId = table?.tableId

        if (organizationGuid != null && tableId != null) {
            analytics.trackEvent(Events.NFC_READ_TAG_CHECKIN_TABLE)
            // The non-null assertion holds because both fields were just read from table as
            // non-null.
            viewState.showTableTag(table!!)
        } else {
            viewState.startScan()
        }
    }

    override fun onProcessRestored() {}

}
