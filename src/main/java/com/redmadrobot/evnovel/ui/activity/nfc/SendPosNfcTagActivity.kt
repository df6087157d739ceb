/*
 * Shows the sending of one PosNfcTag. newIntent puts the tag into the intent, and providePresenter
 * reads it back for SendPosNfcTagPresenter. The PosNfcView callbacks then drive the layout: the
 * progress visibility, the tag text, and a status line that moves from sending to either an error
 * or sent. The close button only finishes the activity.
 */
package com.redmadrobot.evnovel.ui.activity.nfc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.app.PosNfcTag
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.nfc.PosNfcView
import com.redmadrobot.plazius.p.SendPosNfcTagPresenter
import kotlinx.android.synthetic.main.activity_send_pos_nfc_tag.*
import ru.evnovel.meyramgroup.R

/**
 * Sends a POS NFC tag read by the app to the server and shows how it went; the tag comes in the
 * intent built by [newIntent].
 */
class SendPosNfcTagActivity : BaseActivity(), PosNfcView {

    @InjectPresenter
    lateinit var presenter: SendPosNfcTagPresenter

    /**
     * A missing or foreign extra gives the presenter a null tag, which it shows as a wrong tag.
     */
    @ProvidePresenter
    fun providePresenter(): SendPosNfcTagPresenter =
        SendPosNfcTagPresenter(intent.getSerializableExtra(KEY_NFC_TAG) as? PosNfcTag)

    companion object {

        // The class-name prefix keeps this key apart from other extras in the same intent.
        private const val KEY_NFC_TAG = "SendPosNfcTagActivity.NFC_TAG"

        fun newIntent(context: Context, nfcTag: PosNfcTag): Intent =
            Intent(context, SendPosNfcTagActivity::class.java).apply {
                putExtra(KEY_NFC_TAG, nfcTag)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_pos_nfc_tag)
        send_pos_nfc_tag_button_close.setOnClickListener { finish() }
    }

    /**
     * The presenter enables this while the tag is being sent, so it drives the progress.
     */
    override fun setScanEnabled(enabled: Boolean) {
        send_pos_nfc_tag_progress.setVisible(enabled)
    }

    override fun stopScan() {
        // Only the status text changes here; the progress is shown or hidden by setScanEnabled
        // alone.
        send_pos_nfc_tag_status_text.text = getString(R.string.nfc_tag_sending)
    }

    override fun showPosTag(tableTag: PosNfcTag) {
        send_pos_nfc_tag_text.text = tableTag.textData
    }

    override fun showTagError(text: String) {
        // The status line keeps the message, and showErrorSnack shows it once more.
        send_pos_nfc_tag_status_text.text = text
        showErrorSnack(this, text)
    }

    /**
     * Called once the server has accepted the tag.
     */
    override fun clearTag() {
        // Null empties the tag text; the sent status then stays until another callback overwrites
        // it.
        send_pos_nfc_tag_text.text = null
        send_pos_nfc_tag_status_text.text = getString(R.string.nfc_tag_sent)
    }
}
