/*
 * Persists analytics reports and flushes a queue of them to the report API in chunks.
 * sendReportNow adds a report to the in-memory queue after saving it and starts a flush. One flush
 * chain, held in reportsDisposable, repeatedly waits, takes up to REPORT_CHUNK reports, sends them
 * and removes them from storage. On construction, stored reports are loaded back into the queue
 * and flushed.
 */
package com.redmadrobot.evnovel.repository

import android.annotation.SuppressLint
import android.content.Context
import com.redmadrobot.evnovel.analytics.report.ReportFileCleaner
import com.redmadrobot.evnovel.analytics.report.ReportMapper
import com.redmadrobot.evnovel.extensions.applyIoToIo
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.subscribeSafe
import com.redmadrobot.evnovel.model.analytics.report.BaseReport
import com.redmadrobot.evnovel.model.analytics.report.ReportRequest
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.network.ReportApi
import com.redmadrobot.plazius.network.ReportApiHolder
import com.redmadrobot.evnovel.repository2.AnalyticsReporter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class ReportsDataRepository(

    private val reportApiHolder: ReportApiHolder<ReportApi>,
    private val persistentStorage: PersistentStorage,
    private val networkReportBuilder: ReportMapper,
    context: Context,

    ) : AnalyticsReporter {

    /**
     * This is non-null and not disposed while a flush is running. The check in sendDelayedReports
     * uses it so that only one flush chain runs at a time.
     */
    private var reportsDisposable: Disposable? = null
    private val reportBackupManager = ReportFileCleaner(context)
    /**
     * This is a copy-on-write list because reports are added from main-thread subscribers while
     * the flush chain reads and removes them on io threads.
     */
    private val delayedReports: MutableList<BaseReport> = CopyOnWriteArrayList()

    init {
        restoreBackedUpReports()
    }

    /**
     * The report is only persisted and is not queued in memory, so it is sent only after a later
     * restore from storage.
     */
    @SuppressLint("CheckResult")
    override fun sendReport(report: BaseReport) {
        persistentStorage.reportsStorage().saveReport(report)
            .applyIoToIo()
            .subscribe()
    }

    /**
     * The report is queued only after saving succeeds, so every queued report has a stored copy,
     * which the flush removes after a successful send.
     */
    override fun sendReportNow(report: BaseReport) {
        persistentStorage.reportsStorage().saveReport(report)
            .applyIoToMain()
            .subscribeSafe {
                delayedReports.add(report)
                sendDelayedReports()
            }
    }

    // Sends queued reports in chunks, repeating until the queue is empty
    private fun sendDelayedReports() {
        if (reportsDisposable == null || reportsDisposable?.isDisposed == true) {
            // Each round reads a fresh chunk after the REPORTS_FLUSH_INTERVAL delay, because
            // repeatUntil resubscribes to this source. For example, 45 queued reports go out as
            // 20, 20 and 5, about five seconds apart.
            reportsDisposable = Observable.fromCallable { delayedReports.take(REPORT_CHUNK) }
                .delay(REPORTS_FLUSH_INTERVAL, TimeUnit.SECONDS)
                .flatMapCompletable { reportsToSend ->
                    reportApiHolder.provide()
                        .sendEvents(buildReportRequest(reportsToSend))
                        .toSingleDefault(Unit)
                        .flatMapCompletable {
                            persistentStorage.reportsStorage().removerReports(reportsToSend)
                        }
                        .doOnComplete {
                            delayedReports.removeAll(reportsToSend)
                        }
                        .onErrorResumeNext {
                            // A failed send drops the chunk from memory without removing it from
                            // storage, so those reports return at the next restore. The same
                            // applies when removerReports fails.
                            delayedReports.removeAll(reportsToSend)
                            Completable.complete()
                        }
                }
                .repeatUntil { delayedReports.size <= 0 }
                .applyIoToIo()
                .subscribeSafe {
                    Timber.tag("ReportsDataRepository").d("Reports sent or backed up")
                }
        }
    }

    // Puts reports saved earlier back into the send queue
    private fun restoreBackedUpReports() {
        // Errors from clearReports are turned into Unit so that stored reports are still loaded.
        // An empty list is filtered out, and then nothing is queued or sent.
        reportBackupManager.clearReports()
            .toSingleDefault(Unit)
            .onErrorReturn { }
            .flatMap {
                persistentStorage.reportsStorage().getAllReports()
            }
            .filter { reports ->
                reports.isNotEmpty()
            }
            .applyIoToMain()
            .subscribeSafe {
                delayedReports.addAll(it)
                sendDelayedReports()
            }
    }

    private fun buildReportRequest(reports: List<BaseReport>): ReportRequest = ReportRequest(
        events = reports.map { networkReportBuilder.toNwReport(it) }.also {
            it.forEach {
                Timber.tag("ReportsDataRepository").d("correlationId = ${it.messageId}")
            }
        }
    )

    companion object {

        private const val REPORT_CHUNK = 20
        private const val REPORTS_FLUSH_INTERVAL = 5L

    }

}
