/*
 * Empty interface with no members, so any class can implement it.
 */
package com.redmadrobot.plazius.location

interface Callback
