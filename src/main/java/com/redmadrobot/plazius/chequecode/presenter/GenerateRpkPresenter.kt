/*
 * Fetches a payment code, renders it as a labeled barcode for the view, and keeps it fresh. Each
 * successful load starts a timer tied to the code's lifetime. When the timer fires, the view is
 * told a refresh is due. Attach, reload, retry and refresh all go through the same generateRpk
 * path, so each shows loading again and fetches anew.
 */
package com.redmadrobot.plazius.chequecode.presenter

import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.applyComputationToMain
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.createLabeledBarcode
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.o.b.splitorder.RpkView
import com.redmadrobot.evnovel.payment.PaymentCodeProvider
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GenerateRpkPresenter : BasePresenter<RpkView>() {

    /**
     * Injection runs in init, so both lateinit fields are set before onFirstViewAttach can call
     * generateRpk.
     */
    init {
        ComponentRegistry.instance.componentManager.getRpkComponent().inject(this)
    }

    @Inject
    lateinit var generateRpkUseCase: PaymentCodeProvider

    @Inject
    lateinit var schedulers: ResourceProvider

    override fun onFirstViewAttach() {
        generateRpk()
    }

    fun reload() {
        generateRpk()
    }

    fun onRetry() {
        generateRpk()
    }

    fun onRefresh() {
        generateRpk()
    }

    /**
     * The view gets showLoading on subscribe, then either showContent or showStub. No separate
     * hide call is made, so the view must replace the loading state itself.
     */
    private fun generateRpk() {
        safeSubscribe {
            generateRpkUseCase.getPaymentCode()
                .applyIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .subscribe(
                    handler@{
                        // The barcode is drawn at 184 by 70 dp, converted to pixels for the
                        // current screen density.
                        viewState.showContent(
                            createLabeledBarcode(
                                it.code,
                                DimenUtils.dpToPx(184),
                                DimenUtils.dpToPx(70),
                            )
                        )
                        // Ask for a new code a little after the current one expires
                        scheduleRpkRefresh(it.ttlSeconds + 2L)
                    },
                    {
                        // On failure no refresh timer is started, so a new code is fetched only if
                        // reload, onRetry or onRefresh is called.
                        viewState.showStub()
                    }
                )
        }
    }

    /**
     * The delay is in seconds; for a ttlSeconds of 60, generateRpk passes 62. When the timer fires
     * it does not fetch a code. It only calls notifyToRefreshRpk, leaving the next step to the
     * view.
     */
    private fun scheduleRpkRefresh(delay: Long) {
        safeSubscribe {
            Single.timer(delay, TimeUnit.SECONDS)
                .applyComputationToMain()
                .subscribeIgnore {
                    viewState.notifyToRefreshRpk()
                }
        }
    }

    companion object
}
