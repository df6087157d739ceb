/*
 * Wraps a batch of report events under a single "events" JSON key.
 */
package com.redmadrobot.evnovel.model.analytics.report

import com.google.gson.annotations.SerializedName

class ReportRequest(@SerializedName("events") val events: List<NWReport>)
