/*
 * Deep link target that carries no parameters, declared as a singleton.
 */
package com.redmadrobot.evnovel.model.app

/**
 * Singleton deep link with no parameters, for cheque code entry.
 */
object ChequeCodeDeepLink : DeepLink()
