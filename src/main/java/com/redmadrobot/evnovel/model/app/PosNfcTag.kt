/*
 * An NFC tag that names an organization and a table, and keeps its raw text.
 */
package com.redmadrobot.evnovel.model.app

data class PosNfcTag(
  val organizationGuid: String,
  val tableId: String,
  val textData: String,
) : NfcTag()
