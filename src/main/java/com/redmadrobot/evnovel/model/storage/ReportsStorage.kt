/*
 * Declares reactive storage of analytics reports: load all at once, save one or many, remove a
 * given list; writes signal only completion.
 */
package com.redmadrobot.evnovel.model.storage

import com.redmadrobot.evnovel.model.analytics.report.BaseReport

import io.reactivex.Completable
import io.reactivex.Single

interface ReportsStorage {
    fun getAllReports(): Single<List<BaseReport>>

    fun saveReport(report: BaseReport): Completable
    fun saveReports(reports: List<BaseReport>): Completable

    fun removerReports(reports: List<BaseReport>): Completable
}
