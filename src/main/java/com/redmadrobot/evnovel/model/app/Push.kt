package com.redmadrobot.evnovel.model.app

/**
 * Every push carries its alert text.
 */
sealed class Push(val alert: String) : ExternalAction()
