/*
 * Sends a point-of-sale NFC tag's text to the server and shows the outcome. Construction injects
 * dependencies and then either shows the tag again (restored process) or sends it at once. While a
 * request runs, scanning is marked enabled and stopped. On success the view clears the tag, and on
 * failure the exception is turned into a message. The injected component is released in onDestroy.
 */
package com.redmadrobot.plazius.p

import com.redmadrobot.plazius.domain.usecase.nfc.SendPosNfcTagUseCase
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.PosNfcTag
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.ui.nfc.PosNfcView
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.meyramgroup.R
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject

/**
 * A null tag is not sent, and the view gets the wrong-tag error instead.
 */
class SendPosNfcTagPresenter(
        private val tag: PosNfcTag?
) : BasePresenter<PosNfcView>() {

    @Inject
    lateinit var sendPosNfcTagUseCase: SendPosNfcTagUseCase
    @Inject
    lateinit var resourceManager: ResourceProvider

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var crashReporter: CrashReporter

    init {
        val nfcComponent = ComponentRegistry.instance.componentManager.getSendPosNfcTagComponent()
        nfcComponent.inject(this)

        // After a restore the tag is only shown again, not sent a second time
        if (restoredProcess) {
            tag?.let { viewState.showPosTag(it) }
        } else {
            showNfcTag(tag)
        }
    }

    override fun onProcessRestored() {}

    /**
     * The Elvis branch runs only for a null tag, because sendTag returns Unit, which is never
     * null. The method is public, so the view can pass in a newly read tag.
     */
    fun showNfcTag(tag: PosNfcTag?) {
        tag?.let { sendTag(it.textData) } ?: showWrongTagError()
    }

    private fun sendTag(textData: String) {
        analytics.trackEvent(Events.NFC_READ_TAG_FF)

        // Scanning is set enabled and stopped for the request, and both callbacks below set it
        // back to false.
        viewState.setScanEnabled(true)
        viewState.stopScan()

        safeSubscribe {
            sendPosNfcTagUseCase.execute(textData)
                    .applyIoToMain()
                    .subscribe({
                        viewState.setScanEnabled(false)
                        viewState.clearTag()
                    }, {
                        viewState.setScanEnabled(false)
                        handleError(it)
                        timber.log.Timber.tag(TAG).e(it)
                    })
        }
    }

    private fun showWrongTagError() {
        viewState.showTagError(resourceManager.getString(R.string.nfc_tag_error_wrong_tag))
    }

    private fun handleError(e: Throwable) {
        timber.log.Timber.tag(TAG).e(e)
        // Branches are checked in order: network exceptions first, then the app's XException
        // family, then everything else.
        when (e) {
            is ConnectException,
            is SocketException,
            is SocketTimeoutException,
            is UnknownHostException ->
                viewState.showTagError(resourceManager.getString(R.string.error_server_no_connection_text))

            is XException -> {
                // Only a tag-not-found exception shows its own derived message, and every other
                // XException subtype gets the generic NFC error text.
                if (e is XException.NfcTagNotFoundException) {
                    viewState.showTagError(e.getErrorMessage(resourceManager, crashReporter, TAG))
                } else {
                    viewState.showTagError(resourceManager.getString(R.string.nfc_tag_error_message))
                }
            }

            else -> {
                viewState.showTagError(e.getErrorMessage(resourceManager, crashReporter, TAG))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This releases the component that init obtained with the matching getter, which
        // CheckinTablePresenter also calls.
        ComponentRegistry.instance.componentManager.clearSendPosNfcTagComponent()
    }

    companion object {
        /**
         * Used as the Timber log tag and passed to getErrorMessage.
         */
        private const val TAG = "SendPosNfcTagPresenter"
    }
}
