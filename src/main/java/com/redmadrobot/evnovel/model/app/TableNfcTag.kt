/*
 * An NfcTag variant pairing an organization GUID with a table id, compared by value.
 */
package com.redmadrobot.evnovel.model.app

data class TableNfcTag(
        val organizationGuid: String,
        val tableId: String
) : NfcTag()
