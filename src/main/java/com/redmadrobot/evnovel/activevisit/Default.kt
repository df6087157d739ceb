/*
 * Singleton ViewCommand meaning that no navigation is needed.
 */
package com.redmadrobot.evnovel.activevisit

object Default : ViewCommand()
