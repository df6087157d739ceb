/*
 * Deletes saved report files from the app's private files directory: clearReports returns a
 * Completable that, on subscription, lists the files in the reports subfolder whose names start
 * with report_file and deletes each.
 */
package com.redmadrobot.evnovel.analytics.report

import android.content.Context
import io.reactivex.Completable
import java.io.File
import java.io.FilenameFilter

class ReportFileCleaner(context: Context) {
    private val filesDir = context.filesDir
    private val reportFilePrefix = "report_file"
    private val reportsDirName = "reports"
    private val reportFilter = FilenameFilter { _, name ->
        name?.startsWith(reportFilePrefix) ?: false
    }

    fun clearReports(): Completable {
        // Nothing runs until the Completable is subscribed, and the result of each delete is
        // ignored.
        return Completable.fromCallable {
            val dir = File(filesDir, reportsDirName)

            if (dir.exists() || dir.isDirectory) {
                val reportDirFiles = dir.listFiles(reportFilter)
                for (file in reportDirFiles) {
                    file.delete()
                }
            }
        }
    }
}
