/*
 * The sealed base of view commands, so a when over its subclasses can be exhaustive.
 */
package com.redmadrobot.evnovel.activevisit

sealed class ViewCommand
