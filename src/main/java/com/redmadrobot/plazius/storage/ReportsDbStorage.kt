/*
 * Keeps analytics reports in a database through one DAO, converting each report with the report
 * storage converter in both directions. Writes and deletes are deferred actions that run only on
 * subscription, on the subscriber's thread. The list variants handle rows one at a time.
 */
package com.redmadrobot.plazius.storage

import com.redmadrobot.evnovel.model.analytics.report.BaseReport
import com.redmadrobot.evnovel.model.storage.ReportsStorage
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import ru.evnovel.guestapp.model.db.DBReport
import ru.evnovel.guestapp.model.db_converter.ReportStorageConverter
import ru.evnovel.guestapp.storage.db.dao.DaoReport

class ReportsDbStorage(private val daoReport: DaoReport) : ReportsStorage {

    override fun getAllReports(): Single<List<BaseReport>> =
        daoReport.getAll().map(ReportsFromDbMapper)

    override fun saveReport(report: BaseReport): Completable =
        Completable.fromAction {
            val dbReport = ReportStorageConverter.toDatabase(report)
            daoReport.insert(dbReport)
        }

    override fun saveReports(reports: List<BaseReport>): Completable =
        Completable.fromAction {
            // Inserts one by one, so if one insert fails, the reports before it stay saved and the
            // rest are skipped.
            reports.forEach { report ->
                val dbReport = ReportStorageConverter.toDatabase(report)
                daoReport.insert(dbReport)
            }
        }

    override fun removerReports(reportsToSend: List<BaseReport>): Completable =
        Completable.fromAction {
            // Each report is converted back to its database form, so the delete relies on that
            // form matching the stored row.
            reportsToSend.forEach { report ->
                val dbReport = ReportStorageConverter.toDatabase(report)
                daoReport.delete(dbReport)
            }
        }

    private object ReportsFromDbMapper : Function<List<DBReport>, List<BaseReport>> {
        override fun apply(t: List<DBReport>): List<BaseReport> =
            t.map(ReportStorageConverter::fromDatabase)
    }
}
