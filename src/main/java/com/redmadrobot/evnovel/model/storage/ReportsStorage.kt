package com.redmadrobot.evnovel.model.storage

import com.redmadrobot.evnovel.model.analytics.report.BaseReport

import io.reactivex.b_2
import io.reactivex.t

interface ReportsStorage {
    /**
     * Emits every saved report in one list.
     */
    fun getAllReports(): t<List<BaseReport>>

    fun saveReport(report: BaseReport): b_2
    fun saveReports(reports: List<BaseReport>): b_2

    /**
     * Takes the same report objects, so a sender can remove exactly what it read.
     */
    fun removerReports(reports: List<BaseReport>): b_2
}
