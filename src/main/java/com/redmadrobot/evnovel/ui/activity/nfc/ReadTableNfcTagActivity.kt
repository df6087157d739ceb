/*
 * Parses an NFC table tag intent into a TableNfcTag for CheckinTablePresenter, and readTableTag
 * runs when Moxy builds that presenter. The view callbacks then either start StartActivity with
 * the tag (showTableTag) or show a wrong-tag toast (startScan). Both callbacks finish this
 * activity.
 */
package com.redmadrobot.evnovel.ui.activity.nfc

import android.content.Intent
import android.widget.Toast
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.model.app.TableNfcTag
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.nfc.TableNfcView
import com.redmadrobot.plazius.p.CheckinTablePresenter
import ru.evnovel.guestapp.ui.features.start.StartActivity
import ru.evnovel.meyramgroup.R

/**
 * Opened by the system for an NFC table tag (NDEF_DISCOVERED); the tag's URI names the
 * organization and the table, and the check-in is then started like any other external action.
 */
class ReadTableNfcTagActivity : BaseActivity(), TableNfcView {

    @InjectPresenter
    lateinit var presenter: CheckinTablePresenter

    @ProvidePresenter
    fun providePresenter(): CheckinTablePresenter = CheckinTablePresenter(readTableTag(intent))

    companion object {
        private const val QUERY_PARAM_ORG_ID = "organizationId"
        private const val QUERY_PARAM_TABLE_ID = "tableId"
    }

    /**
     * The presenter asks for this when the tag names no table: the tag is reported as not
     * fitting and the screen closes, so the next tag the user holds up opens it anew.
     */
    override fun startScan() {
        Toast.makeText(this, R.string.nfc_tag_error_wrong_tag, Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun showTableTag(tableTag: TableNfcTag) {
        // flags = 0 clears whatever flags getIntent set, so StartActivity is started with none.
        startActivity(
            StartActivity.getIntent(this, tableTag).apply { flags = 0 }
        )
        finish()
    }

    /**
     * Null unless the intent carries a hierarchical URI with both the organization and the table.
     */
    private fun readTableTag(intent: Intent): TableNfcTag? {
        // getQueryParameter throws on opaque URIs, so those are dropped first; a URI ending in
        // ?organizationId=A&tableId=5 gives TableNfcTag("A", "5").
        val uri = intent.data?.takeIf { it.isHierarchical } ?: return null
        // An empty value such as organizationId= comes back as an empty string, not null, and so
        // it passes.
        val organizationGuid = uri.getQueryParameter(QUERY_PARAM_ORG_ID) ?: return null
        val tableId = uri.getQueryParameter(QUERY_PARAM_TABLE_ID) ?: return null
        return TableNfcTag(organizationGuid, tableId)
    }
}
