/*
 * Sealed base for NFC tag actions, itself a kind of external action.
 */
package com.redmadrobot.evnovel.model.app

sealed class NfcTag : ExternalAction()
